/*
 * Defines the outcome statuses an inquiry can end with, nested in a holder class.
 */
package com.jalrador.sdk.inquiry.internal

class InquiryIntentKeys {
    enum class Status {
        INQURIY_SUCCESS,
        INQURIY_CANCELED,
        INQURIY_FAILED,
        INQURIY_NETWORK_ERROR,
        INQURIY_UNKNOWN_ERROR
    }
}
