/*
 * Decoded chat completion reply. Defaults let absent keys decode, and the JSON key object maps to
 * objectField since object is a Kotlin keyword.
 */
package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseCompletions(
        var id: String = "",
        @SerialName("object") var objectField: String = "",
        var created: Long = 0,
        var choices: List<Choice> = listOf(),
        var usage: Usage = Usage()
)
