/*
 * Handles the settings footer: 0 closes settings with finish(), and any other value reports the
 * policy tap and opens ActivityPpTou with pp.html, the same file PolicyLinkHandler uses for its pp
 * link.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.ads.Analytics
import com.melrivia.ai.chatbot.ui.ActivityPpTou
import com.melrivia.ai.chatbot.ui.ActivitySettings

class SettingsFooterClickListener(private val activity: ActivitySettings, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                activity.finish()
            }
            else -> {
                Analytics.reportEvent("Settings_screen", "Policy_btn")
                activity.startActivity(Intent(activity, ActivityPpTou::class.java).putExtra("filename", "pp.html"))
            }
        }
    }
}
