package app.prompts

/**
 * One input step: question text, its layout, and optional layout-specific params.
 */
data class PromtItem(
    val promtContent: String,
    val resId: Int,
    val params: Map<String,Any>?
)
