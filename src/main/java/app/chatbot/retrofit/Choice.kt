/*
 * Serializable choice entry whose fields all default, so absent JSON keys still decode.
 */
package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Choice(
    var index : Int = 0,
    var message: Message = Message("","",""),
    @SerialName(value = "finish_reason")
    var finish_reason : String =  ""
)
