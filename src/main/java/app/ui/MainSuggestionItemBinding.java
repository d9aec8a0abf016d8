/*
 * Inflates the suggestion item layout and looks up five required children by ID, returning a
 * binding with the root, badge frame, content text, image and title. Lookups run in a fixed order
 * and stop at the first missing view, whose resource name goes into the thrown
 * NullPointerException.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.ViewGroup;

import com.melrivia.ai.chatbot.R;

import androidx.viewbinding.ViewBindings;

public final class MainSuggestionItemBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout badgeFrame;
    public final TextView contentText;
    public final ImageView imageView;
    public final TextView titleText;

    /**
     * The favorite image that inflate checks is neither passed in nor kept; only the frame around
     * it is.
     */
    public MainSuggestionItemBinding(FrameLayout badgeFrame, ImageView imageView, TextView contentText, TextView titleText, ConstraintLayout root) {
        this.rootLayout = root;
        this.badgeFrame = badgeFrame;
        this.contentText = contentText;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public static MainSuggestionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root itself.
        View root = inflater.inflate(R.layout.item_main_suggestion, parent, false);
        // id tracks the lookup in progress; if, say, main_item_image is absent, id is still
        // R.id.main_item_image when the failure path runs.
        int id = R.id.category_item_favorite_image;
        ImageView categoryItemFavoriteImage = (ImageView) ViewBindings.findChildViewById(root, R.id.category_item_favorite_image);
        if (categoryItemFavoriteImage != null) {
            id = R.id.frame_image_favorite;
            FrameLayout frameImageFavorite = (FrameLayout) ViewBindings.findChildViewById(root, R.id.frame_image_favorite);
            if (frameImageFavorite != null) {
                id = R.id.main_item_content;
                TextView mainItemContent = (TextView) ViewBindings.findChildViewById(root, R.id.main_item_content);
                if (mainItemContent != null) {
                    id = R.id.main_item_image;
                    ImageView mainItemImage = (ImageView) ViewBindings.findChildViewById(root, R.id.main_item_image);
                    if (mainItemImage != null) {
                        id = R.id.main_item_title;
                        TextView mainItemTitle = (TextView) ViewBindings.findChildViewById(root, R.id.main_item_title);
                        if (mainItemTitle != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws.
                            return new MainSuggestionItemBinding(frameImageFavorite, mainItemImage, mainItemContent, mainItemTitle, (ConstraintLayout) root);
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
