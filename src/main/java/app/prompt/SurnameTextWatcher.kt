/*
 * Copies each edit of the surname field into the view model at the fragment's second result
 * position.
 */
package app.prompt

import android.text.Editable
import android.text.TextWatcher

class SurnameTextWatcher(private val fragment: PromptOneChipsOneFieldFragment): TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, end: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Goes through getViewModel() because the fragment's viewModel property is private.
        fragment.getViewModel().setValueAt(fragment.secondFieldPosition, sequence.toString())
    }

    override fun afterTextChanged(editable: Editable?) {}
}
