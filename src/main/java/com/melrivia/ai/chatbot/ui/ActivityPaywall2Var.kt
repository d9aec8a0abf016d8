/*
 * Shows two offers, keeps the chosen one in selectedOffer, and repaints both cards through
 * updateOfferSelection. The offer, buy, close and restore taps go to listeners that get this
 * activity and a variant. Prices arrive once BillingUtils connects. Closing, by the close icon or
 * by back, goes through closePaywall, so a start from onboarding still reaches a home screen.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.ads.BillingUtils
import app.ads.LocaleUtils
import app.callbacks.PaywallCloseRestoreListener
import app.callbacks.PaywallTwoVarClick
import app.callbacks.ViewClickListener
import app.dispatch.BaseActivity
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

/** Paywall with two offers: 0 the weekly trial (trial_week_4.99_v1), 1 the year (year_29.99_v1). */
class ActivityPaywall2Var : BaseActivity() {
    var selectedOffer = 0
    /**
     * Lazy, so the lookups run on first use in onCreate, after setContentView has set the layout.
     */
    private val offers by lazy { listOf<View>(findViewById(R.id.ll_offer_trial), findViewById(R.id.ll_offer_year)) }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the context with the saved locale so the paywall's strings use the chosen
        // language.
        if (newBase != null) super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paywall_2_var)
        findViewById<View>(R.id.iv_close).setOnClickListener(PaywallCloseRestoreListener(this, 0))
        findViewById<View>(R.id.tv_restore).setOnClickListener(PaywallCloseRestoreListener(this, 1))
        offers[0].setOnClickListener(ViewClickListener(this, 5))
        offers[1].setOnClickListener(PaywallTwoVarClick(this, 1))
        findViewById<View>(R.id.b_buy).setOnClickListener(PaywallTwoVarClick(this, 0))
        updateOfferSelection()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = closePaywall()
        })
        BillingUtils.startConnection(this) {
            findViewById<TextView>(R.id.tv_offer_trial_price).text = BillingUtils.getBasePlanPrice(BillingUtils.productsById["trial_week_4.99_v1"])
            findViewById<TextView>(R.id.tv_offer_year_price).text = BillingUtils.getBasePlanPrice(BillingUtils.productsById["year_29.99_v1"])
        }
    }

    /**
     * Index 0 is the trial card and 1 the year card. With selectedOffer 1, the trial gets the
     * unselected drawable and the year gets the selected one.
     */
    fun updateOfferSelection() = offers.forEachIndexed { i, offer ->
        offer.setBackgroundResource(if (i == selectedOffer) R.drawable.bcg_paywall_offer_selected_1_var else R.drawable.bcg_paywall_offer_unselected_1_var)
    }

    /** From onboarding it goes on to the home screen of the saved locale; it always finishes. */
    fun closePaywall() {
        // Saved locale en opens MainActivityV2 and any other opens ActivityMain; both get the push
        // extras with 0 as default.
        if (intent.getBooleanExtra("is_from_onboard", false)) startActivity(
            Intent(this, if (LocaleUtils.getSavedLocale(this).code == "en") MainActivityV2::class.java else ActivityMain::class.java)
                .putExtra("state0Main1Push2Bar3AdStat", intent.getIntExtra("state0Main1Push2Bar3AdStat", 0))
                .putExtra("event", intent.getIntExtra("event", 0)))
        finish()
    }
}
