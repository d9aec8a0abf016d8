/*
 * Two-star click handler: it reports PopUpReview_2 and stores 2 in the shared rating ref before
 * DialogHelper.updateStars reads it, then cancels the dialog.
 */
package app.ads

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.DialogRateUsBinding
import kotlin.jvm.internal.Ref

class RatingTwoListener(
    val rating: Ref.IntRef,
    val dialog: AlertDialog,
    val binding: DialogRateUsBinding
): View.OnClickListener {

    override fun onClick(v: View) {

        Analytics.reportEvent("PopUpReview_Screen", "PopUpReview_2")

        rating.element = 2

        DialogHelper.updateStars(rating, binding)
        dialog.cancel()
    }

}
