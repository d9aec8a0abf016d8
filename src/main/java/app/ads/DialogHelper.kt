/*
 * Builds and shows the app's modal dialogs from view bindings: action choice, extra messages,
 * important info, rate us and update needed. Every method follows one order: inflate the binding,
 * create an AlertDialog with the binding root as its view, wire the click listeners, show it, then
 * make the window background transparent. Every dialog except rate-us consumes the Back key, so it
 * closes only through its own buttons. The extra-messages dialog picks its layout from the
 * Tier_3_paywall flag cached in "prefs_firebase". The rate-us stars share one IntRef, and
 * updateStars redraws the stars from it.
 */
package app.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.dispatch.BaseActivity
import app.ui.DialogChooseActionBinding
import app.ui.DialogGetMessagesBinding
import app.ui.DialogGetMessagesNoAdsBinding
import app.ui.DialogMessageBinding
import app.ui.DialogRateUsBinding
import app.ads.Analytics.reportEvent
import com.melrivia.ai.chatbot.R
import kotlin.jvm.internal.Ref

object DialogHelper {
    /**
     * Shows a dialog with close, open-chat and delete actions. Each action button runs its
     * callback before dismissing, and close dismisses without calling either callback.
     */
    fun showChooseActionDialog(
        hostActivity: BaseActivity,
        onOpenChatScreen: () -> Unit,
        onDeleteClick: () -> Unit
    ) {
        // Inflated without a parent, because setView hands the root to the dialog window, which
        // becomes its parent.
        val rootView = DialogChooseActionBinding.inflate(LayoutInflater.from(hostActivity), null, false)
        val dialogBuilder = AlertDialog.Builder(hostActivity).apply { setView(rootView.root) }
        val alertDialog = dialogBuilder.create().also {
            // Returning true for KEYCODE_BACK consumes both its down and up events, so Back never
            // closes the dialog. Other keys return false and are handled normally.
            it.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }

        rootView.ivClose.setOnClickListener { alertDialog.dismiss() }
        rootView.flOpenChat.setOnClickListener {
            onOpenChatScreen.invoke()
            alertDialog.dismiss()
        }
        rootView.flDelete.setOnClickListener {
            onDeleteClick.invoke()
            alertDialog.dismiss()
        }

        alertDialog.apply {
            show()
            // Making the window background transparent removes the default dialog frame, so only
            // the inflated layout's own background is visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Shows the dialog that offers more messages. Its layout and buttons depend on a remotely set
     * flag, and afterGetMessage is passed on only in the ad branch.
     */
    fun showGetMessagesDialog(hostActivity: BaseActivity, afterGetMessage: () -> Unit) {
        // Defaults to false when the key is missing, for example before any Remote Config fetch
        // has succeeded, and false selects the ad branch below.
        val showPaywallWithoutAds =
            hostActivity
                .getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)
                .getBoolean("Tier_3_paywall", false)

        if (showPaywallWithoutAds) {
            // In the no-ads layout only the close and paywall buttons are wired, so
            // afterGetMessage is never used in this branch.
            val rootView = DialogGetMessagesNoAdsBinding.inflate(LayoutInflater.from(hostActivity), null, false)
            val dialogBuilder = AlertDialog.Builder(hostActivity).apply { setView(rootView.root) }
            val alertDialog = dialogBuilder.create().also {
                it.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            }

            // Both branches open the paywall chosen by the remote flags, then cancel the dialog.
            rootView.ivClose.setOnClickListener(ChatBackListener(alertDialog, 1))
            rootView.flGetUnlimitedChats.setOnClickListener(PaywallNavListener(hostActivity, alertDialog, 0))

            alertDialog.apply {
                show()
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Both branches log this same event after show(), so the event alone does not tell the
            // two layouts apart.
            reportEvent("Chat_Screen", "AddMessegePopUp_Shown")
        } else {
            // This binding is inflated without parent and attach arguments, and its root is then
            // given to setView as in the other branch.
            val rootView = DialogGetMessagesBinding.inflate(LayoutInflater.from(hostActivity))
            val contentView = rootView.root

            val dialogBuilder = AlertDialog.Builder(hostActivity).apply { setView(contentView) }
            val alertDialog = dialogBuilder.create().also {
                it.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            }

            rootView.ivClose.setOnClickListener(ChatBackListener(alertDialog, 1))
            rootView.flGetUnlimitedChats.setOnClickListener(PaywallNavListener(hostActivity, alertDialog, 0))
            // Whether the "+1 message" button may start a rewarded ad
            val isEnabledLoadReward = Ref.BooleanRef().apply { element = true }
            // The same BooleanRef goes to WatchAdClickListener and ProgressHideAction. A failed ad
            // sets it back to true and restores the button. A granted reward runs afterGetMessage
            // and then cancels the dialog.
            rootView.flPlus1Message.setOnClickListener(
                WatchAdClickListener(isEnabledLoadReward, rootView, hostActivity, afterGetMessage, alertDialog)
            )

            alertDialog.apply {
                show()
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            reportEvent("Chat_Screen", "AddMessegePopUp_Shown")
        }
    }

    /**
     * Fills the shared message layout with a fixed title, the caller's message and a got-it label.
     * Close and OK each get a DialogDismissListener built with this dialog.
     */
    fun showImportantInfoDialog(hostActivity: BaseActivity, message: String) {
        val rootView = DialogMessageBinding.inflate(LayoutInflater.from(hostActivity))
        val dialogBuilder = AlertDialog.Builder(hostActivity).apply { setView(rootView.root) }
        val alertDialog = dialogBuilder.create().also {
            it.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }

        rootView.ivClose.setOnClickListener(DialogDismissListener(alertDialog, 0))
        rootView.tvTitle.text = hostActivity.getString(R.string.important_information)
        rootView.tvMessage.text = message
        rootView.bOk.text = hostActivity.getString(R.string.got_it)
        rootView.bOk.setOnClickListener(DialogDismissListener(alertDialog, 1))

        alertDialog.apply {
            show()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Unlike the other dialogs, this one sets no OnKeyListener, so Back can cancel the rate-us
     * dialog.
     */
    fun showRateUsDialog(hostActivity: BaseActivity) {
        val rootView = DialogRateUsBinding.inflate(LayoutInflater.from(hostActivity), null, false)
        val dialogBuilder = AlertDialog.Builder(hostActivity).apply { setView(rootView.root) }
        val alertDialog = dialogBuilder.create()

        rootView.ivClose.setOnClickListener(DialogDismissListener(alertDialog, 0))

        // Starts at 0, which updateStars draws as five outlined stars. Every star listener
        // receives this same reference, so all of them see one shared rating value.
        val rating = Ref.IntRef()

        // Ratings 1 to 4 only log, update the stars and close; 5 also opens the store.
        rootView.star1.setOnClickListener(RatingChoiceListener(rating, alertDialog, rootView, 0))
        rootView.star2.setOnClickListener(RatingTwoListener(rating, alertDialog, rootView))
        rootView.star3.setOnClickListener(RatingThreeListener(rating, alertDialog, rootView))
        rootView.star4.setOnClickListener(RatingChoiceListener(rating, alertDialog, rootView, 1))
        // Only the fifth star's listener also receives the activity.
        rootView.star5.setOnClickListener(RatingFiveShareListener(rating, hostActivity, alertDialog, rootView))

        alertDialog.apply {
            show()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        reportEvent("PopUpReview_Screen", "PopUpReview_Shown")
    }

    /**
     * Redraws the five stars from rating.element: stars up to the rating get ic_star and the rest
     * get ic_star_outline. For example, rating 3 fills star1 to star3 and outlines star4 and
     * star5.
     */
    fun updateStars(
        rating: Ref.IntRef,
        rootView: DialogRateUsBinding
    ) {
        // Only the values 0 to 5 are handled. Any other value matches no branch and leaves the
        // star images as they were.
        when (rating.element) {
            0 -> {
                rootView.star1.setImageResource(R.drawable.ic_star_outline)
                rootView.star2.setImageResource(R.drawable.ic_star_outline)
                rootView.star3.setImageResource(R.drawable.ic_star_outline)
                rootView.star4.setImageResource(R.drawable.ic_star_outline)
                rootView.star5.setImageResource(R.drawable.ic_star_outline)
            }

            1 -> {
                rootView.star1.setImageResource(R.drawable.ic_star)
                rootView.star2.setImageResource(R.drawable.ic_star_outline)
                rootView.star3.setImageResource(R.drawable.ic_star_outline)
                rootView.star4.setImageResource(R.drawable.ic_star_outline)
                rootView.star5.setImageResource(R.drawable.ic_star_outline)
            }
            2 -> {
                rootView.star1.setImageResource(R.drawable.ic_star)
                rootView.star2.setImageResource(R.drawable.ic_star)
                rootView.star3.setImageResource(R.drawable.ic_star_outline)
                rootView.star4.setImageResource(R.drawable.ic_star_outline)
                rootView.star5.setImageResource(R.drawable.ic_star_outline)
            }
            3 -> {
                rootView.star1.setImageResource(R.drawable.ic_star)
                rootView.star2.setImageResource(R.drawable.ic_star)
                rootView.star3.setImageResource(R.drawable.ic_star)
                rootView.star4.setImageResource(R.drawable.ic_star_outline)
                rootView.star5.setImageResource(R.drawable.ic_star_outline)
            }
            4 -> {
                rootView.star1.setImageResource(R.drawable.ic_star)
                rootView.star2.setImageResource(R.drawable.ic_star)
                rootView.star3.setImageResource(R.drawable.ic_star)
                rootView.star4.setImageResource(R.drawable.ic_star)
                rootView.star5.setImageResource(R.drawable.ic_star_outline)
            }
            5 -> {
                rootView.star1.setImageResource(R.drawable.ic_star)
                rootView.star2.setImageResource(R.drawable.ic_star)
                rootView.star3.setImageResource(R.drawable.ic_star)
                rootView.star4.setImageResource(R.drawable.ic_star)
                rootView.star5.setImageResource(R.drawable.ic_star)
            }
        }
    }

    /**
     * Reuses the message layout with update texts. Close gets a DialogDismissListener, and OK
     * opens the store.
     */
    fun showUpdateNeededDialog(hostActivity: BaseActivity) {
        val rootView = DialogMessageBinding.inflate(LayoutInflater.from(hostActivity))
        val dialogBuilder = AlertDialog.Builder(hostActivity).apply { setView(rootView.root) }
        val alertDialog = dialogBuilder.create().also {
            it.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }

        rootView.ivClose.setOnClickListener(DialogDismissListener(alertDialog, 0))
        rootView.tvTitle.text = hostActivity.getString(R.string.update_needed)
        rootView.tvMessage.text = hostActivity.getString(R.string.update_needed_message)
        rootView.bOk.text = hostActivity.getString(R.string.update)
        rootView.bOk.setOnClickListener {
            // The store is opened before cancel(), so the dialog is still showing while
            // openPlayStore runs.
            hostActivity.openPlayStore()
            alertDialog.cancel()
        }

        alertDialog.apply {
            show()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
