/*
 * Creates an inquiry on the verify server from the template, environment and optional reference,
 * account and note, and emits exactly one Response per run. InquiryWorkflow runs it in the
 * CreateInquiry state.
 */
package com.jalrador.sdk.inquiry.internal

import com.jalrador.sdk.inquiry.internal.network.CreateInquiryRequest
import com.jalrador.sdk.inquiry.internal.network.InquiryService
import com.squareup.workflow.Worker
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creates an inquiry from the template and emits its id, or Error for an unsuccessful response or
 * a failed transport.
 */
internal class CreateInquiryWorker(
    val templateId: String,
    val environment: String,
    val referenceId: String?,
    val accountId: String?,
    val note: String?,
    private val service: InquiryService
) : Worker<CreateInquiryWorker.Response> {

    /**
     * Only the template, environment and reference ID decide sameness. Workers that differ only in
     * account ID or note count as the same work, and the running one is kept.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is CreateInquiryWorker && templateId == otherWorker.templateId &&
            environment == otherWorker.environment && referenceId == otherWorker.referenceId

    override fun run(): Flow<Response> = flow {
        val response = try {
            service.createInquiry(CreateInquiryRequest.create(templateId, environment, referenceId, accountId, note))
        } catch (e: IOException) {
            // A transport failure becomes a null response here, instead of an early return, and
            // falls through to the shared Error branch.
            null
        }
        if (response != null && response.isSuccessful) {
            emit(Response.Success(response.body()!!.data.id))
        } else {
            emit(Response.Error)
        }
    }

    sealed class Response {
        data class Success(val inquiryId: String) : Response()
        object Error : Response()
    }

    class Factory(private val service: InquiryService) {
        fun create(templateId: String, environment: String, referenceId: String?, accountId: String?, note: String?) =
            CreateInquiryWorker(templateId, environment, referenceId, accountId, note, service)
    }
}
