package app.chatbot.suggestions

import android.content.Intent
import android.os.Bundle
import app.ads.Analytics
import app.prompts.CategoryPromtItem
import com.melrivia.ai.chatbot.ui.ActivityChat

/**
 * {@link Function1} used by {@link CategorySuggestionAdapter} when the user
 * taps an item card. Routes to one of:
 *
 *   - {@link ActivityChat} (when {@code item.promts} is empty)
 *   - {@link BottomPromptFragment} (when the item has nested promts)
 *
 * and emits an analytics event with the category's event name.
 */
class CategoryClickHandler(
    private val fragment: CategorySuggestionsFragment
) : Function1<CategoryPromtItem, Unit> {

    /**
     * Empty promts open the chat screen. Otherwise a bottom sheet opens only if none is already
     * showing, so repeated taps do not stack sheets.
     */
    override fun invoke(item: CategoryPromtItem) {
        if (item.promts.isEmpty()) {
            // Open the item directly in the chat screen.
            fragment.startActivity(
                Intent(fragment.requireContext(), ActivityChat::class.java)
                    .putExtra("first_message", item.message)
                    .putExtra("event", fragment.viewModel.requestCount)
            )
        } else if (!BottomPromptFragment.isShowing) {
            // Nested promts — show the bottom-sheet picker.
            BottomPromptFragment().apply {
                // The sheet gets the parent category name and this item's id through its
                // arguments.
                arguments = Bundle().apply {
                    putString("parent_category_name", fragment.categoryName)
                    putLong("category_id", item.categoryId)
                }
            }.show(fragment.parentFragmentManager, "BottomDialog")
        }
        // This runs in every case, including when nothing opens because a sheet is already
        // showing.
        Analytics.reportEvent(fragment.eventName, item.eventName)
    }
}
