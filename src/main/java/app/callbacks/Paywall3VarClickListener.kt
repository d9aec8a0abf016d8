/*
 * Handles two paywall buttons: 0 reports the exit tap and leaves via navigateAfterOnboarding, and
 * any other value reports the year tap and selects offer 1.
 */
package app.callbacks

import android.view.View
import app.ads.Analytics
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var

class Paywall3VarClickListener(private val activity: ActivityPaywall3Var, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Exit button click
                Analytics.reportEvent("Paywall(3Var)_Screen", "Paywall(3Var)_Exit_btn")
                activity.navigateAfterOnboarding()
            }
            else -> {
                // Year button click
                Analytics.reportEvent("Paywall(3Var)_Screen", "Paywall(3Var)_Year_btn")
                // Unlike the toggle in MultiActionClickListener, this always sets offer 1, so
                // repeated taps keep it selected.
                activity.selectedOffer = 1
                activity.updateOfferSelection()
            }
        }
    }
}
