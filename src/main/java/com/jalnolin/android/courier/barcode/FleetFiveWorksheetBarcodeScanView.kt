/*
 * Overlays the camera preview for barcode scanning: the layout is inflated into this view, its
 * SurfaceView is handed out for the camera, and show and hide fade the whole view in or out over
 * 200 ms. Closing through the close icon or the back key hides the view and then emits on
 * dismissedObservable; a hide with checkCompletion false only hides it.
 */
package com.jalnolin.android.courier.barcode

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jalnolin.android.courier.R
import rx.Observable
import rx.subjects.PublishSubject

@SuppressLint("ViewConstructor")
class FleetFiveWorksheetBarcodeScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FleetFiveWorksheetBarcodeScanScreen {

    companion object {
        private const val ANIMATION_DURATION_MS = 200L
    }

    /**
     * Has no replay, so only subscribers present when a completion-checking hide finishes receive
     * that Unit.
     */
    private val dismissedSubject: PublishSubject<Unit> = PublishSubject.create()
    override val dismissedObservable: Observable<Unit> = dismissedSubject

    override val surfaceView: SurfaceView

    init {
        LayoutInflater.from(context).inflate(R.layout.fleet_five_worksheet_barcode_scan_view, this, true)
        surfaceView = findViewById(R.id.barcode_camera_preview)
        // Closing the camera view counts as leaving the scan, so the completion is checked.
        findViewById<ImageView>(R.id.barcode_scan_close).setOnClickListener {
            hide(animate = true, checkCompletion = true)
        }
    }

    override fun show() {
        // Resetting alpha first makes the fade-in always start from fully transparent.
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(ANIMATION_DURATION_MS).start()
    }

    override fun hide(animate: Boolean, checkCompletion: Boolean) {
        // A view that is already gone is left alone, so a later close or back press emits no
        // second dismissal.
        if (visibility != View.VISIBLE) return
        val onHidden = {
            visibility = View.GONE
            if (checkCompletion) dismissedSubject.onNext(Unit)
        }
        if (animate) {
            animate().alpha(0f).setDuration(ANIMATION_DURATION_MS).withEndAction(onHidden).start()
        } else {
            onHidden()
        }
    }

    override fun displayScanInstructions(instructions: String?) {
        findViewById<TextView>(R.id.barcode_scan_instructions).text = instructions
    }

    override fun displayScanInstructionsTitle(title: String) {
        findViewById<TextView>(R.id.barcode_scan_instructions_title).text = title
    }

    override fun onBackPress(): Boolean {
        // When hidden the back press is not consumed, so the caller handles it itself.
        if (visibility != View.VISIBLE) return false
        hide(animate = true, checkCompletion = true)
        return true
    }
}
