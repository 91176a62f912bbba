/*
 * Specialises UiSmsVerifier so that verification requests the SMS straight away, and an incoming
 * SMS leads to the manual code entry screen.
 */
package com.jalnolin.android.courier.sms

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler

import javax.inject.Inject

import rx.Scheduler

@ActivityScope
class PermissionlessUiSmsVerifier @Inject constructor(
    @MainThreadScheduler mainScheduler: Scheduler,
    @IOScheduler backgroundScheduler: Scheduler
): UiSmsVerifier(mainScheduler, backgroundScheduler) {

    /**
     * No permission step comes before the request.
     */
    override fun verify(phoneNumber: String, activity: BaseFleetActivity, delegate: SmsVerificationDelegate) {
        requestVerificationSMS(phoneNumber, activity, delegate)
    }

    override fun onSmsIncoming(
        phoneNumber: String,
        activity: BaseFleetActivity,
        delegate: SmsVerificationDelegate,
        willBeSmsReceiverFormatted: Boolean
    ) {
        // Code entry is shown only while the fragment is attached; the willBeSmsReceiverFormatted
        // flag is not used here.
        runIfFragmentIsAttached(activity) {
            showVerificationCodeEntry(phoneNumber, activity, delegate, it)
        }
    }
}
