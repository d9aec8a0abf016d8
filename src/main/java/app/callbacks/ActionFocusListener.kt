/*
 * Shows a "count/limit" label while an input field has focus and hides it with GONE when focus is
 * lost. The action code picks the activity type to cast target to, along with the matching input
 * field and label view. The limit is 1000 when the "isPremium" boolean in "prefs" is true, and 500
 * otherwise, including when the key is missing. The count is taken once, at the moment focus is
 * gained, so this listener alone does not update it while the user types.
 */
package app.callbacks

import android.content.Context
import android.view.View
import com.melrivia.ai.chatbot.ui.ActivityChat
import com.melrivia.ai.chatbot.ui.ActivityMain
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

// Shows the "length/limit" counter while an input field has focus; `action` selects the screen.
class ActionFocusListener(
    private val target: Any,
    private val action: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (action) {
            0 -> {
                val chat = target as ActivityChat
                if (hasFocus) {
                    // For example, 42 typed characters give "42/500" for a non-premium user and
                    // "42/1000" for a premium one.
                    val characterCount =
                        "${chat.binding.inputField.text.toString().length}/${if (
                            chat
                                .getSharedPreferences("prefs", Context.MODE_PRIVATE)
                                .getBoolean("isPremium", false)
                        ) 1000 else 500}"
                    chat.binding.subtitleText.text = characterCount
                    chat.binding.subtitleText.visibility = View.VISIBLE
                } else {
                    // GONE removes the label from the layout, not only from view, so surrounding
                    // views can shift when focus leaves.
                    chat.binding.subtitleText.visibility = View.GONE
                }
            }
            1 -> {
                val main = target as ActivityMain
                if (hasFocus) {
                    val characterCount =
                        "${main.binding.searchInput.text.toString().length}/${if (
                            main
                                .getSharedPreferences("prefs", Context.MODE_PRIVATE)
                                .getBoolean("isPremium", false)
                        ) 1000 else 500}"
                    main.binding.titleText.text = characterCount
                    main.binding.titleText.visibility = View.VISIBLE
                } else {
                    main.binding.titleText.visibility = View.GONE
                }
            }
            2 -> {
                // Inside this branch the local name v shadows the View parameter of onFocusChange.
                val v = target as MainActivityV2
                if (hasFocus) {
                    val characterCount =
                        "${v.binding.etMessage.text.toString().length}/${if (
                            v.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                                .getBoolean("isPremium", false)
                        ) 1000 else 500}"
                    v.binding.tvMessageCountChars.text = characterCount
                    v.binding.tvMessageCountChars.visibility = View.VISIBLE
                } else {
                    v.binding.tvMessageCountChars.visibility = View.GONE
                }
            }
        }
    }
}
