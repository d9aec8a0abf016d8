/*
 * Handles the two buttons on the two-option paywall. Action 0 logs an exit event and closes the
 * paywall. Any other value logs a restore event and opens subscription management through
 * BillingUtils.
 */
package app.callbacks

import android.view.View
import app.ads.Analytics
import app.ads.BillingUtils
import com.melrivia.ai.chatbot.ui.ActivityPaywall2Var

class PaywallCloseRestoreListener(
    private val paywall: ActivityPaywall2Var,
    private val action: Int,
) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                Analytics.reportEvent("Paywall(2Var)_Screen", "Paywall(2Var)_Exit_btn")
                paywall.closePaywall()
            }
            else -> {
                Analytics.reportEvent("Paywall(2Var)_Screen", "Paywall(2Var)_Restore_btn")
                BillingUtils.openSubscriptionManagement(paywall)
            }
        }
    }
}
