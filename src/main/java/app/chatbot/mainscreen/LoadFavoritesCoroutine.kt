package app.chatbot.mainscreen

import kotlinx.coroutines.flow.FlowCollector

class LoadFavoritesCoroutine(
    private val viewModel: MainViewModelV2
) {
    /**
     * The DataStore data flow does not complete, so run suspends until its scope is cancelled.
     */
    suspend fun run() {
        // Stored preferences are turned into the favorite id list before reaching the state
        viewModel.repository.dataStore.data.collect(FavoriteIdsCollector(object : FlowCollector<List<Long>> {
            override suspend fun emit(value: List<Long>) {
                // Each stored change, including writes from saveFavorites, replaces the whole
                // in-memory list.
                viewModel.favoritesState.value = value
            }
        }))
    }
}
