/*
 * Shows a list of strings from the current step's extras as chips in one group. The text of the
 * checked chip is written into the shared view model, at a position that is also read from the
 * extras. The view model is scoped to the parent fragment, so the parent and other prompts under
 * it see the same values. The first chip is checked at start, so the slot has a value before any
 * tap.
 */
package app.prompt

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chatbot.suggestions.PromptViewModel
import app.chip.ChipFactory
import com.melrivia.ai.chatbot.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.viewbinding.ViewBindings
import views.ChipGroupHolder

class PromptChipsFragment :
    Fragment(R.layout.fragment_promt_chips) {

    private val viewModel: PromptViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    private var binding: ChipGroupHolder? = null
    /**
     * This is the view model slot this prompt fills. It stays 0 when the extras give no
     * FirstFieldResultPosition.
     */
    private var firstFieldPosition = DEFAULT_POSITION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val chipGroup = ViewBindings.findChildViewById(view, R.id.promt_chip_group) as ChipGroup?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.promt_chip_group)
            )
        binding = ChipGroupHolder(view as FrameLayout, chipGroup)
        with(binding!!) {
            firstFieldPosition =
                viewModel.currentStep.extras?.get("FirstFieldResultPosition") as Int?
                    ?: DEFAULT_POSITION

            val chips = viewModel.currentStep.extras?.get("ChipGroupContent") as List<String>
            // Clears the slot before any chip exists, so a value left from an earlier step does
            // not remain.
            viewModel.setValueAt(firstFieldPosition, "")

            var defaultCheckId = 0
            chips.forEachIndexed { index, s ->
                ChipFactory.create(requireContext(), s)
                    .also { chip ->
                        (content as ChipGroup).addView(chip)
                        if (index == 0) defaultCheckId = chip.id
                    }
            }

            (content as ChipGroup).setOnCheckedStateChangeListener { group, checkedIds ->
                val checkedChip = group.findViewById<Chip>(checkedIds.first())
                // This also runs for the default check below: with chips "A" and "B", checking the
                // first one writes "A" to the slot.
                checkedChip?.text?.apply { viewModel.setValueAt(firstFieldPosition, this.toString()) }
            }
            // select the first chip by default
            (content as ChipGroup).check(defaultCheckId)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
