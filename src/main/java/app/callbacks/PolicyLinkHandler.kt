/*
 * Intercepts two fixed link URLs from the splash text and opens ActivityPpTou with the matching
 * file name in the filename extra. Any other URL returns false.
 */
package app.callbacks

import android.content.Intent
import app.ads.LinkMovementHelper
import com.melrivia.ai.chatbot.ui.ActivityPpTou
import com.melrivia.ai.chatbot.ui.ActivitySplash

class PolicyLinkHandler(private val activity: ActivitySplash) : LinkMovementHelper.LinkClickListener {
    override fun onLinkClick(url: String): Boolean {
        when (url) {
            "https://pp.html" -> {
                activity.startActivity(Intent(activity, ActivityPpTou::class.java).putExtra("filename", "pp.html"))
                return true
            }
            "https://tou.html" -> {
                activity.startActivity(Intent(activity, ActivityPpTou::class.java).putExtra("filename", "tou.html"))
                return true
            }
        }
        // Returning false reports that this listener did not handle the link.
        return false
    }
}
