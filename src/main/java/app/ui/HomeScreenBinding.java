/*
 * Holds eleven views of the home screen: a search input, a container frame, an icon, two linear
 * layouts, three recycler lists and three text views, each stored as a final field.
 */
package app.ui;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeScreenBinding {
    public final EditText searchInput;
    public final FrameLayout container;
    public final ImageView iconView;
    public final LinearLayout panel;
    public final LinearLayout footer;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final RecyclerView tertiaryList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;

    /**
     * The root ConstraintLayout parameter is not stored; every other argument maps one to one onto
     * the field of the same name, in declaration order.
     */
    public HomeScreenBinding(ConstraintLayout root, EditText searchInput, FrameLayout container, ImageView iconView, LinearLayout panel, LinearLayout footer, RecyclerView primaryList, RecyclerView secondaryList, RecyclerView tertiaryList, TextView titleText, TextView subtitleText, TextView hintText) {
        this.searchInput = searchInput;
        this.container = container;
        this.iconView = iconView;
        this.panel = panel;
        this.footer = footer;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.tertiaryList = tertiaryList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }
}
