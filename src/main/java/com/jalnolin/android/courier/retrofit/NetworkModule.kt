/*
 * Builds the app's OkHttp clients, Gson, Retrofit instances and API interfaces through factory
 * methods that take their dependencies as parameters. Every client is built by createHttpClient.
 * It forces HTTP/1.1 and sets a 15-second read timeout. It then lets a callback adjust the
 * builder, adds the shared NetworkPayloadInterceptor as a network interceptor and gives that
 * interceptor the built client. The two internal backend clients also add an application
 * interceptor. That interceptor attaches auth, device and clock headers only for whitelisted
 * hosts, and it updates the stored server time from each response's Date header.
 */
package com.jalnolin.android.courier.retrofit

import android.app.Application

import com.google.gson.Gson
import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.manager.CellDataStorageManager
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.GsonHelper
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.webservice.WebServiceUtil

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

import retrofit2.Retrofit

import rx.subjects.BehaviorSubject

class NetworkModule {

    internal fun providesWebServiceUtil(): WebServiceUtil {
        return WebServiceUtil()
    }

    internal fun providesNetworkPayloadInterceptor(): NetworkPayloadInterceptor {
        return NetworkPayloadInterceptor()
    }

    /**
     * Returns the subject owned by the interceptor rather than a new one, so subscribers observe
     * the same instance the interceptor holds.
     */
    internal fun providesOngoingRequestCountSubject(
        networkPayloadInterceptor: NetworkPayloadInterceptor
    ): BehaviorSubject<AtomicInteger> {
        return networkPayloadInterceptor.ongoingRequestCountSubject
    }

    @Suppress("LongParameterList")
    internal fun providesLongTimeoutJalnolinOkHttpClient(
        application: Application,
        sharedPreferences: PMCSharedPreferences,
        webServiceUtil: WebServiceUtil,
        systemDao: SystemDao,
        networkPayloadInterceptor: NetworkPayloadInterceptor
    ): OkHttpClient {
        // Differs from providesJalnolinOkHttpClient only in its callback, which raises the read
        // and write timeouts to 60 seconds before the header interceptor is added.
        return createHttpClientInternal(
                application,
                sharedPreferences,
                webServiceUtil,
                systemDao,
                networkPayloadInterceptor,
                { it.setLongSocketTimeout() })
    }

    @Suppress("LongParameterList")
    internal fun providesJalnolinOkHttpClient(
        application: Application,
        sharedPreferences: PMCSharedPreferences,
        webServiceUtil: WebServiceUtil,
        systemDao: SystemDao,
        networkPayloadInterceptor: NetworkPayloadInterceptor
    ): OkHttpClient {
        return createHttpClientInternal(
                application,
                sharedPreferences,
                webServiceUtil,
                systemDao,
                networkPayloadInterceptor
        )
    }

    /**
     * Has no header interceptor, so requests carry no Authorization or device headers, only the
     * 15-second read timeout and the shared network interceptor.
     */
    internal fun providesExternalOkHttpClient(
        networkPayloadInterceptor: NetworkPayloadInterceptor
    ): OkHttpClient {
        return createHttpClient(networkPayloadInterceptor)
    }

    internal fun providesJobGeneratorHttpClient(
        networkPayloadInterceptor: NetworkPayloadInterceptor
    ): OkHttpClient {
        return createHttpClient(networkPayloadInterceptor, {
            it.setLongSocketTimeout()
            // Added as an application interceptor after the timeouts are raised, and before
            // logging and the network interceptor are added.
            it.addInterceptor(JenkinsAuthInterceptor())
        })
    }

    internal fun providesNetworkGson(): Gson {
        // GsonHelper configures the builder first, the exclusion strategy is added to that same
        // builder, and only then is the Gson created.
        return GsonHelper.addExcludeExclusionStrategy(GsonHelper.configureGsonBuilder()).create()
    }

    internal fun providesGoogleRetrofit(googleRestClient: GoogleRestClient): Retrofit {
        return googleRestClient.createRetrofit()
    }

    internal fun providesJobGeneratorRetrofit(jobGeneratorRestClient: JobGeneratorRestClient): Retrofit {
        return jobGeneratorRestClient.createRetrofit()
    }

    internal fun providesPostmateApi(retrofit: Retrofit): PostmateApi {
        return retrofit.create(PostmateApi::class.java)
    }

    /**
     * Identical to providesLongTimeoutWaypointApi, so the two differ only in the Retrofit instance
     * passed in, which fixes the base URL and the client used.
     */
    internal fun providesWaypointApi(retrofit: Retrofit): WaypointApi {
        return retrofit.create(WaypointApi::class.java)
    }

    internal fun providesLongTimeoutWaypointApi(retrofit: Retrofit): WaypointApi {
        return retrofit.create(WaypointApi::class.java)
    }

    internal fun providesGoogleApi(retrofit: Retrofit): GoogleApi {
        return retrofit.create(GoogleApi::class.java)
    }

    internal fun providesJobGeneratorApi(retrofit: Retrofit): JobGeneratorApi {
        return retrofit.create(JobGeneratorApi::class.java)
    }

    companion object {
        private val LOG_TAG = "OkHttp"
        /**
         * Used by setLongSocketTimeout for both the read and write timeouts.
         */
        private val LONG_SOCKET_TIMEOUT_SECONDS = 60L
        /**
         * The default read timeout for every client; the write timeout stays at OkHttp's default
         * unless the long-timeout callback runs.
         */
        private val READ_TIMEOUT_SECONDS = 15L

        /**
         * The whole host must match: "fleet-api.courierapp.example" and "couriertest.example" pass,
         * "courierapp.example.other.io" fails because the last label may hold no dot.
         */
        private val WHITE_LIST_HOST_NAME = "(?:[^.]+\\.)*(?:courierapp|couriertest)\\.[^.]+"
    }

