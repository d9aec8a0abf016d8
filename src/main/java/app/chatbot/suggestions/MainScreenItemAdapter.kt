package app.chatbot.suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.MainSuggestionItemBinding

/**
 * Trivial single-view-type adapter — one row per {@link MainScreenPromptItem}.
 *
 * Constructor: {@code onItemClick: (MainScreenPromptItem) -> Unit}.
 */
class MainScreenItemAdapter(
    val onItemClick: (MainScreenPromptItem) -> Unit
) : RecyclerView.Adapter<MainScreenItemAdapter.MainItemHolder>() {

    /** Replace-on-set list. Empty by default. */
    var items = emptyList<MainScreenPromptItem>()

    /**
     * There is no header row, so positions map straight to items. Assigning items does not refresh
     * the list; callers must notify.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainItemHolder {
        val binding = MainSuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return MainItemHolder(binding)
    }

    override fun onBindViewHolder(holder: MainItemHolder, position: Int) {
        val item = items[position]

        // Per-row click → passes the item to onItemClick.
        val binding = holder.binding
        // Code 0 makes DispatchingClickListener pass this item to onItemClick.
        binding.rootLayout.setOnClickListener(DispatchingClickListener(this, 0, item))
        binding.contentText.text = item.category.content
        binding.titleText.text = item.category.title
        binding.imageView.setImageResource(item.category.imageId)
    }

    /**
     * Holds the bound view; {@link MainSuggestionItemBinding.rootLayout}
     * is the ViewHolder's item view.
     */
    class MainItemHolder(val binding: MainSuggestionItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
