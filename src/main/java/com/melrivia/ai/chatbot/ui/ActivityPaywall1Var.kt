/*
 * Shows a three-plan subscription screen, builds its view binding by hand from an inflated layout,
 * and wires its clicks to listener classes that take this activity. onCreate must run first, since
 * it sets binding, which onResume, showPlans and updateOfferSelection all read. On each resume the
 * screen shows prices if all three products are already in BillingUtils.productsById; otherwise it
 * shows spinners and starts a billing connection that calls showPlans when done.
 * navigateAfterOnboard is the shared exit, used by the system back handler and by the three
 * Subscribe*Callback classes.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.Analytics
import app.ads.BillingUtils
import app.ads.LinkMovementHelper
import app.ads.LocaleUtils
import app.dispatch.BaseActivity
import app.callbacks.PaywallExitClick
import app.callbacks.PaywallPlanClick
import app.callbacks.PaywallWeekClick
import app.ui.ActivityPaywall1VarBinding
import androidx.viewbinding.ViewBindings
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

class ActivityPaywall1Var : BaseActivity() {

    /**
     * Assigned in onCreate before setContentView and before any listener is attached; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPaywall1VarBinding

    // Highlighted offer: 0 weekly, 1 monthly, 2 yearly
    var selectedOffer = 2


    /**
     * Wraps the incoming context with the saved locale so this screen's resources resolve in the
     * chosen language; with a null context super is not called at all.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(LocaleUtils.applyLocale(newBase))
        }
    }

    /**
     * Forwards to a main screen only when the paywall was opened from onboarding: saved locale
     * code "en" picks MainActivityV2, any other code picks ActivityMain. Both int extras are
     * copied through, defaulting to 0 when absent.
     */
    fun navigateAfterOnboard() {
        if (intent.getBooleanExtra("is_from_onboard", false)) {
            val savedLocale = LocaleUtils.getSavedLocale(this)
            startActivity(
                Intent(
                    this, if (savedLocale.code == "en") {
                        MainActivityV2::class.java
                    } else {
                        ActivityMain::class.java
                    }
                ).putExtra(
                    "state0Main1Push2Bar3AdStat",
                    intent.getIntExtra(
                        "state0Main1Push2Bar3AdStat", 0
                    )
                ).putExtra(
                    "event", // for main activity
                    intent.getIntExtra(
                        "event", 0
                    )
                )
            )
        }
        // Runs on both paths, so the paywall closes even when no main screen is started.
        finish()
    }

    /**
     * Undoes the loading state set in onResume and fills the three prices. onResume calls it only
     * after checking that all three products exist, but the startConnection callback reaches it
     * without that check.
     */
    fun showPlans() {
        binding.weeklyPrice.visibility = View.VISIBLE
        binding.weeklyDesc.visibility = View.VISIBLE
        binding.monthlyPrice.visibility = View.VISIBLE
        binding.monthlyDesc.visibility = View.VISIBLE
        binding.yearlyPrice.visibility = View.VISIBLE
        binding.yearlyDesc.visibility = View.VISIBLE
        binding.weeklyProgress.visibility = View.GONE
        binding.monthlyProgress.visibility = View.GONE
        binding.yearlyProgress.visibility = View.GONE
        binding.buyButton.visibility = View.VISIBLE
        binding.buyProgress.visibility = View.GONE

        binding.weeklyPrice.text = BillingUtils.getBasePlanPrice(BillingUtils.productsById["week_1.99_v2"])
        binding.monthlyPrice.text = BillingUtils.getBasePlanPrice(BillingUtils.productsById["month_5.99_v2"])
        binding.yearlyPrice.text = BillingUtils.getBasePlanPrice(BillingUtils.productsById["year_29.99_v2"])
        // The buy button gets this listener only here, so while products load the button is hidden
        // and has no listener from this class.
        binding.buyButton.setOnClickListener(PaywallPlanClick(this, 1))
    }

    /**
     * Gives exactly one offer/title pair the selected backgrounds and the other two the unselected
     * ones; e.g. selectedOffer = 1 highlights monthly only. A value outside 0..2 matches no branch
     * and leaves the backgrounds unchanged.
     */
    fun updateOfferSelection() {
        when (selectedOffer) {
            0 -> { // Weekly
                binding.weeklyOffer.setBackgroundResource(R.drawable.bcg_paywall_offer_selected_1_var)
                binding.weeklyTitle.setBackgroundResource(R.drawable.bcg_paywall_offer_title_selected_1_var)
                binding.monthlyOffer.setBackgroundResource(R.drawable.bcg_paywall_offer_unselected_1_var)
                binding.monthlyTitle.setBackgroundResource(R.drawable.bcg_paywall_offer_title_unselected_1_var)
                binding.yearlyOffer.setBackgroundResource(R.drawable.bcg_paywall_offer_unselected_1_var)
                binding.yearlyTitle.setBackgroundResource(R.drawable.bcg_paywall_offer_title_unselected_1_var)
            }

            1 -> { // Monthly
                binding.weeklyOffer.setBackgroundResource(R.drawable.bcg_paywall_offer_unselected_1_var)
                binding.weeklyTitle.setBackgroundResource(R.drawable.bcg_paywall_offer_title_unselected_1_var)
                binding.monthlyOffer.setBackgroundResource(R.drawable.bcg_paywall_offer_selected_1_var)
                binding.monthlyTitle.setBackgroundResource(R.drawable.bcg_paywall_offer_title_selected_1_var)
                binding.yearlyOffer.setBackgroundResource(R.drawable.bcg_paywall_offer_unselected_1_var)
                binding.yearlyTitle.setBackgroundResource(R.drawable.bcg_paywall_offer_title_unselected_1_var)
            }

            2 -> { // Yearly
                binding.weeklyOffer.setBackgroundResource(R.drawable.bcg_paywall_offer_unselected_1_var)
                binding.weeklyTitle.setBackgroundResource(R.drawable.bcg_paywall_offer_title_unselected_1_var)
                binding.monthlyOffer.setBackgroundResource(R.drawable.bcg_paywall_offer_unselected_1_var)
                binding.monthlyTitle.setBackgroundResource(R.drawable.bcg_paywall_offer_title_unselected_1_var)
                binding.yearlyOffer.setBackgroundResource(R.drawable.bcg_paywall_offer_selected_1_var)
                binding.yearlyTitle.setBackgroundResource(R.drawable.bcg_paywall_offer_title_selected_1_var)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the same root is later passed to setContentView.
        val rootView = layoutInflater.inflate(R.layout.activity_paywall_1_var, null, false)

        // Every view of the layout must be present; the first missing one aborts with its resource name
        fun requireView(id: Int): View = ViewBindings.findChildViewById<View>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each cast throws ClassCastException if the layout holds a view of another type under
        // that id.
        val bBuy = requireView(R.id.b_buy) as Button
        val bRestore = requireView(R.id.b_restore) as TextView
        // These ids are checked for presence only and are not kept in the binding.
        requireView(R.id.fl_buy)
        val ivBack = requireView(R.id.iv_back) as ImageView
        requireView(R.id.ll_benefits)
        val llOfferMonthly = requireView(R.id.ll_offer_monthly) as LinearLayout
        val llOfferWeekly = requireView(R.id.ll_offer_weekly) as LinearLayout
        val llOfferYearly = requireView(R.id.ll_offer_yearly) as LinearLayout
        val pbBuy = requireView(R.id.pb_buy) as ProgressBar
        val pbOfferMonthly = requireView(R.id.pb_offer_monthly) as ProgressBar
        val pbOfferWeekly = requireView(R.id.pb_offer_weekly) as ProgressBar
        val pbOfferYearly = requireView(R.id.pb_offer_yearly) as ProgressBar
        val tvOfferMonthlyDesc = requireView(R.id.tv_offer_monthly_desc) as TextView
        val tvOfferMonthlyPrice = requireView(R.id.tv_offer_monthly_price) as TextView
        val tvOfferMonthlyTitle = requireView(R.id.tv_offer_monthly_title) as TextView
        val tvOfferWeeklyDesc = requireView(R.id.tv_offer_weekly_desc) as TextView
        val tvOfferWeeklyPrice = requireView(R.id.tv_offer_weekly_price) as TextView
        val tvOfferWeeklyTitle = requireView(R.id.tv_offer_weekly_title) as TextView
        val tvOfferYearlyDesc = requireView(R.id.tv_offer_yearly_desc) as TextView
        val tvOfferYearlyPrice = requireView(R.id.tv_offer_yearly_price) as TextView
        val tvOfferYearlyTitle = requireView(R.id.tv_offer_yearly_title) as TextView
        val tvPrivacyTerms = requireView(R.id.tv_privacy_terms) as TextView
        requireView(R.id.tv_save)
        requireView(R.id.tv_unlock_full_access)

        // Arguments are positional, so their order must match the binding constructor's parameter
        // order.
        val binding = ActivityPaywall1VarBinding(
            rootView as ConstraintLayout,
            bBuy,
            bRestore,
            ivBack,
            llOfferMonthly,
            llOfferWeekly,
            llOfferYearly,
            pbBuy,
            pbOfferMonthly,
            pbOfferWeekly,
            pbOfferYearly,
            tvOfferMonthlyDesc,
            tvOfferMonthlyPrice,
            tvOfferMonthlyTitle,
            tvOfferWeeklyDesc,
            tvOfferWeeklyPrice,
            tvOfferWeeklyTitle,
            tvOfferYearlyDesc,
            tvOfferYearlyPrice,
            tvOfferYearlyTitle,
            tvPrivacyTerms,
        )
        // The local shadows the field, so the field is set explicitly here for onResume and the
        // other methods.
        this.binding = binding
        setContentView(rootView)

        binding.backButton.setOnClickListener(PaywallExitClick(this, 0))
        binding.weeklyOffer.setOnClickListener(PaywallWeekClick(this, 0))
        binding.monthlyOffer.setOnClickListener(PaywallPlanClick(this, 0))
        binding.yearlyOffer.setOnClickListener(PaywallExitClick(this, 1))
        // Applies the starting selectedOffer of 2, so the yearly offer is highlighted on first
        // display.
        updateOfferSelection()
        binding.restoreButton.setOnClickListener(PaywallWeekClick(this, 1))

        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        // The upgrade text appears only when the stored session count is exactly 1 and the screen
        // came from onboarding; a missing count reads as 0 and gives the continue text.
        if (prefs.getInt("countSessions", 0) == 1 && intent.getBooleanExtra("is_from_onboard", false)) {
            binding.buyButton.text = getString(R.string.upgrade_premium_now)
        } else {
            binding.buyButton.text = getString(R.string.continue_title)
        }

        // Only the two recognised link targets open ActivityPpTou, each with its own file name
        // extra.
        val linkMovementHelper = LinkMovementHelper(object : LinkMovementHelper.LinkClickListener {
            override fun onLinkClick(url: String): Boolean {
                val onClickPP = "https://pp.html" == url
                val onClickTOU = "https://tou.html" == url
                when {
                    onClickPP -> {
                        this@ActivityPaywall1Var.startActivity(
                            Intent(
                                this@ActivityPaywall1Var, ActivityPpTou::class.java
                            ).putExtra(
                                "filename", "pp.html"
                            )
                        )
                        return true
                    }

                    onClickTOU -> {
                        this@ActivityPaywall1Var.startActivity(
                            Intent(
                                this@ActivityPaywall1Var, ActivityPpTou::class.java
                            ).putExtra(
                                "filename", "tou.html"
                            )
                        )
                        return true
                    }
                }
                // Any other URL is left unhandled by this listener.
                return false
            }
        })
        binding.privacyTerms.movementMethod = linkMovementHelper
        // The enabled callback replaces the default back action: it logs the event, then leaves
        // through navigateAfterOnboard.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Analytics.reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_SystemBack_btn")
                navigateAfterOnboard()
            }
        })
    }

    /**
     * Runs on every return to the foreground, so a screen that was still loading checks the
     * products again.
     */
    override fun onResume() {
        super.onResume()
        if (BillingUtils.productsById["week_1.99_v2"] != null && BillingUtils.productsById["month_5.99_v2"] != null && BillingUtils.productsById["year_29.99_v2"] != null) {
            showPlans()
        } else {
            binding.weeklyPrice.visibility = View.GONE
            binding.weeklyDesc.visibility = View.GONE
            binding.monthlyPrice.visibility = View.GONE
            binding.monthlyDesc.visibility = View.GONE
            binding.yearlyPrice.visibility = View.GONE
            binding.yearlyDesc.visibility = View.GONE
            binding.weeklyProgress.visibility = View.VISIBLE
            binding.monthlyProgress.visibility = View.VISIBLE
            binding.yearlyProgress.visibility = View.VISIBLE
            binding.buyButton.visibility = View.GONE
            binding.buyProgress.visibility = View.VISIBLE
            // If products are still missing, each resume starts another connection, each with
            // showPlans as its completion.
            BillingUtils.startConnection(this) { showPlans() }
        }
    }
}
