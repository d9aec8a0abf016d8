/*
 * Holds the views of the chat screen: the message input, the back and send icons, the toolbar, the
 * message list and two header texts.
 */
package app.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatScreenBinding {
    public final EditText inputField;
    public final ImageView ivBack;
    public final ImageView ivMessageSend;
    public final LinearLayout toolbar;
    public final RecyclerView messageList;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The root ConstraintLayout is accepted but not stored, so this binding gives no handle on the
     * root view.
     */
    public ChatScreenBinding(ConstraintLayout root, EditText inputField, ImageView ivBack, ImageView ivMessageSend, LinearLayout toolbar, RecyclerView messageList, TextView titleText, TextView subtitleText) {
        this.inputField = inputField;
        this.ivBack = ivBack;
        this.ivMessageSend = ivMessageSend;
        this.toolbar = toolbar;
        this.messageList = messageList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
