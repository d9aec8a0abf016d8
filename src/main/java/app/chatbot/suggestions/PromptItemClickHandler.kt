/*
 * Handles a tap on a prompt item. A category without sub-prompts opens the chat directly, and any
 * other opens a prompt bottom sheet. The tap is logged under the item's own event name.
 */
package app.chatbot.suggestions

import android.content.Intent
import android.os.Bundle
import app.ads.Analytics
import com.melrivia.ai.chatbot.ui.ActivityChat
import com.melrivia.ai.chatbot.ui.mainv2.fragment.MainSuggestionsFragment
import com.google.firebase.analytics.FirebaseAnalytics

class PromptItemClickHandler(private val fragment: MainSuggestionsFragment) : (PromptItem) -> Unit {

    override fun invoke(promptItem: PromptItem) {
        val category = promptItem.category
        // An empty sub-prompt list sends the category's message as the chat's first message, along
        // with the shared request count as the event extra.
        if (category.promts.isEmpty()) {
            fragment.startActivity(
                Intent(fragment.requireContext(), ActivityChat::class.java)
                    .putExtra("first_message", category.message)
                    .putExtra("event", fragment.sharedViewModel.requestCount),
            )
        } else if (!BottomPromptFragment.isShowing) {
            // This is reached only when no prompt sheet is showing. The sheet gets the item's
            // title and its category id.
            val sheet = BottomPromptFragment()
            sheet.arguments = Bundle().apply {
                putString("parent_category_name", promptItem.title)
                putLong("category_id", category.categoryId)
            }
            sheet.show(fragment.parentFragmentManager, "BottomDialog")
        }
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("new_buttons", null)
        // The event name comes from the item, for example Popular_Work_btn for a Work item built
        // by the popular loader.
        Analytics.reportEvent("Main_Screen", promptItem.eventName)
    }
}
