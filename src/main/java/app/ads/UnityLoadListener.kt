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
    val onSkipped: () -> Unit
) : IUnityAdsLoadListener {
    /**
     * The shown event and onShown fire once loading finishes, before show is called. onSkipped
     * becomes the show listener's onDone.
     */
    override fun onUnityAdsAdLoaded(s: String) {
        Analytics.reportEvent("AdStat", "Inter+Reward_Shown")
        onShown()
        val options = UnityAdsShowOptions()
        UnityAds.show(activity, "Rewarded", options, UnityShowListener(activity, onFailed, onSkipped))
    }

    /**
     * A load failure still calls onFailed after logging.
     */
    override fun onUnityAdsFailedToLoad(s: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
        val tag = "UnityAds"
        val msg = message ?: "AdsFailedToLoad"
        Log.e(tag, msg)
        onFailed()
    }
}
