/*
 * Pushes every non-null favorite prompt list from the suggestions view model into the favorites
 * adapter. The adapter's items are replaced and the whole list is redrawn.
 */
package app.chatbot.suggestions

import com.melrivia.ai.chatbot.ui.mainv2.fragment.MainSuggestionsFragment
import kotlinx.coroutines.flow.FlowCollector

class FavoritePromptsCollector(private val fragment: MainSuggestionsFragment, private val adapter: MainScreenPromptAdapter) {

    suspend fun collect() {
        fragment.suggestionsViewModel.favoritePrompts.collect(FavoritePromptsEmitter(adapter))
    }

    private class FavoritePromptsEmitter(private val adapter: MainScreenPromptAdapter) : FlowCollector<List<PromptItem>?> {

        override suspend fun emit(value: List<PromptItem>?) {
            if (value != null) {
                adapter.items = value
                // The whole list is redrawn because the items are swapped wholesale, with no diff.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
