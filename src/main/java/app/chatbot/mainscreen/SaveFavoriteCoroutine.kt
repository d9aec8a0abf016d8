/*
 * Adds a prompt id to the favorites state and saves the resulting list; a null state starts a
 * one-item list. plus appends without checking, so adding 5 to [5] gives [5, 5].
 */
package app.chatbot.mainscreen

class SaveFavoriteCoroutine(
    private val viewModel: MainViewModelV2,
    private val promptId: Long
) {
    suspend fun run() {
        val previous = viewModel.favoritesState.value
        if (previous != null) {
            viewModel.favoritesState.value = viewModel.favoritesState.value!!.plus(promptId)
            viewModel.repository.saveFavorites(viewModel.favoritesState.value!!)
        } else {
            val saved = listOf(promptId)
            viewModel.favoritesState.value = saved
            viewModel.repository.saveFavorites(saved)
        }
    }
}
