/*
 * Builds two chip groups from the current step's option lists and stores each group's checked
 * option in the parent-scoped PromptViewModel at that group's result position. Blank titles hide
 * their labels. Each group first seeds its slot with its first option and checks its first chip.
 * After that, check changes write the option at the checked chip's child index.
 */
package app.prompt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chatbot.suggestions.PromptViewModel
import app.chip.ChipFactory
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.databinding.FragmentPromtTwoChipsBinding
import com.google.android.material.chip.Chip

class TwoChipPromptFragment : Fragment(R.layout.fragment_promt_two_chips) {

    private var _binding: FragmentPromtTwoChipsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PromptViewModel by viewModels({ requireParentFragment() })

    private var firstPosition = DEFAULT_POSITION
    private var secondPosition = DEFAULT_POSITION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentPromtTwoChipsBinding.bind(view)

        // Missing positions default to 0. If both are absent, both groups write to the same slot
        // and the later write wins.
        firstPosition = viewModel.currentStep.data?.get("FirstFieldResultPosition") as Int? ?: DEFAULT_POSITION
        secondPosition = viewModel.currentStep.data?.get("SecondFieldResultPosition") as Int? ?: DEFAULT_POSITION

        val firstChipTitle = viewModel.currentStep.data?.get("FirstFieldTitle") as String?
        val secondChipTitle = viewModel.currentStep.data?.get("SecondFieldTitle") as String?


        if (!firstChipTitle.isNullOrBlank()) {
            binding.tvFirstChip.text = firstChipTitle
        } else {
            binding.tvFirstChip.visibility = View.GONE
        }
        if (!secondChipTitle.isNullOrBlank()) {
            binding.tvSecondChip.text = secondChipTitle
        } else {
            binding.tvSecondChip.visibility = View.GONE
        }

        val firstChipGroup = binding.promtFirstChipGroup
        var firstId = 0

        // No fallback here: the step must supply this list, and an empty one makes the [0] read
        // below throw.
        val contentForFirstGroup = viewModel.currentStep.data?.get("ChipGroupContent") as List<String>

        viewModel.setValueAt(firstPosition, contentForFirstGroup[0])

        contentForFirstGroup.forEachIndexed { index, text ->
            val chip = ChipFactory.create(requireContext(), text)
            firstChipGroup.addView(chip)

            // Keeps the first chip's id so that chip can be checked after all chips are added.
            if (index == 0) firstId = chip.id
        }

        firstChipGroup.setOnCheckedStateChangeListener { chipGroup, checkedIds ->
            if (checkedIds.isNotEmpty()) {
                val id = checkedIds.first()
                val chip = chipGroup.findViewById<Chip>(id)
                // The child index matches the content list only while the group holds exactly
                // these chips in list order. For example, the third chip gives index 2.
                val index = chipGroup.indexOfChild(chip)
                viewModel.setValueAt(
                    firstPosition,
                    contentForFirstGroup[index]
                )
            }
        }
        val checkedId = firstId
        // Marks the first chip as checked so the UI matches the value seeded above.
        firstChipGroup.check(checkedId)


        val secondChipGroup = binding.promtSecondChipGroup

        var secondId = 0
        val contentForSecondGroup = viewModel.currentStep.data?.get("ChipSecondGroupContent") as List<String>

        // Seeded before any chip is checked, so the slot holds the first option even if no check
        // change fires.
        viewModel.setValueAt(secondPosition, contentForSecondGroup[0])

        contentForSecondGroup.forEachIndexed { index, text ->
            val chip = ChipFactory.create(requireContext(), text)
            secondChipGroup.addView(chip)

            if (index == 0) secondId = chip.id
        }

        // Same index mapping as the first group, but it writes into secondPosition from the second
        // list.
        secondChipGroup.setOnCheckedStateChangeListener { chipGroup, checkedIds ->
            if (checkedIds.isNotEmpty()) {
                val id = checkedIds.first()
                val chip = chipGroup.findViewById<Chip>(id)
                val index = chipGroup.indexOfChild(chip)
                viewModel.setValueAt(
                    secondPosition,
                    contentForSecondGroup[index]
                )
            }
        }

        val secondCheckedId = secondId
        secondChipGroup.check(secondCheckedId)
    }

    override fun onDestroyView() {
        // Cleared so the binding does not outlive the view.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
