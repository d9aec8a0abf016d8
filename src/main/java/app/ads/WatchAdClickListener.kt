package app.ads

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.ui.ActivityResultDispatcher
import com.unity3d.ads.UnityAds
import kotlin.jvm.internal.Ref

class WatchAdClickListener(
    val isEnabledLoadReward: Ref.BooleanRef,
    val bindingDialog: ActivityResultDispatcher,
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

            (bindingDialog.registryProvider as ProgressBar).visibility = View.VISIBLE

            (bindingDialog.stateProvider as LinearLayout).visibility = View.GONE

            val hideProgressOnComplete =
                DialogHelper.CallbackThenDismiss(onShownCallback, dialog)

            val onShownExecute =
                DialogHelper.ProgressHideAction(isEnabledLoadReward, bindingDialog)

            val onErrorExecute = DialogHelper.RewardShownAction


            // A Unity load happens only when ad_network is false or absent.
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
            }
        }

    }

}
