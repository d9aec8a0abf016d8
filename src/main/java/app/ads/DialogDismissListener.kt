/*
 * Click handler that cancels the given dialog; every kind value, listed or not, does the same.
 */
package app.ads

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissListener(val dialog: AlertDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.cancel()
            1 -> dialog.cancel()
            else -> dialog.cancel()
        }
    }
}
