/*
 * Snapshot of the sheet's behavior version, top position and whether the top crosses either zoom
 * limit.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class SheetState(val bottomSheetBehaviorVersion: BottomSheetBehaviorVersion,
                      val sheetTop: Int,
                      val isTopOverSuperiorZoomLimit: Boolean,
                      val isTopUnderInferiorZoomLimit: Boolean)
