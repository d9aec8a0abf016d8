/*
 * Builds a step with a chip group and a surname field from the current step's params in the shared
 * PromptViewModel. onViewCreated reads result positions, titles and chip labels, seeds the first
 * position with the first label and pre-selects that chip. Surname edits reach the second position
 * through SurnameTextWatcher.
 */
package app.prompt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chatbot.suggestions.PromptViewModel
import app.chip.ChipFactory
import app.bridge.DelegatingCallback
import com.melrivia.ai.chatbot.databinding.FragmentPromtOneChipsOneFieldBinding
import com.melrivia.ai.chatbot.R

class PromptOneChipsOneFieldFragment : Fragment(R.layout.fragment_promt_one_chips_one_field) {

    /**
     * Renames the private getter on the JVM so it does not clash with the public getViewModel()
     * below, which SurnameTextWatcher calls.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: PromptViewModel by viewModels({requireParentFragment()})

    private var binding: FragmentPromtOneChipsOneFieldBinding? = null

    /**
     * Set from params in onViewCreated before any listener is attached; SurnameTextWatcher reads
     * secondFieldPosition.
     */
    internal var firstFieldPosition: Int = 0
    internal var secondFieldPosition: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPromtOneChipsOneFieldBinding.bind(view).apply {
            // A missing key yields 0; for example, FirstFieldResultPosition = 3 sends results to
            // slot 3. A present non-Int value throws ClassCastException.
            this@PromptOneChipsOneFieldFragment.firstFieldPosition =
                (viewModel.getCurrentStep().params?.get("FirstFieldResultPosition") as Int?) ?: 0
            this@PromptOneChipsOneFieldFragment.secondFieldPosition =
                (viewModel.getCurrentStep().params?.get("SecondFieldResultPosition") as Int?) ?: 0
            val firstFieldTitle = viewModel.getCurrentStep().params?.get("FirstFieldTitle") as String?
            val secondFieldTitle = viewModel.getCurrentStep().params?.get("SecondFieldTitle") as String?

            if (!firstFieldTitle.isNullOrBlank()) {
                tvFirstChip.text = firstFieldTitle
            } else {
                // A null or blank title hides the label with GONE, so it takes no layout space;
                // the second title is handled the same way.
                tvFirstChip.visibility = View.GONE
            }

            if (!secondFieldTitle.isNullOrBlank()){
                tvSecondField.text = secondFieldTitle
            }else{
                tvSecondField.visibility = View.GONE
            }

            val promptChipGroup = promtFirstChipGroup.apply {
                // ChipGroupContent must be present and hold at least one label, since the cast
                // fails on null and index 0 is read next.
                val chipGroupContent = viewModel.getCurrentStep().params?.get("ChipGroupContent") as List<String>
                // Seeds the first slot with the first label, so it matches the pre-selected chip
                // even if the user never taps one.
                viewModel.setValueAt(
                    this@PromptOneChipsOneFieldFragment.firstFieldPosition, chipGroupContent[0])
                var checkedId = 0
                for (index in chipGroupContent.indices) {
                    val chip = ChipFactory.create(requireContext(), chipGroupContent[index])
                    addView(chip)
                    if (index == 0) {
                        checkedId = chip.id
                    }
                }
                setOnCheckedStateChangeListener(DelegatingCallback(this@PromptOneChipsOneFieldFragment, 0, chipGroupContent))
                // Pre-select the first chip
                check(checkedId)
            }

            promptChipGroup.run {
                tvSurname.apply {
                    addTextChangedListener(SurnameTextWatcher(this@PromptOneChipsOneFieldFragment))
                }
            }
        }
    }

    fun getViewModel(): PromptViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
