/*
 * Inflates one language row and exposes its title and radio icon.
 */
package com.melrivia.ai.chatbot.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melrivia.ai.chatbot.R

/** View binding of layout item_language. */
class ItemLanguageBinding(val root: LinearLayout, val tvTitle: TextView, val ivRadio: ImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLanguageBinding {
            // Always inflates detached and adds the row itself only when attachToParent is set, so
            // root stays the row and never becomes the parent. A null parent adds nothing.
            val root = inflater.inflate(R.layout.item_language, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ItemLanguageBinding(root, root.findViewById(R.id.tv_title), root.findViewById(R.id.iv_radio))
        }
    }
}
