/*
 * Text part of a vision message, tagged text, holding a default question about the image when
 * built without arguments.
 */
package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("text")
data class MessageTextContent constructor(@SerialName("text") val content: String = "What’s in this image?") : MessageContent()
