/*
 * Dispatches clicks for many screens and dialogs through one class. actionId picks the target's
 * type and the action: sending the chat input, reloading history, advancing onboarding, toggling
 * the paywall offer, accepting the policy on splash, opening image screens, sending an image
 * prompt, or closing dialogs. An actionId outside 0 to 10 does nothing.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.ads.Analytics
import app.chatbot.suggestions.BottomPromptFragment
import app.chatbot.suggestions.FavoriteBottomDialog
import com.melrivia.ai.chatbot.ui.ActivityChat
import com.melrivia.ai.chatbot.ui.ActivityChatHistory
import com.melrivia.ai.chatbot.ui.ActivityOnboard
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var
import com.melrivia.ai.chatbot.ui.ActivitySplash
import com.melrivia.ai.chatbot.ui.mainv2.ImageChatActivity
import com.melrivia.ai.chatbot.ui.mainv2.ImageNovitaActivity
import com.melrivia.ai.chatbot.ui.mainv2.ImageOpenAiActivity
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The target's type is fixed by actionId, and a mismatched pair throws ClassCastException on
 * click.
 */
class MultiActionClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> { // ActivityChat
                val activity = target as ActivityChat
                Analytics.reportEvent("Chat_Screen", "Send_btn")
                // Empty input is ignored, so tapping Send with no text only reports the event.
                if (activity.binding.inputField.text.isNotEmpty()) {
                    activity.sendMessage(activity.binding.inputField.text.toString(), "")
                }
            }
            1 -> { // ActivityChatHistory
                val activity = target as ActivityChatHistory
                activity.reload()
            }
            2 -> { // ActivityOnboard
                target as ActivityOnboard
                target.goNext()
            }
            3 -> { // ActivityPaywall3Var
                val activity = target as ActivityPaywall3Var
                // Toggles between offers 0 and 1, and any other value becomes 0. Example: 1
                // becomes 0, and 0 becomes 1.
                activity.selectedOffer = if (activity.selectedOffer == 0) 1 else 0
                // This must follow the assignment so that the views reflect the new selectedOffer.
                activity.updateOfferSelection()
            }
            4 -> { // ActivitySplash
                target as ActivitySplash
                Analytics.reportEvent("Onboarding_screen", "LetsStart_btn")
                val prefs = target.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the flag is already set when navigateNext runs.
                prefs.edit().putBoolean("isAcceptedPolicy", true).apply()
                target.navigateNext()
            }
            5 -> { // ImageChatActivity
                val activity = target as ImageChatActivity
                activity.startActivity(Intent(activity, ImageNovitaActivity::class.java))
            }
            6 -> { // ImageOpenAiActivity
                val activity = target as ImageOpenAiActivity
                val viewModel = activity.viewModel
                // binding.chain is cast to EditText, and the prompt is read on the main thread
                // before the coroutine starts.
                val prompt = (activity.binding.chain as EditText).text.toString()
                // sendPrompt runs on the IO dispatcher in viewModelScope, so it is tied to the
                // view model's lifetime, not the activity's.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.sendPrompt(prompt)
                }
                // The keyboard is hidden only when some view has focus, because
                // hideSoftInputFromWindow needs that view's window token.
                activity.currentFocus?.let {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }
            7 -> { // MainActivityV2
                val activity = target as MainActivityV2
                activity.startActivity(Intent(activity, ImageChatActivity::class.java))
            }
            8 -> { // FavoriteBottomDialog
                val dialog = target as FavoriteBottomDialog
                dialog.dismiss()
            }
            9 -> { // BottomPromptFragment
                val dialog = target as BottomPromptFragment
                dialog.dismiss()
            }
            10 -> { // Generic Dialog (cancel)
                val dialog = target as AlertDialog
                // cancel() rather than dismiss() also fires the dialog's cancel listener if one is
                // set.
                dialog.cancel()
            }
        }
    }
}
