/*
 * Builds the shared HTTP clients and Retrofit services. authClient and defaultClient differ only
 * in their interceptor; gptApi uses authClient, novitaApi uses defaultClient, and both share one
 * Json converter, so a change to json affects both APIs.
 */
package app.chatbot.retrofit

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClients {

    /**
     * callTimeout bounds the whole call, connect and read included, at one minute.
     */
    val authClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .callTimeout(1, TimeUnit.MINUTES).build()

    val defaultClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(DefaultInterceptor())
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .callTimeout(1, TimeUnit.MINUTES).build()

    private val jsonMediaType = "application/json".toMediaType()

    private val json = Json {
        // Without this, properties equal to their defaults, such as RequestCompletions.model,
        // would be left out of request bodies.
        encodeDefaults = true
        // Reply keys with no matching property are skipped instead of raising a decoding error.
        ignoreUnknownKeys = true
    }

    /**
     * authClient adds the bearer token to every OpenAI call. Retrofit requires base URLs to end
     * with a slash. The system properties chatbot.openai.base / chatbot.novita.base point them
     * elsewhere (the local stand-in server).
     */
    val gptApi = Retrofit.Builder()
            .client(authClient)
            .baseUrl(System.getProperty("chatbot.openai.base", "https://api.openai.com/v1/"))
            .addConverterFactory(json.asConverterFactory(jsonMediaType))
            .build()
            .create(ChatCompletionApi::class.java)

    /**
     * Calls here get no Authorization header from AuthInterceptor, since defaultClient does not
     * add it.
     */
    val novitaApi = Retrofit.Builder()
        .client(defaultClient)
        .baseUrl(System.getProperty("chatbot.novita.base", "https://api.novita.ai/v2/"))
        .addConverterFactory(json.asConverterFactory(jsonMediaType))
        .build()
        .create(ImageGenerationApi::class.java)
}
