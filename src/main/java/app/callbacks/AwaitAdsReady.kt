/*
 * Suspends while collecting the app's ads-ready flow, which moves onboarding forward when the flow
 * reports true.
 */
package app.callbacks

import com.melrivia.ai.chatbot.App
import com.melrivia.ai.chatbot.ui.ActivityOnboard

suspend fun awaitAdsReady(activity : ActivityOnboard) {
    (activity.applicationContext as App).adsReadyFlow.collect(OnboardFlowCollector(activity))
}
