/*
 * Vision chat message whose content is a list of text and image parts; role defaults to user, and
 * displayedContent is kept out of JSON.
 */
package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class MessageVision(
    @SerialName("role") val role: String = "user",
    @SerialName("content") val content: List<MessageContent>,
    @Transient val displayedContent: String = ""
)
