/*
 * Wraps one text, layout and params into a one-item PromtItem list.
 */
package helpers

import app.prompts.PromtItem

object PromptLists {
    fun singleList(text: String, layout: Int, params: Map<String, Any>?) = listOf(PromtItem(text, layout, params))
}
