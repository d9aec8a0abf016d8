package app.ads

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.DialogGetMessagesBinding
import com.unity3d.ads.UnityAds
import kotlin.jvm.internal.Ref

class WatchAdClickListener(
    val isEnabledLoadReward: Ref.BooleanRef,
    val bindingDialog: DialogGetMessagesBinding,
    val activity: Activity,
    val onShownCallback: () -> Unit,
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

            val hideProgressOnComplete =
                CallbackThenDismiss(onShownCallback, dialog)

            val onShownExecute =
                ProgressHideAction(isEnabledLoadReward, bindingDialog)

            val onErrorExecute = RewardShownAction


            // A Unity load happens only when ad_network is false or absent; otherwise no ad can
            // load, so the failure path gives the button back.
            val isNetwork =
                activity.getSharedPreferences("prefs_firebase", 0).getBoolean("ad_network", false)

            if (!isNetwork) {
                // RewardShownAction goes to onShown, ProgressHideAction to onFailed, and
                // CallbackThenDismiss to onSkipped, which runs when the show ends.
                UnityAds.load(
                    "Rewarded",
                    UnityLoadListener(
                        activity,
                        onErrorExecute,
                        onShownExecute,
                        hideProgressOnComplete
                    )
                )
            } else onShownExecute()
        }

    }

}
