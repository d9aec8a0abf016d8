/*
 * Adds an Accept header to each request before passing it on; header replaces any Accept value
 * already set.
 */
package app.chatbot.retrofit

import okhttp3.Interceptor
import okhttp3.Response

/** Interceptor of the key-less Novita client: asks for JSON answers. */
class DefaultInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
