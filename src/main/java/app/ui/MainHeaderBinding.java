/*
 * Keeps only the header row's root layout, fixed once by the constructor.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of item_main_plus_header, the "+" row of the favourites list. */
public final class MainHeaderBinding {
    public final ConstraintLayout root;

    public MainHeaderBinding(ConstraintLayout root) {
        this.root = root;
    }
}
