/*
 * Exposes the host Activity and tap streams for rows, the car details, add-vehicle and
 * record-status buttons, and takes calls to replace all rows or one row by index, enable or
 * disable the rows, and show the submitted dialog.
 */
package com.jalnolin.android.courier.capabilities

import android.app.Activity
import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.components.ItemClick
import rx.Observable

/**
 * The view driven by VehicleSelectionPresenter.
 */
interface VehicleSelectionScreen : BaseActivityScreen {
    val activity: Activity

    val itemTapObservable: Observable<ItemClick>
    val carDetailsButtonTapObservable: Observable<Int>
    val addMotorVehicleButtonTapObservable: Observable<Unit>
    val mvrStatusButtonTapObservable: Observable<Unit>

    fun updateAllItems(vehicleSelectionItems: List<VehicleSelectionItem>)

    fun updateItemAtIndex(vehicleSelectionItem: VehicleSelectionItem, index: Int)

    fun enableItems(enable: Boolean)

    fun showSubmittedDialog()
}
