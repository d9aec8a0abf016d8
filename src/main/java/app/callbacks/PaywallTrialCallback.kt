/*
 * Receives the purchase result as a Boolean. On true it logs the trial start to Firebase Analytics
 * and to the app's Analytics. The paywall is closed in both cases, so a failed or cancelled
 * purchase also leaves the screen.
 */
package app.callbacks

import app.ads.Analytics
import com.melrivia.ai.chatbot.ui.ActivityPaywall2Var
import com.google.firebase.analytics.FirebaseAnalytics

class PaywallTrialCallback(
    private val paywall: ActivityPaywall2Var,
) : (Boolean) -> Unit{

    override fun invoke(purchased: Boolean) {
        if(purchased){
            FirebaseAnalytics.getInstance(paywall).apply {
                logEvent("sub_week4_start_trial", null)
            }
            Analytics.reportEvent("Paywall(2Var)_Screen", "Paywall(2Var)_Trial_Started")
        }
        paywall.closePaywall()
    }

}
