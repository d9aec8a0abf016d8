/*
 * Handles clicks for several screens. The action code picks one branch in onClick, and that branch
 * casts target to its own type, so the target must match the code or the cast throws
 * ClassCastException. Depending on the branch, a click opens a paywall or a get-messages dialog,
 * copies text to the clipboard and shows a toast, finishes onboarding, starts an image request in
 * the view model's scope, opens another activity, or forwards to the prompt adapter.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.ads.Analytics
import app.ads.DialogHelper.showGetMessagesDialog
import app.chatbot.mainscreen.ImageMessageCoroutine
import app.chatbot.retrofit.Message
import app.chatbot.suggestions.MainScreenPromptAdapter
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.ActivityChat
import com.melrivia.ai.chatbot.ui.ActivityOnboard
import com.melrivia.ai.chatbot.ui.ActivityPaywall1Var
import com.melrivia.ai.chatbot.ui.mainv2.ImageChatActivity
import com.melrivia.ai.chatbot.ui.mainv2.ImageNovitaActivity
import com.melrivia.ai.chatbot.ui.mainv2.ImageOpenAiActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// One click listener shared by several screens; `action` selects the handled click.
class ActionClickListener(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val chat = target as ActivityChat
                Analytics.reportEvent("Chat_Screen", "AddMessege_btn")
                // The "Tier_3_paywall" flag is read from "prefs_firebase" on every click and
                // defaults to false, so a missing key shows the dialog rather than the paywall.
                val isTier3Paywall = chat.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)
                    .getBoolean("Tier_3_paywall", false)
                if (isTier3Paywall) {
                    chat.startActivity(
                        Intent(
                            chat,
                            ActivityPaywall1Var::class.java
                        )
                    )
                } else {
                    // The dialog helper receives the chat activity and a PremiumStateRefresher
                    // bound to that same activity.
                    showGetMessagesDialog(
                        chat,
                        ActivityChat.PremiumStateRefresher(chat)
                    )
                }
            }

            // Branches 1 and 2 copy text the same way. Branch 1 takes the text from a Message's
            // content, while branch 2 uses target itself as the String.
            1 -> {
                val message = target as Message
                Analytics.reportEvent("Chat_Screen", "Copy_btn")
                val c = v.context
                val text = message.content
                val clipboard =
                    c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "text" is only the clip's label; the copied value is the message content.
                val clip = ClipData.newPlainText("text", text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(c, c.getString(R.string.message_copied), Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val text = target as String
                Analytics.reportEvent("Chat_Screen", "Copy_btn")
                val c = v.context
                val clipboard =
                    c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(c, c.getString(R.string.message_copied), Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val onboard = target as ActivityOnboard
                onboard.finishOnboarding()
            }
            4 -> {
                val imageChatActivity = target as ImageChatActivity
                val viewModel = imageChatActivity.viewModel
                // The message comes from bodyView (et_message) and the image URL from counterText
                // (et_url), both read as EditText.
                val message = (imageChatActivity.binding.bodyView as EditText).text.toString()
                val imageUrl = (imageChatActivity.binding.counterText as EditText).text.toString()
                // Both fields are read into strings before the launch, so later edits do not
                // change this request. The coroutine runs on Dispatchers.IO in viewModelScope, so
                // it is bound to the view model's lifetime rather than the activity's.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ImageMessageCoroutine(message, imageUrl, viewModel)
                )
                // The keyboard is hidden only when some view holds focus, because
                // hideSoftInputFromWindow needs that view's window token. The request has already
                // been launched either way.
                val currentFocusView = imageChatActivity.currentFocus
                if (currentFocusView != null) {
                    val inputMethodManager =
                        imageChatActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
                }
            }
            5 -> {
                val novita = target as ImageNovitaActivity
                novita.startActivity(Intent(novita, ImageOpenAiActivity::class.java))
            }
            6 -> {
                // The bare cast smart-casts target to MainScreenPromptAdapter, so the next line
                // can call onAddClick on it directly.
                target as MainScreenPromptAdapter
                target.onAddClick()
            }
        }
    }
}
