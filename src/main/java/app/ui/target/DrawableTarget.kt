package app.ui.target

import android.graphics.drawable.Drawable

/**
 * Every callback defaults to a no-op, so implementers override only the events they need.
 */
interface DrawableTarget {

    fun onLoadStarted(errorDrawable: Drawable?) {  }

    fun onLoadFailed(errorDrawable: Drawable?) {  }

    fun onLoadCleared(placeholder: Drawable?) {  }
}
