/*
 * Five-star click handler: it reports the choice, stores 5 in the shared rating, refreshes the
 * stars and opens the intent from RateUtils when there is one.
 */
package app.ads

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.DialogRateUsBinding
import kotlin.jvm.internal.Ref

class RatingFiveShareListener(
    val rating: Ref.IntRef,
    val context: Context,
    val dialog: AlertDialog,
    val binding: DialogRateUsBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        Analytics.reportEvent("PopUpReview_Screen", "PopUpReview_5")

        rating.element = 5

        DialogHelper.updateStars(rating, binding)
        val intent = RateUtils.createIntent(context)
        // A null intent skips the launch; the dialog is still cancelled.
        if (intent != null) {
            context.startActivity(intent)
        }

        dialog.cancel()
    }
}
