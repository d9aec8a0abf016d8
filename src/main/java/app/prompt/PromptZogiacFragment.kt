/*
 * Shows the zodiac signs from CategoryRegistry in a RecyclerView and keeps the chosen sign's name
 * in slot 0 of the prompt sheet's shared view model. The first sign is written as soon as the view
 * is created, so the slot holds a value before any tap. Each tap then overwrites it through the
 * adapter's click callback.
 */
package app.prompt

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chatbot.suggestions.PromptViewModel
import app.prompts.CategoryRegistry
import com.melrivia.ai.chatbot.R
import databinding.FragmentPromtZogiacBinding

class PromptZogiacFragment : Fragment(R.layout.fragment_promt_zogiac) {

    var binding: FragmentPromtZogiacBinding? = null
    val viewModel: PromptViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gridViewExplore = ViewBindings.findChildViewById<RecyclerView>(view, R.id.grid_view_explore)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.grid_view_explore))
        binding = FragmentPromtZogiacBinding(view as FrameLayout, gridViewExplore)

        val adapter = ZodiacAdapter(CategoryRegistry.zodiacSigns) { item ->
            viewModel.setValueAt(PromptZogiacFragment.DEFAULT_POSITION, item.name)
        }

        // Preselects the first sign; get(0) throws if zodiacSigns is empty.
        viewModel.setValueAt(DEFAULT_POSITION, CategoryRegistry.zodiacSigns.get(0).name)

        // The spacing is read from resources in pixels and is added once per created view.
        val spacing = VerticalSpacingDecoration(resources.getDimensionPixelSize(R.dimen.spacing))
        binding!!.gridViewExplore.addItemDecoration(spacing)

        binding!!.gridViewExplore.adapter = adapter

    }

    override fun onDestroyView() {
        // Released before super so the RecyclerView is not retained after the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
