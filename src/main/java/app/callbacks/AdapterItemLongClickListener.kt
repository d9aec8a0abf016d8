/*
 * Handles a plain click, since it implements View.OnClickListener, and routes by actionId: 0 opens
 * a chat-history row by its chat id, and any other value passes the suggested question and its
 * position to the main screen's question adapter.
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melrivia.ai.chatbot.ui.ActivityChatHistory
import com.melrivia.ai.chatbot.ui.ActivityMain

class AdapterItemLongClickListener(private val adapter: RecyclerView.Adapter<*>, private val position: Int, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> { // ChatHistoryAdapter
                val chatAdapter = adapter as ActivityChatHistory.HistoryAdapter
                // Passes only the chat id here, while AdapterItemClickListener passes the whole
                // chat to onMoreClick.
                val chatId = chatAdapter.items[position].chat.id
                chatAdapter.onRowClick(chatId)
            }
            else -> { // SuggestionQuestionAdapter
                val suggestionAdapter = adapter as ActivityMain.SuggestionQuestionAdapter
                val question = suggestionAdapter.questions[position]
                suggestionAdapter.onQuestionClick(question, position)
            }
        }
    }
}
