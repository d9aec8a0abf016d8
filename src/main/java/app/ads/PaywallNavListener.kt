/*
 * Click handler that reports the upgrade-button event, opens one of three paywall screens chosen
 * from flags in the prefs_firebase preferences, and then cancels the dialog. Both kind branches
 * run the same steps, so kind does not change the result.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melrivia.ai.chatbot.ui.ActivityPaywall1Var
import com.melrivia.ai.chatbot.ui.ActivityPaywall2Var
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var

class PaywallNavListener(
    val activity: Activity,
    val dialog: AlertDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                Analytics.reportEvent("Chat_Screen", "AddMessegePopUp_Upgrade_btn")

                // Flags are checked in this order and the first true one wins; a missing key reads
                // as false. Example: Tier_3_paywall false, paywall_low_3units false and
                // paywall_3var true opens ActivityPaywall2Var.
                if (activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE).getBoolean("Tier_3_paywall", false)) {
                    activity.startActivity(Intent(activity, ActivityPaywall1Var::class.java))
                } else if (activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE).getBoolean("paywall_low_3units", false)) {
                    activity.startActivity(Intent(activity, ActivityPaywall1Var::class.java))
                } else if (activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE).getBoolean("paywall_3var", false)) {
                    activity.startActivity(Intent(activity, ActivityPaywall2Var::class.java))
                } else {
                    // Reached when all three flags are false or absent, so empty preferences lead
                    // to ActivityPaywall3Var.
                    activity.startActivity(Intent(activity, ActivityPaywall3Var::class.java))
                }

                // The dialog is cancelled after the new screen is started, on every path of this
                // branch.
                dialog.cancel()
            }

            else -> {
                Analytics.reportEvent("Chat_Screen", "AddMessegePopUp_Upgrade_btn")

                if (activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE).getBoolean("Tier_3_paywall", false)) {
                    activity.startActivity(Intent(activity, ActivityPaywall1Var::class.java))
                } else if (activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE).getBoolean("paywall_low_3units", false)) {
                    activity.startActivity(Intent(activity, ActivityPaywall1Var::class.java))
                } else if (activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE).getBoolean("paywall_3var", false)) {
                    activity.startActivity(Intent(activity, ActivityPaywall2Var::class.java))
                } else {
                    activity.startActivity(Intent(activity, ActivityPaywall3Var::class.java))
                }

                dialog.cancel()
            }
        }
    }
}
