/*
 * Hosts a two-field prompt step: it attaches a watcher to each of its two text views and clears
 * the view model's slots 0 and 1, so the step starts empty.
 */
package app.prompt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chatbot.suggestions.PromptViewModel
import app.ui.GuidelineLayoutBinding
import com.melrivia.ai.chatbot.R

class PromptLogFragment: Fragment(R.layout.fragment_promt_log) {

    companion object {
        private const val ZERO_INDEX = 0
    }

    /**
     * Scoped to the parent fragment, so it shares one PromptViewModel with sibling prompt
     * fragments; requireParentFragment throws if this fragment is not nested in another fragment.
     */
    val viewModel: PromptViewModel by viewModels({requireParentFragment()})

    private var binding: GuidelineLayoutBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = GuidelineLayoutBinding.bind(view).apply {
            tvBase.addTextChangedListener(FirstFieldWatcher(this@PromptLogFragment))
            tvOf.addTextChangedListener(SecondFieldWatcher(this@PromptLogFragment))
        }
        viewModel.run {
            setValueAt(ZERO_INDEX, "")
            setValueAt(1, "")
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
