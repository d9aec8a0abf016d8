/*
 * Chat message sent as role and content strings.
 */
package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Message(
    @SerialName("role") val role: String,
    @SerialName("content") val content: String,
    @Transient val displayedContent: String = ""
)
