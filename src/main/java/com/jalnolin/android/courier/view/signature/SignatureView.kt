/*
 * Hosts a signature drawing surface inside an inflated layout and turns its start and end reports
 * into the enabled state and fades of the clear, done and close buttons and the hint text. As the
 * SignatureScreen, it lets its owner bind a Callback, read button states, take the drawn bitmap
 * and draw distance, and show or hide it. Each child is looked up by id on every use, so the
 * layout inflated in init must hold all of these ids.
 */
package com.jalnolin.android.courier.view.signature

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.createBitmap
import com.jalnolin.android.courier.waypoint.ext.enableImmersiveMode
import com.jalnolin.android.courier.waypoint.ext.fadeIn
import com.jalnolin.android.courier.waypoint.ext.fadeOut
import com.jalnolin.android.courier.waypoint.screen.SignatureScreen

/** Signature View  */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SignatureDrawingView.Callback, SignatureScreen {

    /**
     * Set only by bindCallback; until then, clear clicks and draw reports reach no owner because
     * of the safe calls.
     */
    private var callback: Callback? = null

    interface Callback {
        fun onClick(v: View)

        fun onDrawStart()

        fun onDrawEnd()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.signature_view, this, true)

        // Registers this view as the drawing listener, so onDrawStart runs on each touch down and
        // onDrawEnd on each touch up or cancel.
        with(findViewById<SignatureDrawingView>(R.id.signature_drawing_view)) {
            setCallback(this@SignatureView)
        }

        with(findViewById<ImageView>(R.id.signature_clear)) {
            // Wipes the drawing, fades clear out, dims done and brings the hint back before
            // passing the clear button to the bound callback.
            setOnClickListener {
                this@SignatureView.findViewById<SignatureDrawingView>(R.id.signature_drawing_view).clearSignature()
                disableSignature()
                disableDone()
                this@SignatureView.findViewById<TextView>(R.id.signature_hint).fadeIn()
                callback?.onClick(this@SignatureView.findViewById<ImageView>(R.id.signature_clear))
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is reapplied on regaining focus only while this view is shown.
        if (hasFocus && visibility == View.VISIBLE) {
            enableImmersiveMode(true)
        }
    }

    /**
     * Resets the controls without animation: hint fully opaque, done disabled at half alpha, clear
     * disabled and transparent.
     */
    override fun clearSignature() {
        with(findViewById<SignatureDrawingView>(R.id.signature_drawing_view)) {
            clearSignature()
        }
        findViewById<TextView>(R.id.signature_hint).alpha = 1f
        disableDone(animate = false)
        disableSignature(animate = false)
    }

    private fun disableSignature(animate: Boolean = true) {
        findViewById<ImageView>(R.id.signature_clear).apply {
            isEnabled = false
            if (animate) fadeOut() else alpha = 0f
        }
    }

    /**
     * Done and close clicks go straight to the given callback, while the clear click reads the
     * cached field.
     */
    override fun bindCallback(callback: Callback) {
        // cache locally
        this.callback = callback

        // done button
        findViewById<Button>(R.id.signature_done)
            .setOnClickListener {
                callback.onClick(it)
            }

        // close button
        findViewById<ImageView>(R.id.signature_close)
            .setOnClickListener {
                callback.onClick(it)
            }
    }

    override fun signatureSetSigneeName(name: String) {
        findViewById<TextView>(R.id.signee_name).text = name
    }

    override val isDoneButtonEnabled: Boolean get() =
        findViewById<Button>(R.id.signature_done).isEnabled

    override val isClearButtonEnabled: Boolean get() =
        findViewById<ImageView>(R.id.signature_clear).isEnabled

    override val isCloseButtonEnabled: Boolean get() =
        findViewById<ImageView>(R.id.signature_close).isEnabled

    override fun signatureGetBitmap(): Bitmap =
        findViewById<SignatureDrawingView>(R.id.signature_drawing_view).createBitmap()


    override fun getDrawDistanceMm(): Float =
        findViewById<SignatureDrawingView>(R.id.signature_drawing_view).drawDistanceMm

    // region Callback

    override fun onDrawStart(drawn: Boolean, drawThresholdReached: Boolean) {
        // fade in clear if this is the first draw
        // since that would be a transition from EMPTY to IN_PROGRESS.
        if (!drawn) {
            // drawn is false only on the first touch since creation or the last clear, so clear
            // appears once for each empty signature.
            findViewById<ImageView>(R.id.signature_clear).apply {
                fadeIn()
                isEnabled = true
            }
        }

        // disable Done if the signature has not yet met the threshold
        // since that would be a transition from DENIED to IN_PROGRESS.
        if(!drawThresholdReached) {
            // The path only grows until it is cleared, so once its length passes 200 px this
            // branch stops hiding done.
            findViewById<Button>(R.id.signature_done).apply {
                isEnabled = false
                fadeOut()
            }

            findViewById<TextView>(R.id.signature_hint).fadeOut()
        }

        // in either case drawing is in progress so
        // make sure the close button is hidden.
        findViewById<ImageView>(R.id.signature_close).fadeOut()

        callback?.onDrawStart()
    }

    override fun onDrawEnd(drawThresholdReached: Boolean) {
        // enable Done if the threshold is reached or
        // if the threshold was already reached before
        if (drawThresholdReached) {
            findViewById<Button>(R.id.signature_done).apply {
                // Skips replaying the fade when done is already fully shown, as on every stroke
                // after the one that passed the threshold.
                if(alpha != 1f)
                    fadeIn()
                isEnabled = true
            }
        }

        // otherwise, disable done if not met
        else {
            // A single 150 px stroke stays under the 200 px limit, so done stays disabled at half
            // alpha and the hint returns.
            disableDone()
            findViewById<TextView>(R.id.signature_hint).fadeIn()
        }

        // drawing ended so show the close button
        // regardless if the threshold was met or not
        findViewById<ImageView>(R.id.signature_close).fadeIn()

        callback?.onDrawEnd()
    }

    // endregion

    private fun disableDone(animate: Boolean = true) {
        // Half alpha keeps done visible but marked disabled, unlike clear, which goes fully
        // transparent.
        findViewById<Button>(R.id.signature_done).apply {
            isEnabled = false
            if (animate) animate().alpha(0.5f)
            else alpha = 0.5f
        }
    }

    override fun signatureShowView(show: Boolean) {
        // GONE also removes the view from layout, and it keeps onWindowFocusChanged from entering
        // immersive mode.
        visibility = if (show) View.VISIBLE else View.GONE
    }
}
