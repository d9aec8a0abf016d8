package app.chatbot.suggestions

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.mainscreen.MainViewModelV2
import app.prompts.CategoryRegistry
import app.ui.TextItemFactory
import com.melrivia.ai.chatbot.R

/**
 * Fragment that hosts the per-category list of suggestions. Reads the
 * {@code category_name} + {@code category_event} arguments and shows the
 * matching items from {@link CategoryRegistry}. Clicking an item either opens
 * the chat screen directly (when promts is empty) or presents a
 * {@link BottomPromptFragment} for a deeper pick.
 */
class CategorySuggestionsFragment : Fragment(R.layout.fragment_category_suggestions) {

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var binding: TextItemFactory? = null
    /**
     * Shared with the host activity, so the favorites and requestCount seen here are the
     * activity's.
     */
    val viewModel : MainViewModelV2 by activityViewModels()
    /**
     * Read by CategoryClickHandler. Both are empty until onViewCreated runs.
     */
    var categoryName = ""
    var eventName = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every child view is required; a missing one is reported by its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val categoryRc = view.findViewById<RecyclerView>(R.id.category_rc)
            ?: throw missingView(R.id.category_rc)
        val categoryTitleTv = view.findViewById<TextView>(R.id.category_title_tv)
            ?: throw missingView(R.id.category_title_tv)
        val root = view as ConstraintLayout
        binding = TextItemFactory(root, categoryRc, categoryTitleTv)
        // Missing arguments or a missing key both give an empty string.
        categoryName = arguments?.getString("category_name", "") ?: ""
        eventName = arguments?.getString("category_event", "") ?: ""
        (binding!!.versionProvider as TextView).text = categoryName
        // The !! throws NullPointerException if findByName returns null for this name.
        val allPrompts = CategoryRegistry.findByName(categoryName)!!
        val adapter = CategorySuggestionAdapter(allPrompts, viewModel, CategoryClickHandler(this))
        // nameProvider and versionProvider must hold the RecyclerView and TextView passed to
        // TextItemFactory above, or these casts throw.
        val recyclerView = binding!!.nameProvider as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the fragment from holding views after they are destroyed,
        // since the fragment can outlive its view.
        binding = null
        super.onDestroyView()
    }
}
