/*
 * Serializable request body; no field has a default.
 */
package app.chatbot.retrofit

import kotlinx.serialization.Serializable

@Serializable
data class DallERequest(
    val model: String,
    val prompt: String,
    val n: Int,
    val size: String
) {
    /**
     * Only the prompt varies; model, n=1 and size are fixed.
     */
    constructor(prompt: String) : this("dall-e-2", prompt, 1, "1024x1024")
}
