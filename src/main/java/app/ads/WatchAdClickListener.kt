package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.DialogGetMessagesBinding
import com.unity3d.ads.UnityAds
import kotlin.jvm.internal.Ref

class WatchAdClickListener(
    val isEnabledLoadReward: Ref.BooleanRef,
    val bindingDialog: DialogGetMessagesBinding,
    val activity: Activity,
    val afterGetMessage: () -> Unit,
    val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {

        Analytics.reportEvent("Chat_Screen", "AddMessegePopUp_WatchAd_btn")

        // The flag blocks repeat taps while a load runs. It is handed to ProgressHideAction, which
        // can re-enable it.
        if (isEnabledLoadReward.element) {
            isEnabledLoadReward.element = false

            bindingDialog.pbPlus1Message.visibility = View.VISIBLE

            bindingDialog.llPlus1Message.visibility = View.GONE

            val onDone =
                CallbackThenDismiss(afterGetMessage, dialog)

            val onFailed =
                ProgressHideAction(isEnabledLoadReward, bindingDialog)

            val onShown = RewardShownAction


            // A Unity load happens only when ad_network is false or absent; otherwise no ad can
            // load, so the failure path gives the button back.
            val isNetwork =
                activity.getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE).getBoolean("ad_network", false)

            if (!isNetwork) {
                // RewardShownAction goes to onShown, ProgressHideAction to onFailed, and
                // CallbackThenDismiss to onDone, which runs when the show ends.
                UnityAds.load(
                    "Rewarded",
                    UnityLoadListener(
                        activity,
                        onShown,
                        onFailed,
                        onDone
                    )
                )
            } else onFailed()
        }

    }

}
