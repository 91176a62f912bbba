package com.jalnolin.android.courier.capabilities

/**
 * The kinds of row on the vehicle selection list; the ordinal is the adapter's view type.
 */
enum class VehicleSelectionItemType {
    CAR,
    VEHICLE,
    ADD_MOTOR_VEHICLE_BUTTON,
    MVR_STATUS
}
