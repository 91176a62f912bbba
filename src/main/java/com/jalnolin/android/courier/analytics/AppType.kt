package com.jalnolin.android.courier.analytics

/**
 * Sealed, so only subclasses declared alongside it exist, keeping `when` exhaustive.
 */
sealed class AppType(val appUnavailableErrorMessage: Int)
