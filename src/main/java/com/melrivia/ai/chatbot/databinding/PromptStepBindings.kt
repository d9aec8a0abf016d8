/*
 * Three bind helpers wrap an already inflated prompt-step view and look up its picker, chip
 * groups, labels or field once. The result type of findViewById is inferred from each constructor
 * parameter. A missing id passes null into a non-null Kotlin parameter, which throws at
 * construction.
 */
package com.melrivia.ai.chatbot.databinding

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.melrivia.ai.chatbot.R

/** Views of fragment_promt_picker. */
class FragmentPromtPickerBinding(val root: View, val stringPickerPromt: NumberPicker) {
    companion object {
        fun bind(view: View) = FragmentPromtPickerBinding(view, view.findViewById(R.id.string_picker_promt))
    }
}

/** Views of fragment_promt_two_chips. */
class FragmentPromtTwoChipsBinding(
    val root: View, val tvFirstChip: TextView, val tvSecondChip: TextView,
    val promtFirstChipGroup: ChipGroup, val promtSecondChipGroup: ChipGroup
) {
    companion object {
        /**
         * Arguments follow the constructor's order: both labels, then both chip groups. Swapping
         * two views of the same type would still compile.
         */
        fun bind(v: View) = FragmentPromtTwoChipsBinding(v, v.findViewById(R.id.tv_first_chip), v.findViewById(R.id.tv_second_chip),
            v.findViewById(R.id.promt_first_chip_group), v.findViewById(R.id.promt_second_chip_group))
    }
}

/** Views of fragment_promt_one_chips_one_field. */
class FragmentPromtOneChipsOneFieldBinding(
    val root: View, val tvFirstChip: TextView, val tvSecondField: TextView,
    val promtFirstChipGroup: ChipGroup, val tvSurname: EditText
) {
    companion object {
        fun bind(v: View) = FragmentPromtOneChipsOneFieldBinding(v, v.findViewById(R.id.tv_first_chip), v.findViewById(R.id.tv_second_field),
            v.findViewById(R.id.promt_first_chip_group), v.findViewById(R.id.tv_surname))
    }
}
