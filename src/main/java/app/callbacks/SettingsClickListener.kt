/*
 * Handles three settings rows chosen by actionId: 0 opens subscription management through
 * BillingUtils without an analytics event, 1 shares the app's store link, and any other value
 * opens the language screen through languageLauncher.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.ads.Analytics
import app.ads.BillingUtils
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.ActivitySettings
import com.melrivia.ai.chatbot.ui.ActivitySettingsLanguage

class SettingsClickListener(private val activity: ActivitySettings, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                BillingUtils.openSubscriptionManagement(activity)
            }
            1 -> {
                Analytics.reportEvent("Settings_screen", "Share_btn")
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, activity.resources.getString(R.string.app_name))
                    // The link is built from packageName, so it follows the installed package
                    // rather than a fixed id.
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
                    type = "text/plain"
                }
                // When no app can take ACTION_SEND text, the share is skipped silently instead of
                // calling startActivity.
                if (sendIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(Intent.createChooser(sendIntent, activity.resources.getString(R.string.app_name)))
                }
            }
            else -> {
                Analytics.reportEvent("Settings_screen", "Language_btn")
                activity.languageLauncher.launch(Intent(activity, ActivitySettingsLanguage::class.java))
            }
        }
    }
}
