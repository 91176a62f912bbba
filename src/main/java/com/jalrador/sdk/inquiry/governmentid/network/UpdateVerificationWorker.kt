/*
 * Sends one captured side to the server in two calls that must run in order: the photo upload,
 * then the verification update built from the same GovernmentId. Each checked failure emits Error
 * and returns, so the flow emits at most one Response. The update call is never made after an
 * upload that failed or threw.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.jalrador.sdk.inquiry.governmentid.GovernmentId
import com.squareup.workflow.Worker
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uploads one captured side of the ID (the photo, then its class and any barcode read from it)
 * and emits one Success or Error.
 */
internal class UpdateVerificationWorker(
    val sessionToken: String,
    val verificationToken: String,
    val governmentId: GovernmentId,
    private val service: GovernmentIdService
) : Worker<UpdateVerificationWorker.Response> {

    /**
     * Because governmentId is compared too, a different capture under the same tokens replaces the
     * running worker, going by GovernmentId equality.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is UpdateVerificationWorker &&
            sessionToken == otherWorker.sessionToken &&
            verificationToken == otherWorker.verificationToken &&
            governmentId == otherWorker.governmentId

    override fun run(): Flow<Response> = flow {
        val file = File(governmentId.path)
        // The form field name comes from the side's partName and the file's own name is sent as
        // the file name. The body is labelled image/jpeg whatever the file holds.
        val part = MultipartBody.Part.createFormData(
            governmentId.side.partName,
            file.name,
            RequestBody.create(MediaType.parse("image/jpeg"), file)
        )
        val upload = try {
            service.uploadPhoto(sessionToken, verificationToken, part)
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        if (!upload.isSuccessful) {
            emit(Response.Error)
            return@flow
        }
        // This call runs only after the upload returned a successful response.
        val update = try {
            service.updateVerification(
                sessionToken,
                verificationToken,
                UpdateVerificationRequest.create(governmentId)
            )
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        emit(if (update.isSuccessful) Response.Success else Response.Error)
    }

    sealed class Response {
        object Success : Response()
        object Error : Response()
    }

    class Factory(private val service: GovernmentIdService) {
        fun create(sessionToken: String, verificationToken: String, governmentId: GovernmentId) =
            UpdateVerificationWorker(sessionToken, verificationToken, governmentId, service)
    }
}
