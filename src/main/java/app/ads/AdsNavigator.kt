/*
 * Chooses one of three paywall activities from boolean flags in the prefs_firebase
 * SharedPreferences and returns an intent that opens it.
 */
package app.ads

import android.content.Context
import android.content.Intent
import com.melrivia.ai.chatbot.ui.ActivityPaywall1Var
import com.melrivia.ai.chatbot.ui.ActivityPaywall2Var
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var

/** The paywall that the prefs_firebase flags choose, as the upgrade buttons pick it. */
object AdsNavigator {
    fun intentFor(context: Context): Intent {
        val flags = context.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)
        // The order matters: Tier_3_paywall or paywall_low_3units wins over paywall_3var, so with
        // all three set the first paywall opens. With no flag set, because every missing key reads
        // false, the third opens.
        val paywall = when {
            flags.getBoolean("Tier_3_paywall", false) || flags.getBoolean("paywall_low_3units", false) -> ActivityPaywall1Var::class.java
            flags.getBoolean("paywall_3var", false) -> ActivityPaywall2Var::class.java
            else -> ActivityPaywall3Var::class.java
        }
        return Intent(context, paywall)
    }
}
