/*
 * Stand-in for Unity Ads' bidding manager (Unity Ads is not served): a() runs its pending
 * signal-collection step.
 */
package com.unity3d.services.ads.gmascar.managers

class BiddingBaseManager(val step: () -> Unit) {
    companion object {
        @JvmStatic
        fun a(manager: BiddingBaseManager) = manager.step()
    }
}
