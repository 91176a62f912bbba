package com.jalnolin.android.courier.utils

/**
 * Network state as NetworkObserver reads it (the CONNECTED_* values); SystemDao folds those into
 * ONLINE and OFFLINE for its subscribers. UNKNOWN is the state before any reading.
 */
enum class ConnectivityStatus {
    UNKNOWN,
    ONLINE,
    OFFLINE,
    WIFI_CONNECTED_HAS_INTERNET,
    WIFI_CONNECTED_HAS_NO_INTERNET,
    MOBILE_CONNECTED_HAS_INTERNET,
    MOBILE_CONNECTED_HAS_NO_INTERNET
}
