/*
 * Stand-in for Unity Ads' show-operation state (Unity Ads is not served): the placement and
 * listener of one show; a() reports the show's completion to that listener.
 */
package com.unity3d.services.ads.operation.show

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class ShowOperationState(val placementId: String, val listener: IUnityAdsShowListener) {
    companion object {
        @JvmStatic
        fun a(state: ShowOperationState, completion: UnityAds.UnityAdsShowCompletionState) =
            state.listener.onUnityAdsShowComplete(state.placementId, completion)
    }
}
