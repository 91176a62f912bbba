/*
 * Submits a phone confirmation code once and emits one Response: Error on an IOException or
 * unsuccessful reply, otherwise Success with the returned status. Equal tokens and code mark two
 * workers as the same work.
 */
package com.jalrador.sdk.inquiry.phone

import com.squareup.workflow.Worker
import com.jalrador.sdk.inquiry.phone.network.PhoneService
import com.jalrador.sdk.inquiry.phone.network.SubmitConfirmationCodeRequest
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SubmitConfirmationCodeWorker(
    val sessionToken: String,
    val verificationToken: String,
    val confirmationCode: String,
    private val service: PhoneService
) : Worker<SubmitConfirmationCodeWorker.Response> {

    sealed class Response {
        data class Success(val status: String) : Response()
        object Error : Response()
    }

    override fun run(): Flow<Response> = flow {
        val request = SubmitConfirmationCodeRequest.create(confirmationCode)
        val response = try {
            service.submitConfirmationCode(
                sessionToken,
                verificationToken,
                request
            )
        } catch (e: IOException) {
            // return@flow stops here, because response has no value after a caught failure.
            emit(Response.Error)
            return@flow
        }
        if (response.isSuccessful) {
            // A null body on a successful reply throws rather than emitting.
            response.body()!!.let {
                emit(Response.Success(it.data.attributes.status))
            }
        } else {
            emit(Response.Error)
        }
    }

    /**
     * When true, Workflow keeps the running worker, so unchanged inputs don't resend the code.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is SubmitConfirmationCodeWorker &&
                sessionToken == otherWorker.sessionToken &&
                verificationToken == otherWorker.verificationToken &&
                confirmationCode == otherWorker.confirmationCode
}
