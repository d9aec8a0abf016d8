/*
 * Serves two different layouts with one class: each constructor fills only its own group of fields
 * and leaves the other group null, so a caller must read only the fields of the constructor it
 * used. The fields are not final, so they can be reassigned after construction.
 */
package app.ui;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of item_category_suggestion (first constructor) or of fragment_promt_two_field (second). */
public final class TwoFieldPromptBinding {
    public FrameLayout frameFavorite;
    public ImageView favoriteImage;
    public ImageView categoryImage;
    public TextView contentText;
    public TextView titleText;
    public ConstraintLayout rootLayout;
    public TextView promtSecondTitleTv;
    public EditText tvName;
    public EditText tvSurname;

    /**
     * The category row fields; promtSecondTitleTv, tvName and tvSurname stay null.
     */
    public TwoFieldPromptBinding(FrameLayout frameFavorite, ImageView favoriteImage, ImageView categoryImage, TextView contentText, TextView titleText, ConstraintLayout rootLayout) {
        this.frameFavorite = frameFavorite;
        this.favoriteImage = favoriteImage;
        this.categoryImage = categoryImage;
        this.contentText = contentText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    /**
     * The prompt form's fields; the six category row fields stay null here.
     */
    public TwoFieldPromptBinding(ScrollView root, TextView promtSecondTitleTv, TextView tvFirstField, EditText tvName, TextView tvSecondField, EditText tvSurname) {
        this.promtSecondTitleTv = promtSecondTitleTv;
        this.tvName = tvName;
        this.tvSurname = tvSurname;
    }
}
