package app.ui;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a settings screen. The root layout is accepted but not kept.
 */
public final class SettingsScreenBinding {
    public final EditText nameInput;
    public final FrameLayout container;
    public final ImageView avatarView;
    public final ImageView coverView;
    public final ImageView badgeView;
    public final ImageView closeButton;
    public final LinearLayout actionBar;
    public final RecyclerView itemList;
    public final TextView statusText;

    /**
     * Four ImageView parameters sit in a row, so avatar, cover, badge and close passed in the
     * wrong order still compile.
     */
    public SettingsScreenBinding(ConstraintLayout root, EditText nameInput, FrameLayout container, ImageView avatarView, ImageView coverView, ImageView badgeView, ImageView closeButton, LinearLayout actionBar, RecyclerView itemList, TextView statusText) {
        this.nameInput = nameInput;
        this.container = container;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.badgeView = badgeView;
        this.closeButton = closeButton;
        this.actionBar = actionBar;
        this.itemList = itemList;
        this.statusText = statusText;
    }

    // The names MainActivityV2 gives the same views (activity_main_v2).
    public EditText getEtMessage() { return nameInput; }
    public FrameLayout getFlAdsContainer() { return container; }
    public ImageView getIvHistory() { return avatarView; }
    public ImageView getIvImageChat() { return coverView; }
    public ImageView getIvMessageStartChat() { return badgeView; }
    public ImageView getIvSettings() { return closeButton; }
    public LinearLayout getLlUpgrade() { return actionBar; }
    public RecyclerView getRvSuggestionsTitles() { return itemList; }
    public TextView getTvMessageCountChars() { return statusText; }
}
