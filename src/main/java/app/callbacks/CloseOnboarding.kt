/*
 * Exposes finishOnboarding of ActivityOnboard as a top-level suspending function.
 */
package app.callbacks

import com.melrivia.ai.chatbot.ui.ActivityOnboard

/**
 * Only delegates to finishOnboarding; it must be called from a coroutine.
 */
suspend fun closeOnboarding(activity : ActivityOnboard) {
    activity.finishOnboarding()
}
