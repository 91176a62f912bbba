/*
 * Holds one zone's polygon, kept as a nullable string.
 */
package com.jalnolin.android.courier.model

data class Zone(var polygon: String?)
