/*
 * Plain holder of the activity_main_v2 views. Each view is passed in by the caller and kept as a
 * final public field, so screens read fields instead of looking views up.
 */
package app.ui;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_main_v2. The root layout is accepted but not kept.
 */
public final class ActivityMainV2Binding {
    /**
     * All fields are set once in the constructor and never reassigned, and nothing here checks for
     * null, so a null argument stays null in its field.
     */
    public final EditText etMessage;
    public final FrameLayout flAdsContainer;
    public final ImageView ivHistory;
    public final ImageView ivImageChat;
    public final ImageView ivMessageStartChat;
    public final ImageView ivSettings;
    public final LinearLayout llUpgrade;
    public final RecyclerView rvSuggestionsTitles;
    public final TextView tvMessageCountChars;

    /**
     * Four ImageView parameters sit in a row, so history, image chat, start chat and settings
     * passed in the wrong order still compile.
     */
    public ActivityMainV2Binding(ConstraintLayout root, EditText etMessage, FrameLayout flAdsContainer, ImageView ivHistory, ImageView ivImageChat, ImageView ivMessageStartChat, ImageView ivSettings, LinearLayout llUpgrade, RecyclerView rvSuggestionsTitles, TextView tvMessageCountChars) {
        // Every argument is stored exactly as given. No view is looked up here, so the caller must
        // take them from the inflated layout.
        this.etMessage = etMessage;
        this.flAdsContainer = flAdsContainer;
        this.ivHistory = ivHistory;
        this.ivImageChat = ivImageChat;
        this.ivMessageStartChat = ivMessageStartChat;
        this.ivSettings = ivSettings;
        this.llUpgrade = llUpgrade;
        this.rvSuggestionsTitles = rvSuggestionsTitles;
        this.tvMessageCountChars = tvMessageCountChars;
    }
}
