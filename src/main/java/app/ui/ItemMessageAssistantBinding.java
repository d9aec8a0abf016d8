/*
 * Holds the views of one assistant chat row in final fields filled by the constructor, so the
 * row's copy, share, voice and text views can't be swapped after construction.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of item_message_assistant, one assistant row of the chat. */
public final class ItemMessageAssistantBinding {
    public final LinearLayout root;
    public final ImageView ivCopy;
    public final ImageView ivShare;
    public final ImageView ivVoice;
    public final TextView tvMessage;

    public ItemMessageAssistantBinding(LinearLayout root, ImageView ivCopy, ImageView ivShare, ImageView ivVoice, TextView tvMessage) {
        this.root = root;
        this.ivCopy = ivCopy;
        this.ivShare = ivShare;
        this.ivVoice = ivVoice;
        this.tvMessage = tvMessage;
    }
}
