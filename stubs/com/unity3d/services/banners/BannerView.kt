/*
 * Stand-in for Unity Ads' banner view (Unity Ads is not served): a() runs its pending refresh step.
 */
package com.unity3d.services.banners

class BannerView(val step: () -> Unit) {
    companion object {
        @JvmStatic
        fun a(view: BannerView) = view.step()
    }
}
