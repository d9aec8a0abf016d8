/*
 * Invoked as a no-argument function, it logs the Self-Help suggestion button tap under
 * Main_Screen.
 */
package app.callbacks

import app.ads.Analytics.reportEvent

object SelfHelpSuggestionAction : () -> Unit {
    override fun invoke() {
        reportEvent("Main_Screen", "Suggestion_Self-Help_btn")
    }
}
