/*
 * Turns one network call into a one-value flow: run sends both tokens and a request built from the
 * phone number through the service, then maps the outcome to a Response.
 */
package com.jalrador.sdk.inquiry.phone

import com.jalrador.sdk.inquiry.phone.network.GenerateConfirmationCodeRequest
import com.jalrador.sdk.inquiry.phone.network.PhoneService
import com.squareup.workflow.Worker
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Asks the verify server to text a confirmation code to [phoneNumber] and emits one Success, with
 * the returned status, or Error.
 */
internal class GenerateConfirmationCodeWorker(
    val sessionToken: String,
    val verificationToken: String,
    val phoneNumber: String,
    private val service: PhoneService
) : Worker<GenerateConfirmationCodeWorker.Response> {
    sealed class Response {
        data class Success(val status: String) : Response()
        object Error : Response()
    }

    override fun run(): Flow<Response> = flow {
        // An IOException emits Error and returns from the flow, so the code below only handles a
        // received response.
        val response = try {
            service.generateConfirmationCode(
                sessionToken,
                verificationToken,
                GenerateConfirmationCodeRequest.create(phoneNumber)
            )
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        // Any unsuccessful response, e.g. a 4xx or 5xx, also yields Error; only a success reads
        // the status out of the body.
        if (response.isSuccessful) {
            emit(Response.Success(response.body()!!.data.attributes.status))
        } else {
            emit(Response.Error)
        }
    }

    /**
     * Equal tokens and number mean the same work, whatever the service; a change in any one of
     * them, e.g. the number, means new work.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is GenerateConfirmationCodeWorker &&
            sessionToken == otherWorker.sessionToken &&
            verificationToken == otherWorker.verificationToken &&
            phoneNumber == otherWorker.phoneNumber
}

internal fun PhoneService.createGenerateConfirmationCodeWorker(
    sessionToken: String,
    verificationToken: String,
    phoneNumber: String
): GenerateConfirmationCodeWorker =
    GenerateConfirmationCodeWorker(sessionToken, verificationToken, phoneNumber, this)
