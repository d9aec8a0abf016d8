/*
 * Drives the chat screen end to end against the HTTP server from StandInApi, with a fresh Room
 * database handle for each test. Each test opens ActivityChat with a first_message extra and waits
 * on the main looper for rows to appear. It then checks the visible rows, the freeMessages counter
 * in prefs and the stored messages. Together the tests cover a welcome followed by an answered
 * send, a request that fails while the server is down, and a start with no free messages left.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.StandInApi
import com.melrivia.ai.chatbot.room.Database
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActivityChatTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        StandInApi.start()
        Database.instance = null
    }

    private fun open(first: String) = Robolectric.buildActivity(ActivityChat::class.java,
        Intent(app, ActivityChat::class.java).putExtra("first_message", first)).setup().get()

    /** Runs the main looper until [done] holds (IO work and HTTP run on other threads). */
    private fun waitFor(done: () -> Boolean) {
        // 400 rounds of 25 ms give about ten seconds of sleep before the wait gives up.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    private fun rows(chat: ActivityChat): List<String> {
        val rv = chat.findViewById<RecyclerView>(R.id.rv_messages)
        // Only rows the RecyclerView has attached as children are read, and rows with no
        // tv_message view are skipped.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tv_message)?.text?.toString() }
    }

    @Test
    fun emptyFirstMessageWelcomesThenASendIsAnsweredAndStored() {
        prefs.edit().putInt("freeMessages", 2).commit()
        val chat = open("")
        val welcome = chat.getString(R.string.welcome_assistant_message)
        waitFor { rows(chat) == listOf(welcome) }
        // The default 5 differs from the stored 2, so this shows that the welcome did not use up a
        // message.
        assertEquals(2, prefs.getInt("freeMessages", 5))

        chat.findViewById<TextView>(R.id.et_message).text = "hello stand in"
        chat.findViewById<View>(R.id.iv_message_send).performClick()
        waitFor { rows(chat).size == 3 }
        assertEquals("hello stand in", rows(chat)[1])
        // The reply counts the sent text: hello stand in has 3 words and 5 + 1 + 5 + 1 + 2 = 14
        // characters.
        assertTrue(rows(chat)[2], rows(chat)[2].contains("You wrote 3 words and 14 characters"))
        assertEquals(1, prefs.getInt("freeMessages", 5))
        // One left: the get-messages dialog is offered; its reward adds a message and sends nothing again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_plus_1_message).performClick()
        waitFor { prefs.getInt("freeMessages", 5) == 2 && chat.binding.titleText.text.toString() == "2" }
        // The counter goes from 1 to 2 and the title shows it, while the list still holds 3
        // messages, so the reward sent nothing again.
        assertEquals(3, chat.messages.size)

        val db = Database.instance!!
        runBlocking {
            assertEquals(listOf("assistant", "user", "assistant"), db.messageDao().getMessages(chat.currentDialog.id).map { it.role })
            assertEquals(rows(chat)[2], db.messageDao().getMessages(chat.currentDialog.id)[2].content)
            assertEquals("hello stand in", db.dialogDao().getById(chat.currentDialog.id)!!.title)
        }
    }

    @Test
    fun aFailedRequestDropsTheTypingRow() {
        val chat = open("")
        waitFor { rows(chat).size == 1 }
        val list = chat.findViewById<RecyclerView>(R.id.rv_messages)
        StandInApi.outage {
            chat.findViewById<TextView>(R.id.et_message).text = "hello"
            chat.findViewById<View>(R.id.iv_message_send).performClick()
            // The wait runs inside the outage so that the request fails before the server is back;
            // 2 items means only the welcome and the sent text remain.
            waitFor { list.adapter!!.itemCount == 2 }
        }
        assertEquals(listOf(chat.getString(R.string.welcome_assistant_message), "hello"), rows(chat))
    }

    @Test
    fun noFreeMessagesLeftShowsTheGetMessagesDialogInsteadOfSending() {
        prefs.edit().putInt("freeMessages", 0).commit()
        val chat = open("Hi")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(chat.messages.isEmpty())
        assertEquals(0, prefs.getInt("freeMessages", 5))
    }
}
