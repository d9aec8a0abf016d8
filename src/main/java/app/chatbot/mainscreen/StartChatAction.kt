/*
 * Starts a chat with the given query, then reports the activity intent's "event" extra as a push
 * step, using 0 when the extra is absent.
 */
package app.chatbot.mainscreen

import app.ads.Analytics
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

class StartChatAction(
    private val activity: MainActivityV2,
    private val query: String
) : Function0<Unit> {

    override fun invoke() {
        activity.startChat(query)
        val eventId = activity.intent.getIntExtra("event", 0)
        Analytics.reportPushStep(eventId)
    }
}
