/*
 * Two-value enum that selects bottom sheet behavior version V1 or V2.
 */
package com.jalnolin.android.courier.fleetfivesheet

enum class BottomSheetBehaviorVersion {
    V1,
    V2
}
