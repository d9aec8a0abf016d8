package app.prompts

/**
 * promts may be empty, as in DesignCategories' Inspiration entry.
 */
data class CategoryPromtItem(
    val categoryId: Long,
    val imageId: Int,
    val title: String,
    val content: String,
    val message: String,
    val eventName: String,
    val promts: List<PromptItem>,
    val messageDisplayed: String
)
