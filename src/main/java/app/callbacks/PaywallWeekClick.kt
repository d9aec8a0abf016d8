/*
 * Variant 0 selects the weekly offer (index 0), resets the buy label to continue and redraws the
 * choice. Any other variant logs a restore tap and opens subscription management through
 * BillingUtils.
 */
package app.callbacks

import android.view.View
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.ActivityPaywall1Var
import app.ads.BillingUtils
import app.ads.Analytics.reportEvent

class PaywallWeekClick(val activity : ActivityPaywall1Var, val variant : Int) :
    View.OnClickListener {
    override fun onClick(v : View?) {
        when (variant) {
            0 -> {
                reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_Week_btn")
                activity.selectedOffer = 0
                activity.binding.buyButton.text =
                    activity.getString(R.string.continue_title)
                activity.updateOfferSelection()
            }
            else -> {
                reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_Restore_btn")
                BillingUtils.openSubscriptionManagement(activity)
            }
        }
    }
}
