package com.jalrador.sdk.inquiry.network

/**
 * Base address of the verification server, fixed at compile time.
 */
internal const val SERVER_ENDPOINT = "https://verify-server.example"
