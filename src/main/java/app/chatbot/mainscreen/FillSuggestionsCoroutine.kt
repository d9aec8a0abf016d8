package app.chatbot.mainscreen

import app.prompts.CategoryRegistry

class FillSuggestionsCoroutine(
    private val viewModel: MainViewModelV2
) {
    suspend fun run() {
        val mapping = viewModel.suggestionsState

        // List order follows the iteration order of categoryMap's keys.
        mapping.value = CategoryRegistry.categoryMap.keys.toList().map { category ->
            SuggestionItem(category.title, category.eventName)
        }
    }
}
