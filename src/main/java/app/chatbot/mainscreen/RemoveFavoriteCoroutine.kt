package app.chatbot.mainscreen

class RemoveFavoriteCoroutine(
    private val viewModel: MainViewModelV2,
    private val promptId: Long
) {
    suspend fun run() {
        // Removing the last remaining id, or from a null state, stores null in memory but saves an
        // empty list. Otherwise minus drops only the first matching id.
        if (viewModel.favoritesState.value != null && viewModel.favoritesState.value?.size != 1) {
            viewModel.favoritesState.value = viewModel.favoritesState.value!!.minus(promptId)
            viewModel.repository.saveFavorites(viewModel.favoritesState.value!!)
        } else {
            viewModel.favoritesState.value = null
            viewModel.repository.saveFavorites(emptyList())
        }
    }
}
