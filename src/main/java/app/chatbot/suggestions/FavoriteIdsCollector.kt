/*
 * Feeds each non-null list of favorite ids from the shared view model into a load that builds
 * prompt items in the suggestions view model.
 */
package app.chatbot.suggestions

import androidx.lifecycle.viewModelScope
import com.melrivia.ai.chatbot.ui.mainv2.fragment.MainSuggestionsFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FavoriteIdsCollector(private val fragment: MainSuggestionsFragment) {

    suspend fun collect() {
        fragment.sharedViewModel.favorites.collect(FavoriteIdsEmitter(fragment))
    }

    private class FavoriteIdsEmitter(
        private val fragment: MainSuggestionsFragment,
    ) : FlowCollector<List<Long>?> {

        override suspend fun emit(value: List<Long>?) {
            if (value != null) {
                // The load is launched in the view model's scope, so emit returns at once and the
                // load is not tied to the collecting coroutine.
                fragment.suggestionsViewModel.viewModelScope.launch {
                    FavoritePromptsLoader(value, fragment.suggestionsViewModel).load()
                }
            }
        }
    }
}
