/*
 * bind wraps a view already inflated from this layout and looks up its message field once.
 */
package com.melrivia.ai.chatbot.databinding

import android.view.View
import android.widget.EditText
import com.melrivia.ai.chatbot.R

/** Views of fragment_promt_one_field. */
class FragmentPromtOneFieldBinding(val root: View, val tvPromtMessage: EditText) {
    companion object {
        fun bind(view: View) = FragmentPromtOneFieldBinding(view, view.findViewById(R.id.tv_promt_message))
    }
}
