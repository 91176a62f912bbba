/*
 * Wraps every gRPC call passing through it so that, at start, the outgoing metadata carries an
 * authorization string and optional JWT from shared preferences, a baggage entry naming the
 * current courier, and a trace id from the provider. Each of those keys is cleared before being
 * set, so new values replace earlier ones. When response headers arrive, a JWT under the same key
 * is saved back to preferences for later calls.
 */
package com.jalnolin.android.courier

import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.webservice.WebServiceUtil
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import services.fleet.FleetServiceGrpc

/**
 * gRPC client interceptor that adds auth and other headers to outgoing API requests.
 */
@UserScope
class FleetApiHeaderInterceptor constructor(
        private val waypointDao: WaypointDao,
        private val sharedPreferences: PMCSharedPreferences,
        private val webServiceUtil: WebServiceUtil,
        private val traceIdProvider: FleetApiTraceIdProvider
) : ClientInterceptor {
    companion object {
        val AUTH_METADATA_KEY: Metadata.Key<String> =
                Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)
        val JWT_AUTH_METADATA_KEY: Metadata.Key<String> =
                Metadata.Key.of("JWTAuthorization", Metadata.ASCII_STRING_MARSHALLER)
        val JAEGGER_BAGGAGE_METADATA_KEY: Metadata.Key<String> =
                Metadata.Key.of(WebServiceUtil.JAEGER_BAGGAGE_KEY, Metadata.ASCII_STRING_MARSHALLER)
        val TRACE_ID_METADATA_KEY: Metadata.Key<String> =
                Metadata.Key.of(WebServiceUtil.TRACE_ID_KEY, Metadata.ASCII_STRING_MARSHALLER)
        private const val JAEGER_BAGGAGE_FORMAT: String = "courier-uuid=%s"
    }

    override fun <ReqT : Any?, RespT : Any?> interceptCall(
            method: MethodDescriptor<ReqT, RespT>,
            callOptions: CallOptions,
            next: Channel
    ): ClientCall<ReqT, RespT> {
        logRemote("Calling gRPC method ${method.fullMethodName}")

        // Only the events method gets a fresh trace id per call; every other method reuses the
        // provider's current id, which the last events call may have replaced.
        return HeaderAttachingClientCall(
                call = next.newCall(method, callOptions),
                useNewTraceId = FleetServiceGrpc.getEventsMethod() == method)
    }

    /**
     * [HeaderAttachingClientCall] adds auth, baggage and trace id headers to the outgoing request
     * and captures any JWT token from the response headers, persisting it to [PMCSharedPreferences]
     */
    private inner class HeaderAttachingClientCall<ReqT, RespT>(
            call: ClientCall<ReqT, RespT>,
            val useNewTraceId: Boolean
        ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {
        override fun start(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
            // discardAll before each put replaces, rather than adds to, any value the caller
            // already set, since Metadata can hold several values per key.
            headers.discardAll(AUTH_METADATA_KEY)
            headers.put(AUTH_METADATA_KEY,
                    webServiceUtil.getAuthorizationString(sharedPreferences))

            headers.discardAll(JWT_AUTH_METADATA_KEY)
            // With no stored JWT the header stays absent, because the discardAll above already
            // removed any existing value.
            sharedPreferences.jwtAuthToken?.let {
                headers.put(JWT_AUTH_METADATA_KEY, it)
            }

            // When no courier is known, the baggage header is left as the caller set it, because
            // its discardAll runs only inside this block.
            waypointDao.courier?.let { courier ->
                headers.discardAll(JAEGGER_BAGGAGE_METADATA_KEY)
                headers.put(JAEGGER_BAGGAGE_METADATA_KEY,
                        String.format(JAEGER_BAGGAGE_FORMAT, courier.uuid))
            }

            val traceId =
                    if (useNewTraceId) {traceIdProvider.newTraceId} else {traceIdProvider.traceId}
            headers.discardAll(TRACE_ID_METADATA_KEY)
            headers.put(TRACE_ID_METADATA_KEY, traceId)

            // Only header names are logged, never their values.
            logRemote(headers.keys().toString())

            // The wrapped listener is passed to super.start so response headers go through
            // onHeaders here before reaching the caller's listener.
            super.start(object : ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {
                override fun onHeaders(headers: Metadata?) {
                    headers?.let {
                        val maybeJwtAuthToken = it.get(JWT_AUTH_METADATA_KEY)
                        logD("JWT Auth Metadata key present: ${maybeJwtAuthToken != null}")
                        if (maybeJwtAuthToken != null) {
                            // A response without the JWT key leaves the stored token unchanged
                            // rather than clearing it.
                            sharedPreferences.jwtAuthToken = maybeJwtAuthToken
                        }
                    }
                    super.onHeaders(headers)
                }
            }, headers)
        }
    }
}
