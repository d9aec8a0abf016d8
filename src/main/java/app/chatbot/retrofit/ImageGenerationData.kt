/*
 * Serializable status record for an image task; the snake_case JSON keys map to camelCase
 * properties through SerialName.
 */
package app.chatbot.retrofit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * progress and etaRelative fall back to 0.0 when absent; imgs and currentImages accept null but
 * declare no default.
 */
@Serializable
data class ImageGenerationData(
    val status: Int,
    val progress: Double? = 0.0,
    val etaRelative: Double? = 0.0,
    val imgs: List<String>?,
    val info: String,
    @SerialName("failed_reason") val failedReason: String,
    @SerialName("current_images") val currentImages: List<String>?,
    @SerialName("submit_time") val submitTime: String,
    @SerialName("execution_time") val executionTime: String,
    @SerialName("txt2img_time") val txt2imgTime: String,
    @SerialName("finish_time") val finishTime: String
)
