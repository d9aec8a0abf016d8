/*
 * Logs an analytics event for the category at index, then starts a chat with the tapped question.
 */
package com.melrivia.ai.chatbot.ui

import app.ads.Analytics

class SuggestionLogAction(private val index: Int, private val activity: ActivityMain, private val suggestions: List<ActivityMain.Category>) :
    (String, Int) -> Unit {
    override fun invoke(question: String, i: Int) {
        // i is zero-based, so i = 0 logs button 1.
        Analytics.reportEvent("Main_Screen","Suggestion_${suggestions[index].title}_${i+1}_btn")
        activity.startChat(question)
    }
}
