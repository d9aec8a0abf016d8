/*
 * Text-to-image service calls: a POST submits the request, and a GET polls progress by task id.
 */
package app.chatbot.retrofit

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ImageGenerationApi {
    @POST("txt2img")
    suspend fun generateImage(@Body request: Txt2ImgRequest): Txt2ImgResponse

    @GET("progress")
    suspend fun fetchProgress(@Query("task_id") taskId: String): ImageGenerationResponse
}
