/*
 * Copies edits of the first text field into the shared view model. If both fields share one result
 * position, it writes this field's text, a space and the surname text to that slot; otherwise it
 * writes this field's text alone to its own slot.
 */
package app.prompt

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches changes on first [EditText].
 *
 * @param fragment type of [PromptTwoFieldFragment] to control
 */

class FirstFieldTextWatcher(val fragment: PromptTwoFieldFragment) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        /** do nothing **/
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // For a shared slot, typing "Ann" with surname "Lee" stores "Ann Lee". The binding!! read
        // throws if the fragment's view is gone.
        if (fragment.firstFieldResultPosition == fragment.secondFieldResultPosition) {
            fragment.viewModel.setValueAt(
                fragment.firstFieldResultPosition,
                "$sequence ${fragment.binding!!.tvSurname.text}"
            )
        } else {
            fragment.viewModel.setValueAt(fragment.firstFieldResultPosition, sequence.toString())
        }

    }

    override fun afterTextChanged(sequence: Editable?) {
        /** do nothing **/
    }

}
