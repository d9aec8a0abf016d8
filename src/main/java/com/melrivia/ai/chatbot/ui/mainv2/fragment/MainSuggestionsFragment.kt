/*
 * Shows two horizontal lists on the main screen, popular prompts and favorite prompts, each backed
 * by its own adapter. Collectors bound to the view lifecycle push data into those adapters, while
 * the popular-prompt load runs in the suggestions view model's scope instead. The binding exists
 * only from onViewCreated to onDestroyView. The favorites adapter also gets the activity-scoped
 * MainViewModelV2, which is shared with the hosting activity.
 */
package com.melrivia.ai.chatbot.ui.mainv2.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.mainscreen.MainViewModelV2
import app.chatbot.suggestions.FavoriteAddClickHandler
import app.chatbot.suggestions.FavoriteIdsCollector
import app.chatbot.suggestions.FavoriteItemClickHandler
import app.chatbot.suggestions.FavoritePromptsCollector
import app.chatbot.suggestions.MainScreenItemAdapter
import app.chatbot.suggestions.MainScreenPromptAdapter
import app.chatbot.suggestions.PopularPromptsCollector
import app.chatbot.suggestions.PopularPromptsLoader
import app.chatbot.suggestions.PromptItemClickHandler
import app.chatbot.suggestions.SuggestionsViewModel
import com.melrivia.ai.chatbot.R
import databinding.FragmentMainSuggestionsBinding
import kotlinx.coroutines.launch

class MainSuggestionsFragment : Fragment(R.layout.fragment_main_suggestions) {

    private var binding: FragmentMainSuggestionsBinding? = null
    val suggestionsViewModel: SuggestionsViewModel by viewModels()
    val sharedViewModel: MainViewModelV2 by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentMainSuggestionsBinding.bind(view)
        // The local non-null copy shadows the property; the property was assigned on the line
        // above, so the !! cannot fail here.
        val binding = this.binding!!

        val adapterPopular = setupPopularRecyclerView(binding.popularRc)

        // This is cancelled when the view is destroyed and launched again on the next
        // onViewCreated, so no collector writes into an adapter whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            PopularPromptsCollector(this@MainSuggestionsFragment, adapterPopular).collect()
        }
        // Launched in the view model's scope, so loading outlives view recreation, but each
        // onViewCreated starts another load.
        suggestionsViewModel.viewModelScope.launch {
            PopularPromptsLoader(suggestionsViewModel).load()
        }

        val adapterFavorite = setupFavoriteRecyclerView(binding.favoriteRc)

        viewLifecycleOwner.lifecycleScope.launch {
            FavoritePromptsCollector(this@MainSuggestionsFragment, adapterFavorite).collect()
        }
        // Favorite ids are collected separately and are given no adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            FavoriteIdsCollector(this@MainSuggestionsFragment).collect()
        }
    }

    private fun setupPopularRecyclerView(recyclerView: RecyclerView): MainScreenItemAdapter {
        val adapter = MainScreenItemAdapter(PromptItemClickHandler(this))
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        return adapter
    }

    private fun setupFavoriteRecyclerView(recyclerView: RecyclerView): MainScreenPromptAdapter {
        // The adapter gets the activity-scoped view model, not the fragment's own
        // suggestionsViewModel.
        val adapter = MainScreenPromptAdapter(
            activityViewModel = sharedViewModel,
            onAddClick = FavoriteAddClickHandler(this),
            onItemClick = FavoriteItemClickHandler(this),
            )
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        return adapter
    }

    override fun onDestroyView() {
        // The binding is dropped before super so the fragment keeps no reference to destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
