/*
 * Forwards the selected category position, with the activity and list, to
 * ActivityMain.showQuestions.
 */
package com.melrivia.ai.chatbot.ui

class SuggestionSelectAction(private val suggestions: List<ActivityMain.Category>, private val activity: ActivityMain) :
    (Int) -> Unit {
    override fun invoke(suggestion: Int) {
        ActivityMain.showQuestions(suggestion, activity, suggestions)
    }
}
