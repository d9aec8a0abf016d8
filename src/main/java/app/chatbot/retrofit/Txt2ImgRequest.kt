package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of Novita's POST v2/txt2img. */
@Serializable
data class Txt2ImgRequest(
    val prompt: String,
    @SerialName("negative_prompt") val negativePrompt: String,
    @SerialName("sampler_name") val samplerName: String,
    @SerialName("n_iter") val batchCount: Int,
    @SerialName("batch_size") val batchSize: Int,
    val steps: Int,
    @SerialName("cfg_scale") val cfgScale: Int,
    val seed: Long,
    val width: Int,
    val height: Int,
    @SerialName("model_name") val sdModelCheckpoint: String
)
