/*
 * Mirrors every edit of the fragment's text field into PromptViewModel at the fragment's first
 * result position.
 */
package app.prompt

import android.text.Editable
import android.text.TextWatcher

class PromptFieldTextWatcher(private val fragment: PromptOneFieldFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, end: Int, after: Int) {}

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Writes the whole current text, not only the edited span.
        fragment.viewModel.setValueAt(fragment.firstFieldPosition, sequence.toString())
    }

    override fun afterTextChanged(editable: Editable?) {}
}
