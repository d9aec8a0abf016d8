/*
 * Builds the popular prompt list from fixed title and id pairs. Each pair is resolved against the
 * category registry in the listed order, and the result is published to the view model.
 */
package app.chatbot.suggestions

import app.prompts.CategoryPromtItem
import app.prompts.CategoryRegistry

class PopularPromptsLoader(private val viewModel: SuggestionsViewModel) {

    suspend fun load() {
        val promptsList: MutableList<PromptItem> = mutableListOf()
        listOf(
            "Entertainment" to 38L,
            "Health & Fitness" to 44L,
            "Personal" to 15L,
            "Entertainment" to 37L,
            "Entertainment" to 41L,
            "Entertainment" to 42L,
            "Entertainment" to 36L,
            "Work" to 28L,
            "Health & Fitness" to 47L,
            "Ask AI Experts" to 5L,
            "Ask AI Experts" to 9L,
            "Math Help" to 50L,
            "Work" to 26L,
            "Design" to 462L,
            "Astrology" to 1L,
            "Work" to 27L,
        ).forEach { (title, id) ->
            val categoryItem: CategoryPromtItem = CategoryRegistry.findByName(title)?.firstOrNull { it.categoryId == id }!!
            // Spaces are removed from the title, so Health & Fitness yields the event
            // Popular_Health&Fitness_btn.
            promptsList += PromptItem(title, categoryItem, "Popular_${title.replace(" ", "")}_btn")
        }
        // The list is assigned once at the end, so collectors never see a partial list.
        viewModel.mutablePopularPrompts.value = promptsList
    }
}
