/*
 * Handles clicks on two main-screen menu controls, chosen by the action code given at
 * construction. Code 0 opens chat history through the activity's chatLauncher. Any other value
 * logs a premium-button event and opens one of three paywall screens. The paywall is picked from
 * boolean flags in the "prefs_firebase" preferences, which are read again on every click, and the
 * first flag found true in a fixed order wins.
 */
package app.chatbot.mainscreen

import android.content.Context
import android.content.Intent
import android.view.View
import app.ads.Analytics
import com.melrivia.ai.chatbot.ui.ActivityChatHistory
import com.melrivia.ai.chatbot.ui.ActivityPaywall1Var
import com.melrivia.ai.chatbot.ui.ActivityPaywall2Var
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2

class MainMenuClickListener(
    private val activity: MainActivityV2,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val intent = Intent(activity, ActivityChatHistory::class.java)
                activity.chatLauncher.launch(intent)
            }

            else -> {
                Analytics.reportEvent("Main_Screen", "Premium_btn")

                // If either "Tier_3_paywall" or "paywall_low_3units" is true, ActivityPaywall1Var
                // opens; a missing key counts as false.
                if (activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)
                        .getBoolean("Tier_3_paywall", false)
                ) {
                    activity.startActivity(Intent(activity, ActivityPaywall1Var::class.java))
                } else {
                    if (activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)
                            .getBoolean("paywall_low_3units", false)
                    ) {
                        activity.startActivity(Intent(activity, ActivityPaywall1Var::class.java))
                    } else {
                        // This is reached only when both earlier flags are false. If only
                        // "paywall_3var" is true, ActivityPaywall2Var opens; if all three flags
                        // are false, ActivityPaywall3Var opens.
                        if (activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)
                                .getBoolean("paywall_3var", false)
                        ) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    ActivityPaywall2Var::class.java
                                )
                            )
                        } else {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    ActivityPaywall3Var::class.java
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
