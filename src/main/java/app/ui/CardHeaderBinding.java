/*
 * Holds the root, icon and label of a card header as final fields.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CardHeaderBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView labelText;

    /**
     * The variant argument is not stored.
     */
    public CardHeaderBinding(LinearLayout root, ImageView iconView, TextView labelText, int variant) {
        this.rootView = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }
}
