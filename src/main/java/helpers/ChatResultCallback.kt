/*
 * onActivityResult has an empty body, so any result from the launcher leaves the activity
 * untouched.
 */
package helpers

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

/** Result of MainActivityV2's chat launcher: the v2 home shows nothing that a chat changes, so it is dropped. */
class ChatResultCallback(val activity: MainActivityV2, val variant: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}
