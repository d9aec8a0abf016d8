/*
 * Keeps two views of a button row, a title and a second view, taken from either of two layouts.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class ButtonRowBinding {
    public final TextView titleText;
    public final View dividerView;

    /**
     * Only dividerView and titleText are kept; iconView and inputText are dropped.
     */
    public ButtonRowBinding(ImageView iconView, EditText inputText, EditText dividerView, EditText titleText) {
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

    /**
     * The Button becomes titleText and actionView becomes dividerView; the icon and chevron are
     * dropped.
     */
    public ButtonRowBinding(ImageView iconView, Button titleText, ImageView chevronView, ImageView actionView) {
        this.titleText = titleText;
        this.dividerView = actionView;
    }
}
