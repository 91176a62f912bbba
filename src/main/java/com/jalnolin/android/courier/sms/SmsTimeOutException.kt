package com.jalnolin.android.courier.sms

/**
 * Thrown when we register the [BroadcastReceiver] for receiving the result of the
 * verification SMS, but waited too long and never get notified of any.
 */
internal class SmsTimeOutException : Exception()
