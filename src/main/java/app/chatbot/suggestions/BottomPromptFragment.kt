/*
 * Shows a non-draggable bottom sheet that walks the user through the prompt steps of one category,
 * one step at a time. onViewCreated binds the views, resolves the category from the arguments into
 * the fragment-scoped PromptViewModel, and calls updateUi. updateUi sets the button label and
 * places the child fragment matching the step's layout id into the content container. The OK
 * button moves currentIndex forward until the last step, then hands the click to ViewClickListener
 * and dismisses. A companion flag records whether a sheet is open: it is set when the view is
 * created and cleared on dismiss.
 */
package app.chatbot.suggestions

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.chatbot.mainscreen.MainViewModelV2
import app.prompt.PartnerZodiacFragment
import app.prompt.PromptChipsFragment
import app.prompt.PromptDateFragment
import app.prompt.PromptIntegralFragment
import app.prompt.PromptLogFragment
import app.prompt.PromptOneChipsOneFieldFragment
import app.prompt.PromptOneFieldFragment
import app.prompt.PromptPickerFragment
import app.prompt.PromptTwoFieldFragment
import app.prompt.PromptZogiacFragment
import app.prompt.TwoChipPromptFragment
import app.prompts.CategoryRegistry
import app.ui.MessageDialogBinding
import androidx.viewbinding.ViewBindings
import app.callbacks.ViewClickListener
import com.melrivia.ai.chatbot.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomPromptFragment : BaseDialogFragment(R.layout.fragment_bottom_promt) {

    private var _binding: MessageDialogBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the step index and stored answers last exactly as long as this
     * dialog fragment.
     */
    val promptViewModel: PromptViewModel by viewModels({ this })
    val hostViewModel: MainViewModelV2 by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        _binding = bindViews(view)

        val dialog = dialog as BottomSheetDialog

        // The sheet behavior belongs to the container that wraps the fragment's view, so it is
        // looked up from view.parent.
        val behavior = BottomSheetBehavior.from(view.parent as View)

        // With dragging off and the state forced to expanded, the sheet opens at full height and
        // cannot be swiped down.
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


        // Shared by every instance through the companion object and read via isShowing.
        dialogShowing = true

        // Extract category info from arguments
        arguments?.let {
            // A missing name falls back to an empty string, and getLong returns 0 when the key is
            // absent.
            val parentCategoryName = it.getString("parent_category_name") ?: ""
            val categoryId = it.getLong("category_id")

            // If no category has a matching id, or the name lookup returns null, category ends up
            // null.
            val category = CategoryRegistry.findByName(parentCategoryName)
                ?.firstOrNull { c -> c.categoryId == categoryId }

            promptViewModel.selectedCategory = category
            // updateUi requires a non-null selectedCategory because of its !!; when arguments are
            // null, updateUi never runs and the container stays empty.
            updateUi()
        }

        (binding.iv_close as ImageView).setOnClickListener {
            dismiss()
        }

        (binding.b_ok as Button).setOnClickListener {
            val category = promptViewModel.selectedCategory
            // Example: with 3 prompts, indices 0 and 1 advance to the next step; at index 2, or
            // with a null category, the else branch runs.
            if (category != null && promptViewModel.currentIndex < category.promts.size - 1) {
                promptViewModel.currentIndex++
                updateUi()
            } else {
                ViewClickListener(this, 8).onClick(it)
                dismiss()
            }
        }
    }

    // Looks up every required child view and fails with the missing view's name
    private fun bindViews(view: View): MessageDialogBinding {
        // missingId tracks the lookup in progress, so the exception names the first absent view in
        // the order close, container, button, title.
        var missingId = R.id.promt_close_iv
        val closeView = ViewBindings.findChildViewById(view, R.id.promt_close_iv) as ImageView?
        if (closeView != null) {
            missingId = R.id.promt_content_container
            val contentContainer =
                ViewBindings.findChildViewById(view, R.id.promt_content_container) as FragmentContainerView?
            if (contentContainer != null) {
                missingId = R.id.promt_start_bt
                val startButton = ViewBindings.findChildViewById(view, R.id.promt_start_bt) as Button?
                if (startButton != null) {
                    missingId = R.id.promt_title_tv
                    val titleView = ViewBindings.findChildViewById(view, R.id.promt_title_tv) as TextView?
                    if (titleView != null) {
                        return MessageDialogBinding(
                            view as ConstraintLayout,
                            closeView,
                            contentContainer,
                            startButton,
                            titleView
                        )
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("SetTextI18n")
    fun updateUi() {

        val index = promptViewModel.currentIndex
        val step = promptViewModel.getCurrentStep()
        val category = promptViewModel.selectedCategory!!

        // Example: with 3 prompts, index 2 is last, so the button reads Start; indices 0 and 1
        // read Next.
        val isLast = index == category.promts.size - 1

        if (isLast) {
            (binding.b_ok as Button).text = "Start"
        } else {
            (binding.b_ok as Button).text = "Next"
        }

        (binding.tv_message as TextView).text = step.promptContent

        // A layout id with no branch here leaves the previous child fragment in the container.
        // Only some branches pass a tag.
        when (step.resId) {

            R.layout.fragment_promt_picker -> replaceFragment(PromptPickerFragment::class.java)
            R.layout.fragment_promt_chips -> replaceFragment(PromptChipsFragment::class.java, "Chips")
            R.layout.fragment_promt_one_field -> replaceFragment(PromptOneFieldFragment::class.java)
            R.layout.fragment_promt_one_chips_one_field -> replaceFragment(PromptOneChipsOneFieldFragment::class.java,"ChipField")
            R.layout.fragment_promt_two_chips -> replaceFragment(TwoChipPromptFragment::class.java)
            R.layout.fragment_promt_two_field -> replaceFragment(PromptTwoFieldFragment::class.java,"TwoField")
            R.layout.fragment_promt_integral -> replaceFragment(PromptIntegralFragment::class.java,"Integral")
            R.layout.fragment_promt_date -> replaceFragment(PromptDateFragment::class.java,"Date")
            R.layout.fragment_promt_log -> replaceFragment(PromptLogFragment::class.java,"Log")
            R.layout.fragment_promt_zogiac -> replaceFragment(PromptZogiacFragment::class.java)
            R.layout.fragment_promt_zogiac_partner -> replaceFragment(PartnerZodiacFragment::class.java)
        }
    }

    private fun replaceFragment(
        fragmentClass: Class<out Fragment>,
        tag: String? = null
    ) {

        // replace removes whatever child is in the container. The FragmentManager creates the
        // given class with null arguments, and commit applies the change asynchronously.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.promt_content_container,
                fragmentClass,
                null,
                tag
            )
            .commit()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Hides the keyboard only when some view inside the sheet still holds focus.
        val focusedView = requireView().findFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
        dialogShowing = false
    }

    companion object {
        var dialogShowing = false
        val isShowing get() = dialogShowing
    }

    override fun onDestroyView() {
        // Dropped here so the binding does not keep views alive after they are destroyed.
        _binding = null
        super.onDestroyView()
    }
}
