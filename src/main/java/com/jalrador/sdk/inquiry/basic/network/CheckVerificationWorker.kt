/*
 * Asks BasicService for a verification's state once a second, without end, and turns each answer
 * into a Response emitted on a Flow. A successful HTTP response emits Success with the attributes
 * status, and any other response emits the shared Error object. doesSameWorkAs counts two workers
 * with the same session and verification tokens as the same work. Factory holds the service, so
 * callers pass only the tokens.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.workflow.Worker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Polls the Basic API and emits the updated status of the verification.
 * TODO: Implement termination conditions
 */
internal class CheckVerificationWorker(
  public val sessionToken: String,
  public val verificationToken: String,
  private val service: BasicService
) : Worker<CheckVerificationWorker.Response> {

  public sealed class Response {
    public class Success(public val status: String) : Response() {
      // Given status is a String, leverage the hashCode() method of String.
      override fun hashCode(): Int = status.hashCode()
      /**
       * Equality follows status alone, matching hashCode, so two Success values with the same
       * status compare equal.
       */
      override fun equals(other: Any?): Boolean {
        return (this === other) || ((other as? Success)?.status == status)
      }
      override fun toString(): String = "Success(status=$status)"
    }
    public object Error : Response()
  }

  override fun run(): Flow<Response> = flow {
    while(true) {
      val response = service.checkVerification(sessionToken, verificationToken)
      if (response.isSuccessful){
        emit(
            Response.Success(
                status = response.body()!!.data.attributes.status
            )
        )
      } else {
        emit(Response.Error)
      }
      // The next request starts only after this one-second wait.
      delay(1000)
    }
  }

  override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean {
    return otherWorker is CheckVerificationWorker
        && sessionToken == otherWorker.sessionToken
    && verificationToken == otherWorker.verificationToken
  }

  public class Factory(private val service: BasicService) {
    public fun create(sessionToken: String, verificationToken: String): CheckVerificationWorker =
        CheckVerificationWorker(
            sessionToken = sessionToken,
            verificationToken = verificationToken,
            service = service
        )
  }

  public companion object
}
