/*
 * Handles clicks on the three-option paywall. Code 0 buys the offer held in paywall.selectedOffer:
 * 0 launches the yearly product and 1 the weekly trial, each with a result callback bound to the
 * paywall. Any other selectedOffer value does nothing. Any other code logs a week event, resets
 * the selection to 0 and redraws it.
 */
package app.callbacks

import android.view.View
import app.ads.Analytics
import app.ads.BillingUtils
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var

class PaywallPlanClickListener(
    private val paywall: ActivityPaywall3Var,
    private val code: Int,
) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(code){
            0 -> {
                when(paywall.selectedOffer){
                    0 -> {
                        Analytics.reportEvent("Paywall(3Var)_Screen", "Paywall(3Var)_Continue(Year)_btn")
                        BillingUtils.launchPurchaseFlow(
                            paywall,
                            BillingUtils.productsById["year_29.99_v3"],
                            Paywall3VarYearCallback(paywall)
                        )
                    }
                    1 -> {
                        Analytics.reportEvent("Paywall(3Var)_Screen", "Paywall(3Var)_StartTrial_btn")
                        BillingUtils.launchPurchaseFlow(
                            paywall,
                            BillingUtils.productsById["trial_week_4.99_v3"],
                            Paywall3VarTrialCallback(paywall)
                        )
                    }
                }
            }
            else -> {
                Analytics.reportEvent("Paywall(3Var)_Screen", "Paywall(3Var)_Week_btn")
                // The selection is set before updateOfferSelection runs, so the refresh draws the
                // new choice.
                paywall.selectedOffer = 0
                paywall.updateOfferSelection()
            }
        }
    }
}
