/*
 * Holds one main-screen card: a title, the CategoryPromtItem supplying its content, title and
 * image, and an event name.
 */
package app.chatbot.suggestions

import app.prompts.CategoryPromtItem

/**
 * Data class for main-screen prompt cards. {@code image} is always "Test".
 */
data class MainScreenPromptItem private constructor(
    val image : String,
    val title: String,
    val category : CategoryPromtItem,
    val eventName : String
){
    constructor(title: String, category: CategoryPromtItem, eventName: String) :
        this("Test", title, category, eventName)

    override fun toString(): String =
        "MainScreenPromtItem(image=$image, title=$title, category=$category, eventName=$eventName)"
}

/**
 * PromptItem names this same type, not a separate class.
 */
typealias PromptItem = MainScreenPromptItem
