/*
 * Wraps one task identifier, decoded from the JSON key task_id.
 */
package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Data(
    @SerialName("task_id") val taskId: String
)
