/*
 * Invoked as a no-argument function, it logs the Popular suggestion button tap under Main_Screen.
 */
package app.callbacks

import app.ads.Analytics.reportEvent

object PopularSuggestionAction : () -> Unit {
    override fun invoke() {
        reportEvent("Main_Screen", "Suggestion_Popular_btn")
    }
}
