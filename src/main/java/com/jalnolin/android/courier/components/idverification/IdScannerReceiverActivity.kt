/*
 * On first creation it starts the inquiry, with the delivery uuid from EXTRA_DELIVERY_UUID as
 * reference id, and when the matching result arrives it forwards the parsed response to
 * IdScanner.onInquiryResponse and finishes.
 */
package com.jalnolin.android.courier.components.idverification

import android.content.Intent
import android.os.Bundle
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.PlaceHolderPresenter
import com.jalrador.sdk.inquiry.Inquiry

/**
 * Opens the identity inquiry for a delivery and hands its outcome to [IdScanner].
 */
class IdScannerReceiverActivity : BaseFleetActivity() {
    lateinit var mApplication: PMCApplication
    override lateinit var presenter: PlaceHolderPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation starts the inquiry; after a recreation the one already started is
        // awaited instead of launching a second.
        if (savedInstanceState == null) {
            Inquiry(IdScanner.INQUIRY_TEMPLATE_ID, referenceId = intent.getStringExtra(EXTRA_DELIVERY_UUID))
                .start(this, REQUEST_CODE_INQUIRY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results for other request codes leave this activity running.
        if (requestCode == REQUEST_CODE_INQUIRY) {
            IdScanner.onInquiryResponse(Inquiry.onActivityResult(intent))
            finish()
        }
    }

    companion object {
        const val EXTRA_DELIVERY_UUID = "delivery_uuid"
        const val REQUEST_CODE_INQUIRY = 4242
    }
}
