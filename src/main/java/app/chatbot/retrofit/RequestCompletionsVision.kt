/*
 * Request body for image-capable chat completions, pairing MessageVision lists with a vision model
 * default.
 */
package app.chatbot.retrofit

import kotlinx.serialization.Serializable

@Serializable
data class RequestCompletionsVision(
        val messages: List<MessageVision>,
        val max_tokens: Int,
        val model: String = "gpt-4-vision-preview",
) {
    /**
     * Convenience form that fixes max_tokens at 500.
     */
    constructor(messages: List<MessageVision>) : this(messages, 500)
}
