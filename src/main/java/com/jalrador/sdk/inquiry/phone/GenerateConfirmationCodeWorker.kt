package com.jalrador.sdk.inquiry.phone

import com.jalrador.sdk.inquiry.phone.network.PhoneService

/**
 * The receiving service becomes the worker's last constructor argument.
 */
fun PhoneService.createGenerateConfirmationCodeWorker(
    sessionToken: String,
    verificationToken: String,
    phoneNumber: String
): GenerateConfirmationCodeWorker =
    GenerateConfirmationCodeWorker(sessionToken, verificationToken, phoneNumber, this)
