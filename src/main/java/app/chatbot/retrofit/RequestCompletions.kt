/*
 * Chat completion request body; the model default is only sent because RetrofitClients' Json sets
 * encodeDefaults.
 */
package app.chatbot.retrofit

import kotlinx.serialization.Serializable

@Serializable
data class RequestCompletions(
        val messages: List<Message>,
        val max_tokens: Int,
        val model: String = "gpt-3.5-turbo",
) {
}
