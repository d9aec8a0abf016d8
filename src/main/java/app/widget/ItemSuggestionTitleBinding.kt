/*
 * Inflates the category title row and pairs its root with its title text.
 */
package app.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.melrivia.ai.chatbot.R

/** Binding of item_suggestion_title, the category title row of both home screens. */
class ItemSuggestionTitleBinding(val rootLayout: FrameLayout, val labelText: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemSuggestionTitleBinding {
            // Attach false leaves adding the row to the caller, and the cast requires the layout's
            // root to be a FrameLayout, else it throws ClassCastException.
            val root = inflater.inflate(R.layout.item_suggestion_title, parent, false) as FrameLayout
            return ItemSuggestionTitleBinding(root, root.findViewById(R.id.tv_title))
        }
    }
}
