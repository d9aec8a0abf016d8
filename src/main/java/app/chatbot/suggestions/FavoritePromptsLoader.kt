package app.chatbot.suggestions

import app.prompts.CategoryPromtItem
import app.prompts.CategoryRegistry

class FavoritePromptsLoader(private val ids: List<Long>, private val viewModel: SuggestionsViewModel) {

    suspend fun load() {
        val favorites = ids.mapNotNull { id ->
            var categoryName: String? = null
            var resolvedItem: CategoryPromtItem? = null
            // Every category is scanned; the last one holding the id wins.
            CategoryRegistry.categoryMap.forEach { (category, list) ->
                list.find { it.categoryId == id }?.let { item ->
                    categoryName = category.title
                    resolvedItem = item
                }
            }
            // An id that is in no category any more is skipped.
            if (resolvedItem == null) return@mapNotNull null
            PromptItem(
                title = categoryName!!,
                category = resolvedItem!!,
                eventName = "Favorite_${categoryName!!.replace(" ", "")}_btn",
            )
        }
        viewModel.mutableFavoritePrompts.value = favorites
    }
}
