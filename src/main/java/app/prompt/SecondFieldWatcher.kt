/*
 * Writes the full current text of the watched field into slot 1 of the owner's view model on every
 * change.
 */
package app.prompt

import android.text.Editable
import android.text.TextWatcher

class SecondFieldWatcher(private val owner: PromptLogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        owner.viewModel.setValueAt(1, s.toString())
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
