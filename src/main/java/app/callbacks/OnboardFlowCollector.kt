/*
 * Moves onboarding to the next screen each time the collected flow emits true and ignores false.
 */
package app.callbacks

import com.melrivia.ai.chatbot.ui.ActivityOnboard
import kotlinx.coroutines.flow.FlowCollector

class OnboardFlowCollector(val activity : ActivityOnboard) : FlowCollector<Boolean> {
    override suspend fun emit(value : Boolean) {
        if (value) {
            activity.openNextScreen()
        }
    }
}
