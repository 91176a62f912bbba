/*
 * Base contract for bottom sheets, exposing background fade, drag and dismissal events as
 * Observables alongside show, hide and query methods; it does not extend the home state marker.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Rect
import rx.Observable

interface FleetFiveSheetScreen {
    val backgroundFadePercentChangeObservable: Observable<Float>
    val dismissedObservable: Observable<Unit>
    val willDismissObservable: Observable<Unit>
    val sheetState: Int
    val chevronRect: Rect
    fun show(animationDurationInMs: Int? = null)
    /**
     * Both flags have defaults, so a plain hide() animates and passes false for emitDismissed.
     */
    fun hide(animated: Boolean = true, emitDismissed: Boolean = false)
    fun isShowing(): Boolean
    fun showChevron()
    fun hideChevron()
    fun isDraggingObservable(): Observable<Boolean>
    fun scrollToBottom()
    fun onBackPress(): Boolean
}
