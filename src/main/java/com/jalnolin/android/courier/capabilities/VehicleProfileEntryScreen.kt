/*
 * Declares the view operations VehicleProfileEntryPresenter calls: filling the make, model, year
 * and color lists, toggling loading, showing the existing-vehicle footer and finishing without
 * success.
 */
package com.jalnolin.android.courier.capabilities

import android.app.Activity
import com.jalnolin.android.courier.BaseActivityScreen
import messages.fleet.Fleet

interface VehicleProfileEntryScreen : BaseActivityScreen {

    val activity: Activity

    fun updateMakes(makes: List<Fleet.VehicleMake>)

    fun updateModels(models: List<Fleet.VehicleModel>)

    fun updateYears(years: List<Fleet.VehicleYear>)

    fun updateColors(colors: List<Fleet.VehicleColor>)

    fun showLoading()

    fun hideLoading()

    fun finishActivityNotOk()

    fun showExistingVehicleFooter()
}
