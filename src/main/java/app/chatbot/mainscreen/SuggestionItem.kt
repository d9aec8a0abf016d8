/*
 * Holds one suggestion category: its display title and its analytics event name.
 */
package app.chatbot.mainscreen

class SuggestionItem(
    val title: String,
    val event: String
)
