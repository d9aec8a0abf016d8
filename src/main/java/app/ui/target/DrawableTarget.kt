package app.ui.target

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * Every callback defaults to a no-op, so implementers override only the events they need. Coil's
 * start and error callbacks reach onLoadStarted and onLoadFailed.
 */
interface DrawableTarget : Target {

    fun onLoadStarted(errorDrawable: Drawable?) {  }

    fun onLoadFailed(errorDrawable: Drawable?) {  }

    fun onLoadCleared(placeholder: Drawable?) {  }

    override fun onStart(placeholder: Drawable?) = onLoadStarted(placeholder)

    override fun onError(error: Drawable?) = onLoadFailed(error)
}
