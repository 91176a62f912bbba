package com.jalnolin.android.courier.components.idverification

import android.app.Activity
import android.content.Intent
import com.jalnolin.android.courier.model.IdDocument
import com.jalrador.sdk.inquiry.Inquiry
import rx.Observable
import rx.subjects.PublishSubject

/**
 * The dropoff ID check. [verifyId] runs the identity inquiry (through [IdScannerReceiverActivity])
 * and [verifyIdManually] the manual entry; each emits the IdDocument, or an error.
 */
object IdScanner {
    /** The identity inquiry's template for the dropoff ID check. */
    const val INQUIRY_TEMPLATE_ID = "tmpl_dropoff_id_check"

    /** Where the current scan or manual entry reports its document; new for each check. */
    var documentDataSubject: PublishSubject<IdDocument> = PublishSubject.create()
        private set

    /** Errors of the scan reach the subscriber wrapped, their reason (an IdScanException) as cause. */
    fun verifyId(activity: Activity, deliveryUuid: String): Observable<IdDocument> {
        documentDataSubject = PublishSubject.create()
        activity.startActivity(
            Intent(activity, IdScannerReceiverActivity::class.java)
                .putExtra(IdScannerReceiverActivity.EXTRA_DELIVERY_UUID, deliveryUuid)
        )
        return documentDataSubject.onErrorResumeNext { error ->
            Observable.error(RuntimeException("ID scan ended without a document", error))
        }
    }

    fun verifyIdManually(activity: Activity): Observable<IdDocument> {
        documentDataSubject = PublishSubject.create()
        activity.startActivity(Intent(activity, ManualIdVerificationActivity::class.java))
        return documentDataSubject
    }

    /**
     * Reports how the inquiry ended: its document, or why there is none. A failed inquiry sends the
     * courier to manual entry.
     */
    fun onInquiryResponse(response: Inquiry.Response) {
        when (response) {
            is Inquiry.Response.Success -> {
                documentDataSubject.onNext(IdDocument(response.attributes, response.inquiryId))
                documentDataSubject.onCompleted()
            }
            is Inquiry.Response.Failure -> documentDataSubject.onError(UseManualIdVerificationException())
            Inquiry.Response.Cancel -> documentDataSubject.onError(
                ScanCanceledException("ID scan canceled", ScanCanceledException.CANCELED_BY_END_USER)
            )
            is Inquiry.Response.Error -> documentDataSubject.onError(
                ScanCanceledException(response.debugMessage, ScanCanceledException.PERSONA_ERROR_CODE)
            )
        }
    }
}
