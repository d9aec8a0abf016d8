/*
 * Serves row clicks for three adapters and picks the cast by variant: 0 for the history list, 1
 * for the suggestion category titles, and any other value for MainActivityV2's suggestions. The
 * position is fixed when the listener is built and indexes the adapter's data directly.
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melrivia.ai.chatbot.ui.ActivityMain
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

class RecyclerClickListener(
    val adapter : RecyclerView.Adapter<*>,
    val position : Int,
    val variant : Int
) : View.OnClickListener {
    override fun onClick(v : View?) {
        when (variant) {
            0 -> {
                val historyAdapter = adapter as ActivityMain.HistoryAdapter
                // The clicked history item itself, not its position, is passed to onMoreClick.
                val src = historyAdapter.items[position]
                historyAdapter.onMoreClick(src)
            }
            1 -> {
                // Runs the category's callbackClick before marking it selected, then redraws every row
                // and passes the position on.
                val titleAdapter = adapter as ActivityMain.SuggestionTitleAdapter
                titleAdapter.categories[position].callbackClick.invoke()
                titleAdapter.selectedPosition = position
                titleAdapter.notifyDataSetChanged()
                titleAdapter.onCategoryClick(position)
            }
            else -> {
                val suggestionsAdapter = adapter as MainActivityV2.SuggestionsAdapter
                // The index is stored before notifyDataSetChanged so every rebound row, including
                // the one that loses the selection, reads the new value.
                suggestionsAdapter.selectedIndex = position
                suggestionsAdapter.notifyDataSetChanged()
                suggestionsAdapter.onItemSelected(position)
            }
        }
    }
}
