/*
 * Screen contract for capturing a signature, which binds a callback, toggles the view, sets the
 * signee name, returns the drawing as a bitmap with its draw distance, and reports button states.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Bitmap
import com.jalnolin.android.courier.view.signature.SignatureView

interface SignatureScreen : FleetFiveHomeStateScreen {

    fun bindCallback(callback: SignatureView.Callback)

    fun signatureShowView(show: Boolean)

    fun signatureSetSigneeName(name: String)

    fun signatureGetBitmap(): Bitmap

    fun getDrawDistanceMm(): Float

    val isClearButtonEnabled: Boolean

    val isDoneButtonEnabled: Boolean

    val isCloseButtonEnabled: Boolean

    fun clearSignature()
}
