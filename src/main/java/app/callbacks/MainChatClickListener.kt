/*
 * One click listener serves two main-screen buttons, which variant tells apart. Each click logs an
 * analytics event, then either starts a chat or opens the history screen.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.ads.Analytics.reportEvent
import com.melrivia.ai.chatbot.ui.ActivityChatHistory
import com.melrivia.ai.chatbot.ui.ActivityMain

class MainChatClickListener(val activity : ActivityMain, val variant : Int) :
    View.OnClickListener {
    /**
     * Variant 0 starts a chat with the current input text, which may be empty; any other variant
     * opens chat history through chatLauncher.
     */
    override fun onClick(v : View?) {
        when (variant) {
            0 -> {
                reportEvent("Main_Screen", "StartChat_btn")
                // The input text is read when the click happens, not when the listener is created.
                val input = activity.binding.searchInput.text.toString()
                activity.startChat(input)
            }
            else -> {
                reportEvent("Main_Screen", "History_SeeAll_btn")
                activity.chatLauncher.launch(
                    Intent(activity, ActivityChatHistory::class.java)
                )
            }
        }
    }
}
