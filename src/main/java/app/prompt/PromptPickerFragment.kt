/*
 * Shows a string picker filled from the current step's PickerContent list and stores the chosen
 * entry in the parent-scoped PromptViewModel at the step's FirstFieldResultPosition. Value changes
 * go to OptionValueChangeListener, which receives this fragment and the list.
 */
package app.prompt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chatbot.suggestions.PromptViewModel
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.databinding.FragmentPromtPickerBinding

class PromptPickerFragment : Fragment(R.layout.fragment_promt_picker) {

    private var _binding: FragmentPromtPickerBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the parent fragment, so every child fragment using the same owner shares this
     * model.
     */
    val viewModel: PromptViewModel by viewModels({ requireParentFragment() })

    var selectedPosition = DEFAULT_POSITION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentPromtPickerBinding.bind(view)

        // Null data or a missing key falls back to DEFAULT_POSITION, but a value that is not an
        // Int makes the cast throw.
        selectedPosition = viewModel.currentStep.data?.get("FirstFieldResultPosition") as Int? ?: DEFAULT_POSITION
        // This cast has no fallback, so the step must supply PickerContent.
        val contentForPicker = viewModel.currentStep.data?.get("PickerContent") as List<String>

        binding.stringPickerPromt.setOnValueChangedListener(OptionValueChangeListener(this, contentForPicker))

        binding.stringPickerPromt.minValue = 0
        // The range covers every index, so three entries give 0..2.
        binding.stringPickerPromt.maxValue = contentForPicker.size - 1
        binding.stringPickerPromt.displayedValues = contentForPicker.toTypedArray()

        // Seeds the result with the first entry so a value is stored before the user scrolls. An
        // empty list throws here.
        viewModel.setValueAt(selectedPosition, contentForPicker[0])

    }

    override fun onDestroyView() {
        // Cleared so that no view is held after destruction, and binding must not be read after
        // this.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
