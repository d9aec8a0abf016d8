/*
 * Shows a date picker and keeps a view model slot, read from the step extras, holding the picked
 * date as year.month.day with a one-based month. The picker's starting date is written at once, so
 * the slot is filled even if the user never scrolls. Each change gives a short haptic pulse when
 * the device has a vibrator.
 */
package app.prompt

import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chatbot.suggestions.PromptViewModel
import bindings.DateBinding
import com.melrivia.ai.chatbot.R
import androidx.viewbinding.ViewBindings

class PromptDateFragment : Fragment(R.layout.fragment_promt_date) {

    private val viewModel: PromptViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /**
     * The listener reads this at call time, so the value assigned from the extras applies to every
     * later change.
     */
    private var firstFieldPosition = DEFAULT_POSITION
    private var binding: DateBinding? = null
    private var vibrator: Vibrator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val picker = ViewBindings.findChildViewById(view, R.id.birth_date_picker) as DatePicker?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.birth_date_picker)
            )
        binding = DateBinding(view as FrameLayout, 2, picker)
        picker.setOnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
            vibrator?.takeIf { it.hasVibrator() }?.let {
                VibrationEffect
                    .createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
                    .also {
                        // Stops any pulse still running before the new one starts.
                        vibrator?.cancel()
                        vibrator?.vibrate(it)
                    }
            }

            // The picker's month is zero-based: monthOfYear 0 becomes month 1 in the stored text.
            val month = monthOfYear + 1
            val selectedDate = "$year.$month.$dayOfMonth"
            viewModel.setValueAt(firstFieldPosition, selectedDate)
        }

        firstFieldPosition =
            viewModel.currentStep.extras?.get("FirstFieldResultPosition") as Int?
                ?: DEFAULT_POSITION

        // This stays null if the service is absent, and then date changes still write values but
        // give no pulse.
        vibrator = requireContext().getSystemService<Vibrator>()

        val initialDate = with(binding!!.content as DatePicker) {
            "$year.${month + 1}.$dayOfMonth"
        }
        viewModel.setValueAt(firstFieldPosition, initialDate)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
