/*
 * Shows a fixed list of category prompt items as cards, each with an image, a title, optional
 * content text and a favorite star. onCreateViewHolder inflates the card layout and gathers its
 * views into a TwoFieldPromptBinding. onBindViewHolder fills that binding from the item at the
 * given position and attaches two handlers: a row tap sends the item to onItemClick, and a star
 * tap goes to CategoryFavoriteClickListener. The star state comes from the shared
 * activityViewModel's favorites, read again on every bind.
 */
package app.chatbot.suggestions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.mainscreen.MainViewModelV2
import app.prompts.CategoryPromtItem
import app.ui.TwoFieldPromptBinding
import com.melrivia.ai.chatbot.R

/**
 * Adapter for {@link CategoryPromtItem}s — the two-field card variant (title +
 * image + optional content + favorite star).
 */
class CategorySuggestionAdapter(
    val items: List<CategoryPromtItem>,
    val activityViewModel : MainViewModelV2,
    val onItemClick: (CategoryPromtItem) -> Unit
) : RecyclerView.Adapter<CategorySuggestionAdapter.CategorySuggestionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySuggestionHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view itself; with true,
        // inflate would return the parent, and the ConstraintLayout cast below would fail.
        val rootView = inflater.inflate(R.layout.item_category_suggestion, parent, false)

        // Every child view is required; a missing one is reported by its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val contentText = rootView.findViewById<TextView>(R.id.category_item_content)
            ?: throw missingView(R.id.category_item_content)
        val favoriteImage = rootView.findViewById<ImageView>(R.id.category_item_favorite_image)
            ?: throw missingView(R.id.category_item_favorite_image)
        val categoryImage = rootView.findViewById<ImageView>(R.id.category_item_image)
            ?: throw missingView(R.id.category_item_image)
        val titleText = rootView.findViewById<TextView>(R.id.category_item_title)
            ?: throw missingView(R.id.category_item_title)
        val favoriteFrame = rootView.findViewById<FrameLayout>(R.id.frame_image_favorite)
            ?: throw missingView(R.id.frame_image_favorite)
        // The layout root must be a ConstraintLayout or this cast throws; it becomes rootLayout,
        // the holder's item view.
        val parentView = rootView as ConstraintLayout
        val binding = TwoFieldPromptBinding(
            favoriteFrame, favoriteImage, categoryImage,
            contentText, titleText, parentView
        )
        return CategorySuggestionHolder(binding)
    }

    override fun onBindViewHolder(holder: CategorySuggestionHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.rootLayout.setOnClickListener {
            // The lambda keeps the position from this bind and reads items again when tapped.
            onItemClick(items[position])
        }
        binding.categoryImage.setImageResource(item.imageId)
        // A new listener is made on every bind so a recycled holder carries the position of the
        // row it now shows, not its previous one.
        binding.frameFavorite.setOnClickListener(
            CategoryFavoriteClickListener(this, position, holder)
        )
        // Reflect the favorite-state of the icon on bind/rebind.
        val favoriteImage = binding.favoriteImage
        // Before favorites has a value, the check gives null, and == true treats that as not a
        // favorite. For example, a null value or a list without this categoryId both show
        // ic_star_1.
        if (activityViewModel.favorites.value?.any { it == item.categoryId } == true) {
            favoriteImage.setImageResource(R.drawable.ic_star_1_selected)
        } else {
            favoriteImage.setImageResource(R.drawable.ic_star_1)
        }
        val contentText = item.content
        if (contentText.isEmpty()) {
            // GONE hides the view and frees its space, so a card without content is shorter.
            binding.contentText.visibility = View.GONE
        } else {
            // VISIBLE is set again because a recycled holder may still be hidden from an earlier
            // row with empty content.
            binding.contentText.visibility = View.VISIBLE
            binding.contentText.text = contentText
        }
        binding.titleText.text = item.title
    }

    override fun getItemCount(): Int = items.size

    class CategorySuggestionHolder  (val binding: TwoFieldPromptBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
