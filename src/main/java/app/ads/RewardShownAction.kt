package app.ads

/**
 * Logs the event when the rewarded ad for an extra message appears.
 */
val RewardShownAction: () -> Unit = {
    reportEvent("Chat_Screen", "AddMessegePopUp_Reward_Shown")
}
