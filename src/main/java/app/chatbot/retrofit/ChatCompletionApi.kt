/*
 * Retrofit declarations for JSON POST calls resolved against the client's base URL: image
 * generation, plus two chat completion calls for text and vision requests.
 */
package app.chatbot.retrofit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ChatCompletionApi {
    @POST("images/generations")
    suspend fun generateImages(@Body request: DallERequest): DallEResponse

    /**
     * Wrapped in Response so the caller can read the HTTP status and error body instead of getting
     * an exception.
     */
    @POST("chat/completions")
    suspend fun createChatCompletionResponse(@Body request: RequestCompletions): Response<ResponseCompletions>

    /**
     * Returns the body directly, so Retrofit throws on a non-2xx reply.
     */
    @POST("chat/completions")
    suspend fun createChatCompletion(@Body request: RequestCompletionsVision): ResponseCompletions
}
