package com.jalnolin.android.courier.sms

/**
 * Google Play Services reported a status we didn't expect while retrieving the SMS.
 */
internal class SmsDataMissingException : Exception()
