/*
 * Click handler that cancels the given dialog; any mode other than 0 first reports the back-button
 * event under Chat_Screen.
 */
package app.ads

import android.view.View
import androidx.appcompat.app.AlertDialog

class ChatBackListener(val dialog: AlertDialog, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> dialog.cancel()
            1 -> {
                Analytics.reportEvent("Chat_Screen", "AddMessegePopUp_Back_btn")
                dialog.cancel()
            }

            else -> {
                Analytics.reportEvent("Chat_Screen", "AddMessegePopUp_Back_btn")
                dialog.cancel()
            }
        }
    }

}
