/*
 * Sends analytics events to AppMetrica from one shared object: reportEvent picks an event name and
 * sends a one-entry map of key to value, and reportPushStep turns step numbers into fixed push
 * values through reportEvent.
 */
package app.ads

import io.appmetrica.analytics.AppMetrica

object Analytics {
    var screenSource: Int = 0
    fun reportEvent(key: String, value: String) {
        val eventName = if (key == "PushMonetization") {
            "Push"
        } else if (key == "AdStat") {
            key
        } else {
            // With screenSource 2, reportEvent("Chat_Screen", "X") sends event Bar with
            // {Chat_Screen=X}; values outside 0 to 2 give AdStat.
            when (screenSource) {
                0 -> "Main"
                1 -> "Push"
                2 -> "Bar"
                else -> "AdStat"
            }
        }

        val event: MutableMap<String, Any> = HashMap()
        event.put(key, value)

        AppMetrica.reportEvent(eventName, event)

        // This value is also sent as an event of its own name.
        if (value == "Inter+Reward_Shown") {
            AppMetrica.reportEvent(value)
        }

    }

    /**
     * Steps other than 1, 2 and 3 send nothing.
     */
    fun reportPushStep(step: Int) {
        if (step == 1) {
            reportEvent("PushMonetization", "Push1(Let...)_InterReward_Shown")
        } else if (step == 2) {
            reportEvent("PushMonetization", "Push2(Get...)_InterReward_Shown")
        } else if (step == 3) {
            reportEvent("PushMonetization", "Push3(Try...)_InterReward_Shown")
        }
    }
}
