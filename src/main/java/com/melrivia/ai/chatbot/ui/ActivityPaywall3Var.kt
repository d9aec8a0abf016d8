/*
 * Shows a two-offer subscription paywall, either a yearly plan or a weekly plan with a free trial,
 * and keeps its views in step with the chosen offer. onCreate builds the view binding by hand,
 * wires the click listeners and link handling, and draws the initial selection through
 * updateOfferSelection. On every resume, prices are shown at once if both billing products are
 * loaded; otherwise spinners stand in until BillingUtils.startConnection calls showPrices. Leaving
 * by system back goes through navigateAfterOnboarding, which may open the main screen before
 * finishing. The binding field is shared state that must be set in onCreate before any other
 * method touches it.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import app.dispatch.BaseActivity
import androidx.constraintlayout.widget.ConstraintLayout

import app.callbacks.MultiActionClickListener
import app.callbacks.Paywall3VarClickListener
import app.callbacks.PaywallPlanClickListener
import databinding.ActivityPaywall3VarBinding
import app.dispatch.ActionRunnable
import app.ads.Analytics
import app.ads.BillingUtils
import app.ads.LinkMovementHelper
import app.ads.LocaleUtils
import androidx.viewbinding.ViewBindings

import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

import java.util.Locale

import kotlin.jvm.internal.Ref

class ActivityPaywall3Var : BaseActivity() {

    /**
     * Assigned in onCreate only; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPaywall3VarBinding

    // 0 = yearly offer selected, 1 = weekly offer with free trial selected
    var selectedOffer = 1

    /**
     * Wraps the incoming context with the saved locale so the strings this screen loads follow the
     * app's chosen language.
     */
    override fun attachBaseContext(newBase: Context?) {
        if(newBase != null) {
            super.attachBaseContext(LocaleUtils.applyLocale(newBase))
        }
    }
    /**
     * Closes the paywall, first starting a main screen only when the intent has is_from_onboard
     * set to true. Otherwise it just finishes.
     */
    fun navigateAfterOnboarding() {
        if (intent.getBooleanExtra("is_from_onboard", false)) {
            // A saved locale code of exactly "en" picks MainActivityV2, and every other code picks
            // ActivityMain.
            val targetActivity = if (LocaleUtils.getSavedLocale(this).code == "en") MainActivityV2::class.java else ActivityMain::class.java
            // Passes the two int extras on to the next screen, using 0 for any that this intent
            // lacks.
            startActivity(
                Intent(this, targetActivity)
                    .putExtra("state0Main1Push2Bar3AdStat", intent.getIntExtra("state0Main1Push2Bar3AdStat", 0))
                    .putExtra("event", intent.getIntExtra("event", 0))
            )
        }
        finish()
    }
    /**
     * Swaps the loading spinners for the price texts and buy button. It is called either directly
     * from onResume or as the startConnection callback.
     */
    fun showPrices() {
        binding.tvOffer1Title.visibility = TextView.VISIBLE
        binding.tvOffer1Desc.visibility = TextView.VISIBLE
        binding.tvOffer2Title.visibility = TextView.VISIBLE
        binding.tvOffer2Desc.visibility = TextView.VISIBLE
        binding.bBuy.visibility = TextView.VISIBLE
        binding.pbOffer1.visibility = ProgressBar.GONE
        binding.pbOffer2.visibility = ProgressBar.GONE
        binding.pbBuy.visibility = ImageView.GONE

        // Reads the first product's base plan price; onResume checks that both product entries
        // exist before calling this.
        val yearPrice = BillingUtils.getBasePlanPrice(BillingUtils.productsById.get("year_29.99_v3"))
        // Only the first character is lowercased, so "Year" becomes "year" and the label reads
        // "<price>/year".
        val yearLabel = getString(R.string.year).replaceFirstChar { it.lowercase(Locale.ROOT) }
        binding.tvOffer1Desc.text = "${yearPrice}/${yearLabel}"
        // The "XX" placeholder in the "then" string is replaced with the weekly trial product's
        // base plan price.
        binding.tvOffer2Desc.text = getString(R.string.then).replace("XX", BillingUtils.getBasePlanPrice(BillingUtils.productsById.get("trial_week_4.99_v3")))
        // The buy button gets its listener only here, so it has none while prices are still
        // loading. It is hidden during that time anyway.
        binding.bBuy.setOnClickListener(PaywallPlanClickListener(this, 0))
    }

    /**
     * Restyles the free-trial toggle, both offer rows, the buy label and the footer line for
     * selectedOffer. Any value other than 0 or 1 leaves the views as they are.
     */
    fun updateOfferSelection() {
        if (selectedOffer == 0) {
            binding.llFreeTrial.setBackgroundResource(R.drawable.bcg_activity_paywall_3_var_offer_unselected)
            binding.tvFreeTrial.setText(getString(R.string.enable_free_trial))
            binding.ivFreeTrial.setImageResource(R.drawable.img_activity_paywall_3_var_switch_off)

            binding.llOffer1.setBackgroundResource(R.drawable.bcg_activity_paywall_3_var_offer_selected)
            binding.llOffer2.setBackgroundResource(R.drawable.bcg_activity_paywall_3_var_offer_unselected)

            binding.ivOffer1.setImageResource(R.drawable.img_activity_paywall_3_var_radio_on)
            binding.ivOffer2.setImageResource(R.drawable.img_activity_paywall_3_var_radio_off)

            binding.bBuy.setText(getString(R.string.continue_title))
            binding.ivCancelAnytimeOrNoPaymentNow.setImageResource(R.drawable.img_activity_paywall_3_var_cancel_anytime)
            binding.tvCancelAnytimeOrNoPaymentNow.setText(getString(R.string.cancel_anytime))
        } else if (selectedOffer == 1) {
            binding.llFreeTrial.setBackgroundResource(R.drawable.bcg_activity_paywall_3_var_free_trial_enabled)
            binding.tvFreeTrial.setText(getString(R.string.free_trial_enabled))
            binding.ivFreeTrial.setImageResource(R.drawable.img_activity_paywall_3_var_switch_on)

            binding.llOffer1.setBackgroundResource(R.drawable.bcg_activity_paywall_3_var_offer_unselected)
            binding.llOffer2.setBackgroundResource(R.drawable.bcg_activity_paywall_3_var_offer_selected)

            binding.ivOffer1.setImageResource(R.drawable.img_activity_paywall_3_var_radio_off)
            binding.ivOffer2.setImageResource(R.drawable.img_activity_paywall_3_var_radio_on)

            binding.bBuy.setText(getString(R.string.try_for_free))
            binding.ivCancelAnytimeOrNoPaymentNow.setImageResource(R.drawable.img_activity_paywall_3_var_no_payment_now)
            // The trial offer joins two strings with " | " in its footer, while the yearly offer
            // shows only the cancel text.
            binding.tvCancelAnytimeOrNoPaymentNow.text = "${getString(R.string.no_payment_now)} | ${getString(R.string.cancel_anytime)}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root gets no parent layout params until setContentView
        // attaches it.
        val view = layoutInflater.inflate(R.layout.activity_paywall_3_var, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each cast throws ClassCastException if the layout holds a different view type under that
        // ID.
        val bBuy = requireChild(R.id.b_buy) as Button
        // Some views are looked up only to confirm they exist. The binding does not keep them.
        requireChild(R.id.fl_buy) as FrameLayout
        val hsvBenefits = requireChild(R.id.hsv_benefits) as HorizontalScrollView
        val ivBack = requireChild(R.id.iv_back) as ImageView
        val ivCancelAnytimeOrNoPaymentNow = requireChild(R.id.iv_cancel_anytime_or_no_payment_now) as ImageView
        val ivFreeTrial = requireChild(R.id.iv_free_trial) as ImageView
        requireChild(R.id.iv_img) as ImageView
        val ivOffer1 = requireChild(R.id.iv_offer_1) as ImageView
        val ivOffer2 = requireChild(R.id.iv_offer_2) as ImageView
        requireChild(R.id.ll_cancel_anytime_or_no_payment_now) as LinearLayout
        val llFreeTrial = requireChild(R.id.ll_free_trial) as LinearLayout
        val llOffer1 = requireChild(R.id.ll_offer_1) as LinearLayout
        val llOffer2 = requireChild(R.id.ll_offer_2) as LinearLayout
        val pbBuy = requireChild(R.id.pb_buy) as ProgressBar
        val pbOffer1 = requireChild(R.id.pb_offer_1) as ProgressBar
        val pbOffer2 = requireChild(R.id.pb_offer_2) as ProgressBar
        val tvCancelAnytimeOrNoPaymentNow = requireChild(R.id.tv_cancel_anytime_or_no_payment_now) as TextView
        val tvFreeTrial = requireChild(R.id.tv_free_trial) as TextView
        requireChild(R.id.tv_full_access) as TextView
        val tvOffer1Desc = requireChild(R.id.tv_offer_1_desc) as TextView
        val tvOffer1Title = requireChild(R.id.tv_offer_1_title) as TextView
        val tvOffer2Desc = requireChild(R.id.tv_offer_2_desc) as TextView
        val tvOffer2Title = requireChild(R.id.tv_offer_2_title) as TextView
        val tvPrivacyTerms = requireChild(R.id.tv_privacy_terms) as TextView
        requireChild(R.id.tv_unlock) as TextView

        val root = view as ConstraintLayout
        // The binding must exist before the listeners and updateOfferSelection below, and before
        // onResume, all of which read it.
        binding = ActivityPaywall3VarBinding(
            root, bBuy, hsvBenefits, ivBack, ivCancelAnytimeOrNoPaymentNow, ivFreeTrial, ivOffer1, ivOffer2,
            llFreeTrial, llOffer1, llOffer2, pbBuy, pbOffer1, pbOffer2, tvCancelAnytimeOrNoPaymentNow,
            tvFreeTrial, tvOffer1Desc, tvOffer1Title, tvOffer2Desc, tvOffer2Title, tvPrivacyTerms
        )
        setContentView(root)

        binding.ivBack.setOnClickListener(Paywall3VarClickListener(this, 0))
        // The whole free-trial row is clickable, not just its switch image.
        binding.llFreeTrial.setOnClickListener(MultiActionClickListener(this, 3))
        binding.llOffer1.setOnClickListener(PaywallPlanClickListener(this, 1))
        binding.llOffer2.setOnClickListener(Paywall3VarClickListener(this, 1))

        // Draws the default selection, which is the trial offer because selectedOffer starts at 1.
        updateOfferSelection()

        // Two fixed URLs open ActivityPpTou with a local filename and return true. Any other URL
        // returns false and is not handled here.
        binding.tvPrivacyTerms.movementMethod = LinkMovementHelper(object : LinkMovementHelper.LinkClickListener {
            override fun onLinkClick(url: String): Boolean {
                when (url) {
                    "https://pp.html" -> {
                        startActivity(Intent(this@ActivityPaywall3Var, ActivityPpTou::class.java).putExtra("filename", "pp.html"))
                        return true
                    }
                    "https://tou.html" -> {
                        startActivity(Intent(this@ActivityPaywall3Var, ActivityPpTou::class.java).putExtra("filename", "tou.html"))
                        return true
                    }
                }
                return false
            }
        })

        // A shared mutable flag lets the scroll runnable read a value that can change after it is
        // posted. It starts as true.
        val scrollFlag = Ref.BooleanRef()
        scrollFlag.element = true
        // Resets the benefits strip to its start before the runnable is posted to run after the
        // next layout pass.
        binding.hsvBenefits.smoothScrollTo(0, 0)
        binding.hsvBenefits.post(ActionRunnable(scrollFlag, 4, this))

        // Tied to this activity's lifecycle, so the callback is only active while the activity is
        // at least started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Logs the back press before leaving, so the event is sent even when no next
                // screen is opened.
                Analytics.reportEvent("Paywall(3Var)_Screen", "Paywall(3Var)_SystemBack_btn")
                navigateAfterOnboarding()
            }
        })
    }

    /**
     * Runs on every return to the screen, so the spinners come back whenever either product is
     * still missing.
     */
    override fun onResume() {
        super.onResume()
        // Both product entries must be non-null; if either is missing, the loading path below is
        // taken.
        if (BillingUtils.productsById.get("year_29.99_v3") != null && BillingUtils.productsById.get("trial_week_4.99_v3") != null ) {
            showPrices()
        } else {
            binding.tvOffer1Title.visibility = TextView.GONE
            binding.tvOffer1Desc.visibility = TextView.GONE
            binding.tvOffer2Title.visibility = TextView.GONE
            binding.tvOffer2Desc.visibility = TextView.GONE
            binding.bBuy.visibility = TextView.GONE
            binding.pbOffer1.visibility = ProgressBar.VISIBLE
            binding.pbOffer2.visibility = ProgressBar.VISIBLE
            binding.pbBuy.visibility = ImageView.VISIBLE
            // showPrices runs only when BillingUtils invokes this callback. Until then the offers
            // stay hidden and spinners stay visible.
            BillingUtils.startConnection(this) { showPrices() }
        }
    }
}
