/*
 * Completes verification at once without sending any SMS, reporting success unless an override
 * setting asks for a forced error.
 */
package com.jalnolin.android.courier.sms

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.persistence.PMCSharedPreferences

import javax.inject.Inject

@ActivityScope
class MockSmsVerifier @Inject constructor(
    private val sharedPreferences: PMCSharedPreferences
): SmsVerifier {

    override fun startVerification(activity: BaseFleetActivity, delegate: SmsVerificationDelegate) {
        // Bypass reg
        val hadBypassSet = sharedPreferences.isByPassRegistration();
        sharedPreferences.setByPassRegistration(true)
        if(sharedPreferences.getSMSVerificationMethodOverride() == "Mock with forced error") {
            delegate.verificationCompleted(false, "Mock SMS Verifier Error")
        } else {
            delegate.verificationCompleted(true)
        }
        sharedPreferences.setByPassRegistration(hadBypassSet);
    }
}
