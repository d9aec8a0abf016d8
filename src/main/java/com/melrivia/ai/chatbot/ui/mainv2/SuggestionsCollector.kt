/*
 * Turns each non-null suggestion list into a new adapter on the activity's suggestions
 * RecyclerView; a null emission leaves the current adapter in place.
 */
package com.melrivia.ai.chatbot.ui.mainv2

import kotlinx.coroutines.flow.FlowCollector
import app.chatbot.mainscreen.SuggestionItem
import app.chatbot.mainscreen.SuggestionSelectionHandler

class SuggestionsCollector(
private  val activity: MainActivityV2
) : FlowCollector<List<SuggestionItem>?> {
    override suspend fun emit(items: List<SuggestionItem>?) {
            items?.let {
                // The "Main" category always comes first, where SuggestionSelectionHandler expects it
                val allItems = listOf(SuggestionItem("Main", "MainCategoty_btn")) + items
                // A new adapter on each emission resets selection to index 0, and its init calls
                // the handler at once.
                val s = MainActivityV2.SuggestionsAdapter(items=allItems, onItemSelected=SuggestionSelectionHandler(activity,allItems))
                activity.binding.rvSuggestionsTitles.adapter=s
            }
    }
}
