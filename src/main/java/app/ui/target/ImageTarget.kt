/*
 * Extends DrawableTarget with an ImageView that every implementer must expose.
 */
package app.ui.target

import android.view.View
import android.widget.ImageView

public interface ImageTarget<T : View> : DrawableTarget {
    public val imageView: ImageView
}
