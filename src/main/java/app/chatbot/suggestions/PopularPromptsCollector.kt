/*
 * Mirrors the popular prompt list from the suggestions view model into the popular-items adapter.
 * Null, the flow's starting value, is skipped.
 */
package app.chatbot.suggestions

import com.melrivia.ai.chatbot.ui.mainv2.fragment.MainSuggestionsFragment
import kotlinx.coroutines.flow.FlowCollector

class PopularPromptsCollector(private val fragment: MainSuggestionsFragment, private val adapter: MainScreenItemAdapter) {

    suspend fun collect() {
        fragment.suggestionsViewModel.popularPrompts.collect(PopularPromptsEmitter(adapter))
    }

    private class PopularPromptsEmitter(private val adapter: MainScreenItemAdapter) : FlowCollector<List<PromptItem>?> {

        override suspend fun emit(value: List<PromptItem>?) {
            if (value != null) {
                adapter.items = value
                // Items are replaced in full, so the full data-set notification is used.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
