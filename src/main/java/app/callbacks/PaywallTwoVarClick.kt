/*
 * Handles two taps on the two-offer paywall, chosen by variant. Variant 0 is the purchase tap:
 * selectedOffer 0 launches the weekly trial product with PaywallTrialCallback, 1 launches the
 * yearly product with PaywallYearCallback, and any other value does nothing. Any other variant
 * selects the yearly offer and redraws the choice.
 */
package app.callbacks

import android.view.View
import com.melrivia.ai.chatbot.ui.ActivityPaywall2Var
import app.ads.BillingUtils
import app.ads.Analytics.reportEvent

class PaywallTwoVarClick(val activity : ActivityPaywall2Var, val variant : Int) :
    View.OnClickListener {
    override fun onClick(v : View?) {
        when (variant) {
            0 -> when (activity.selectedOffer) {
                0 -> {
                    reportEvent("Paywall(2Var)_Screen", "Paywall(2Var)_StartTrial_btn")
                    BillingUtils.launchPurchaseFlow(
                        activity,
                        BillingUtils.productsById["trial_week_4.99_v1"],
                        PaywallTrialCallback(
                            activity
                        )
                    )
                }
                1 -> {
                    reportEvent("Paywall(2Var)_Screen", "Paywall(2Var)_Continue(Year)_btn")
                    BillingUtils.launchPurchaseFlow(
                        activity,
                        BillingUtils.productsById["year_29.99_v1"],
                        PaywallYearCallback(
                            activity
                        )
                    )
                }
            }
            else -> {
                reportEvent("Paywall(2Var)_Screen", "Paywall(2Var)_Year_btn")
                // The offer is set before updateOfferSelection so the redraw sees the new choice.
                activity.selectedOffer = 1
                activity.updateOfferSelection()
            }
        }
    }
}
