/*
 * Handles the yearly purchase result: true logs Firebase and Analytics start events, and either
 * result then leaves through navigateAfterOnboard.
 */
package com.melrivia.ai.chatbot.ui

import app.ads.Analytics
import com.google.firebase.analytics.FirebaseAnalytics

class SubscribeYearCallback(private val activity: ActivityPaywall1Var) : (Boolean) -> Unit {
    override fun invoke(subscribed: Boolean) {
        if (subscribed) {
            FirebaseAnalytics.getInstance(activity).logEvent("sub_year29_v2_start", null)
            Analytics.reportEvent("Paywall(1Var)_Screen", "Paywall(1Var)_Year_Subscribed")
        }
        activity.navigateAfterOnboard()
    }
}
