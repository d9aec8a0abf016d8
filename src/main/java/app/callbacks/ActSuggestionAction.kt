/*
 * Invoked as a no-argument function, it logs the Act suggestion button tap under Main_Screen.
 */
package app.callbacks

import app.ads.Analytics.reportEvent

object ActSuggestionAction : () -> Unit {
    override fun invoke() {
        reportEvent("Main_Screen", "Suggestion_Act_btn")
    }
}
