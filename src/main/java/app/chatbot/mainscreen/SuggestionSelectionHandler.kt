/*
 * Turns a list position into a fragment swap in main_fragment_container and logs the item's event
 * under "Main_Screen". Position 0 always shows MainSuggestionsFragment with no tag, whatever item
 * sits there. Any other position passes the item's title and event as the "category_name" and
 * "category_event" arguments and tags the fragment "main_fragment". A position out of range throws
 * at the items lookup, before any transaction begins.
 */
package app.chatbot.mainscreen

import app.ads.Analytics
import app.chatbot.suggestions.CategorySuggestionsFragment
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2
import com.melrivia.ai.chatbot.ui.mainv2.fragment.MainSuggestionsFragment
import android.os.Bundle

/**
 * On category selection: show the main suggestions list or navigate to CategorySuggestionsFragment.
 */
class SuggestionSelectionHandler(
    private val activity: MainActivityV2,
    private val items: List<SuggestionItem>
) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        val item = items[position]

        if (position == 0) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.main_fragment_container, MainSuggestionsFragment::class.java, null, null)
            transaction.commit()
        } else {
            val transaction = activity.supportFragmentManager.beginTransaction()
            val args = Bundle()
            args.putString("category_name", item.title)
            args.putString("category_event", item.event)
            transaction.replace(R.id.main_fragment_container, CategorySuggestionsFragment::class.java, args, "main_fragment")
            transaction.commit()
        }

        Analytics.reportEvent("Main_Screen", item.event)
    }
}
