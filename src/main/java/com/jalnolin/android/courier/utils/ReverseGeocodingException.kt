/*
 * Thrown to signal a failed reverse geocoding lookup; it carries no message or cause.
 */
package com.jalnolin.android.courier.utils

class ReverseGeocodingException : Throwable()
