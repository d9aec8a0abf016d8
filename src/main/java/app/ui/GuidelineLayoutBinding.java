/*
 * Keeps five views under generic names whose widget types depend on the constructor used; the
 * fields are typed View, so any widget fits. bind wraps one layout, keeping only the two EditTexts
 * found by ID and leaving the other three fields null, and the getters cast those two fields back
 * to EditText.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.melrivia.ai.chatbot.R;

// Shared by several layouts; each constructor fills the fields from a different one.
public final class GuidelineLayoutBinding {
    public final View headerView;
    public final View bodyView;
    public final View dividerView;
    public final TextView counterText;
    public final View footerView;

    public GuidelineLayoutBinding(ConstraintLayout root, Button headerView, FrameLayout bodyView, TextView dividerView, TextView counterText, TextView footerView) {
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.dividerView = dividerView;
        this.counterText = counterText;
        this.footerView = footerView;
    }

    public GuidelineLayoutBinding(ConstraintLayout root, EditText bodyView, EditText counterText, TextView dividerView, ImageView footerView, Button headerView) {
        this.bodyView = bodyView;
        this.counterText = counterText;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.headerView = headerView;
    }

    public GuidelineLayoutBinding(ConstraintLayout root, FrameLayout dividerView, Guideline headerView, ImageView footerView, EditText bodyView, EditText counterText) {
        this.dividerView = dividerView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.bodyView = bodyView;
        this.counterText = counterText;
    }

    /** fragment_promt_log: the base field is bodyView and the argument field counterText. */
    public static GuidelineLayoutBinding bind(View root) {
        // findViewById returns null for an absent ID, so bind does not fail early; a missing view
        // shows up later as null from the getters.
        return new GuidelineLayoutBinding((ConstraintLayout) root, (FrameLayout) null, (Guideline) null, (ImageView) null,
                (EditText) root.findViewById(R.id.tv_base), (EditText) root.findViewById(R.id.tv_of));
    }

    /**
     * Valid only where bodyView holds an EditText; after the first constructor it is a
     * FrameLayout, and this cast throws ClassCastException.
     */
    public EditText getTvBase() { return (EditText) bodyView; }

    /**
     * Throws ClassCastException unless counterText actually holds an EditText.
     */
    public EditText getTvOf() { return (EditText) counterText; }
}
