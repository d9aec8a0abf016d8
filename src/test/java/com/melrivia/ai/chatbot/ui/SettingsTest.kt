/*
 * Checks the settings screen under Robolectric by tapping its views and reading the intents it
 * starts. The first test walks every button on one settings instance, including how a flag in
 * prefs_firebase switches the upgrade target. The second links the home, settings and language
 * screens by hand, passing each started intent and result on to the next. It does this once for
 * German and once for English, and checks which home screen comes back.
 */
package com.melrivia.ai.chatbot.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Idling runs the work posted by the click. nextStartedActivity then pops the intent from
     * Robolectric's queue, so each call sees only what was started since the previous read, or
     * null.
     */
    private fun tap(a: Activity, id: Int): Intent? {
        a.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun eachSettingsButtonLeadsWhereItSays() {
        val s = Robolectric.buildActivity(ActivitySettings::class.java).setup().get()
        // Registering a handler for the store link and for plain-text sharing lets any lookup for
        // an activity that handles these intents find one.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${s.packageName}"))
        val handler = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other"; name = "Other" } }
        shadowOf(s.packageManager).addResolveInfoForIntent(store, handler)
        shadowOf(s.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), handler)

        assertTrue(tap(s, R.id.tv_manage_subscription)!!.dataString!!.contains("account/subscriptions?package="))
        assertEquals(Intent.ACTION_CHOOSER, tap(s, R.id.tv_share)!!.action)
        assertEquals(ActivitySettingsLanguage::class.java.name, tap(s, R.id.tv_language)!!.component!!.className)
        assertEquals("pp.html", tap(s, R.id.tv_privacy_policy)!!.getStringExtra("filename"))
        assertEquals(ActivityPaywall3Var::class.java.name, tap(s, R.id.ll_upgrade)!!.component!!.className)
        // commit() writes synchronously, so the very next tap already sees the flag.
        s.getSharedPreferences("prefs_firebase", 0).edit().putBoolean("paywall_3var", true).commit()
        assertEquals(ActivityPaywall2Var::class.java.name, tap(s, R.id.ll_upgrade)!!.component!!.className)
        assertEquals(store.data, tap(s, R.id.tv_rate)!!.data)
        tap(s, R.id.tv_close)
        assertTrue(s.isFinishing)
    }

    @Test
    fun aChosenLanguageIsSavedAndTheHomeScreenComesBackByIt() {
        // Row 1 pairs with "de" and ActivityMain, and row 0 with "en" and MainActivityV2.
        // Preferences persist between rounds, so the second round overwrites the saved locale.
        for ((row, home) in listOf(1 to ActivityMain::class.java, 0 to MainActivityV2::class.java)) {
            val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
            main.findViewById<View>(R.id.iv_settings).performClick()
            val toSettings = shadowOf(main).nextStartedActivityForResult
            val settings = Robolectric.buildActivity(ActivitySettings::class.java, toSettings.intent).setup().get()
            val toLanguage = tap(settings, R.id.tv_language)!!
            val lang = Robolectric.buildActivity(ActivitySettingsLanguage::class.java, toLanguage).setup().get()
            val list = lang.findViewById<RecyclerView>(R.id.rv_languages)
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val radio = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ImageView>(R.id.iv_radio)
            // createdFromResId names the resource the radio drawable came from, which proves the
            // tapped row is now checked.
            assertEquals(R.drawable.ic_radio_checked, shadowOf(radio.drawable).createdFromResId)

            tap(lang, R.id.b_apply)
            assertEquals(listOf("en", "de")[row], lang.getSharedPreferences("prefs_locale", 0).getString("locale", null))
            // Settings receives the language screen's result code, and then must finish and start
            // a fresh copy of itself.
            shadowOf(settings).receiveResult(toLanguage, shadowOf(lang).resultCode, null)
            assertTrue(settings.isFinishing)
            assertEquals(ActivitySettings::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
            // The home screen receives the settings result under its original request code and
            // starts the home screen that fits the saved language.
            shadowOf(main).callOnActivityResult(toSettings.requestCode, shadowOf(settings).resultCode, null)
            val back = shadowOf(main).nextStartedActivity
            assertEquals(home.name, back.component!!.className)
            if (row == 1) assertEquals("Chat starten", Robolectric.buildActivity(home, back).setup().get()
                .findViewById<TextView>(R.id.tv_message_start_chat).text.toString())
        }
    }
}
