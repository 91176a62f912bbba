/*
 * Starts manual SMS verification by showing the two-step dialog and wiring its buttons to the
 * delegate. A missing or empty service number fails straight away; otherwise the device UUID is
 * read and the dialog is shown. Step one opens an SMS composer addressed to the service number
 * with the UUID, or reports no SMS capability on devices without telephony. Step two reports
 * success to the delegate.
 */
package com.jalnolin.android.courier.sms

import android.annotation.SuppressLint

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.PackageUtil
import com.jalnolin.android.courier.utils.PhoneUtils

import javax.inject.Inject

@ActivityScope
class LegacyManualSmsVerifier @Inject constructor(
    private val sharedPreferences: PMCSharedPreferences,
    private val phoneUtils: PhoneUtils,
    private val packageUtil: PackageUtil,
    private val particule: Particule
): SmsVerifier {



    override fun startVerification(activity: BaseFleetActivity, delegate: SmsVerificationDelegate) {
        val toPhoneNumber = delegate.getServiceSmsPhoneNumber();
        if (toPhoneNumber != null && toPhoneNumber.length > 0) {
            val deviceUuid = sharedPreferences.getDeviceUuid();
            showDialog(activity, toPhoneNumber, deviceUuid, delegate);
        } else {
            delegate.unableToStartSmsVerification();
        }
    }

    @SuppressLint("RxLeakedSubscription", "RxSubscribeOnError")
    private fun showDialog(activity: BaseFleetActivity, toPhoneNumber: String, deviceUuid: String, delegate: SmsVerificationDelegate) {
        val fragment = LegacyManualSmsVerificationFragment.newInstance();
        // Injection must happen before show, because the dialog's onResume dismisses the dialog
        // when its analytics field is uninitialized.
        activity.component.inject(fragment);
        fragment.callback = object : LegacyManualSmsVerificationFragment.Callback {
            override fun onStep1Click() {
                sendSms(activity, toPhoneNumber, deviceUuid, delegate);

            }

            override fun onStep2Click() {
                // Reports success with no check in this class that the SMS was sent.
                delegate.verificationCompleted(true);
            }
        };

        fragment.show(activity.supportFragmentManager, fragment.TAG);
    }

    private fun sendSms(activity: BaseFleetActivity, toPhoneNumber: String, deviceUuid: String, delegate: SmsVerificationDelegate) {
        // On this path the dialog stays open, since only step two dismisses it.
        if(!packageUtil.hasTelephonyFeature()) {
            particule.logSmsRegistrationNoSmsCapability();
            delegate.noSmsCapability();
            return;
        }

        phoneUtils.newComposeSms(toPhoneNumber, activity, deviceUuid);
    }

}
