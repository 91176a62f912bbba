/*
 * Lets a courier switch to another vehicle type from the ones the market supports and saves the
 * choice. onCreate subscribes to row taps, builds one row per supported vehicle from the stored
 * capabilities and courier, then reads the courier's existing vehicle from the intent extras and
 * finishes if they are missing. Taps go through onVehicleSelected, which keeps one row selected;
 * onOKButtonTap then saves capabilities for the chosen vehicle and deletes the old one. The row
 * list and the row-to-Vehicle map are shared state that every step reads, and callers must build
 * the extras with createBundle.
 */
package com.jalnolin.android.courier.capabilities

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.trello.rxlifecycle.android.ActivityEvent
import messages.fleet.Fleet
import rx.Scheduler
import rx.subscriptions.CompositeSubscription
import java.util.Locale

class VehicleProfileSwitchVehicleTypePresenter(
    private val screen: VehicleProfileSwitchVehicleTypeScreen,
    private val capabilitiesDao: CapabilitiesDao,
    private val waypointDao: WaypointDao,
    @MainThreadScheduler private val mainScheduler: Scheduler,
    private val particule: Particule) : BaseActivityPresenter(screen) {

  private val onCreateSubscriptions: CompositeSubscription = CompositeSubscription()
  /**
   * Kept in on-screen order, so tap positions index straight into it; the map below links each row
   * back to its Vehicle and holds only rows that createVehicleSelectionItemFromVehicle produced.
   */
  private val vehicleSelectionItems: MutableList<VehicleSelectionVehicleItem> = mutableListOf()
  private val vehicleSelectionItemVehicleMap:
      MutableMap<VehicleSelectionVehicleItem, Vehicle> = mutableMapOf()
  /**
   * The vehicle the courier had on entry, parsed from the extras in onCreate; onOKButtonTap
   * deletes it once the new capabilities are saved.
   */
  private lateinit var vehicle: Fleet.CourierVehicle

  override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
    super.onCreate(savedInstanceState, intent)

    val sub = screen.itemTapObservable.errorlessSubscribe {
      onVehicleSelected(it.position)
    }
    onCreateSubscriptions.add(sub)

    updateVehicleSelectionItems()

    val extras: Bundle? = intent?.extras
    val bytes = extras?.getByteArray(EXISTING_VEHICLE_KEY)
    if (bytes == null) {
      logRemoteNonFatal(IllegalStateException("Extras does not contain vehicle data"))
      screen.finishActivity()
      return
    }

    vehicle = Fleet.CourierVehicle.parseFrom(bytes)
  }

  override fun onResume() {
    super.onResume()
    particule.logVehicleTypeSwitchViewed()
  }

  fun onOKButtonTap() {
    // Returns silently if no row is selected or the selected row has no mapped vehicle.
    val vehicleSelectionItem = vehicleSelectionItems
        .firstOrNull { it.isSelected } ?: return
    val vehicle = vehicleSelectionItemVehicleMap[vehicleSelectionItem] ?: return
    particule.logVehicleTypeSwitchOkTapped(vehicle.toString().toLowerCase(Locale.getDefault()))

    screen.showLoading()
    // The capabilities update runs first, and the old vehicle is deleted only after it emits;
    // this.vehicle is the entry vehicle, not the local selection. The chain is dropped when the
    // activity is destroyed.
    val subscription = capabilitiesDao.updateCapabilities(vehicle)
        .compose(getBindUntilEvent(ActivityEvent.DESTROY))
        .flatMap {
          return@flatMap waypointDao.deleteCourierVehicle(this.vehicle)
        }
        .observeOn(mainScheduler)
        .subscribe({
          screen.finishActivity()
        }, {
          screen.hideLoading()
          screen.showDialogForAnyException(it)
        })

    onCreateSubscriptions.add(subscription)
  }

  private fun updateVehicleSelectionItems() {
    // Leaves the list untouched when capabilities or the courier are unavailable.
    val capabilities = capabilitiesDao.readCapabilities() ?: return
    val courier = waypointDao.courier ?: return

    vehicleSelectionItemVehicleMap.clear()

    var vehicleSelectionVehicleItems =
        capabilities
            .vehiclesMarketSupported
            .map {
              // The courier's current vehicle starts out selected.
              val isSelected = (it == courier.vehicle)
              val vehicleSelectionItem = createVehicleSelectionItemFromVehicle(it, isSelected)
              if (vehicleSelectionItem != null) {
                vehicleSelectionItemVehicleMap[vehicleSelectionItem] = it
              }

              return@map vehicleSelectionItem
            }
            .filterNotNull()

    val previousItems = vehicleSelectionItems.toList()

    vehicleSelectionItems.clear()
    vehicleSelectionItems.addAll(vehicleSelectionVehicleItems)

    // The screen is redrawn only when the rebuilt list differs from the previous one.
    if (previousItems != vehicleSelectionItems) {
      screen.updateAllItems(vehicleSelectionItems)
    }
  }

  /**
   * Keeps a single selection: tapping the selected row does nothing; otherwise the old row is
   * cleared and redrawn, then the tapped row is set. For example, with scooter at 0 selected and
   * bicycle at 1 tapped, index 0 is redrawn unselected, then index 1 selected.
   */
  private fun onVehicleSelected(position: Int) {
    val vehicleSelectionItem = vehicleSelectionItems[position]
    if (vehicleSelectionItem.isSelected) return
    // Unselect the previously selected item
    val previousSelectedIndex = vehicleSelectionItems.indexOfFirst { it.isSelected }
    if (previousSelectedIndex >= 0) {
      val previousVehicleSelectionItem = vehicleSelectionItems[previousSelectedIndex]
      val vehicleVehicle = vehicleSelectionItemVehicleMap[previousVehicleSelectionItem]
      previousVehicleSelectionItem.isSelected = false
      if (vehicleVehicle != null) {
        vehicleSelectionItemVehicleMap[previousVehicleSelectionItem] = vehicleVehicle
      }
      screen.updateItemAtIndex(previousVehicleSelectionItem, previousSelectedIndex)
    }

    val vehicle = vehicleSelectionItemVehicleMap[vehicleSelectionItem]
    vehicleSelectionItem.isSelected = true
    if (vehicle != null) {
      vehicleSelectionItemVehicleMap[vehicleSelectionItem] = vehicle
    }
    screen.updateItemAtIndex(vehicleSelectionItem, position)
    particule.logVehicleTypeSwitchVehicleTypeTapped(vehicle.toString().toLowerCase(Locale.getDefault()))
  }

  private fun createVehicleSelectionItemFromVehicle(
      vehicle: Vehicle, isSelected: Boolean): VehicleSelectionVehicleItem? {
    // Only these four vehicles get a row; any other Vehicle returns null, so it is left out of
    // both the list and the map.
    when (vehicle) {
      Vehicle.SCOOTER -> return VehicleSelectionVehicleItem(
          R.drawable.ic_scooter_with_circle_outline, R.string.vehicle_scooter, isSelected)
      Vehicle.MOTORCYCLE -> return VehicleSelectionVehicleItem(
          R.drawable.ic_motorcycle_with_circle_outline, R.string.vehicle_motorcycle, isSelected)
      Vehicle.WALKER -> return VehicleSelectionVehicleItem(
          R.drawable.ic_walker_with_circle_outline, R.string.vehicle_walker, isSelected)
      Vehicle.BICYCLE -> return VehicleSelectionVehicleItem(
          R.drawable.ic_bicycle_with_circle_outline, R.string.vehicle_bicycle, isSelected)

      else -> return null
    }
  }

  companion object {
    private const val EXISTING_VEHICLE_KEY = "EXISTING_VEHICLE_KEY"

    /**
     * The vehicle is stored as serialized message bytes under the key that onCreate reads back and
     * parses.
     */
    fun createBundle(vehicle: Fleet.CourierVehicle): Bundle {
      return bundleOf(EXISTING_VEHICLE_KEY to vehicle.toByteArray())
    }
  }
}
