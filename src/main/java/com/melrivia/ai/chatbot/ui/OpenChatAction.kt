/*
 * Opens ActivityChat for the chosen dialog, passing its id and forwarding the event extra, which
 * is 0 when absent.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Intent
import entity.ChatDialog

class OpenChatAction(private val history: ActivityChatHistory, private val dialog: ChatDialog) :
    () -> Unit {
    override fun invoke() {
        history.startActivity(
            Intent(
                history,
                ActivityChat::class.java
            ).putExtra("id_dialog",dialog.id).putExtra("event",history.intent.getIntExtra("event",0))
        )
    }
}
