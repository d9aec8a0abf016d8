/*
 * Reads all saved dialogs from the shared Room database, creating it lazily, and rebuilds the main
 * screen's history panel on the main thread. When dialogs exist, it shows the panel and list and
 * installs an adapter with two callbacks. One opens ActivityChat through chatLauncher, and the
 * other shows a choose-action dialog offering open or delete. With no dialogs, both views are
 * hidden. Deleting goes through DialogMessageDeleter, which runs this loader again, so the list
 * refreshes after each deletion.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.melrivia.ai.chatbot.room.Database
import app.ads.Analytics
import app.ads.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.MainChatClickListener

class HistoryLoader(private val activity: ActivityMain) {

    /**
     * The query runs on the caller's dispatcher, and only the view updates switch to
     * Dispatchers.Main, since views must be touched on the UI thread.
     */
    suspend fun run() {
        if (Database.instance == null) {
            Database.instance = Room.databaseBuilder(
                activity.applicationContext,
                Database::class.java, "database"
            ).build()
        }
        val dialogs = Database.instance!!.dialogDao().getAll()
        withContext(Dispatchers.Main) {
            if (dialogs.isNotEmpty()) {
                activity.binding.panel.visibility = android.view.View.VISIBLE
                activity.binding.hintText.setOnClickListener(MainChatClickListener(activity, 1))
                activity.binding.primaryList.visibility = android.view.View.VISIBLE
                activity.binding.primaryList.adapter = ActivityMain.HistoryAdapter(
                    dialogs,
                    { item ->
                        Analytics.reportEvent("Main_Screen", "History_Chat_btn")
                        // Passes on the "event" extra this activity was started with, defaulting
                        // to 0 when absent, so the chat screen gets the same value.
                        activity.chatLauncher.launch(
                            Intent(activity, ActivityChat::class.java)
                                .putExtra("id_dialog", item)
                                .putExtra(
                                    "event",
                                    activity.intent.getIntExtra("event", 0)
                                )
                        )
                    },
                    { item ->
                        DialogHelper.showChooseActionDialog(
                            activity,
                            {
                                activity.chatLauncher.launch(
                                    Intent(activity, ActivityChat::class.java)
                                        .putExtra("id_dialog", item.id)
                                        .putExtra(
                                            "event",
                                            activity.intent.getIntExtra("event", 0)
                                        )
                                )
                            },
                            {
                                // Deletion is sent to Dispatchers.IO because DialogMessageDeleter
                                // does database work, and it reloads this list itself when done.
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    DialogMessageDeleter(activity, item).run()
                                }
                            }
                        )
                    }
                )
            } else {
                // With no dialogs, for example after deleting the last one, both views are hidden
                // instead of showing an empty list.
                activity.binding.panel.visibility = android.view.View.GONE
                activity.binding.primaryList.visibility = android.view.View.GONE
            }
        }
    }
}
