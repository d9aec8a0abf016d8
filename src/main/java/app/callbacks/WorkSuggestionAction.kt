/*
 * Invoked as a no-argument function, it logs the Work suggestion button tap under Main_Screen.
 */
package app.callbacks

import app.ads.Analytics.reportEvent

object WorkSuggestionAction : () -> Unit {
    override fun invoke() {
        reportEvent("Main_Screen", "Suggestion_Work_btn")
    }
}
