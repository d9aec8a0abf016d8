/*
 * Resets the +1 message state: it allows reward loading again, hides pbPlus1Message and shows
 * llPlus1Message.
 */
package app.ads

import android.view.View
import app.ui.DialogGetMessagesBinding
import kotlin.jvm.internal.Ref

class ProgressHideAction(
    private val isEnabledLoadReward: Ref.BooleanRef,
    private val binding: DialogGetMessagesBinding
) : () -> Unit {
    override fun invoke() {
        isEnabledLoadReward.element = true
        binding.pbPlus1Message.visibility = View.GONE
        binding.llPlus1Message.visibility = View.VISIBLE
    }
}
