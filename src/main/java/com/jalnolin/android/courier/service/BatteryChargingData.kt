/*
 * Holds a battery charging state and charging method as two integer codes.
 */
package com.jalnolin.android.courier.service

data class BatteryChargingData(val batteryChargingState: Int,
                                           val batteryChargingMethod: Int)
