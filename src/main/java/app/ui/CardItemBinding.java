/*
 * Holds the root, icon and two text views of a card item.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CardItemBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    /**
     * titleText and subtitleText are typed as View although TextViews are passed in, so callers
     * must cast them before using text methods.
     */
    public final View titleText;
    public final View subtitleText;

    public CardItemBinding(LinearLayout root, ImageView iconView, TextView titleText, TextView subtitleText) {
        this.rootView = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
