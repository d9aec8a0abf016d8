/*
 * Collects two text answers for the prompt step the sheet is currently on, and writes them into
 * the sheet's shared view model. When the view is created, it binds the views by hand and reads
 * the step params to decide which result slots the two fields fill. It clears both slots and sets
 * the optional second title and the field hints. Last, it attaches a text watcher to each field.
 * The binding exists only while the view does.
 */
package app.prompt

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.chatbot.suggestions.PromptViewModel
import app.ui.TwoFieldPromptBinding
import com.melrivia.ai.chatbot.R

class PromptTwoFieldFragment : Fragment(R.layout.fragment_promt_two_field) {

    /**
     * Non-null only between onViewCreated and onDestroyView; the !! accesses below depend on that
     * window.
     */
    var binding: TwoFieldPromptBinding? = null
    /**
     * Scoped to the prompt sheet, so the result slots are the ones the sheet reads.
     */
    val viewModel: PromptViewModel by viewModels(ownerProducer = { requireParentFragment() })
    var firstFieldResultPosition: Int = 0
    var secondFieldResultPosition: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every view of the layout is required; a missing one is reported by its resource name
        val promtSecondTitleTv = ViewBindings.findChildViewById<TextView>(view, R.id.promt_second_title_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.promt_second_title_tv))
        val tvFirstField = ViewBindings.findChildViewById<TextView>(view, R.id.tv_first_field)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_first_field))
        val tvName = ViewBindings.findChildViewById<EditText>(view, R.id.tv_name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name))
        val tvSecondField = ViewBindings.findChildViewById<TextView>(view, R.id.tv_second_field)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_second_field))
        val tvSurname = ViewBindings.findChildViewById<EditText>(view, R.id.tv_surname)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_surname))
        binding = TwoFieldPromptBinding(view as ScrollView, promtSecondTitleTv, tvFirstField, tvName, tvSecondField, tvSurname)

        // A missing params map or key gives slot 0, so with neither key set both fields target
        // slot 0; a value that is not an Int makes the cast throw.
        firstFieldResultPosition = (viewModel.currentStep.params?.get("FirstFieldResultPosition") as Int?) ?: 0
        secondFieldResultPosition = (viewModel.currentStep.params?.get("SecondFieldResultPosition") as Int?) ?: 0

        // Both slots start as empty strings, so the sheet sees no earlier value for them until the
        // watchers write new text.
        viewModel.setValueAt(firstFieldResultPosition, "")
        viewModel.setValueAt(secondFieldResultPosition,"")

        (viewModel.currentStep.params?.get("SecondPromtTitle") as String?)?.let { title ->
            if (title.isNotBlank()) {
                binding!!.promtSecondTitleTv.visibility = View.VISIBLE
                binding!!.promtSecondTitleTv.text = title
            }
        }

        // Absent or blank titles leave the EditText hints from the layout unchanged.
        val firstFieldTitle = viewModel.currentStep.params?.get("FirstFieldTitle") as String?
        val secondFieldTitle = viewModel.currentStep.params?.get("SecondFieldTitle") as String?

        if (firstFieldTitle != null && firstFieldTitle.isNotBlank()) {
            binding!!.tvName.hint = firstFieldTitle
        }
        if (secondFieldTitle != null && secondFieldTitle.isNotBlank()) {
            binding!!.tvSurname.hint = secondFieldTitle
        }

        // Each watcher is given the whole fragment rather than a slot index, and is attached only
        // after the positions above are assigned.
        binding!!.tvName.addTextChangedListener(FirstFieldTextWatcher(this))
        binding!!.tvSurname.addTextChangedListener(SecondFieldTextWatcher(this))
    }

    override fun onDestroyView() {
        // Cleared before super so no view references outlive the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

}
