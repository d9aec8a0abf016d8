/*
 * Sets up the app's analytics and subscription SDKs when the process starts, and on demand loads
 * remote config before marking ads as ready. onCreate starts Firebase, then Apphud, then
 * AppMetrica, then Smartlook. AppMetrica's profile id comes from Apphud, so Apphud has to start
 * first. initAds uses Firebase remote config, so it has to run after onCreate. It hands one
 * callback to both the fetch-success and the fetch-failure listener. That callback flips
 * adsReadyFlow to true and may start Unity Ads.
 */
package com.melrivia.ai.chatbot

import android.app.Application
import app.ads.FetchIntervalSettings
import ads.InitFailureListener
import app.ads.RemoteConfigFetchListener
import app.ads.UnityInitListener
import com.apphud.sdk.Apphud
import com.google.firebase.Firebase
import com.google.firebase.initialize
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.cyvazo.android.core.api.Smartlook
import com.unity3d.ads.UnityAds
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class App : Application() {
    /**
     * Writable source behind adsReadyState. It starts false, and only initCallback sets it to
     * true.
     */
    val adsReadyFlow = MutableStateFlow(false)
    val adsReadyState = adsReadyFlow.asStateFlow()

    fun initAds() {
        val remoteConfig = Firebase.remoteConfig
        // Runs whether the fetch succeeds or fails. Unity Ads is started only when the stored
        // ad_network flag is false, and a missing flag also counts as false.
        val initCallback = {
            adsReadyFlow.value = true
            val prefs = getSharedPreferences("prefs_firebase", MODE_PRIVATE)
            val useAdNetwork = prefs.getBoolean("ad_network", false)
            if (!useAdNetwork) UnityAds.initialize(
                this,
                "YOUR_UNITY_GAME_ID",
                false,
                UnityInitListener(UnitResultLambda)
            )
        }

        // The fetch interval settings are applied before the fetch below is started.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings(FetchIntervalSettings))

        remoteConfig.fetchAndActivate().apply {
            addOnSuccessListener(RemoteConfigFetchListener(remoteConfig, this@App, initCallback))
            addOnFailureListener(InitFailureListener(initCallback, 0))
        }
    }

    override fun onCreate() {
        super.onCreate()

        Firebase.initialize(this)

        // Apphud is started before AppMetrica, so Apphud.userId() below is only read after
        // Apphud.start has been called.
        Apphud.start(this, getString(R.string.apphud_api_key))
        Apphud.collectDeviceIdentifiers()
        val apiKey = getString(R.string.appmetrica_api_key)
        val appMetricaConfig = AppMetricaConfig.newConfigBuilder(apiKey).build()
        AppMetrica.activate(this, appMetricaConfig)
        AppMetrica.enableActivityAutoTracking(this)
        AppMetrica.setUserProfileID(Apphud.userId())

        Smartlook.instance.apply {
            preferences.projectKey = getString(R.string.smartlook_project_key)
            start()
        }
    }
}
