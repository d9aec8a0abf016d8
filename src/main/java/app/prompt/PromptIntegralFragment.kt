/*
 * Builds a prompt of three EditText fields and writes each one into its own slot of the
 * parent-scoped view model, at positions 0, 1 and 2. The layout lookup checks each required view
 * in turn. At the first view that is missing, it throws and names that view's resource. On
 * success, all three slots are reset to empty strings, and every later keystroke writes the
 * field's full text.
 */
package app.prompt

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chatbot.suggestions.PromptViewModel
import app.ui.ButtonRowBinding as IntegralBinding
import com.melrivia.ai.chatbot.R
import androidx.viewbinding.ViewBindings

class PromptIntegralFragment : Fragment(R.layout.fragment_promt_integral) {

    private val viewModel: PromptViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    private var binding: IntegralBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // missingId is set to each id just before its lookup, so a failed lookup leaves the throw
        // below naming that id. For example, if frame_lower is absent, missingId is still
        // frame_lower.
        var missingId = R.id.frame_function
        if (ViewBindings.findChildViewById(view, R.id.frame_function) as FrameLayout? != null) {
            missingId = R.id.frame_lower
            if (ViewBindings.findChildViewById(view, R.id.frame_lower) as FrameLayout? != null) {
                missingId = R.id.frame_upper
                if (ViewBindings.findChildViewById(view, R.id.frame_upper) as FrameLayout? != null) {
                    // The two guidelines and iv_dx are only checked for presence; they are not
                    // kept in the binding.
                    missingId = R.id.guideline30v
                    if (ViewBindings.findChildViewById(view, R.id.guideline30v) as Guideline? != null) {
                        missingId = R.id.guideline70v
                        if (ViewBindings.findChildViewById(view, R.id.guideline70v) as Guideline? != null) {
                            missingId = R.id.iv_dx
                            if (ViewBindings.findChildViewById(view, R.id.iv_dx) as ImageView? != null) {
                                missingId = R.id.iv_intergral
                                val ivIntegral = ViewBindings.findChildViewById(view, R.id.iv_intergral) as ImageView?
                                if (ivIntegral != null) {
                                    missingId = R.id.tv_function
                                    val tvFunction = ViewBindings.findChildViewById(view, R.id.tv_function) as EditText?
                                    if (tvFunction != null) {
                                        missingId = R.id.tv_lower
                                        val tvLower = ViewBindings.findChildViewById(view, R.id.tv_lower) as EditText?
                                        if (tvLower != null) {
                                            missingId = R.id.tv_upper
                                            val tvUpper = ViewBindings.findChildViewById(view, R.id.tv_upper) as EditText?
                                            if (tvUpper != null) {
                                                // the root view must be a ConstraintLayout
                                                view as ConstraintLayout
                                                // The binding holds the integral icon and the three
                                                // fields. The listeners below reach two of the
                                                // fields through its dividerView and titleText.
                                                binding = IntegralBinding(ivIntegral, tvFunction, tvLower, tvUpper)
                                                // Every change writes the whole current text of the
                                                // field to slot 0, not just the changed span.
                                                tvFunction.addTextChangedListener(object : TextWatcher {
                                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                                        // Because this runs on every keystroke, typing "x2"
                                                        // first writes "x" and then "x2".
                                                        viewModel.setValueAt(DEFAULT_POSITION, s.toString())
                                                    }

                                                    override fun afterTextChanged(s: Editable?) = Unit

                                                })
                                                (binding!!.dividerView as EditText).addTextChangedListener(object : TextWatcher {
                                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                                        // The field held as dividerView feeds slot 1.
                                                        viewModel.setValueAt(DEFAULT_POSITION + 1, s.toString())
                                                    }

                                                    override fun afterTextChanged(s: Editable?) = Unit
                                                })
                                                (binding!!.titleText as EditText).addTextChangedListener(object : TextWatcher {
                                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                                        // The field held as titleText feeds slot 2.
                                                        viewModel.setValueAt(DEFAULT_POSITION + 2, s.toString())
                                                    }

                                                    override fun afterTextChanged(s: Editable?) = Unit
                                                })

                                                // Seeds all three slots with empty strings, so the
                                                // view model has a value at each one even if a field
                                                // is never typed in.
                                                viewModel.setValueAt(DEFAULT_POSITION, "")
                                                viewModel.setValueAt(DEFAULT_POSITION + 1, "")
                                                viewModel.setValueAt(DEFAULT_POSITION + 2, "")
                                                // Returning here skips the throw, which is reached
                                                // only when some lookup above returned null.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view references once the view is gone, since the
        // fragment itself may outlive its view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * This is the base slot; the other two fields use 1 and 2 above it.
         */
        const val DEFAULT_POSITION: Int = 0
    }
}
