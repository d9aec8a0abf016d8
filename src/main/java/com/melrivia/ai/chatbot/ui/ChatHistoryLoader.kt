/*
 * Builds the chat-history list by reading every dialog and every message from the Room database
 * and pairing them into DialogItem rows. With an empty query each dialog gets one row; otherwise
 * each matching message becomes a row. The rows go into a HistoryAdapter on the screen's
 * RecyclerView, built on the main thread. A row tap opens ActivityChat, and the more button offers
 * open or delete actions. Delete runs DialogDeleter, which calls load again with the same query,
 * so the list stays filtered.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.melrivia.ai.chatbot.room.Database
import entity.ChatDialog
import entity.ChatMessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.DialogHelper

class ChatHistoryLoader(private val history: ActivityChatHistory, private val query: String) {
    suspend fun load() {
        val dialogs = mutableListOf<ChatDialog>()
        // The shared database is created on first use
        if (Database.instance == null) {
            Database.instance = Room.databaseBuilder(history.applicationContext, Database::class.java, "database").build()
        }
        dialogs.addAll(Database.instance!!.dialogDao().getAll())

        val messages = mutableListOf<ChatMessageEntity>()
        if (Database.instance == null) {
            Database.instance = Room.databaseBuilder(history.applicationContext, Database::class.java, "database").build()
        }
        messages.addAll(Database.instance!!.messageDao().getAll())

        val items = mutableListOf<ActivityChatHistory.DialogItem>()
        if (query.isEmpty()) {
            for (dialog in dialogs) {
                // Takes the first message for this dialog in the order getAll returns them, or
                // null if the dialog has none; the dialog still gets a row.
                val first = messages.find { it.dialogId == dialog.id }
                items.add(ActivityChatHistory.DialogItem(dialog, first))
            }
        } else {
            for (msg in messages) {
                // The match ignores case and finds substrings, so query "Hi" matches both "hi
                // there" and "HI". A dialog with several matching messages yields one row per
                // message.
                if (msg.text.lowercase().contains(query.lowercase())) {
                    val dialog = dialogs.find { it.id == msg.dialogId }
                    // Messages whose dialog is not among the loaded dialogs produce no row.
                    if (dialog != null) {
                        items.add(ActivityChatHistory.DialogItem(dialog, msg))
                    }
                }
            }
        }

        // Setting the adapter touches views, so this step runs on the main thread after the
        // database reads.
        withContext(Dispatchers.Main) {
            history.binding.screenProvider.let {
                (it as RecyclerView).adapter = ActivityChatHistory.HistoryAdapter(
                    items =items,
                    onRowClick = { id ->
                        history.startActivity(
                            Intent(
                                history,
                                ActivityChat::class.java
                            ).putExtra("id_dialog",id).putExtra("event",history.intent.getIntExtra("event",0))
                        )
                    },
                    onMoreClick = { entityDialog ->
                        DialogHelper.showChooseActionDialog(history, OpenChatAction(history, entityDialog), DeleteDialogAction(history, entityDialog, query))
                    }
                )
            }
        }
    }
}
