/*
 * Builds a Receipt model from the receipt message inside a receipt-post response, for use as an Rx
 * map step.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.Receipt

import messages.fleet.Fleet

import rx.functions.Func1

internal object ReceiptPostMapper : Func1<Fleet.ReceiptPostResponse, Receipt> {
    override fun call(response: Fleet.ReceiptPostResponse): Receipt {
        return Receipt(response.receipt)
    }
}
