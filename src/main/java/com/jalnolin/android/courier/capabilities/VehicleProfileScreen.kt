/*
 * Lets the presenter show a vehicle and reach the hosting activity for navigation.
 */
package com.jalnolin.android.courier.capabilities

import android.app.Activity

import com.jalnolin.android.courier.BaseActivityScreen

import messages.fleet.Fleet

interface VehicleProfileScreen : BaseActivityScreen {
    fun update(vehicle: Fleet.CourierVehicle)

    val activity: Activity
}
