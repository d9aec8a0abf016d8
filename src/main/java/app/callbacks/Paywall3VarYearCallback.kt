/*
 * Result callback for the year offer: on success it logs the year-subscription event to both
 * Firebase Analytics and Analytics, and success or failure it then calls navigateAfterOnboarding.
 */
package app.callbacks

import app.ads.Analytics
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var
import com.google.firebase.analytics.FirebaseAnalytics

class Paywall3VarYearCallback(private val activity: ActivityPaywall3Var) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            FirebaseAnalytics.getInstance(activity).logEvent("sub_year29_start", null)
            Analytics.reportEvent("Paywall(3Var)_Screen", "Paywall(3Var)_Year_Subscribed")
        }
        activity.navigateAfterOnboarding()
    }
}
