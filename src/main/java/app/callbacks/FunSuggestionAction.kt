/*
 * Invoked as a no-argument function, it logs the Fun suggestion button tap under Main_Screen.
 */
package app.callbacks

import app.ads.Analytics.reportEvent

object FunSuggestionAction : () -> Unit {
    override fun invoke() {
        reportEvent("Main_Screen", "Suggestion_Fun_btn")
    }
}
