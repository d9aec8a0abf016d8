/*
 * Serializable JSON object holding a single url string.
 */
package app.chatbot.retrofit

import kotlinx.serialization.Serializable

@Serializable
data class UrlItem(val url: String)
