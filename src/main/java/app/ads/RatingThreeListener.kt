/*
 * Three-star click handler: it reports PopUpReview_3 and stores 3 in the shared rating ref before
 * DialogHelper.updateStars reads it, then cancels the dialog.
 */
package app.ads

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.DialogRateUsBinding
import kotlin.jvm.internal.Ref

class RatingThreeListener(
    val rating: Ref.IntRef,
    val dialog: AlertDialog,
    val binding: DialogRateUsBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        Analytics.reportEvent("PopUpReview_Screen", "PopUpReview_3")

        rating.element = 3

        DialogHelper.updateStars(rating, binding)
        dialog.cancel()
    }
}
