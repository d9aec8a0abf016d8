/*
 * Handles the add-favorite tap by opening a favorites bottom dialog, unless one is already
 * showing, and then reports the tap to analytics.
 */
package app.chatbot.suggestions

import com.melrivia.ai.chatbot.ui.mainv2.fragment.MainSuggestionsFragment
import app.ads.Analytics
import com.google.firebase.analytics.FirebaseAnalytics

class FavoriteAddClickHandler(private val fragment: MainSuggestionsFragment) : () -> Unit {

    override fun invoke() {
        if (!FavoriteBottomDialog.isShowing) {
            FavoriteBottomDialog().show(fragment.parentFragmentManager, "BottomDialog")
        }
        // Both events are sent even when the dialog was already showing.
        Analytics.reportEvent("Main_Screen", "Favorite_Add_btn")
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("new_buttons", null)
    }
}
