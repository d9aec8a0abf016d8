/*
 * Stand-in for Unity Ads' load-operation state (Unity Ads is not served): the placement and
 * listener of one load; a() reports the loaded ad to that listener.
 */
package com.unity3d.services.ads.operation.load

import com.unity3d.ads.IUnityAdsLoadListener

class LoadOperationState(val placementId: String, val listener: IUnityAdsLoadListener) {
    companion object {
        @JvmStatic
        fun a(state: LoadOperationState) = state.listener.onUnityAdsAdLoaded(state.placementId)
    }
}
