/*
 * Maps a receipt-delete response to Unit, so callers only observe completion.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object ReceiptDeleteCompleted : Func1<Fleet.ReceiptDeleteResponse, Unit> {
    override fun call(response: Fleet.ReceiptDeleteResponse) {}
}
