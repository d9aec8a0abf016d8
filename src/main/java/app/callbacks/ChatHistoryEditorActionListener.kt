/*
 * Reloads the chat history screen on an editor action that comes with a key-up event.
 */
package app.callbacks

import android.view.KeyEvent
import android.widget.TextView
import com.melrivia.ai.chatbot.ui.ActivityChatHistory

class ChatHistoryEditorActionListener(private val activity: ActivityChatHistory) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            activity.reload()
        }
        // Every action is reported as handled, even one with a null event that skipped the reload.
        return true
    }
}
