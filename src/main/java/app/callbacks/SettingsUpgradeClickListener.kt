/*
 * Handles two settings actions: 0 reports the upgrade tap and opens a paywall chosen from the
 * prefs_firebase flags, with the same order and targets as MainClickListener. Any other value
 * reports the rate tap and starts the intent from RateUtils.createIntent.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import app.ads.Analytics
import app.ads.RateUtils
import com.melrivia.ai.chatbot.ui.ActivityPaywall1Var
import com.melrivia.ai.chatbot.ui.ActivityPaywall2Var
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var
import com.melrivia.ai.chatbot.ui.ActivitySettings

class SettingsUpgradeClickListener(private val activity: ActivitySettings, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                Analytics.reportEvent("Settings_screen", "Upgrade_btn")
                // A missing key reads as false.
                val sharedPrefs = activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)

                val isFreePaywall = sharedPrefs.getBoolean("Tier_3_paywall", false)
                val isLow3Units = sharedPrefs.getBoolean("paywall_low_3units", false)
                val isPaywall3Var = sharedPrefs.getBoolean("paywall_3var", false)

                // The first true flag wins: Tier_3_paywall or paywall_low_3units opens
                // ActivityPaywall1Var, paywall_3var alone opens ActivityPaywall2Var, and no flag
                // set opens ActivityPaywall3Var. Changing this order here but not in
                // MainClickListener makes the two upgrade buttons disagree.
                when {
                    isFreePaywall -> {
                        activity.startActivity(Intent(activity, ActivityPaywall1Var::class.java))
                    }
                    isLow3Units -> {
                        activity.startActivity(Intent(activity, ActivityPaywall1Var::class.java))
                    }
                    isPaywall3Var -> {
                        // For Paywall3Var
                        activity.startActivity(Intent(activity, ActivityPaywall2Var::class.java))
                    }
                    else -> {
                        // ActivityPaywall3Var
                        activity.startActivity(Intent(activity, ActivityPaywall3Var::class.java))
                    }
                }
            }
            else -> {
                Analytics.reportEvent("Settings_screen", "Rate_btn")

                val rateIntent: Intent? = RateUtils.createIntent(activity)

                // A null intent starts nothing, though the rate tap has already been reported.
                if (rateIntent != null) {
                    activity.startActivity(rateIntent)
                }
            }
        }
    }
}
