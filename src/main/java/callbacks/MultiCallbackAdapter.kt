/*
 * Routes an activity result to one of two screens by variant. Variant 2 reloads ActivityMain's
 * history whatever the result, variant 3 reacts to a language change on MainActivityV2, and any
 * other variant does nothing. target must be the activity type that its variant casts to.
 */
package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import app.ads.LocaleUtils
import com.melrivia.ai.chatbot.ui.ActivityMain
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

/** Result of a launcher; [variant] selects the screen. */
class MultiCallbackAdapter(val target: Any, val variant: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (variant) {
            2 -> (target as ActivityMain).loadHistory() // ActivityMain's chat launcher
            3 -> { // MainActivityV2's settings launcher: a changed language reopens the home screen of that language
                val activity = target as MainActivityV2
                if (result.resultCode == Activity.RESULT_OK) {
                    // English keeps the v2 home, so the same activity restarts with its own
                    // intent. Any other saved locale moves to ActivityMain with the push extras,
                    // each defaulting to 0.
                    if (LocaleUtils.getSavedLocale(activity).code == "en") {
                        activity.finish()
                        activity.startActivity(activity.intent)
                    } else {
                        activity.startActivity(Intent(activity, ActivityMain::class.java)
                            .putExtra("state0Main1Push2Bar3AdStat", activity.intent.getIntExtra("state0Main1Push2Bar3AdStat", 0))
                            .putExtra("event", activity.intent.getIntExtra("event", 0)))
                        activity.finish()
                    }
                }
            }
        }
    }
}
