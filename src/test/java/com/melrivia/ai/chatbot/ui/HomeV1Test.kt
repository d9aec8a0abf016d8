/*
 * Covers the home screen and the screens and dialogs reached from it, with dialogs and messages
 * written to the shared Room database before the activity opens. Tests check started intents and
 * their extras, list row counts once loaded, the freeMessages and notification counters in prefs,
 * and flags read from prefs_firebase. Flags are written straight into preferences, so each test
 * picks the branch it needs: the paywall variant, whether an ad loads, which pop-ups show and
 * whether reminders are skipped.
 */
package com.melrivia.ai.chatbot.ui

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ads.DialogHelper
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.room.Database
import com.melrivia.ai.chatbot.utils.UtilsNotifications
import entity.ChatDialog
import entity.ChatMessageEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeV1Test {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    private val flags = app.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)

    @Before
    fun setUp() { Database.instance = null }

    private fun waitFor(done: () -> Boolean) {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    /**
     * Stores the dialog with the first text as its title and the id as its time, then stores each
     * text as a user message; at least one text is needed.
     */
    private fun store(id: Int, vararg texts: String) = runBlocking {
        val db = Database.instance ?: Room.databaseBuilder(app, Database::class.java, "database").build().also { Database.instance = it }
        db.dialogDao().insertDialog(ChatDialog(id.toLong(), id, texts[0]))
        texts.forEach { db.messageDao().insertMessage(ChatMessageEntity(id, "user", it)) }
    }

    private fun list(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)
    private fun row(a: Activity, id: Int, i: Int) = list(a, id).getChildAt(i)
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    private fun started(a: Activity) = next(a).component!!.className
    private fun tap(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun click(d: Dialog?, id: Int) = d!!.findViewById<View>(id).performClick()
    private fun home() = Robolectric.buildActivity(ActivityMain::class.java).setup().get()

    @Test
    fun homeSuggestionsTypedQuestionHistorySettingsAndUpgrade() {
        store(7, "Old chat")
        val main = home()
        row(main, R.id.rv_suggestions_titles, 1).performClick()
        // History loads asynchronously, so the wait confirms that stored dialog 7 appears; the
        // title at position 1 switches the question list to one that starts with sgg_health_1.
        waitFor { list(main, R.id.rv_my_history).childCount == 1 }
        row(main, R.id.rv_suggestions_questions, 0).performClick()
        assertEquals(main.getString(R.string.sgg_health_1), next(main).getStringExtra("first_message"))

        main.findViewById<TextView>(R.id.et_message).text = "Hi there"
        // Hi there has 8 characters, shown against the 500 limit.
        assertEquals("8/500", main.findViewById<TextView>(R.id.tv_message_count_chars).text.toString())
        tap(main, R.id.tv_message_start_chat)
        assertEquals("Hi there", next(main).getStringExtra("first_message"))

        row(main, R.id.rv_my_history, 0).performClick()
        val open = next(main)
        assertEquals(7, open.getIntExtra("id_dialog", 0))
        row(main, R.id.rv_my_history, 0).findViewById<View>(R.id.iv_more).performClick()
        click(ShadowDialog.getLatestDialog(), R.id.fl_open_chat)
        assertEquals(7, next(main).getIntExtra("id_dialog", 0))

        store(8, "New chat")
        // A RESULT_OK from the opened chat makes home reload its history, which now also finds
        // dialog 8.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null)
        waitFor { list(main, R.id.rv_my_history).childCount == 2 }

        tap(main, R.id.iv_settings)
        assertEquals(ActivitySettings::class.java.name, started(main))
        tap(main, R.id.ll_upgrade)
        // Without Tier_3_paywall the upgrade goes to ActivityPaywall3Var; the next test sets the
        // flag and gets ActivityPaywall1Var.
        assertEquals(ActivityPaywall3Var::class.java.name, started(main))
    }

    @Test
    fun noFreeMessagesAWatchedAdGrantsOneAndStartsTheChat() {
        prefs.edit().putInt("freeMessages", 0).commit()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val main = home()
        tap(main, R.id.tv_message_start_chat)
        val dialog = ShadowDialog.getLatestDialog()
        // With no free messages, starting a chat shows the dialog instead of starting an activity.
        assertEquals(null, next(main))
        // With ad_network set no ad loads: the button comes back and still works afterwards.
        flags.edit().putBoolean("ad_network", true).commit()
        click(dialog, R.id.fl_plus_1_message)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_plus_1_message).visibility)
        flags.edit().putBoolean("ad_network", false).commit()
        click(dialog, R.id.fl_plus_1_message)
        // With ad_network cleared, the reward path runs: the counter goes from 0 to 1, the dialog
        // closes and the chat starts.
        waitFor { prefs.getInt("freeMessages", 5) == 1 && !dialog.isShowing }
        assertEquals(ActivityChat::class.java.name, started(main))

        flags.edit().putBoolean("Tier_3_paywall", true).commit()
        prefs.edit().putInt("freeMessages", 0).commit()
        tap(main, R.id.tv_message_start_chat)
        click(ShadowDialog.getLatestDialog(), R.id.fl_get_unlimited_chats)
        assertEquals(ActivityPaywall1Var::class.java.name, started(main))
    }

    @Test
    fun historyListsSearchesOpensAndDeletes() {
        store(1, "Pasta recipe", "With tomatoes")
        store(2, "Weather today")
        val history = Robolectric.buildActivity(ActivityChatHistory::class.java).setup().get()
        waitFor { list(history, R.id.rv_history).childCount == 2 }
        history.findViewById<TextView>(R.id.et_search).text = "tomato"
        tap(history, R.id.iv_search)
        // tomato matches the second message of dialog 1, and the row shows that message, not the
        // dialog title.
        waitFor { list(history, R.id.rv_history).childCount == 1 }
        val first = row(history, R.id.rv_history, 0)
        assertEquals("With tomatoes", first.findViewById<TextView>(R.id.tv_question).text.toString())
        first.performClick()
        assertEquals(1, next(history).getIntExtra("id_dialog", 0))
        first.performLongClick()
        click(ShadowDialog.getLatestDialog(), R.id.fl_delete)
        waitFor { list(history, R.id.rv_history).childCount == 0 }
        // Only dialog 2 is left in the database once the delete dialog is confirmed.
        assertEquals(listOf(2), runBlocking { Database.instance!!.dialogDao().getAll().map { it.id } })
        tap(history, R.id.iv_back)
        assertTrue(history.isFinishing)
    }

    @Test
    fun updateWarningAndRateUsDialogs() {
        flags.edit().putBoolean("PopUp_Update", true).putInt("version_number", 30)
            .putBoolean("Popup_Warning", true).putString("Popup_Warning_Text_Got_It", "Be kind").commit()
        val main = home()
        val warning = ShadowDialog.getLatestDialog()
        assertEquals("Be kind", warning.findViewById<TextView>(R.id.tv_message).text.toString())
        click(warning, R.id.b_ok)
        // The warning is the latest dialog, so the update pop-up is the other dialog shown.
        val update = ShadowDialog.getShownDialogs().first { it !== warning }
        click(update, R.id.b_ok)
        // The update button starts an intent whose data ends with id= followed by this package
        // name.
        assertTrue(next(main).dataString!!.endsWith("id=" + main.packageName))
        assertFalse(update.isShowing || warning.isShowing)

        DialogHelper.showRateUsDialog(main)
        val rate = ShadowDialog.getLatestDialog()
        click(rate, R.id.star2)
        assertEquals(R.drawable.ic_star, shadowOf(rate.findViewById<ImageView>(R.id.star2).drawable).createdFromResId)
        // Tapping star2 fills it with ic_star and closes the dialog.
        assertFalse(rate.isShowing)
    }

    @Test
    fun pushRemindersAskPermissionCycleAndSkipPremium() {
        val asked = shadowOf(home()).lastRequestedPermission
        // Opening home is enough to request the notification permission.
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        val receiver = UtilsNotifications.CheckReceiver()
        receiver.onReceive(app, Intent())
        receiver.onReceive(app, Intent())
        val shown = nm.allNotifications.single()
        assertEquals(app.getString(R.string.notification_2), shown.extras.getString("android.text"))
        // Two deliveries leave one notification posted, showing the second text, with the counter
        // at 2.
        assertEquals(2, prefs.getInt("lastShownNotification_1_3", 0))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ActivitySplash::class.java.name, tap.component!!.className)
        // Tapping the notification opens the splash with event 2, and another reminder alarm is
        // scheduled.
        assertEquals(2, tap.getIntExtra("event", 0))
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)

        app.getSystemService(NotificationManager::class.java).cancelAll()
        prefs.edit().putBoolean("isPremium", true).commit()
        receiver.onReceive(app, Intent())
        // Once isPremium is set, a delivery posts nothing.
        assertTrue(nm.allNotifications.isEmpty())
    }
}
