package com.jalnolin.android.courier.barcode

import android.view.SurfaceView
import com.jalnolin.android.courier.waypoint.screen.FleetFiveHomeStateScreen
import rx.Observable

/**
 * Full-screen camera view in which the courier scans a work's barcodes.
 */
interface FleetFiveWorksheetBarcodeScanScreen : FleetFiveHomeStateScreen {

    /**
     * The camera preview.
     */
    val surfaceView: SurfaceView

    /**
     * Emits when the screen is hidden with checkCompletion, so the work's completion is checked.
     */
    val dismissedObservable: Observable<Unit>

    fun show()

    fun hide(animate: Boolean, checkCompletion: Boolean)

    fun displayScanInstructions(instructions: String?)

    fun displayScanInstructionsTitle(title: String)

    /**
     * Returns true when the back press was handled.
     */
    fun onBackPress(): Boolean
}