    @Suppress("TooGenericExceptionThrown")
    private fun createHttpClient(
        networkPayloadInterceptor: NetworkPayloadInterceptor,
        callback: ((OkHttpClient.Builder) -> Unit)? = null
    ): OkHttpClient {
        // With HTTP_1_1 as the only entry, HTTP/2 is never negotiated.
        val builder = OkHttpClient.Builder().apply {
            protocols(
                    listOf(Protocol.HTTP_1_1)
            )
        }

        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)

        // Runs after the default read timeout is set, so setLongSocketTimeout can replace the 15
        // seconds with 60.
        callback?.invoke(builder)

        addLoggingInterceptorIfInternalBuild(builder)

        // A network interceptor sees the request after application interceptors have run, so it
        // observes the headers the internal interceptor adds.
        builder.addNetworkInterceptor(networkPayloadInterceptor)

        val newHttpClient = builder.build()

        // The interceptor keeps a reference to the client just built; a later call with the same
        // interceptor instance replaces it.
        networkPayloadInterceptor.okHttpClient = newHttpClient
        return newHttpClient
    }

    @Suppress("LongParameterList")
    private fun createHttpClientInternal(
        application: Application,
        sharedPreferences: PMCSharedPreferences,
        webServiceUtil: WebServiceUtil,
        systemDao: SystemDao,
        networkPayloadInterceptor: NetworkPayloadInterceptor,
        callback: ((OkHttpClient.Builder) -> Unit)? = null
    ): OkHttpClient {
        // The caller's callback runs first, so its timeout changes and interceptors come before
        // the header interceptor in the builder.
        return createHttpClient(networkPayloadInterceptor) {
            callback?.invoke(it)

            it.addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val builder = chain.request().newBuilder()

                    val host = chain.request().url().host()
                    val pattern = Pattern.compile(WHITE_LIST_HOST_NAME)
                    val matcher = pattern.matcher(host)
                    // matches() requires the whole host to fit the pattern, unlike find(), so a
                    // host that only contains a whitelisted label somewhere inside it is rejected.
                    val found = matcher.matches()

                    // Only do special interception if the host is the own backend
                    if (found) {
                        val email = sharedPreferences.email
                        val apiKey = sharedPreferences.apiKey

                        // If either value has not been stored, the request is sent without an
                        // Authorization header rather than failing.
                        if (email != null && apiKey != null) {
                            val basicAuthenticationHeader =
                                webServiceUtil.getAuthorizationString(email, apiKey)
                            builder.addHeader("Authorization", basicAuthenticationHeader)
                        }

                        val userAgent = webServiceUtil.getUserAgent(application)
                        builder.addHeader("User-Agent", userAgent)

                        builder.addHeader("Phone-Manufacturer", webServiceUtil.getPhoneManufacturer())
                        builder.addHeader("courier-time-zone", webServiceUtil.getTimeZone())

                        // The stored server time is refreshed from the Date header of earlier
                        // responses, further down in this method. When none is stored yet,
                        // Adjusted-Timestamp is omitted.
                        val serverTime = systemDao.serverTime
                        if (serverTime != null) {
                            val timestamp = serverTime.currentServerTimeMillis
                            val timestampString =
                                com.jalnolin.android.core.util.DateFormatter.getUtcStringForJalnolinAPI(Date(timestamp))
                            if (timestampString != null) {
                                builder.addHeader("Adjusted-Timestamp", timestampString)
                            }
                        }

                        builder.addHeader(
                            "Connection-Type",
                            CellDataStorageManager.getConnectionType(application).name
                        )
                        builder.addHeader("Network-Carrier", Util.getDeviceCarrier(application))

                        val jwtAuthToken = sharedPreferences.jwtAuthToken
                        if (jwtAuthToken != null) {
                            builder.addHeader("JWTAuthorization", jwtAuthToken)
                        }

                        // The device id header is added only when an id is available.
                        val deviceId = Util.androidId(application)
                        if (deviceId != null) {
                            builder.addHeader("X-Jalnolin-DID", deviceId)
                        }
                    }

                    // Added for every host, including hosts outside the whitelist.
                    builder.addHeader("Accept-Language", webServiceUtil.getAcceptLanguageHeader())

                    val response = chain.proceed(builder.build())

                    // Keep the local view of the server clock in sync with the response date
                    val dateHeader = response.header("date", "")
                    // header() returns the "" default when Date is absent, which skips the update.
                    // For example, "Tue, 3 Jun 2008 11:05:30 GMT" parses to 1212491130000 ms. A
                    // value not in RFC 1123 form makes parse throw DateTimeParseException out of
                    // intercept.
                    if (!dateHeader.isNullOrEmpty()) {
                        val epochMillis =
                            ZonedDateTime.parse(dateHeader, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant()
                                .toEpochMilli()
                        val serverTime = ServerTime(epochMillis)
                        // Runs for every response, not only whitelisted hosts, so any server's
                        // Date header can move the stored server time.
                        systemDao.notifyNewServerTime(serverTime)
                    }
                    return response
                }
            })
        }
    }

    /**
     * Sets both the read and write timeouts, overriding the 15-second read default. It returns the
     * builder for chaining, but the callers here ignore the result.
     */
    private fun OkHttpClient.Builder.setLongSocketTimeout(): OkHttpClient.Builder {
        readTimeout(LONG_SOCKET_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        writeTimeout(LONG_SOCKET_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        return this
    }

    private fun addLoggingInterceptorIfInternalBuild(httpClientBuilder: OkHttpClient.Builder) {
    }
}
