/*
 * Used by RetrofitClients.authClient, so each gptApi call carries this token while novitaApi's
 * client goes without it.
 */
package app.chatbot.retrofit

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Remote Config의 GPT_API_KEY 값을 Bearer 토큰으로 Authorization 헤더에 추가하는 인터셉터입니다.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every request, so an updated config value applies without rebuilding the client.
        val token = "Bearer "+FirebaseRemoteConfig.getInstance().getString("GPT_API_KEY");

        val request: Request = chain.request().newBuilder()
                .header("Authorization", token)
                .build()
        return chain.proceed(request)
    }
}
