package com.jalnolin.android.courier.retrofit

import android.util.Log
import com.jalnolin.android.courier.utils.LogUtil
import com.jalnolin.android.courier.waypoint.ext.notEqualsIgnoringCase
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Connection
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders
import okio.Buffer

/**
 * Interceptor that logs requests and responses, including the parts of multipart requests and
 * JSON-formatted bodies.
 */
class CustomHttpLoggingInterceptor(
    private val logger: CustomHttpLoggingInterceptor.Logger = CustomHttpLoggingInterceptor.Logger.DEFAULT
) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    /**
     * Volatile so a level set on one thread is seen by interceptors running on other threads.
     */
    @Volatile
    private var level: Level = Level.NONE

    /**
     * Returns this so the level can be set in the same expression that builds the interceptor.
     */
    fun setLevel(level: Level): CustomHttpLoggingInterceptor {
        this.level = level
        return this
    }

    interface Logger {
        companion object {
            private const val LOG_TAG = "OkHttp"
            private const val MEDIA_TYPE_JSON_SUBTYPE = "json"
            private const val MAX_BODY_EXPANSION_LENGTH = 4000
            private const val MAX_LOG_LINE_LENGTH = 4000

            val DEFAULT: CustomHttpLoggingInterceptor.Logger =
                object : CustomHttpLoggingInterceptor.Logger {
                    override fun logInfo(message: String) {
                        Log.i(LOG_TAG, message)
                    }

                    override fun log(message: String, contentType: MediaType?) {
                        // Length is checked before the JSON subtype, so a JSON body over 4000
                        // characters is split into chunked verbose lines rather than
                        // pretty-printed.
                        if (message.length > MAX_BODY_EXPANSION_LENGTH) {
                            LogUtil.logLongMessageVerbose(LOG_TAG, MAX_LOG_LINE_LENGTH, message)
                        } else if (MEDIA_TYPE_JSON_SUBTYPE == contentType?.subtype()) {
                            com.orhanobut.logger.Logger.json(message)
                        } else {
                            Log.d(LOG_TAG, message)
                        }
                    }
                }
        }

        /**
         * Logs a message at level info, with no special formatting.
         */
        fun logInfo(message: String)

        /**
         * Logs a message at the level corresponding to it's message type (e.g. debug vs info vs
         * json). The entire message body will be included, but the underlying implementation can
         * format it however.
         */
        fun log(message: String, contentType: MediaType? = null)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The volatile level is read once so a concurrent setLevel cannot change the decision
        // partway through one call.
        val level = this.level

        val request = chain.request()
        // With NONE the call passes straight through, so no headers or bodies are read.
        if (level == Level.NONE) {
            return chain.proceed(request)
        }

        // BODY implies HEADERS, so the levels are cumulative.
        val logBody = level == Level.BODY
        val logHeaders = logBody || level == Level.HEADERS

        val requestBody: RequestBody? = request.body()

        val connection: Connection? = chain.connection()
        var requestStartMessage = "--> ${request.method()} ${request.url()} " +
            "${connection?.protocol()?.toString() ?: ""}"
        // Without header logging, the body size goes on the start line. With header logging, it
        // appears as a Content-Length line instead.
        if (!logHeaders && requestBody != null) {
            requestStartMessage += " (${requestBody.contentLength()}-byte body)"
        }
        logger.logInfo(requestStartMessage)

        if (logHeaders) {
            logHeaders(requestBody, request.headers())

            if (logBody && requestBody != null) {
                // A body with a non-identity Content-Encoding is not printed, because its bytes
                // would not read as text.
                if (bodyEncoded(request.headers())) {
                    logger.logInfo("--> END ${request.method()} (encoded body omitted)")
                } else {
                    logger.logInfo("")

                    // Each part is logged with its own headers and content, prefixed "Part i: " so
                    // that lines can be matched to parts.
                    if (requestBody is MultipartBody) {
                        requestBody.parts().forEachIndexed { i, part ->
                            logHeaders(part.body(), part.headers(), "Part $i: ")
                            logMultipartBody(part.body(), i)
                        }
                        logger.logInfo(
                            "--> END ${request.method()} (${requestBody.contentLength()}-byte body)"
                        )
                    } else {
                        logBody(request, requestBody)
                    }
                }
            } else {
                if (requestBody is MultipartBody) {
                    requestBody.parts().forEachIndexed { i, part ->
                        logHeaders(part.body(), part.headers(), "Part $i: ")
                    }
                }
                logger.logInfo("--> END ${request.method()}")
            }
        }

        // Timing starts after request logging, so the duration covers only the rest of the chain.
        val startNs = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            // The failure is logged and then rethrown, so callers still receive the original
            // exception.
            logger.logInfo("<-- HTTP FAILED: $e")
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val responseBody = response.body()
        // A contentLength of -1 means unknown, and a null body is reported as "no-response-body".
        val contentLength = responseBody?.let {
            if (it.contentLength() != -1L) "${it.contentLength()}-byte" else "unknown-length"
        } ?: "no-response-body"

        val responseConnectionProtocol =
            chain.connection()?.protocol()?.toString() ?: ""

        // An empty reason phrase is dropped to avoid a double space, e.g. "<-- 204 <url> ...".
        var responseString = "<-- ${response.code()}${if (response.message().isEmpty())
            "" else ' ' + response.message()} ${response.request().url()} " +
            "$responseConnectionProtocol rp=${response.protocol()} ($tookMs" + "ms"
        if (!logHeaders) {
            responseString += ", $contentLength body"
        }
        responseString += ")"
        logger.logInfo(responseString)

        if (logHeaders) {
            val headers = response.headers()
            (0 until headers.size()).forEach { i ->
                logger.log("${headers.name(i)}: ${headers.value(i)}")
            }

            // The body is printed only at BODY level when the response has a body.
            if (!logBody || !HttpHeaders.hasBody(response) || responseBody == null) {
                logger.logInfo("<-- END HTTP")
            } else if (bodyEncoded(response.headers())) {
                logger.logInfo("<-- END HTTP (encoded body omitted)")
            } else {
                val source = responseBody.source()
                // This pulls the whole body into the source's buffer, so it can be inspected
                // without being consumed.
                source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer()

                val contentType = responseBody.contentType()
                val charset = contentType?.charset(UTF8) ?: UTF8

                // Binary content, judged from the leading bytes, is reported only by size.
                if (!isPlaintext(buffer)) {
                    logger.logInfo("")
                    logger.logInfo("<-- END HTTP (binary ${buffer.size()}-byte body omitted)")
                    return response
                }

                // A known-empty body (length 0) prints no text. An unknown length (-1) is still
                // printed.
                if (responseBody.contentLength() != 0L) {
                    logger.log("")
                    // The buffer is cloned so that logging does not drain the bytes the caller
                    // will still read from the response.
                    logger.log(buffer.clone().readString(charset), contentType)
                }

                logger.logInfo("<-- END HTTP (${buffer.size()}-byte body)")
            }
        }

        return response
    }

    /**
     * Logs headers. The Content-Type and Content-Length of the request body are logged first, if
     * present, followed by the remaining headers other than Content-Type and Content-Length.
     *
     * @param logPrefix A string that will be prepended to every logged header. This is convenient
     *                  for associating headers with regions for multi-part requests.
     * @param requestBody RequestBody to be logged, if present. Can be null.
     * @param headers Headers for logging. Can be null.
     */
    private fun logHeaders(requestBody: RequestBody?, headers: Headers?, logPrefix: String = "") {
        // The body's own Content-Type and Content-Length are printed first. Matching header
        // entries are skipped below, so each appears once.
        if (requestBody != null) {
            if (requestBody.contentType() != null) {
                logger.log("$logPrefix$CONTENT_TYPE_HEADER_NAME: ${requestBody.contentType()}")
            }
            // A length of -1 means unknown and is not printed.
            if (requestBody.contentLength() != -1L) {
                logger.log("$logPrefix$CONTENT_LENGTH_HEADER_NAME: ${requestBody.contentLength()}")
            }
        }

        if (headers != null) {
            (0 until headers.size()).forEach { i ->
                val name = headers.name(i)
                if (CONTENT_TYPE_HEADER_NAME.notEqualsIgnoringCase(name) &&
                    CONTENT_LENGTH_HEADER_NAME.notEqualsIgnoringCase(name)) {
                    logger.log("$logPrefix${name}: ${headers.value(i)}")
                }
            }
        }
    }

    /**
     * Logs a non-multipart request body.
     */
    private fun logBody(request: Request, requestBody: RequestBody) {
        processBody(
            requestBody,
            {
                logger.log(it, requestBody.contentType())
                logger.logInfo(
                    "--> END ${request.method()} (${requestBody.contentLength()}-byte " +
                        "body)"
                )
            }, {
                logger.logInfo(
                    "--> END ${request.method()} (binary " +
                        "${requestBody.contentLength()}-byte body omitted)"
                )
            }
        )
    }

    /**
     * Logs a single part of a [MultipartBody].
     */
    private fun logMultipartBody(requestBody: RequestBody, index: Int) {
        processBody(
            requestBody,
            {
                logger.logInfo("Part $index: $it)")
            },
            {
                logger.logInfo("Part $index: (binary ${requestBody.contentLength()}-byte body omitted)")
            }
        )
    }

    /**
     * Extracts the information of a request body and conditionally invokes actions on it depending
     * on if the body is plain text or not.
     *
     * @param requestBody RequestBody for logging. Cannot be null.
     * @param plainTextEffect Function to run on the request body contents if it's plain text.
     * @param nonPlainTextEffect Function to run if the request body isn't plain text.
     */
    private fun processBody(
        requestBody: RequestBody,
        plainTextEffect: (String) -> Unit,
        nonPlainTextEffect: () -> Unit
    ) {
        // The body is written into a separate buffer that exists only for logging.
        val buffer = Buffer()
        requestBody.writeTo(buffer)

        if (isPlaintext(buffer)) {
            val contentType = requestBody.contentType()
            // The charset comes from Content-Type and falls back to UTF-8 when none is given.
            val charset = contentType?.charset(UTF8) ?: UTF8
            plainTextEffect(buffer.readString(charset))
        } else {
            nonPlainTextEffect()
        }
    }

    /**
     * Evaluates whether or not a [Headers] represents an encoded body.
     */
    private fun bodyEncoded(headers: Headers): Boolean {
        val contentEncoding = headers.get(CONTENT_ENCODING_HEADER_NAME)
        // A missing Content-Encoding, or "identity" in any case, counts as not encoded. For
        // example, "gzip" returns true.
        return contentEncoding?.notEqualsIgnoringCase(CONTENT_ENCODING_TOKEN_IDENTITY) ?: false
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")

        private const val CONTENT_TYPE_HEADER_NAME = "Content-Type"
        private const val CONTENT_LENGTH_HEADER_NAME = "Content-Length"
        private const val CONTENT_ENCODING_HEADER_NAME = "Content-Encoding"

        private const val CONTENT_ENCODING_TOKEN_IDENTITY = "identity"

        /**
         * Evaluates whether or not the contents of a [Buffer] represents mostly plain text, based
         * on a mostly arbitrary cutoff of 64 bytes and 16 code points.
         */
        internal fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                // Only the first 64 bytes are inspected, and at most 16 code points are read from
                // them, so large bodies are cheap to classify.
                buffer.copyTo(prefix, 0, if (buffer.size() < 64) buffer.size() else 64)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }

                    val codePoint = prefix.readUtf8CodePoint()
                    // Control characters such as NUL mark the buffer as binary. Tab, newline and
                    // carriage return pass as whitespace.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }
    }
}
