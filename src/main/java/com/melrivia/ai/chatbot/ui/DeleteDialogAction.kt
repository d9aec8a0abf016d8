/*
 * Menu callback that deletes one dialog through DialogDeleter on an IO coroutine tied to the
 * activity's lifecycle.
 */
package com.melrivia.ai.chatbot.ui

import androidx.lifecycle.lifecycleScope
import entity.ChatDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteDialogAction(private val history: ActivityChatHistory, private val dialog: ChatDialog, private val query: String) :
    () -> Unit {
    override fun invoke() {
        history.lifecycleScope.launch(Dispatchers.IO) { DialogDeleter(history, dialog, query).delete() }
    }
}
