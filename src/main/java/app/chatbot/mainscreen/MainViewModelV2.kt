/*
 * Holds the main screen's shared state: the prompt repository, a request counter, and the favorite
 * ids and suggestions. Each of the last two is a mutable flow, written by the coroutine classes,
 * plus a read-only view of it; both start as null.
 */
package app.chatbot.mainscreen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainViewModelV2(application: Application) : AndroidViewModel(application) {
    val repository = PromptRepository(application)
    var requestCount = 0
    val favoritesState = MutableStateFlow<List<Long>?>(null)
    val favorites: StateFlow<List<Long>?> = favoritesState.asStateFlow()
    val suggestionsState = MutableStateFlow<List<SuggestionItem>?>(null)
    val suggestions: StateFlow<List<SuggestionItem>?> = suggestionsState.asStateFlow()
}
