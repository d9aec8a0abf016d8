/*
 * Follows the app's first-run path through its screens, building each next activity from the
 * intent the previous one started. One test goes from splash to onboarding, paywall and home,
 * using a Remote Config file that sets Tier_3_paywall. Another checks that onboarding waits behind
 * a loading footer until ads are ready. The last taps the terms link on the splash and checks the
 * page it opens.
 */
package com.melrivia.ai.chatbot.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melrivia.ai.chatbot.App
import com.melrivia.ai.chatbot.R
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val prefs = app.getSharedPreferences("prefs", 0)
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun clickNext(onboard: Activity) = repeat(3) { onboard.findViewById<View>(R.id.b_next).performClick() }

    @Test
    fun firstRunGoesSplashOnboardingPaywallHome() {
        val flags = File.createTempFile("remote", ".properties").apply { writeText("Tier_3_paywall=true\n") }
        System.setProperty(FirebaseRemoteConfig.FILE_SETTING, flags.path)
        // The splash starts as if opened from a push, and the event value 2 must be carried all
        // the way to the home intent.
        val push = Intent(app, ActivitySplash::class.java).putExtra("state0Main1Push2Bar3AdStat", 1).putExtra("event", 2)
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, push).setup().get()
        idle()
        assertTrue(app.adsReadyState.value && UnityAds.isInitialized())
        // Idling lets start-up finish: ads report ready, the remote flag is copied into
        // prefs_firebase, and the session counter reaches 1.
        assertTrue(app.getSharedPreferences("prefs_firebase", 0).getBoolean("Tier_3_paywall", false))
        assertEquals(1, prefs.getInt("countSessions", 0))
        splash.findViewById<View>(R.id.btn_start).performClick()
        assertTrue(prefs.getBoolean("isAcceptedPolicy", false))

        val onboard = Robolectric.buildActivity(ActivityOnboard::class.java, next(splash)).setup().get()
        clickNext(onboard)
        val toPaywall = next(onboard)
        // With Tier_3_paywall set, onboarding goes to ActivityPaywall1Var; without the flag, as in
        // the next test, it goes to ActivityPaywall3Var.
        assertEquals(ActivityPaywall1Var::class.java.name, toPaywall.component!!.className)
        app.getSharedPreferences("prefs_locale", 0).edit().putString("locale", "de").commit()
        val paywall = Robolectric.buildActivity(ActivityPaywall1Var::class.java, toPaywall).setup().get()
        paywall.onBackPressedDispatcher.onBackPressed()
        val home = next(paywall)
        assertEquals(ActivityMain::class.java.name, home.component!!.className)
        assertEquals(2, home.getIntExtra("event", 0))
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun onboardingWaitsForTheAdsBehindALoadingFooter() {
        val onboard = Robolectric.buildActivity(ActivityOnboard::class.java).setup().get()
        clickNext(onboard)
        assertEquals(View.VISIBLE, onboard.findViewById<View>(R.id.fl_loading).visibility)
        // Nothing starts while ads are not ready; setting adsReadyFlow and idling lets the pending
        // move to the paywall go ahead.
        assertNull(next(onboard))
        app.adsReadyFlow.value = true
        idle()
        assertEquals(ActivityPaywall3Var::class.java.name, next(onboard).component!!.className)
    }

    @Test
    fun policyLinkOpensItsPage() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val tv = splash.findViewById<TextView>(R.id.tv_policy)
        val text = tv.text as Spanned
        val link = text.getSpans(0, text.length, URLSpan::class.java).first { it.url == "https://tou.html" }
        // The tap lands in the middle of the link: at the offset halfway between span start and
        // end (10 and 20 give 15), and at the vertical middle of its line, with padding added
        // because layout coordinates leave it out.
        val offset = (text.getSpanStart(link) + text.getSpanEnd(link)) / 2
        val line = tv.layout.getLineForOffset(offset)
        val x = tv.layout.getPrimaryHorizontal(offset) + tv.totalPaddingLeft
        val y = (tv.layout.getLineTop(line) + tv.layout.getLineBottom(line)) / 2f + tv.totalPaddingTop
        // Down then up is sent as a real touch, so the text view's own link handling is exercised
        // instead of the span being called directly.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) tv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

        val page = Robolectric.buildActivity(ActivityPpTou::class.java, next(splash)).setup().get()
        val web = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("file:///android_asset/tou.html", shadowOf(web).lastLoadedUrl)
        assertTrue(page.assets.open("tou.html").reader().readText().contains("Terms of Use"))
    }
}
