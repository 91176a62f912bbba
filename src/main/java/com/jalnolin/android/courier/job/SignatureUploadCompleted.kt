/*
 * Maps a signature-upload response to Unit, so callers only observe completion.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object SignatureUploadCompleted : Func1<Fleet.SignaturePostResponse, Unit> {
    override fun call(response: Fleet.SignaturePostResponse) {}
}
