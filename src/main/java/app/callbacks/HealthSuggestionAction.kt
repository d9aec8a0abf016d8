/*
 * Invoked as a no-argument function, it logs the Health suggestion button tap under Main_Screen.
 */
package app.callbacks

import app.ads.Analytics.reportEvent

object HealthSuggestionAction : () -> Unit {
    override fun invoke() {
        reportEvent("Main_Screen", "Suggestion_Health_btn")
    }
}
