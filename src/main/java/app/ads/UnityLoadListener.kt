package app.ads

import android.app.Activity
import android.util.Log
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

class UnityLoadListener(
    val activity: Activity,
    val onShown: () -> Unit,
    val onFailed: () -> Unit,
    val onDone: () -> Unit
) : IUnityAdsLoadListener {
    /**
     * The shown event and onShown fire once loading finishes, before show is called. onDone
     * is handed on to the show listener.
     */
    override fun onUnityAdsAdLoaded(placementId: String) {
        Analytics.reportEvent("AdStat", "Inter+Reward_Shown")
        onShown()
        val options = UnityAdsShowOptions()
        UnityAds.show(activity, "Rewarded", options, UnityShowListener(activity, onFailed, onDone))
    }

    /**
     * A load failure still calls onFailed after logging.
     */
    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
        val tag = "UnityAds"
        val msg = message ?: "AdsFailedToLoad"
        Log.e(tag, msg)
        onFailed()
    }
}
