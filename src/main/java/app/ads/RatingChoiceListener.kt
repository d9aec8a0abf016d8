/*
 * Click handler shared by the rate-us dialog and the language screen, with untyped constructor
 * values cast according to kind. Kinds 0 and 1 store a rating of 1 or 4 in the shared IntRef,
 * refresh the stars through DialogHelper.updateStars and cancel the dialog; any other kind reads a
 * locale option, a selected-locale ref and the language activity.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.DialogRateUsBinding
import com.melrivia.ai.chatbot.ui.ActivitySettingsLanguage
import kotlin.jvm.internal.Ref

class RatingChoiceListener(
    val first: Any,
    val dialog: Any,
    val binding: Any,
    val kind: Int
): View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A value of the wrong type for this kind throws ClassCastException here, so
                // callers must pass values that match kind.
                val rating = first as Ref.IntRef
                val dlg = dialog as AlertDialog
                val binding = binding as DialogRateUsBinding

                Analytics.reportEvent("PopUpReview_Screen", "PopUpReview_1")

                // Set before updateStars so the helper reads the new rating from the same ref.
                rating.element = 1

                DialogHelper.updateStars(rating, binding)
                dlg.cancel()
            }

            1 -> {
                val rating = first as Ref.IntRef
                val dlg = dialog as AlertDialog
                val binding = binding as DialogRateUsBinding

                Analytics.reportEvent("PopUpReview_Screen", "PopUpReview_4")

                rating.element = 4

                DialogHelper.updateStars(rating, binding)
                dlg.cancel()
            }

            else -> {
                val opt = first as LocaleUtils.LocaleOption
                val selected = dialog as Ref.ObjectRef<LocaleUtils.LocaleOption>
                val activity = binding as ActivitySettingsLanguage

                // Saves and returns RESULT_OK only when the language changed. commit writes
                // before finish.
                if (opt.code != selected.element.code) {

                    activity.getSharedPreferences("prefs_locale", Context.MODE_PRIVATE)
                        .edit().putString("locale", selected.element.code).commit()

                    activity.setResult(Activity.RESULT_OK)
                }

                // Finishes in both cases; with no change, no result is set.
                activity.finish()
            }
        }
    }
}
