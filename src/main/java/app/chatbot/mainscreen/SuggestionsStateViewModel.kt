/*
 * Keeps a nullable suggestions list that starts as null and is exposed to callers only as a
 * read-only StateFlow.
 */
package app.chatbot.mainscreen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SuggestionsStateViewModel : ViewModel() {
    private val mutableState = MutableStateFlow<List<SuggestionItem>?>(null)
    val state: StateFlow<List<SuggestionItem>?> = mutableState.asStateFlow()
}
