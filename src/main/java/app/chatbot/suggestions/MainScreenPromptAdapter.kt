/*
 * Drives the main-screen list: a header row at adapter position 0, then one card per entry in
 * items, so card positions are one ahead of item indexes. getItemViewType picks the holder type
 * from the position, and onCreateViewHolder builds the matching binding. onBindViewHolder wires
 * the clicks: a header tap calls onAddClick. A card tap goes to DialogActionClickListener with
 * code 2, and its badge frame goes to PromptFavoriteClickListener. Setting items does not refresh
 * the list on its own; PromptFavoriteClickListener calls notifyDataSetChanged after changing it.
 */
package app.chatbot.suggestions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DialogActionClickListener
import app.chatbot.mainscreen.MainViewModelV2
import app.ui.MainHeaderBinding
import app.ui.MainSuggestionItemBinding
import com.melrivia.ai.chatbot.R

/**
 * Adapter for the main-screen prompt RecyclerView that has two view-types:
 *   - viewType 0 = header row at position 0; tapping it calls {@code onAddClick}
 *   - viewType 1 = regular prompt card (one per {@link MainScreenPromptItem})
 */
class MainScreenPromptAdapter(
      val activityViewModel: MainViewModelV2,
    val onAddClick: () -> Unit,
    val onItemClick: (MainScreenPromptItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Prompt set. Replaced wholesale by callers. */
    var items: List<MainScreenPromptItem> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Only position 0 is the header; every later position is a prompt card.
            0 -> MainHeaderHolder.viewType
            else -> MainPromptHolder.viewType
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the header. Three items give four rows, and an empty list still shows
        // the header alone.
        return items.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            MainHeaderHolder.viewType -> {
                // With attachToRoot false, the inflated layout root is returned, and it must be a
                // ConstraintLayout for the cast below.
                val view = layoutInflater.inflate(R.layout.item_main_plus_header, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = MainHeaderBinding(view as ConstraintLayout)
                MainHeaderHolder(binding)
            }
            else -> {
                val binding = MainSuggestionItemBinding.inflate(layoutInflater, parent)
                MainPromptHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MainHeaderHolder -> {
                holder.binding.root.setOnClickListener {
                    onAddClick()
                }
            }
            is MainPromptHolder -> {
                // Removes the header offset: position 1 reads items[0], and the last position,
                // items.size, reads the last item.
                val item = items[position - 1]
                val binding = holder.binding
                binding.rootLayout.setOnClickListener(DialogActionClickListener(this, 2, item))
                val favoriteFrame = binding.badgeFrame
                // The badge is made visible on every bind, so all cards show it.
                favoriteFrame.visibility = View.VISIBLE
                // Each bind makes a listener for the item now shown, so tapping the badge acts on
                // that card's own item.
                favoriteFrame.setOnClickListener(PromptFavoriteClickListener(this, item))
                binding.contentText.text = item.category.content
                binding.titleText.text = item.category.title
                binding.imageView.setImageResource(item.category.imageId)
            }
        }
    }

    /**
     * Row holder for the header row at adapter position 0.
     */
    class MainHeaderHolder(val binding: MainHeaderBinding) : RecyclerView.ViewHolder(binding.root) { companion object { const val viewType = 0 } }

    /**
     * Row holder for a prompt card. Binding holds the title/image/content views
     * + the favorite-star toggle.
     */
    class MainPromptHolder(val binding: MainSuggestionItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) { companion object { const val viewType = 1 } }
}
