/*
 * List row with no data of its own, marking the add-motor-vehicle button.
 */
package com.jalnolin.android.courier.capabilities

class VehicleSelectionAddMotorVehicleButtonItem
  : VehicleSelectionItem(VehicleSelectionItemType.ADD_MOTOR_VEHICLE_BUTTON) {
}
