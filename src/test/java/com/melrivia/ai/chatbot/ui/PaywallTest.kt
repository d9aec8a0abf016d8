/*
 * Drives the three paywall screens under Robolectric. Each test picks an offer and checks that the
 * picked card is coloured apart from the others. It then shows that a buy click leaves isPremium
 * false and closes the screen. The shared "prefs" file is where the screens store isPremium, and
 * the tests take the appearance of that key as the sign that billing has answered. The last test
 * hands a finished purchase straight to BillingUtils.purchasesUpdatedListener and expects
 * isPremium to become true.
 */
package com.melrivia.ai.chatbot.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ads.BillingUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.melrivia.ai.chatbot.App
import com.melrivia.ai.chatbot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val prefs = ApplicationProvider.getApplicationContext<App>().getSharedPreferences("prefs", 0)
    /**
     * Only plain ColorDrawable backgrounds pass this cast; any other background type makes it
     * throw.
     */
    private fun color(v: View) = (v.background as ColorDrawable).color

    // Billing answers from a background thread, then on the main looper.
    private fun waitFor(done: () -> Boolean) {
        // Runs up to 500 rounds with 10 ms sleeps, about 5 seconds in all. Idling first lets
        // callbacks posted from the billing thread run before each check.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("billing did not answer")
    }

    private fun assertUnpaidAfterBuy(buy: View, paywall: Activity) {
        waitFor { buy.visibility == View.VISIBLE && prefs.contains("isPremium") }
        buy.performClick()
        // With a default of true, a missing key fails too, so this proves isPremium was stored as
        // false.
        assertFalse(prefs.getBoolean("isPremium", true))
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun paywall1ShowsThreePlansAndBuyingStaysUnpaid() {
        val a = Robolectric.buildActivity(ActivityPaywall1Var::class.java).setup().get()
        a.binding.weeklyOffer.performClick()
        assertEquals(0, a.selectedOffer)
        assertNotEquals(color(a.binding.weeklyOffer), color(a.binding.yearlyOffer))
        a.binding.restoreButton.performClick()
        assertTrue(shadowOf(a).nextStartedActivity.dataString!!.contains("store/account/subscriptions"))
        assertUnpaidAfterBuy(a.binding.buyButton, a)
    }

    @Test
    fun paywall2ShowsTrialAndYearAndBuyingStaysUnpaid() {
        val a = Robolectric.buildActivity(ActivityPaywall2Var::class.java).setup().get()
        val trial = a.findViewById<View>(R.id.ll_offer_trial)
        val year = a.findViewById<View>(R.id.ll_offer_year)
        year.performClick()
        assertEquals(1, a.selectedOffer)
        assertNotEquals(color(trial), color(year))
        assertUnpaidAfterBuy(a.findViewById(R.id.b_buy), a)
    }

    @Test
    fun paywall3TogglesTrialScrollsBenefitsAndBuyingStaysUnpaid() {
        val a = Robolectric.buildActivity(ActivityPaywall3Var::class.java).setup().get()
        assertEquals(a.getString(R.string.try_for_free), a.binding.bBuy.text)
        a.binding.llFreeTrial.performClick()
        assertEquals(0, a.selectedOffer)
        assertEquals(a.getString(R.string.continue_title), a.binding.bBuy.text)
        // Moves the looper clock on by one second so delayed posts run; by then the benefits strip
        // must have scrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(a.binding.hsvBenefits.scrollX > 0)
        assertUnpaidAfterBuy(a.binding.bBuy, a)
    }

    @Test
    fun aPurchaseTheTestDeliversSetsPremium() {
        Robolectric.buildActivity(ActivityPaywall3Var::class.java).setup()
        waitFor { prefs.contains("isPremium") }
        // The billing library reads a raw purchaseState of 0 as purchased rather than pending.
        val purchase = Purchase("""{"productId":"year_29.99_v3","purchaseState":0,"purchaseToken":"t"}""", "s")
        // Response code 0 is BillingResponseCode.OK. The !! throws if setting up the screen did
        // not register the listener.
        BillingUtils.purchasesUpdatedListener!!.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        assertTrue(prefs.getBoolean("isPremium", false))
    }
}
