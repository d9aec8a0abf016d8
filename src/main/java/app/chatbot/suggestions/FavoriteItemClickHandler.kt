/*
 * Handles a tap on a favorite prompt. A category with no sub-prompts opens the chat screen
 * directly. Any other category opens a bottom sheet of its prompts, unless one is already showing.
 * Every tap is logged either way.
 */
package app.chatbot.suggestions

import android.content.Intent
import android.os.Bundle
import app.ads.Analytics
import com.melrivia.ai.chatbot.ui.ActivityChat
import com.melrivia.ai.chatbot.ui.mainv2.fragment.MainSuggestionsFragment
import com.google.firebase.analytics.FirebaseAnalytics

class FavoriteItemClickHandler(private val fragment: MainSuggestionsFragment) : (PromptItem) -> Unit {

    override fun invoke(promptItem: PromptItem) {
        val category = promptItem.category
        // With no sub-prompts, the category's message goes to the chat as its first message, with
        // the shared request count as the event extra.
        if (category.promts.isEmpty()) {
            fragment.startActivity(
                Intent(fragment.requireContext(), ActivityChat::class.java)
                    .putExtra("first_message", category.message)
                    .putExtra("event", fragment.sharedViewModel.requestCount),
            )
        } else if (!BottomPromptFragment.isShowing) {
            // The sheet receives the favorite's title and its category id as arguments.
            val sheet = BottomPromptFragment()
            sheet.arguments = Bundle().apply {
                putString("parent_category_name", promptItem.title)
                putLong("category_id", category.categoryId)
            }
            sheet.show(fragment.parentFragmentManager, "BottomDialog")
        }
        // Both events are sent even when no sheet opened.
        Analytics.reportEvent("Main_Screen", "Favorite_User_btn")
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("new_buttons", null)
    }
}
