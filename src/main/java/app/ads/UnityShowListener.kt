/*
 * Handles the end of a Unity rewarded ad show: a completed view grants one free message, every
 * completion runs onDone, and a show failure runs onFailed instead.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityShowListener(
    val activity: Activity,
    val onFailed: () -> Unit,
    val onDone: () -> Unit
) : IUnityAdsShowListener {
    override fun onUnityAdsShowStart(placementId: String) {}

    override fun onUnityAdsShowClick(placementId: String) {}

    override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            val prefs = activity.getSharedPreferences("prefs", 0)
            // A missing count starts at 5, so the first completed view stores 6.
            val current = prefs.getInt("freeMessages", 5)
            prefs.edit().putInt("freeMessages", current + 1).apply()
        }
        // Runs for skipped and completed views alike.
        onDone()
    }

    override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
        onFailed()
        val tag = "UnityAds"
        val msg = message ?: "AdsShowFailure"
        Log.e(tag, msg)
    }
}
