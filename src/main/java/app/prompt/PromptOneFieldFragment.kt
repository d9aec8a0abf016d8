/*
 * Shows a single text prompt whose input is copied, via PromptFieldTextWatcher, into the shared
 * PromptViewModel at a position taken from the step's params.
 */
package app.prompt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.melrivia.ai.chatbot.databinding.FragmentPromtOneFieldBinding
import app.chatbot.suggestions.PromptViewModel
import com.melrivia.ai.chatbot.R

class PromptOneFieldFragment: Fragment(R.layout.fragment_promt_one_field) {

    internal val viewModel: PromptViewModel by viewModels({requireParentFragment()})

    internal var firstFieldPosition: Int = 0
    private var binding: FragmentPromtOneFieldBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPromtOneFieldBinding.bind(view)
        firstFieldPosition =
            (viewModel.getCurrentStep().params?.get("FirstFieldResultPosition") as Int?) ?: 0
        binding!!.tvPromtMessage.addTextChangedListener(PromptFieldTextWatcher(this))
        // Clears the slot on each view creation, so the result stays empty until the user types; a
        // missing position param means slot 0.
        viewModel.setValueAt(firstFieldPosition, "")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
