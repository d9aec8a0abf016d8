package app.billing

import android.view.View
import android.widget.EditText
import com.melrivia.ai.chatbot.R

/** Views of fragment_promt_one_field. */
class BillingBinding(val root: View, val tvPromtMessage: EditText) {
    companion object {
        fun bind(view: View) = BillingBinding(view, view.findViewById(R.id.tv_promt_message))
    }
}
