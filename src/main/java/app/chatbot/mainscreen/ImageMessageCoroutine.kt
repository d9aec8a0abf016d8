/*
 * Acts as a coroutine body and suspends in invoke until gptApi answers one request.
 */
package app.chatbot.mainscreen

import app.chatbot.retrofit.MessageImageUrl
import app.chatbot.retrofit.MessageTextContent
import app.chatbot.retrofit.MessageUrlContent
import app.chatbot.retrofit.MessageVision
import app.chatbot.retrofit.RequestCompletionsVision
import app.chatbot.retrofit.RetrofitClients
import kotlinx.coroutines.CoroutineScope

/** Sends the question and the image URL as one vision message and publishes the answer. */
class ImageMessageCoroutine(
    private val message: String,
    private val imageUrl: String,
    private val viewModel: ImageChatViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The text part comes first and the image URL second, both in the content list of a single
        // message.
        val content = listOf(MessageTextContent(message), MessageUrlContent(MessageImageUrl(imageUrl)))
        // The state is set only on success. If the call throws, the exception leaves invoke and
        // the previous value stays.
        viewModel.state.value = RetrofitClients.gptApi.createChatCompletion(
            RequestCompletionsVision(listOf(MessageVision(content = content)))
        )
    }
}
