/*
 * Deletes one chat dialog and then every message stored under its id through the shared Room
 * database, building that database on first use, and finally triggers a reload of the history
 * list. run makes direct DAO calls and is launched by HistoryLoader on Dispatchers.IO.
 */
package com.melrivia.ai.chatbot.ui

import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.melrivia.ai.chatbot.room.Database
import entity.ChatDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogMessageDeleter(
    private val activity: ActivityMain,
    private val dialog: ChatDialog
) {

    suspend fun run() {
        if (Database.instance == null) {
            Database.instance = Room.databaseBuilder(
                activity.applicationContext,
                Database::class.java, "database"
            ).build()
        }
        // The dialog row goes first, but the message lookup below only needs dialog.id from the
        // object passed in.
        Database.instance!!.dialogDao().delete(dialog)
        if (Database.instance == null) {
            Database.instance = Room.databaseBuilder(
                activity.applicationContext,
                Database::class.java, "database"
            ).build()
        }
        val messageDao = Database.instance!!.messageDao()
        // Messages are fetched by dialog id and deleted one at a time, and an empty result skips
        // the loop.
        val messages = messageDao.getByDialogId(dialog.id)
        for (message in messages) {
            messageDao.delete(message)
        }
        // Reload the history list once the dialog and its messages are gone
        withContext(Dispatchers.Main) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                HistoryLoader(activity).run()
            }
        }
    }
}
