package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melrivia.ai.chatbot.ui.ActivityMain
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

/**
 * position is fixed when the listener is built, not read at click time, so it must still index the
 * adapter's list when clicked.
 */
class RecyclerClickListener(
    val manager : RecyclerView.Adapter<*>,
    val position : Int,
    val variant : Int
) : View.OnClickListener {
    override fun onClick(v : View?) {
        when (variant) {
            0 -> {
                val holder = manager as ActivityMain.HistoryAdapter
                val src = holder.items[position]
                holder.onItemClick(src)
            }
            1 -> {
                // Runs the category's callbackClick before marking it selected, then redraws every row
                // and passes the position on.
                val holder = manager as ActivityMain.SuggestionTitleAdapter
                val pos = position
                holder.categories[pos].callbackClick.invoke()
                pos.also { holder.selectedPosition = it }
                holder.notifyDataSetChanged()
                holder.onCategoryClick(pos)
            }
            else -> {
                // Any variant other than 0 or 1 expects MainActivityV2.SuggestionsAdapter.
                val holder = manager as MainActivityV2.SuggestionsAdapter
                holder.selectedIndex = position
                holder.notifyDataSetChanged()
                holder.onItemSelected(position)
            }
        }
    }
}
