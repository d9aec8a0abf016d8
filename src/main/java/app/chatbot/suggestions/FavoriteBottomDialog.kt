package app.chatbot.suggestions

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseDialogFragment
import app.ui.ButtonRowBinding
import com.melrivia.ai.chatbot.R

/**
 * Bottom dialog about favorites; both the close icon and the OK button dismiss it.
 */
class FavoriteBottomDialog : BaseDialogFragment(R.layout.fragment_bottom_favorite) {

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var binding: ButtonRowBinding? = null

    /**
     * isShowing is a single static flag shared by every instance. It is set in onViewCreated and
     * cleared in onDismiss.
     */
    companion object {
        /**
         * True while this dialog is shown.
         */
        @JvmField
        var isShowing : Boolean = false
    }

    /**
     * Lookups whose result is not kept still require the view to exist; a missing one throws,
     * naming its resource.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every child view is required; a missing one is reported by its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        view.findViewById<TextView>(R.id.category_item_content)
            ?: throw missingView(R.id.category_item_content)
        view.findViewById<ImageView>(R.id.category_item_favorite_image)
            ?: throw missingView(R.id.category_item_favorite_image)
        view.findViewById<TextView>(R.id.category_item_title)
            ?: throw missingView(R.id.category_item_title)
        view.findViewById<ConstraintLayout>(R.id.const_promt)
            ?: throw missingView(R.id.const_promt)
        val favoriteCloseIv = view.findViewById<ImageView>(R.id.favorite_close_iv)
            ?: throw missingView(R.id.favorite_close_iv)
        val favoriteOkBt = view.findViewById<Button>(R.id.favorite_ok_bt)
            ?: throw missingView(R.id.favorite_ok_bt)
        view.findViewById<TextView>(R.id.favorite_tv)
            ?: throw missingView(R.id.favorite_tv)
        view.findViewById<FrameLayout>(R.id.frame_image_favorite)
            ?: throw missingView(R.id.frame_image_favorite)
        val ivManul = view.findViewById<ImageView>(R.id.iv_manul)
            ?: throw missingView(R.id.iv_manul)
        val ivPromt = view.findViewById<ImageView>(R.id.iv_promt)
            ?: throw missingView(R.id.iv_promt)
        // The constructor order is close icon, OK button, then the two images; the binding keeps
        // the OK button as titleText and not the close icon.
        binding = ButtonRowBinding(favoriteCloseIv, favoriteOkBt, ivManul, ivPromt)
        // Set only after every lookup succeeds, so a throw above leaves the flag false.
        isShowing = true
        favoriteCloseIv.setOnClickListener {
            dismiss()
        }
        binding!!.titleText.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The flag is cleared after the base dismissal has run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
