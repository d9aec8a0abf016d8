/*
 * Invoked as a no-argument function, it logs the Relationship suggestion button tap under
 * Main_Screen.
 */
package app.callbacks

import app.ads.Analytics.reportEvent

object RelationshipSuggestionAction : () -> Unit {
    override fun invoke() {
        reportEvent("Main_Screen", "Suggestion_Relationship_btn")
    }
}
