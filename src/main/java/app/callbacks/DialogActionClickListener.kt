/*
 * Handles clicks whose owner and payload types are fixed by actionId: 0 and 1 speak a message's
 * content or a plain string through the chat adapter's text-to-speech, 2 forwards a prompt item, 3
 * runs a confirm callback and then cancels its dialog, and any other value selects a language
 * option. An owner or payload of the wrong type throws ClassCastException on click.
 */
package app.callbacks

import android.speech.tts.TextToSpeech
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ads.Analytics
import app.ads.LocaleUtils
import app.chatbot.suggestions.MainScreenPromptAdapter
import app.chatbot.suggestions.MainScreenPromptItem
import app.chatbot.retrofit.Message
import com.melrivia.ai.chatbot.ui.ActivityChat

class DialogActionClickListener(private val owner: Any, private val actionId: Int, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> { // Chat message adapter: speak a message
                val adapter = owner as ActivityChat.MessageAdapter
                val message = payload as Message
                Analytics.reportEvent("Chat_Screen", "Voice_btn")
                // QUEUE_FLUSH drops any speech still playing; a null tts skips speaking, but the
                // event is still reported.
                adapter.tts?.speak(message.content, TextToSpeech.QUEUE_FLUSH, null, "")
            }
            1 -> { // Chat message adapter: speak a text
                val adapter = owner as ActivityChat.MessageAdapter
                val content = payload as String
                Analytics.reportEvent("Chat_Screen", "Voice_btn")
                adapter.tts?.speak(content, TextToSpeech.QUEUE_FLUSH, null, "")
            }
            2 -> { // MainScreenPromptAdapter item click
                val adapter = owner as MainScreenPromptAdapter
                val item = payload as MainScreenPromptItem
                adapter.onItemClick(item)
            }
            3 -> { // Generic confirm delete
                val confirm = owner as () -> Unit
                val dialog = payload as AlertDialog
                confirm()
                dialog.cancel()
            }
            else -> { // Language list click
                val adapter = owner as LocaleUtils.LanguageListAdapter
                val option = payload as LocaleUtils.LocaleOption
                // The selection is posted to the RecyclerView's message queue, so it runs after
                // the current click handling finishes rather than inside it.
                adapter.recyclerView.post { adapter.select(option) }
            }
        }
    }
}
