/*
 * Wraps inflated dialog layouts so callers reach their close button, actions, stars or texts
 * through fields instead of repeated lookups. Each class looks its views up once, in property
 * initializers, so every id must exist in the view passed to the constructor. The companion
 * inflate methods are the usual way in, while DialogMessageBinding instead adapts the fields of an
 * already made MessageDialogBinding.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.melrivia.ai.chatbot.R

/** View bindings of DialogHelper's dialog layouts. */
class DialogChooseActionBinding(val root: View) {
    /**
     * Initializers run inside the constructor, so these lookups happen once, before any caller can
     * read the fields.
     */
    val ivClose: View = root.findViewById(R.id.iv_close)
    val flOpenChat: View = root.findViewById(R.id.fl_open_chat)
    val flDelete: View = root.findViewById(R.id.fl_delete)

    companion object {
        // With attach true, LayoutInflater returns the parent rather than the inflated layout, so
        // root becomes the parent and the lookups search the whole parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DialogChooseActionBinding(inflater.inflate(R.layout.dialog_choose_action, parent, attach))
    }
}

class DialogGetMessagesNoAdsBinding(val root: View) {
    val ivClose: View = root.findViewById(R.id.iv_close)
    val flGetUnlimitedChats: View = root.findViewById(R.id.fl_get_unlimited_chats)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DialogGetMessagesNoAdsBinding(inflater.inflate(R.layout.dialog_get_messages_no_ads, parent, attach))
    }
}

class DialogGetMessagesBinding(val root: View) {
    val ivClose: View = root.findViewById(R.id.iv_close)
    val flGetUnlimitedChats: View = root.findViewById(R.id.fl_get_unlimited_chats)
    val flPlus1Message: View = root.findViewById(R.id.fl_plus_1_message)
    val llPlus1Message: View = root.findViewById(R.id.ll_plus_1_message)
    val pbPlus1Message: View = root.findViewById(R.id.pb_plus_1_message)

    companion object {
        // Inflated with no parent, so the layout parameters declared on the layout's root are not
        // applied.
        fun inflate(inflater: LayoutInflater) =
            DialogGetMessagesBinding(inflater.inflate(R.layout.dialog_get_messages, null, false))
    }
}

class DialogRateUsBinding(val root: View) {
    val ivClose: View = root.findViewById(R.id.iv_close)
    val star1: ImageView = root.findViewById(R.id.star1)
    val star2: ImageView = root.findViewById(R.id.star2)
    val star3: ImageView = root.findViewById(R.id.star3)
    val star4: ImageView = root.findViewById(R.id.star4)
    val star5: ImageView = root.findViewById(R.id.star5)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DialogRateUsBinding(inflater.inflate(R.layout.dialog_rate_us, parent, attach))
    }
}

/** dialog_message, inflated through MessageDialogBinding, by the names DialogHelper uses. */
class DialogMessageBinding(b: MessageDialogBinding) {
    /**
     * Each cast fails at construction with ClassCastException if the field holds another type.
     */
    val root = b.rootView as View
    val ivClose = b.iv_close as View
    val tvTitle = b.tv_title as TextView
    val tvMessage = b.tv_message as TextView
    val bOk = b.b_ok as TextView

    companion object {
        fun inflate(inflater: LayoutInflater) = DialogMessageBinding(MessageDialogBinding.inflate(inflater))
    }
}
