/*
 * Abstract callbacks for SMS phone verification covering loading start and end, failure cases and
 * a completion result.
 */
package com.jalnolin.android.courier.sms

abstract class SmsVerificationDelegate {
    abstract fun isActive(): Boolean

    open fun getServiceSmsPhoneNumber(): String? = null

    open fun shouldSkipSmsRequest(): Boolean = false

    abstract fun startedLoading()
    abstract fun finishedLoading()
    abstract fun unableToStartSmsVerification()
    abstract fun noSmsCapability()
    /**
     * Callers that pass only success get an empty message.
     */
    abstract fun verificationCompleted(success: Boolean, message: String = "")
}
