/*
 * Pairs one question's text with the layout resource that asks it and an optional settings map,
 * reachable through alias getters.
 */
package app.prompts

data class PromtItem(
    val promtContent: String,
    val resId: Int,
    val params: Map<String,Any>?
) {
    val promptContent get() = promtContent
    val extras get() = params
    val data get() = params

    companion object {
        operator fun invoke(title: String, layoutResId: Int, resultParams: Map<String, Any>?) = PromtItem(title, layoutResId, resultParams)
    }
}

typealias PromptItem = PromtItem
