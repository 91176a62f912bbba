/*
 * Submits a first and last name for phone verification through PhoneService and reports the result
 * as a flow of Response values. run sends the name, and if the returned status is still
 * "submitted" it polls checkPhoneVerification once a second until the status changes. Any
 * IOException emits Error and ends the flow. The extension function at the end builds a worker
 * around a given service.
 */
package com.jalrador.sdk.inquiry.phone

import com.squareup.workflow.Worker
import com.jalrador.sdk.inquiry.phone.network.PhoneService
import com.jalrador.sdk.inquiry.phone.network.SubmitNameRequest
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SubmitNameWorker(
    val sessionToken: String,
    val verificationToken: String,
    val firstName: String,
    val lastName: String,
    private val service: PhoneService
) : Worker<SubmitNameWorker.Response> {

    /**
     * Two workers match only when both tokens and both names are equal, and the workflow runtime
     * then keeps the running worker instead of starting a new one; the service is not compared.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean {
        if (otherWorker !is SubmitNameWorker) {
            return false
        }

        return sessionToken == otherWorker.sessionToken
                && verificationToken == otherWorker.verificationToken
                && firstName == otherWorker.firstName
                && lastName == otherWorker.lastName
    }

    override fun run(): Flow<Response> = flow {
        val request = SubmitNameRequest.create(firstName, lastName)
        // An IOException on the submit call emits Error and ends the flow without retrying.
        val response = try {
            service.submitName(sessionToken, verificationToken, request)
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        if (!response.isSuccessful) {
            emit(Response.Error)
            return@flow
        } else {
            val body = response.body()!!
            // Any status other than "submitted" is treated as final and returned as Success at
            // once, with no polling.
            if (body.data.attributes.status != "submitted") {
                emit(Response.Success(body.data.attributes.status))
                return@flow
            }
        }
        // Poll the verification status once per second.
        var checkResponse = try {
            service.checkPhoneVerification(sessionToken, verificationToken)
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        // The loop ends only on a status other than "submitted" or on an IOException; an
        // unsuccessful check emits Error, then polling continues after the delay.
        while (true) {
            if (!checkResponse.isSuccessful) {
                emit(Response.Error)
            } else {
                val body = checkResponse.body()!!
                if (body.data.attributes.status != "submitted") {
                    emit(Response.Success(body.data.attributes.status))
                    return@flow
                }
            }
            delay(1000)
            checkResponse = try {
                service.checkPhoneVerification(sessionToken, verificationToken)
            } catch (e: IOException) {
                emit(Response.Error)
                return@flow
            }
        }
    }

    sealed class Response {
        data class Success(val status: String) : Response()
        object Error : Response()
    }

    companion object
}

internal fun PhoneService.createSubmitNameWorker(
    sessionToken: String,
    verificationToken: String,
    firstName: String,
    lastName: String
): SubmitNameWorker =
    SubmitNameWorker(sessionToken, verificationToken, firstName, lastName, this)
