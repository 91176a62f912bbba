/*
 * Drives the vehicle picker screen: it builds selectable rows from the market-supported vehicles
 * in the cached capabilities, adds one trailing MVR row when the status calls for it, and sends
 * the list to the screen whenever capabilities or courier data change. Taps reach
 * onVehicleSelected, which marks the new choice at once, saves it through
 * capabilitiesDao.updateCapabilities and restores the previous choice if saving fails. The ordered
 * row list and two maps linking rows and vehicles both ways are kept in step. Streams started in
 * onCreate last until onDestroy; the vehicle fetch started in onResume is dropped in onPause.
 */
package com.jalnolin.android.courier.capabilities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao
import com.jalnolin.android.courier.model.capabilities.MvrStatus
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.trello.rxlifecycle.android.ActivityEvent
import java.util.Locale
import messages.fleet.Fleet
import rx.Scheduler
import rx.subscriptions.CompositeSubscription

@ActivityScope
class VehicleSelectionPresenter(
    private val screen: VehicleSelectionScreen,
    private val capabilitiesDao: CapabilitiesDao,
    private val materialDialog: MaterialAlertDialog,
    @MainThreadScheduler private val mainScheduler: Scheduler,
    private val navigator: Navigator,
    private val waypointDao: WaypointDao,
    private val accountDao: AccountDao,
    private val mParticle: PMCMParticle,
    private val particule: Particule
) : BaseActivityPresenter(screen) {

    /**
     * Set in onResume to the first fetched vehicle flagged active, or null if none is; it supplies
     * the car name and gates the vehicle profile screen.
     */
    private var activeCourierVehicle: Fleet.CourierVehicle? = null

    /**
     * Holds streams started in onCreate plus each capability save from onVehicleSelected; cleared
     * in onDestroy.
     */
    private val onCreateSubscriptions = CompositeSubscription()
    /**
     * Holds the courier vehicle fetch started in each onResume; cleared in onPause, so every
     * resume runs a fresh fetch.
     */
    private val onResumeSubscriptions = CompositeSubscription()
    /**
     * Mirrors the rows on screen in the same order, so a tap position indexes straight into it.
     */
    private val vehicleSelectionItems = mutableListOf<VehicleSelectionItem>()
    /**
     * Turns a tapped row into the vehicle to save; rows without a vehicle, such as the MVR rows,
     * have no entry.
     */
    private val vehicleSelectionItemVehicleMap = mutableMapOf<VehicleSelectionItem, Vehicle>()
    /**
     * Finds the current row of a vehicle, used to locate the previously selected vehicle's row.
     */
    private val vehicleSelectionItemVehicleReverseMap = mutableMapOf<Vehicle, VehicleSelectionItem>()

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        onCreateSubscriptions.add(
            screen.itemTapObservable
                .errorlessSubscribe { onVehicleSelected(it.position) }
        )

        onCreateSubscriptions.add(
            screen.carDetailsButtonTapObservable
                .errorlessSubscribe {
                    // Details are used only when hasVehicleDetails is true; otherwise they are
                    // null, and each toString below logs the text "null".
                    val vehicleDetails = waypointDao.courier?.delegate?.metadata?.takeIf { it.hasVehicleDetails() }?.vehicleDetails
                    particule.logVehicleAddVehicleTapped(
                        accountDao.accountStatusLocal?.accountState.toString(),
                        vehicleDetails?.make.toString(),
                        vehicleDetails?.model.toString(),
                        vehicleDetails?.year.toString(),
                        vehicleDetails?.color.toString(),
                        Particule.VehicleProfileProperties.Source.ACCOUNT_SETTINGS
                    )
                    // Changes are refused while the courier is on duty or has work, the same rule
                    // onVehicleSelected applies.
                    if (waypointDao.isOnDuty() || waypointDao.hasWork()) {
                        showVehicleSelectionErrorDialog()
                    } else {
                        // With no active vehicle loaded yet, the tap is logged but nothing opens.
                        activeCourierVehicle?.also {
                            navigator.showVehicleProfileScreen(
                                it, Particule.VehicleProfileProperties.Source.ACCOUNT_SETTINGS.toString(), screen.activity, VEHICLE_PROFILE_REQUEST_CODE
                            )
                        }
                    }
                }
        )

        onCreateSubscriptions.add(
            screen.addMotorVehicleButtonTapObservable
                .errorlessSubscribe { navigator.showMvrScreen() }
        )

        onCreateSubscriptions.add(
                screen.mvrStatusButtonTapObservable
                    .errorlessSubscribe {
                        // Reads the cached capabilities; if none are cached, or the status is not
                        // SUBMITTED, ISSUE or DENIED, the tap does nothing.
                        capabilitiesDao.readCapabilities()?.let { capabilities ->
                            when (capabilities.mvrStatus) {
                                MvrStatus.SUBMITTED -> screen.showSubmittedDialog()
                                MvrStatus.ISSUE, MvrStatus.DENIED -> showMvrIssueDialog()
                                else -> {
                                }
                            }
                        }
                    }
        )

        // Builds rows from already cached data before any update stream emits.
        updateVehicleSelectionItems()

        // Rebuilds on courier changes, since the courier's vehicle decides which row is selected.
        onCreateSubscriptions.add(
            waypointDao.courierUpdates
                .observeOn(mainScheduler)
                .errorlessSubscribe {
                    updateVehicleSelectionItems()
                }
        )
        // distinctUntilChanged skips repeated equal values; errors here show a dialog.
        onCreateSubscriptions.add(
            capabilitiesDao.getCapabilitiesSubject()
                .distinctUntilChanged()
                .observeOn(mainScheduler)
                .subscribe(
                    {
                        updateVehicleSelectionItems()
                    },
                    screen::showDialogForAnyException
                )
        )
        // The fetch is requested after the subscription above exists, so its result reaches
        // updateVehicleSelectionItems.
        capabilitiesDao.fetchCapabilities()
    }

    override fun onResume() {
        super.onResume()
        mParticle.logSetVehicleScreenViewed()
        // Rows stay disabled during the fetch only when no active vehicle is known; both outcomes
        // below re-enable them.
        if (!doesCourierHaveAnActiveVehicle()) screen.enableItems(false)
        onResumeSubscriptions.add(
            waypointDao.fetchCourierVehicles()
                .map { it.firstOrNull { it.active } }
                .observeOn(mainScheduler)
                .subscribe(
                    { vehicle ->
                        screen.enableItems(true)
                        // Stored before updateCarItem so the car row shows the fetched make and
                        // model.
                        activeCourierVehicle = vehicle
                        updateCarItem()
                    }, {
                        screen.enableItems(true)
                        screen.showDialogForAnyException(it)
                    }
                )
        )
    }

    override fun onPause() {
        super.onPause()
        onResumeSubscriptions.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            VEHICLE_PROFILE_ENTRY_REQUEST_CODE -> {
                // A cancelled entry leaves the selection unchanged.
                if (resultCode != Activity.RESULT_OK) return
                // The bypass flag lets the car be selected even while
                // doesCourierHaveAnActiveVehicle still returns false.
                getCarItemIndex()?.also { onVehicleSelected(it, true) }
            }

            VEHICLE_PROFILE_REQUEST_CODE -> {
                if (resultCode != Activity.RESULT_OK) return
                // Rebuilds rows from cached data after a saved profile.
                updateVehicleSelectionItems()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onCreateSubscriptions.clear()
    }

    /**
     * False only when no active vehicle was fetched and the courier metadata has no vehicle
     * details or the courier is null.
     */
    private fun doesCourierHaveAnActiveVehicle() =
            (activeCourierVehicle != null) ||
            (waypointDao.courier?.delegate?.metadata?.hasVehicleDetails() ?: false)

    private fun updateVehicleSelectionItems() {
        // Leaves the list untouched until both capabilities and courier are cached.
        val capabilities = capabilitiesDao.readCapabilities() ?: return
        val courier = waypointDao.courier ?: return

        // Both maps are cleared so they hold only the new rows.
        vehicleSelectionItemVehicleMap.clear()
        vehicleSelectionItemVehicleReverseMap.clear()
        // Motorized vehicles get a row only when MVR status is APPROVED; vehicles
        // createVehicleSelectionItemFromVehicle doesn't handle are dropped by mapNotNull.
        val updatedVehicleSelectionItems = capabilities.vehiclesMarketSupported
            .mapNotNull { vehicle ->
                val vehicleSelectionItem = if (!vehicle.isMotorized() || capabilities.mvrStatus == MvrStatus.APPROVED) {
                    // A courier on a car, truck or van selects the CAR row; otherwise only the row
                    // equal to the courier's vehicle is selected. E.g. courier on a van: CAR
                    // selected, SCOOTER not.
                    val isSelected = (courier.vehicle?.isCarTruckOrVan() == true && vehicle == Vehicle.CAR) || (vehicle == courier.vehicle)
                    createVehicleSelectionItemFromVehicle(vehicle, isSelected)?.also {
                        vehicleSelectionItemVehicleMap[it] = vehicle
                        vehicleSelectionItemVehicleReverseMap[vehicle] = it
                    }
                } else {
                    null
                }
                vehicleSelectionItem
            }
        // Old rows are kept to skip a full refresh when nothing changed.
        val currentVehicleSelectionItems = vehicleSelectionItems.toList()
        vehicleSelectionItems.clear()
        vehicleSelectionItems.addAll(updatedVehicleSelectionItems)

        // At most one status row is appended, for NOT_SUBMITTED, SUBMITTED, ISSUE or DENIED;
        // APPROVED and other statuses add none.
        when (capabilities.mvrStatus) {
            MvrStatus.NOT_SUBMITTED -> vehicleSelectionItems.add(VehicleSelectionAddMotorVehicleButtonItem())
            MvrStatus.SUBMITTED -> vehicleSelectionItems.add(VehicleSelectionMVRStatusItem(statusTextRes = R.string.mvr_submitted))
            MvrStatus.ISSUE, MvrStatus.DENIED -> vehicleSelectionItems.add(VehicleSelectionMVRStatusItem(titleTextColorRes = R.color.light_red, statusIconRes = R.drawable.icn_exclamation))
            else -> {
            }
        }

        // Compared by item equality, so rebuilding with identical data sends nothing to the
        // screen.
        if (currentVehicleSelectionItems != vehicleSelectionItems) {
            screen.updateAllItems(vehicleSelectionItems)
        }
    }

    /**
     * shouldBypassActiveVehicleCheck is passed as true only after a successful profile entry.
     */
    private fun onVehicleSelected(position: Int, shouldBypassActiveVehicleCheck: Boolean = false) {
        if (waypointDao.isOnDuty() || waypointDao.hasWork()) {
            showVehicleSelectionErrorDialog()
            return
        }

        // The position comes from the screen, so it must index the list the screen last received.
        val vehicleSelectionItem = vehicleSelectionItems[position]
        // Tapping the selected row does nothing; rows other than vehicle or car items count as
        // unselected.
        if (isVehicleSelectionItemSelected(vehicleSelectionItem)) return

        getCarItemIndex()?.let {
            // Tapping the car row with no known vehicle opens profile entry instead; its result
            // returns through onActivityResult.
            if ((position == it) && !doesCourierHaveAnActiveVehicle() && !shouldBypassActiveVehicleCheck) {
                navigator.showVehicleProfileEntryScreen(
                        screen.activity,
                        VEHICLE_PROFILE_ENTRY_REQUEST_CODE,
                        null,
                        Particule.VehicleProfileProperties.Source.ACCOUNT_SETTINGS.toString()
                )
                return
            }
        }


        // Rows without a vehicle, like the add button or MVR status row, stop here.
        val newSelectedVehicle = vehicleSelectionItemVehicleMap[vehicleSelectionItem] ?: return

        // Kept so its row can be cleared now and restored if saving fails.
        val previouslySelectedVehicle = waypointDao.vehicle
        mParticle.logSetVehicleVehicleTapped(newSelectedVehicle.toString().lowercase(Locale.getDefault()))

        if (previouslySelectedVehicle != null) {
            getSelectionItemIndexForVehicle(previouslySelectedVehicle)?.also {
                updateSelectionItemWithVehicleAtIndex(previouslySelectedVehicle, it, false)
            }
        }
        // The new choice shows before the save answers; rows are disabled until it does, so taps
        // can't overlap.
        updateSelectionItemWithVehicleAtIndex(newSelectedVehicle, position, true)
        screen.enableItems(false)
        // Bound to the activity DESTROY event and also held in onCreateSubscriptions.
        onCreateSubscriptions.add(
            capabilitiesDao.updateCapabilities(newSelectedVehicle)
                .compose(getBindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(mainScheduler)
                .subscribe(
                    {
                        screen.enableItems(true)
                    },
                    { error ->
                        screen.enableItems(true)
                        // Rollback reverses the optimistic step: the old row is selected again and
                        // the new row cleared before the error dialog.
                        if (previouslySelectedVehicle != null) {
                            getSelectionItemIndexForVehicle(previouslySelectedVehicle)?.also { innerIndex ->
                                updateSelectionItemWithVehicleAtIndex(previouslySelectedVehicle, innerIndex, true)
                            }
                        }
                        updateSelectionItemWithVehicleAtIndex(newSelectedVehicle, position, false)
                        screen.showDialogForAnyException(error)
                    }
                )
        )
    }

    /**
     * Returns null for vehicles without a row type; callers then skip that vehicle.
     */
    private fun createVehicleSelectionItemFromVehicle(vehicle: Vehicle, isSelected: Boolean): VehicleSelectionItem? {
        return when (vehicle) {
            Vehicle.CAR -> {
                val vehicleDetails = waypointDao.courier?.delegate?.metadata?.takeIf { it.hasVehicleDetails() }?.vehicleDetails
                // The fetched active vehicle wins over metadata field by field, so make and model
                // may come from different sources.
                val make = activeCourierVehicle?.make ?: vehicleDetails?.make
                val model = activeCourierVehicle?.model ?: vehicleDetails?.model
                // Make X and model Y give "X Y"; make only gives "X"; model only gives "Y";
                // neither gives null.
                val vehicleName = make?.let { if (model != null) "$it $model" else it } ?: model
                VehicleSelectionCarItem(vehicleName, isSelected)
            }
            Vehicle.SCOOTER -> VehicleSelectionVehicleItem(R.drawable.ic_scooter_with_circle_outline, R.string.vehicle_scooter, isSelected)
            Vehicle.MOTORCYCLE -> VehicleSelectionVehicleItem(R.drawable.ic_motorcycle_with_circle_outline, R.string.vehicle_motorcycle, isSelected)
            Vehicle.WALKER -> VehicleSelectionVehicleItem(R.drawable.ic_walker_with_circle_outline, R.string.vehicle_walker, isSelected)
            Vehicle.BICYCLE -> VehicleSelectionVehicleItem(R.drawable.ic_bicycle_with_circle_outline, R.string.vehicle_bicycle, isSelected)
            else -> null
        }
    }

    private fun getCarItemIndex(): Int? {
        // indexOfFirst gives -1 when there is no car row, which becomes null.
        return vehicleSelectionItems
            .indexOfFirst { it.itemType == VehicleSelectionItemType.CAR }
            .takeIf { it >= 0 }
    }

    private fun updateCarItem() {
        getCarItemIndex()?.also {
            // Keeps the car row's current selection and refreshes only its name.
            updateSelectionItemWithVehicleAtIndex(Vehicle.CAR, it, (vehicleSelectionItems[it] as VehicleSelectionCarItem).isSelected)
        }
    }

    /**
     * Replaces one row in place and updates the screen at that index only.
     */
    private fun updateSelectionItemWithVehicleAtIndex(vehicle: Vehicle, index: Int, isSelected: Boolean) {
        val vehicleSelectionItem = createVehicleSelectionItemFromVehicle(vehicle, isSelected) ?: return

        // Equal items are skipped, so repeating a state causes no screen update.
        if (vehicleSelectionItems[index] != vehicleSelectionItem) {
            vehicleSelectionItems[index] = vehicleSelectionItem
            // The maps gain entries for the new item so later taps and lookups on this row
            // resolve.
            vehicleSelectionItemVehicleMap[vehicleSelectionItem] = vehicle
            vehicleSelectionItemVehicleReverseMap[vehicle] = vehicleSelectionItem
            screen.updateItemAtIndex(vehicleSelectionItem, index)
        }
    }

    private fun isVehicleSelectionItemSelected(vehicleSelectionItem: VehicleSelectionItem): Boolean {
        // Only vehicle and car items carry isSelected; any other row yields false.
        return (vehicleSelectionItem as? VehicleSelectionVehicleItem)?.isSelected ?:
            (vehicleSelectionItem as? VehicleSelectionCarItem)?.isSelected ?: false
    }

    private fun getSelectionItemIndexForVehicle(vehicle: Vehicle): Int? {
        // Null when the vehicle has no row or its recorded item is no longer in the list.
        val vehicleSelectionItem = vehicleSelectionItemVehicleReverseMap[vehicle] ?: return null
        return vehicleSelectionItems.indexOf(vehicleSelectionItem).takeIf { it >= 0 }
    }

    /**
     * Body-only dialog with an okay button that has no click action.
     */
    private fun showMvrIssueDialog() {
        materialDialog.setButton1(resourceUtil.okayButton, null)
        materialDialog.setBodyText(resourceUtil.mvrIssueDialogMessage)
        materialDialog.show()
    }

    /**
     * Shown for refused changes from both the car details tap and vehicle taps.
     */
    private fun showVehicleSelectionErrorDialog() {
        materialDialog.setButton1(resourceUtil.okayButton, null)
        materialDialog.setTitleText(resourceUtil.vehicleSelectionErrorTitle)
        materialDialog.setBodyText(resourceUtil.vehicleSelectionErrorMessage)
        materialDialog.show()
    }

    companion object {
        /**
         * Separate codes let onActivityResult tell profile entry results from profile edit
         * results.
         */
        private const val VEHICLE_PROFILE_ENTRY_REQUEST_CODE = 1001
        private const val VEHICLE_PROFILE_REQUEST_CODE = 1002
    }
}
