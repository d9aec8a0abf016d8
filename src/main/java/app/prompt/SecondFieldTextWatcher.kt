/*
 * Copies edits of the second text field into the shared view model. If both fields share one
 * result position, it writes the name text, a space and this field's text to that slot; otherwise
 * it writes this field's text alone to the second slot.
 */
package app.prompt

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches changes on second [EditText].
 *
 * @param fragment type of [PromptTwoFieldFragment] to control
 */

class SecondFieldTextWatcher(val fragment: PromptTwoFieldFragment) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        /** do nothing **/
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // With a shared slot, name "Ann" and typed "Lee" store "Ann Lee". The binding!! read
        // throws if the fragment's view is gone.
        if (fragment.firstFieldResultPosition == fragment.secondFieldResultPosition) {
            fragment.viewModel.setValueAt(
                fragment.firstFieldResultPosition,
                "${fragment.binding!!.tvName.text} $sequence"
            )
        } else {
            fragment.viewModel.setValueAt(fragment.secondFieldResultPosition, sequence.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {
        /** do nothing **/
    }

}
