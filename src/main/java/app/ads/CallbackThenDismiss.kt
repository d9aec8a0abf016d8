/*
 * Wraps a callback so that invoking this object runs the callback first and then cancels the
 * dialog.
 */
package app.ads

import androidx.appcompat.app.AlertDialog

class CallbackThenDismiss(
    private val callback: () -> Unit,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        callback()
        dialog.cancel()
    }
}
