/*
 * Counts HTTP requests in flight through an OkHttp client and publishes the count through an
 * RxJava BehaviorSubject. Each intercepted call increments the counter before proceeding down the
 * chain. It decrements once, either after the response arrives or when an exception escapes. A
 * socket timeout also evicts every pooled connection of okHttpClient before rethrowing, so
 * okHttpClient must be assigned before any timeout can occur.
 */
package com.jalnolin.android.courier.retrofit

import android.annotation.SuppressLint
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import rx.subjects.BehaviorSubject

class NetworkPayloadInterceptor : Interceptor {

    /**
     * Emits the same AtomicInteger instance on every change, so a subscriber that reads it later
     * sees the current count, not the value at emission.
     */
    val ongoingRequestCountSubject : BehaviorSubject<AtomicInteger>

    private val ongoingRequestCount = AtomicInteger(0)

    init {
        ongoingRequestCountSubject = BehaviorSubject.create(ongoingRequestCount)
    }

    internal lateinit var okHttpClient : OkHttpClient

    @SuppressLint("DefaultLocale")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Set right after the success-path decrement, so an exception thrown while logging the
        // response does not decrement the counter a second time.
        var logged = false
        try {
            increment()
            val request = chain.request()
            log {
                if (request.body() != null)
                    "Request sent to endpoint ${request.url()}, size: ${request.body()!!.contentLength()} bytes"
                else
                    "Request sent to endpoint ${request.url()}"
            }
            val response = chain.proceed(request)
            decrement()
            logged = true
            log {
                if (response.body() != null)
                    "Response from endpoint ${request.url()}, size: ${response.body()!!.contentLength()} bytes"
                else
                    "Response from endpoint ${request.url()}"
            }
            return response
        } catch (ex: SocketTimeoutException) {
            log { "Response error, clearing connection pool" }
            if (!logged) {
                decrement()
            }
            okHttpClient.connectionPool().evictAll()
            throw ex
        } catch (o: Exception) {
            if (!logged) {
                decrement()
            }
            throw o
        }
    }

    private fun increment() {
        ongoingRequestCount.incrementAndGet()
        ongoingRequestCountSubject.onNext(ongoingRequestCount)
    }

    private fun decrement() {
        ongoingRequestCount.decrementAndGet()
        ongoingRequestCountSubject.onNext(ongoingRequestCount)
    }

    private fun log(logString: () -> String) {}
}
