package app.chatbot.suggestions

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ads.Analytics
import app.chatbot.mainscreen.RemoveFavoriteCoroutine
import app.chatbot.mainscreen.SaveFavoriteCoroutine
import com.melrivia.ai.chatbot.R
import kotlinx.coroutines.launch

/**
 * {@link View.OnClickListener} for {@link CategorySuggestionAdapter}'s favorite-star toggle.
 * Adds or removes the item's category from the favorites and updates the star icon.
 */
class CategoryFavoriteClickListener(
    private val adapter: CategorySuggestionAdapter,
    private val position: Int,
    private val holder: CategorySuggestionAdapter.CategorySuggestionHolder
) : View.OnClickListener {

    /**
     * The star icon changes at once, before the launched coroutine has updated the favorites.
     * items[position] uses the position passed in when the row was bound.
     */
    override fun onClick(v: View?) {
        val favorites = adapter.activityViewModel.favorites.value
        val items = adapter.items
        val binding = holder.binding

        // A null favorites value counts as "not a favorite", so the tap takes the add path.
        if (favorites != null &&
            favorites.any { it == items[position].categoryId }) {
            // Currently a favorite — remove and unstar.
            adapter.activityViewModel.viewModelScope.launch {
                RemoveFavoriteCoroutine(
                    adapter.activityViewModel,
                    items[position].categoryId
                ).run()
            }
            binding.favoriteImage.setImageResource(R.drawable.ic_star_1)
        } else {
            // Not a favorite — add and star.
            adapter.activityViewModel.viewModelScope.launch {
                SaveFavoriteCoroutine(
                    adapter.activityViewModel,
                    items[position].categoryId
                ).run()
            }
            binding.favoriteImage.setImageResource(R.drawable.ic_star_1_selected)
            // Only adding reports an analytics event; removing reports none.
            Analytics.reportEvent("Main_Screen", "Favorite_Add_Ok")
        }
    }
}
