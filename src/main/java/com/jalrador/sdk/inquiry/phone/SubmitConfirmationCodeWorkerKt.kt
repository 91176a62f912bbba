/*
 * Builds a SubmitConfirmationCodeWorker from the two tokens and the code, using the receiving
 * PhoneService as its service.
 */
@file:JvmName("SubmitConfirmationCodeWorkerKt")

package com.jalrador.sdk.inquiry.phone

import com.jalrador.sdk.inquiry.phone.network.PhoneService

internal fun PhoneService.createSubmitConfirmationCodeWorker(
    sessionToken: String,
    verificationToken: String,
    confirmationCode: String
) = SubmitConfirmationCodeWorker(
    sessionToken,
    verificationToken,
    confirmationCode,
    this
)
