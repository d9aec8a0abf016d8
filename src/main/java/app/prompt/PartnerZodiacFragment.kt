/*
 * Shows two zodiac grids and writes their picks into the PromptViewModel of the parent fragment.
 */
package app.prompt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.suggestions.PromptViewModel
import app.prompts.CategoryRegistry
import com.melrivia.ai.chatbot.R

/** The zodiac compatibility step: own sign in slot 0, the partner's in slot 1, both seeded with the first sign. */
class PartnerZodiacFragment : Fragment(R.layout.fragment_promt_zogiac_partner) {

    /**
     * The view model is scoped to the parent fragment, so this step shares its instance with
     * whatever else uses that parent.
     */
    val viewModel: PromptViewModel by viewModels({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val signs = CategoryRegistry.zodiacSigns
        // Taps on the first grid go through PromptItemClickHandler, while the partner grid writes
        // the tapped name straight into slot 1.
        view.findViewById<RecyclerView>(R.id.grid_view_explore).adapter = ZodiacAdapter(signs, PromptItemClickHandler(this))
        view.findViewById<RecyclerView>(R.id.grid_view_partner).adapter = ZodiacAdapter(signs) { viewModel.setValueAt(1, it.name) }
        // This runs on every view creation, so returning to this step resets both slots to the
        // first sign.
        viewModel.setValueAt(0, signs[0].name)
        viewModel.setValueAt(1, signs[0].name)
    }
}
