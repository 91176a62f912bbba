/*
 * Contract the vehicle-type switch presenter drives: row tap events, a loading indicator, and
 * whole-list or single-row redraws.
 */
package com.jalnolin.android.courier.capabilities

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.components.ItemClick
import rx.Observable

interface VehicleProfileSwitchVehicleTypeScreen : BaseActivityScreen {
  val itemTapObservable: Observable<ItemClick>

  fun showLoading()
  fun hideLoading()

  fun updateAllItems(vehicleSelectionItems: List<VehicleSelectionItem>)
  fun updateItemAtIndex(vehicleSelectionItem: VehicleSelectionItem, index: Int)
}
