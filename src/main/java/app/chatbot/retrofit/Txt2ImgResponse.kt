package app.chatbot.retrofit

import kotlinx.serialization.Serializable

/** Answer of Novita's POST v2/txt2img: data carries the task_id to poll. */
@Serializable
data class Txt2ImgResponse(val code: Int, val msg: String, val data: Data)
