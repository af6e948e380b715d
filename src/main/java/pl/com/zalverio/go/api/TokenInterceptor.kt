/*
 * Adds the stored access token to each outgoing OkHttp request as an x-access-token header,
 * reading it anew per request and sending the request unchanged when none is stored.
 */
package pl.com.zalverio.go.api

import okhttp3.Interceptor
import okhttp3.Response
import pl.com.zalverio.go.core.KeyChain

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val token = KeyChain.getString("accessToken")

        return if (token == null) {
            chain.proceed(original)
        } else {
            val modified =
                original
                    .newBuilder()
                    .header("x-access-token", token)
                    .build()

            chain.proceed(modified)
        }
    }
}
