/*
 * Envelope returned by the progress poll: a status code, a message and the data payload.
 */
package app.chatbot.retrofit

import kotlinx.serialization.Serializable

@Serializable
data class ImageGenerationResponse(val code: Int, val msg: String, val data: ImageGenerationData)
