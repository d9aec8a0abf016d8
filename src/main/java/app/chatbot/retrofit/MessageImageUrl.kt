/*
 * Wraps an image URL so it serializes as an object with a url field.
 */
package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageImageUrl constructor(@SerialName("url") val url: String)
