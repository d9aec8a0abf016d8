/*
 * Handles paywall taps on the monthly plan tile and on the buy button, chosen by variant. Variant
 * 0 marks offer 1 as selected and resets the buy label to continue. Any other variant buys
 * whichever offer is selected: offers 0, 1 and 2 map to the weekly, monthly and yearly products,
 * each with its own subscribe callback, and any other selectedOffer does nothing. The analytics
 * event names the plan and whether the button currently shows the upgrade label.
 */
package app.callbacks

import android.view.View
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.ActivityPaywall1Var
import com.melrivia.ai.chatbot.ui.SubscribeWeekCallback
import com.melrivia.ai.chatbot.ui.SubscribeMonthCallback
import com.melrivia.ai.chatbot.ui.SubscribeYearCallback
import app.ads.BillingUtils
import app.ads.Analytics.reportEvent

class PaywallPlanClick(val activity : ActivityPaywall1Var, val variant : Int) :
    View.OnClickListener {
    override fun onClick(v : View?) {
        when (variant) {
            0 -> {
                reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_Month_btn")
                activity.selectedOffer = 1
                // Resetting the label here drops any upgrade text that PaywallExitClick may have
                // shown.
                activity.binding.buyButton.text =
                    activity.getString(R.string.continue_title)
                activity.updateOfferSelection()
            }
            else -> when (activity.selectedOffer) {
                0 -> {
                    // The label is compared with the upgrade string only to pick the event name;
                    // the purchase below runs either way.
                    if (activity.binding.buyButton.text == activity.getString(
                            R.string.upgrade_premium_now
                        )
                    ) reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_UpgradePremium(Week)_btn")
                    else reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_Continue(Week)_btn")
                    // The product is looked up by id in productsById and paired with the callback
                    // for the same billing period.
                    BillingUtils.launchPurchaseFlow(
                        activity,
                        BillingUtils.productsById["week_1.99_v2"],
                        SubscribeWeekCallback(
                            activity
                        )
                    )
                }
                1 -> {
                    if (activity.binding.buyButton.text == activity.getString(
                            R.string.upgrade_premium_now
                        )
                    ) reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_UpgradePremium(Month)_btn")
                    else reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_Continue(Month)_btn")
                    BillingUtils.launchPurchaseFlow(
                        activity,
                        BillingUtils.productsById["month_5.99_v2"],
                        SubscribeMonthCallback(
                            activity
                        )
                    )
                }
                2 -> {
                    if (activity.binding.buyButton.text == activity.getString(
                            R.string.upgrade_premium_now
                        )
                    ) reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_UpgradePremium(Year)_btn")
                    else reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_Continue(Year)_btn")
                    BillingUtils.launchPurchaseFlow(
                        activity,
                        BillingUtils.productsById["year_29.99_v2"],
                        SubscribeYearCallback(
                            activity
                        )
                    )
                }
            }
        }
    }
}
