/*
 * Turns Unity Ads initialization into a Kotlin callback: success runs the callback, while failure
 * only logs the message, or InitializationFailed, and never runs it.
 */
package app.ads

import android.util.Log
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityInitListener(val callback: () -> Unit) : IUnityAdsInitializationListener {

    override fun onInitializationComplete() = callback()

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        val tag = "UnityAds"
        val msg = message ?: "InitializationFailed"
        Log.e(tag, msg)
    }
}
