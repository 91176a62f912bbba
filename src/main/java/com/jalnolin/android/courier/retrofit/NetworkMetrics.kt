/*
 * Reads the running and queued call counts live from the RestClient on every access.
 */
package com.jalnolin.android.courier.retrofit

class NetworkMetrics(private val restClient: RestClient) {
    val runningCallsCount: Int
        get() = restClient.runningCallsCount

    val queuedCallsCount: Int get() = restClient.queuedCallsCount

}
