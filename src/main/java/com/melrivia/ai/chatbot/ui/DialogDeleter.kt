/*
 * Deletes a dialog row, then each of its messages, then reloads the history list with the same
 * search query.
 */
package com.melrivia.ai.chatbot.ui

import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.melrivia.ai.chatbot.room.Database
import entity.ChatDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogDeleter(private val history: ActivityChatHistory, private val dialog: ChatDialog, private val query: String) {
    suspend fun delete() {
        // The shared database is created on first use
        if (Database.instance == null) {
            Database.instance = Room.databaseBuilder(history.applicationContext, Database::class.java, "database").build()
        }
        Database.instance!!.dialogDao().delete(dialog)
        if (Database.instance == null) {
            Database.instance = Room.databaseBuilder(history.applicationContext, Database::class.java, "database").build()
        }
        val messageDao = Database.instance!!.messageDao()
        // Messages are fetched by dialog id and deleted one by one after the dialog row itself.
        val messages = messageDao.getByDialogId(dialog.id)
        messages.forEach { messageDao.delete(it) }
        withContext(Dispatchers.Main) {
            // The reload runs in a new IO coroutine in the activity's lifecycle scope, so it is
            // cancelled if the activity is destroyed.
            history.lifecycleScope.launch(Dispatchers.IO) { ChatHistoryLoader(history, query).load() }
        }
    }
}
