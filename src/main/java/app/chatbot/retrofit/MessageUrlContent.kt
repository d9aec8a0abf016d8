/*
 * Image part of a vision message, tagged image_url, nesting the URL object under an image_url key.
 */
package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("image_url")
data class MessageUrlContent constructor(@SerialName("image_url") val content: MessageImageUrl) : MessageContent()
