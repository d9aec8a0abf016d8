/*
 * Handles clicks from many screens. The action code picks the branch, and each branch casts target
 * to the type it needs. Depending on the branch, a click finishes chat screens after hiding the
 * keyboard, shares text through a chooser, gates the end of onboarding on ad readiness, changes
 * the paywall offer, starts a Novita image request, dismisses a dialog, or steps through prompt
 * placeholders before opening the chat with the filled message. The onboarding branch relies on
 * onboard.loadingJob staying non-null after the first waiting click.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.Analytics
import app.chatbot.mainscreen.ImageNovitaRequestCoroutine
import app.chatbot.retrofit.Message
import app.chatbot.suggestions.BottomPromptFragment
import app.chatbot.suggestions.FavoriteBottomDialog
import com.melrivia.ai.chatbot.App
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.ActivityChat
import com.melrivia.ai.chatbot.ui.ActivityChatHistory
import com.melrivia.ai.chatbot.ui.ActivityOnboard
import com.melrivia.ai.chatbot.ui.ActivityPaywall2Var
import com.melrivia.ai.chatbot.ui.mainv2.ImageNovitaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// One click listener shared by several screens; `action` selects the handled click.
class ViewClickListener(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each branch casts target to its own type. A value without a branch does nothing.
        when (action) {
            0 -> {
                val chat = target as ActivityChat

                Analytics.reportEvent("Chat_Screen", "Back_btn")

                // Hide keyboard and finish the activity
                val inputMethodManager =
                    chat.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(
                    chat.currentFocus?.windowToken, 0
                )
                chat.finish()
            }
            1 -> {
                val message = target as Message
                Analytics.reportEvent("Chat_Screen", "Share_btn")
                // Inside apply, the name action resolves to the Intent's action property, not the
                // listener's private action field, so this line sets the send action.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        v.context.getString(R.string.app_name)
                    )
                    putExtra(Intent.EXTRA_TEXT, message.content)
                    type = "text/plain"
                }
                // resolveActivity returns null when no installed app handles a plain-text
                // ACTION_SEND. In that case no chooser is started and the click does nothing more.
                if (shareIntent.resolveActivity(v.context.packageManager) != null) {
                    v.context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            v.context.getString(R.string.app_name)
                        )
                    )
                }
            }
            // This is the same share as branch 1, but the target is the text itself instead of a
            // Message.
            2 -> {
                val content = target as String
                Analytics.reportEvent("Chat_Screen", "Share_btn")
                val context = v.context
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                    putExtra(Intent.EXTRA_TEXT, content)
                    type = "text/plain"
                }

                if (shareIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            context.getString(R.string.app_name)
                        )
                    )
                }
            }
            3 -> {
                val chatHistory = target as ActivityChatHistory
                val inputMethodManager = chatHistory.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(chatHistory.currentFocus?.windowToken, 0)
                chatHistory.finish()

            }
            4 -> {
                val onboard = target as ActivityOnboard
                // The ready state is read once, at click time. When it is true, onboarding
                // finishes at once and no progress frame is shown.
                val isAdsReady = (onboard.applicationContext as App).adsReadyState.value
                when{
                    isAdsReady -> onboard.finishOnboarding()
                    else -> {
                        // Show the progress frame and start the waiting jobs only once
                        if(onboard.loadingJob == null){
                            (onboard.binding!!.bodyView as FrameLayout).isVisible = true
                            // lifecycleScope cancels both coroutines when the activity is
                            // destroyed, so neither the 5000 ms delay nor the readiness wait
                            // outlives the screen.
                            val scope = onboard.lifecycleScope
                            // The loading job ends onboarding after 5 s, the state coroutine as
                            // soon as the ads are ready. Only the loading job is stored; its
                            // non-null value blocks relaunch on later clicks.
                            onboard.loadingJob = scope.launch { delay(5000); closeOnboarding(onboard) }
                            scope.launch { awaitAdsReady(onboard) }
                        }
                    }
                }
            }
            5 -> {
                val paywall = target as ActivityPaywall2Var
                Analytics.reportEvent("Paywall(2Var)_Screen", "Paywall(2Var)_Week_btn")
                // The selection is set before updateOfferSelection runs, so the refresh draws the
                // week offer.
                paywall.selectedOffer = 0
                paywall.updateOfferSelection()
            }
            6 -> {
                val activity = target as ImageNovitaActivity
                val viewModel = activity.viewModel
                // The prompt is read before the launch. The request then runs on Dispatchers.IO in
                // viewModelScope, independent of the activity's lifetime.
                val prompt = activity.binding.promptInput.text.toString()
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ImageNovitaRequestCoroutine(prompt, viewModel)
                )
                val currentFocus = activity.currentFocus
                if (currentFocus != null) {
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
            7 -> {
                val dialog = target as FavoriteBottomDialog
                dialog.dismiss()
            }
            8 -> {
                val fragment = target as BottomPromptFragment
                // The button label chooses the step. "Next" advances currentIndex and redraws
                // through updateUi. Any other label builds the final strings and opens the chat.
                if((fragment.binding.b_ok as Button).text == "Next"){
                    fragment.promptViewModel.currentIndex += 1
                    fragment.updateUi()
                } else {
                    val list = fragment.promptViewModel.chosenPrompts
                    // With no selected category, both strings fall back to a single space, so the
                    // loop finds no "---" and the chat opens with a blank message.
                    var first = fragment.promptViewModel.selectedCategory?.message ?: " "
                    var second = fragment.promptViewModel.selectedCategory?.messageDisplayed ?: " "
                    // Each chosen prompt fills the next "---" of both strings, in list order.
                    for(i in 0 until list.size){
                        first = first.replaceFirst("---", list[i] ?: " ")
                        second = second.replaceFirst("---", list[i] ?: " ")
                    }
                    // The full text goes under "first_message", the shown version under
                    // "first_message_displayed", and hostViewModel.requestCount under "event". The
                    // fragment is dismissed only after the activity is started.
                    fragment.startActivity(
                        Intent(fragment.requireContext(), ActivityChat::class.java)
                            .putExtra(
                                "first_message",
                                first
                            )
                            .putExtra(
                                "first_message_displayed",
                                second
                            )
                            .putExtra("event", fragment.hostViewModel.requestCount)
                    )
                    fragment.dismiss()
                }
            }
        }
    }
}
