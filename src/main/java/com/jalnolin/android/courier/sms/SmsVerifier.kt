/*
 * Declares the entry point that starts SMS verification for an activity.
 */
package com.jalnolin.android.courier.sms

import com.jalnolin.android.courier.BaseFleetActivity

interface SmsVerifier {
    fun startVerification(activity: BaseFleetActivity, delegate: SmsVerificationDelegate)
}
