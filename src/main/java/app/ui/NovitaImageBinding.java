/*
 * Callers reach the prompt input, both image views, the send button and the progress text through
 * final fields set once by the constructor. The arguments must come in its order, since
 * imageResponse and imageChat share the ImageView type and would still compile if swapped.
 */
package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding for activity_novita_image. The root layout is accepted but not kept. */
public final class NovitaImageBinding {
    public final EditText promptInput;
    public final ImageView imageResponse;
    public final ImageView imageChat;
    public final Button sendMessage;
    public final TextView progressText;

    public NovitaImageBinding(ConstraintLayout root, EditText promptInput, ImageView imageResponse, ImageView imageChat, Button sendMessage, TextView progressText) {
        this.promptInput = promptInput;
        this.imageResponse = imageResponse;
        this.imageChat = imageChat;
        this.sendMessage = sendMessage;
        this.progressText = progressText;
    }
}
