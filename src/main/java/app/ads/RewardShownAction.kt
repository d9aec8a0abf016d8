/*
 * Logs the Chat_Screen reward-shown analytics event each time it is invoked.
 */
package app.ads

import app.ads.Analytics.reportEvent

val RewardShownAction: () -> Unit = {
    reportEvent("Chat_Screen", "AddMessegePopUp_Reward_Shown")
}
