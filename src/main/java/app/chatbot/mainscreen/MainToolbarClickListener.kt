/*
 * Handles two toolbar clicks by action code. Code 0 logs a settings event and opens settings
 * through upgradeLauncher. Any other value logs a start-chat event and starts a chat with the
 * message field's text as it stands at click time.
 */
package app.chatbot.mainscreen

import android.content.Intent
import android.view.View
import app.ads.Analytics
import com.melrivia.ai.chatbot.ui.ActivitySettings
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

class MainToolbarClickListener(
    private val activity: MainActivityV2,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                Analytics.reportEvent("Main_Screen", "Settings_btn")
                val intent = Intent(activity, ActivitySettings::class.java)
                activity.upgradeLauncher.launch(intent)
            }

            else -> {
                Analytics.reportEvent("Main_Screen", "StartChat_btn")
                activity.startChat(activity.binding.etMessage.text.toString())
            }
        }
    }
}
