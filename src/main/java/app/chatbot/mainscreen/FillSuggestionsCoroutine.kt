/*
 * Fills the suggestions state with one title-and-event item for each key of the category registry
 * map.
 */
package app.chatbot.mainscreen

import app.prompts.CategoryRegistry

class FillSuggestionsCoroutine(
    private val viewModel: MainViewModelV2
) {
    suspend fun run() {
        viewModel.suggestionsState.value = CategoryRegistry.categoryMap.keys.toList().map { category ->
            SuggestionItem(category.title, category.eventName)
        }
    }
}
