/*
 * Defines the record that every category list builds: an id, an icon resource, a title and
 * description, the sent and displayed message templates, an event name, and the ordered input
 * screens.
 */
package app.prompts

data class CategoryPromtItem(
    val categoryId: Long,
    val imageId: Int,
    val title: String,
    val content: String,
    val message: String,
    val eventName: String,
    val promts: List<PromptItem>,
    val messageDisplayed: String
) {
    companion object {
        /**
         * Takes the fields by position in constructor order, so promtBtnTitle becomes eventName
         * and futureFullContent becomes messageDisplayed.
         */
        operator fun invoke(id: Long, promtIcon: Int, promtTitle: String, promtDescription: String, promtContent: String, promtBtnTitle: String, prompts: List<PromptItem>, futureFullContent: String) =
            CategoryPromtItem(id, promtIcon, promtTitle, promtDescription, promtContent, promtBtnTitle, prompts, futureFullContent)
    }
}

/** The argument names MathPromptsFactory uses. */
operator fun CategoryPromtItem.Companion.invoke(categoryId: Long, drawableResId: Int, title: String, description: String, promtBody: String, voiceTitle: String, promtParams: List<PromptItem>, results: String) =
    CategoryPromtItem(categoryId, drawableResId, title, description, promtBody, voiceTitle, promtParams, results)
