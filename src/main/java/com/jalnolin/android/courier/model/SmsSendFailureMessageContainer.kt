/*
 * Carries the title and message for a failed SMS send, plus which cause applied: radio off, no
 * service, generic failure or timeout.
 */
package com.jalnolin.android.courier.model

import com.jalnolin.android.courier.retrofit.MessageContainer

class SmsSendFailureMessageContainer(title: String, message: String, val failureReason: SmsSendFailureReson) : MessageContainer(title, message) {

    enum class SmsSendFailureReson {
        RESULT_ERROR_RADIO_OFF,
        RESULT_ERROR_NO_SERVICE,
        RESULT_ERROR_GENERIC_FAILURE,
        SEND_TIMEDOUT
    }
}
