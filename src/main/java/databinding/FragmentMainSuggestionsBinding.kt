/*
 * bind takes a view already inflated from the layout and finds both lists in it once. A missing id
 * throws at construction.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melrivia.ai.chatbot.R

/** Views of fragment_main_suggestions: the popular and the favourite prompt rows. */
class FragmentMainSuggestionsBinding(val root: View, val popularRc: RecyclerView, val favoriteRc: RecyclerView) {
    companion object {
        fun bind(view: View) = FragmentMainSuggestionsBinding(view, view.findViewById(R.id.popular_rc), view.findViewById(R.id.favorite_rc))
    }
}
