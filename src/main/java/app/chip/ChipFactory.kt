/*
 * Builds a Material Chip set up for selection.
 */
package app.chip

import android.content.Context
import android.view.View
import com.google.android.material.chip.Chip

/** Makes the checkable option chips of the prompt steps. */
object ChipFactory {
    fun create(context: Context, text: String) = Chip(context).apply {
        // Each chip gets a unique generated id, since views created in code have none.
        id = View.generateViewId()
        this.text = text
        isCheckable = true
    }
}
