/*
 * Handles two paywall taps, chosen by variant: 0 logs the exit and leaves through
 * navigateAfterOnboard, and any other value selects the yearly offer (index 2). When it selects,
 * the buy button shows the upgrade text only on the first counted session when the screen was
 * reached from onboarding; otherwise it shows the continue text.
 */
package app.callbacks

import android.content.Context
import android.view.View
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.ActivityPaywall1Var
import app.ads.Analytics.reportEvent

class PaywallExitClick(val activity : ActivityPaywall1Var, val variant : Int) :
    View.OnClickListener {
    override fun onClick(v : View?) {
        when (variant) {
            0 -> {
                reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_Exit_btn")
                activity.navigateAfterOnboard()
            }
            else -> {
                reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_Year_btn")
                activity.selectedOffer = 2
                val appPrefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                // Example: countSessions 1 with is_from_onboard true gives the upgrade text;
                // countSessions 2, or a missing extra with countSessions 1, gives the continue
                // text.
                val showUpgrade = appPrefs.getInt("countSessions", 0) == 1 && activity.intent.getBooleanExtra("is_from_onboard", false)
                if (showUpgrade) {
                    activity.binding.buyButton.text =
                        activity.getString(R.string.upgrade_premium_now)
                } else {
                    activity.binding.buyButton.text =
                        activity.getString(R.string.continue_title)
                }
                activity.updateOfferSelection()
            }
        }
    }
}
