/*
 * Wraps one submitVerification call on BasicService in a workflow Worker, mapping the reply's
 * success flag to a two-case result; the extension function builds the worker from a service.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.workflow.Worker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Submits the basic details verification and emits one Success or Error.
 */
internal class SubmitVerificationWorker(
  val sessionToken: String,
  val verificationToken: String,
  private val service: BasicService
) : Worker<SubmitVerificationWorker.Response> {
  /**
   * The comparison ignores the service, so two workers with the same tokens count as the same work
   * even when they hold different services.
   */
  override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
    otherWorker is SubmitVerificationWorker &&
      sessionToken == otherWorker.sessionToken &&
      verificationToken == otherWorker.verificationToken

  override fun run(): Flow<Response> = flow {
    val response = service.submitVerification(sessionToken, verificationToken, SubmitVerificationRequest())
    // A call that throws ends the flow with that exception instead of emitting Error.
    emit(if (response.isSuccessful) Response.Success else Response.Error)
  }

  sealed class Response {
    object Success : Response()
    object Error : Response()
  }
}

internal fun BasicService.createSubmitVerificationWorker(
  sessionToken: String,
  verificationToken: String,
) = SubmitVerificationWorker(
  sessionToken = sessionToken,
  verificationToken = verificationToken,
  service = this
)
