/*
 * Sends a prompt to gptApi image generation and publishes the response in a state flow that stays
 * null until the first answer.
 */
package app.chatbot.mainscreen

import androidx.lifecycle.ViewModel
import app.chatbot.retrofit.DallEResponse
import app.chatbot.retrofit.DallERequest
import app.chatbot.retrofit.RetrofitClients
import kotlinx.coroutines.flow.MutableStateFlow

/** State of ImageOpenAiActivity: the last DALL-E answer. */
class MainScreenViewModel : ViewModel() {
    val dallEResponse = MutableStateFlow<DallEResponse?>(null)

    suspend fun sendPrompt(prompt: String) {
        // A failed call throws out of sendPrompt and leaves the previous response in place.
        dallEResponse.value = RetrofitClients.gptApi.generateImages(DallERequest(prompt))
    }
}
