/*
 * Holds the popular and favorite prompt lists as state flows. Loaders write the internal mutable
 * flows, and screens read the read-only views.
 */
package app.chatbot.suggestions

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SuggestionsViewModel : ViewModel() {

    /**
     * The value is null until a loader first publishes, and collectors skip it as nothing to show.
     */
    internal val mutablePopularPrompts: MutableStateFlow<List<PromptItem>?> = MutableStateFlow(null)
    val popularPrompts: StateFlow<List<PromptItem>?> = mutablePopularPrompts.asStateFlow()
    internal val mutableFavoritePrompts: MutableStateFlow<List<PromptItem>?> = MutableStateFlow(null)
    val favoritePrompts: StateFlow<List<PromptItem>?> = mutableFavoritePrompts.asStateFlow()
}
