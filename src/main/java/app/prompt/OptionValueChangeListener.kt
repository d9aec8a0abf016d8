/*
 * Copies each NumberPicker selection into the shared prompt view model as an option string.
 */
package app.prompt

import android.widget.NumberPicker

class OptionValueChangeListener(private val fragment: PromptPickerFragment, private val optionsList: List<String>):
    NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // newVal indexes optionsList directly, so the picker's values must run from 0 to
        // optionsList.size - 1.
        fragment.viewModel.setValueAt(fragment.selectedPosition, optionsList[newVal])
    }
}
