/*
 * Serializable response: a Long creation value plus a required UrlItem list.
 */
package app.chatbot.retrofit

import kotlinx.serialization.Serializable

@Serializable
data class DallEResponse(
    val created: Long,
    val data: List<UrlItem>
)
