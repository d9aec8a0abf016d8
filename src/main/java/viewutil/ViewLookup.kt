package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

/** The name the prompt steps give androidx.viewbinding.ViewBindings.findChildViewById. */
object ViewLookup {
    fun findChild(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
