/*
 * Routes a row click to one of three adapters chosen by actionId: 0 sends the chat of a history
 * row to its more-action, 1 sends the row id of the main-screen list, and any other value sends
 * the suggestion item.
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.suggestions.CategorySuggestionAdapter
import com.melrivia.ai.chatbot.ui.ActivityChatHistory
import com.melrivia.ai.chatbot.ui.ActivityMain

class AdapterItemClickListener(private val adapter: RecyclerView.Adapter<*>, private val position: Int, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> { // ChatHistoryAdapter
                val chatAdapter = adapter as ActivityChatHistory.HistoryAdapter
                // The position is fixed when the listener is built, so a list that shifts
                // afterwards is read at the old index.
                val chat = chatAdapter.items[position].chat
                chatAdapter.onMoreClick(chat)
            }
            1 -> { // ActivityMain item adapter
                val itemAdapter = adapter as ActivityMain.HistoryAdapter
                val itemId = itemAdapter.items[position].id
                itemAdapter.onRowClick(itemId)
            }
            else -> { // CategorySuggestionAdapter
                val suggestionAdapter = adapter as CategorySuggestionAdapter
                val item = suggestionAdapter.items[position]
                suggestionAdapter.onItemClick(item)
            }
        }
    }
}
