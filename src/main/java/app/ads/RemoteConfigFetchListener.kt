/*
 * Persists one Remote Config snapshot. On success it reads nine keys from remoteConfig (seven
 * booleans, one string and one long) and writes each one with its own editor into
 * "prefs_firebase". It logs which paywall variant was assigned, and only then runs the callback.
 * Readers such as DialogHelper's get-messages dialog then take these flags synchronously from the
 * prefs file instead of from Remote Config.
 */
package app.ads

import android.content.Context
import app.ads.Analytics.reportEvent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Copies fetched Remote Config values into "prefs_firebase" for synchronous reads elsewhere. On a
 * failed fetch this listener does not run (App's InitFailureListener does), and earlier stored
 * values stay.
 */
class RemoteConfigFetchListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val context: Context,
    private val callback: () -> Unit
) : OnSuccessListener<Boolean> {
    override fun onSuccess(activated: Boolean) {
        run {
            // getBoolean returns false for a key that is set neither remotely nor in the defaults,
            // and that false is stored like any other value.
            val adNetwork = remoteConfig.getBoolean("ad_network")
            context.getSharedPreferences(
                "prefs_firebase",
                Context.MODE_PRIVATE
            ).edit()
                .putBoolean("ad_network", adNetwork)
                .apply()

            val paywall3var = remoteConfig.getBoolean("paywall_3var")
            context.getSharedPreferences(
                "prefs_firebase",
                Context.MODE_PRIVATE
            ).edit().putBoolean("paywall_3var", paywall3var).commit()
            // A false value logs the "New Paywall v3" variant, and a true value logs
            // "Default(Old)".
            if (!paywall3var) {
                reportEvent("Firebase A/B Test (Paywall V3)", "New Paywall v3")
            } else {
                reportEvent("Firebase A/B Test (Paywall V3)", "Default(Old)")
            }

            // DialogHelper.showGetMessagesDialog uses this flag to choose the no-ads layout; it is
            // also written with commit().
            val tier3paywall = remoteConfig.getBoolean("Tier_3_paywall")
            context.getSharedPreferences(
                "prefs_firebase",
                Context.MODE_PRIVATE
            ).edit().putBoolean("Tier_3_paywall", tier3paywall).commit()

            val nativeAd = remoteConfig.getBoolean("Native_Ad")
            context.getSharedPreferences(
                "prefs_firebase",
                Context.MODE_PRIVATE
            )
                .edit().putBoolean("Native_Ad", nativeAd).apply()

            val paywallLow3units = remoteConfig.getBoolean("paywall_low_3units")
            context.getSharedPreferences(
                "prefs_firebase",
                Context.MODE_PRIVATE
            )
                .edit().putBoolean("paywall_low_3units", paywallLow3units).apply()

            val popUpUpdate = remoteConfig.getBoolean("PopUp_Update")
            context.getSharedPreferences(
                "prefs_firebase",
                Context.MODE_PRIVATE
            )
                .edit().putBoolean("PopUp_Update", popUpUpdate).apply()

            val popupWarning = remoteConfig.getBoolean("Popup_Warning")
            context.getSharedPreferences(
                "prefs_firebase",
                Context.MODE_PRIVATE
            ).edit().putBoolean("Popup_Warning", popupWarning).apply()

            val popupWarningTextGotIt =
                remoteConfig.getString("Popup_Warning_Text_Got_It")
            context.getSharedPreferences(
                "prefs_firebase",
                Context.MODE_PRIVATE
            )
                .edit().putString("Popup_Warning_Text_Got_It", popupWarningTextGotIt).apply()

            // The value is read as a Long but stored with putInt after toInt(), which keeps only
            // the low 32 bits. For example, 2147483648 would be stored as -2147483648, and readers
            // must use getInt.
            val inMemoryVersionNumber =
                remoteConfig.getLong("version_number")
            context.getSharedPreferences(
                "prefs_firebase",
                Context.MODE_PRIVATE
            ).edit().putInt("version_number", inMemoryVersionNumber.toInt()).apply()
        }
        // A failed fetch runs the callback through InitFailureListener, so each fetch runs it once.
        callback.invoke()
    }
}
