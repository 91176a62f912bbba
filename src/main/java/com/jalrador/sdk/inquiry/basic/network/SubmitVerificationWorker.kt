package com.jalrador.sdk.inquiry.basic.network

/**
 * Binds this service to a worker for one session and verification token pair.
 */
internal fun BasicService.createSubmitVerificationWorker(
  sessionToken: String,
  verificationToken: String,
) = SubmitVerificationWorker(
  sessionToken = sessionToken,
  verificationToken = verificationToken,
  service = this
)
