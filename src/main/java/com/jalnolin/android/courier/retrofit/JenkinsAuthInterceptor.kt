package com.jalnolin.android.courier.retrofit

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Wrapper of [Interceptor] to add a basic HTTP authentication header to requests
 */
class JenkinsAuthInterceptor : Interceptor {

    companion object {
        private const val AUTH_HEADER = "Authorization"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authToken = Credentials.basic("", "")

        // header() replaces any existing Authorization value rather than adding a second one.
        val authRequest = request.newBuilder().header(AUTH_HEADER, authToken).build()
        return chain.proceed(authRequest)
    }
}
