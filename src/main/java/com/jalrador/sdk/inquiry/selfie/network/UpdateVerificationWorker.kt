/*
 * Uploads one selfie image as a multipart part and emits a single Success or Error. The part name
 * comes from the selfie's direction, the file name from the file at its absolute path, and the
 * content type is fixed to image/jpeg. A failed status or an IOException from the upload gives
 * Error. Two workers do the same work only when both tokens and the selfie are equal.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.jalrador.sdk.inquiry.selfie.Selfie
import com.squareup.workflow.Worker
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uploads one selfie photo, named after the direction it faces, and emits one Success or Error.
 */
internal class UpdateVerificationWorker(
    val sessionToken: String,
    val verificationToken: String,
    val selfie: Selfie,
    private val service: SelfieService
) : Worker<UpdateVerificationWorker.Response> {

    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is UpdateVerificationWorker &&
            sessionToken == otherWorker.sessionToken &&
            verificationToken == otherWorker.verificationToken &&
            selfie == otherWorker.selfie

    override fun run(): Flow<Response> = flow {
        val file = File(selfie.absoluteFilePath)
        // The when is used as a value and covers CENTER, LEFT and RIGHT, so a direction added to
        // Selfie.Direction needs a part name here before the code compiles.
        val partName = when (selfie.direction) {
            Selfie.Direction.CENTER -> "centerPhoto"
            Selfie.Direction.LEFT -> "leftPhoto"
            Selfie.Direction.RIGHT -> "rightPhoto"
        }
        val part = MultipartBody.Part.createFormData(
            partName,
            file.name,
            RequestBody.create(MediaType.parse("image/jpeg"), file)
        )
        val response = try {
            service.uploadPhoto(sessionToken, verificationToken, part)
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        emit(if (response.isSuccessful) Response.Success else Response.Error)
    }

    sealed class Response {
        object Success : Response()
        object Error : Response()
    }

    class Factory(private val service: SelfieService) {
        fun create(sessionToken: String, verificationToken: String, selfie: Selfie) =
            UpdateVerificationWorker(sessionToken, verificationToken, selfie, service)
    }
}
