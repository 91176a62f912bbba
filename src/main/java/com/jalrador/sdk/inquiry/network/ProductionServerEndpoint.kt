package com.jalrador.sdk.inquiry.network

/**
 * Base address of the verification server, fixed at compile time.
 */
internal const val SERVER_ENDPOINT = "https://verify-server.example"

/**
 * Where the inquiry's calls go: [SERVER_ENDPOINT] unless a run names another (the system property
 * jalrador.verify.server, or this set before an inquiry starts), e.g. a local stand-in.
 */
var serverEndpoint: String = System.getProperty("jalrador.verify.server") ?: SERVER_ENDPOINT
