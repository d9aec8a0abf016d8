/*
 * RecyclerView adapter for a grid of zodiac icons with one highlighted item, plus an item
 * decoration that adds a gap below each row.
 */
package app.prompt

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.suggestions.DispatchingClickListener
import com.melrivia.ai.chatbot.R

/** The zodiac grid of the zodiac steps; the tapped sign is marked (DispatchingClickListener 1). */
class ZodiacAdapter(val items: List<ZodiacItem>, val onItemClick: (ZodiacItem) -> Unit) :
    RecyclerView.Adapter<ZodiacAdapter.ZodiacHolder>() {

    /**
     * Index of the highlighted item. It starts at 0, so the first sign is marked before any tap.
     */
    var selectedIndex = 0

    class ZodiacHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ZodiacHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_zodiac, parent, false))

    override fun onBindViewHolder(holder: ZodiacHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<ImageView>(R.id.iv_zodiac).setImageResource(item.srcId)
        holder.itemView.findViewById<TextView>(R.id.tv_zodiac).text = item.name
        /**
         * Set on every bind, so a recycled view never keeps a stale highlight.
         */
        holder.itemView.isSelected = position == selectedIndex
        /**
         * A new listener is made on each bind and carries this adapter, mode 1 and the bound item.
         */
        holder.itemView.setOnClickListener(DispatchingClickListener(this, 1, item))
    }

    override fun getItemCount() = items.size
}

/** Space of px below each row of a list. */
class VerticalSpacingDecoration(private val px: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, so the last row also gets the gap and no space is added
        // above the first row.
        outRect.bottom = px
    }
}
