/*
 * Drives one Novita image task to its end and reports progress and the final response through
 * NovitaViewModel.
 */
package app.chatbot.mainscreen

import app.chatbot.retrofit.ImageRequestDefaults
import app.chatbot.retrofit.RetrofitClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Starts a txt2img task for the prompt, then polls its progress each second until it is done (status 2 or more). */
class ImageNovitaRequestCoroutine(
    private val prompt: String,
    private val viewModel: NovitaViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = RetrofitClients.novitaApi
        // Only the prompt of the default request is replaced; every other field keeps its default.
        val taskId = api.generateImage(ImageRequestDefaults.defaultRequest.copy(prompt = prompt)).data.taskId
        while (true) {
            // The first poll also waits a second. The loop has no limit, so it ends only on a
            // final status, an exception or cancellation.
            delay(1000)
            val response = api.fetchProgress(taskId)
            // A null progress counts as 0. A fraction of 0.45 shows as 45, and toInt truncates, so
            // 0.999 shows as 99.
            viewModel.progress.value = ((response.data.progress ?: 0.0) * 100).toInt()
            if (response.data.status >= 2) {
                viewModel.state.value = response
                return
            }
        }
    }
}
