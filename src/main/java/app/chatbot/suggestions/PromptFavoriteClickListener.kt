package app.chatbot.suggestions

import android.view.View
import androidx.lifecycle.viewModelScope
import app.chatbot.mainscreen.RemoveFavoriteCoroutine
import kotlinx.coroutines.launch

/**
 * {@link View.OnClickListener} for {@link MainScreenPromptAdapter}'s
 * favourite-star on each prompt card.
 *
 * Tap removes the item from the adapter's list and removes its category
 * from the favorites.
 */
class PromptFavoriteClickListener(
    private val adapter: MainScreenPromptAdapter,
    private val item: MainScreenPromptItem
) : View.OnClickListener {

    /**
     * The data-class equality compares all four fields, and the minus operator removes only the
     * first matching element.
     */
    override fun onClick(v: View) {
        // Drop the card from the list first, then remove the favorite.
        adapter.items = adapter.items - item
        // The whole list is refreshed because every later row shifts by one.
        adapter.notifyDataSetChanged()
        val categoryId = item.category.categoryId
        // The card has already left the list before this coroutine removes the favorite.
        adapter.activityViewModel.viewModelScope.launch {
            RemoveFavoriteCoroutine(adapter.activityViewModel, categoryId).run()
        }
    }
}
