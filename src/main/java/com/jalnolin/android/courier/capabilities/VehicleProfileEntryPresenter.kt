/*
 * Drives the vehicle entry form by loading makes and colors on create, then models for the chosen
 * make and years for the chosen model, and finally saving the chosen year and color. onCreate
 * reads an optional serialized existing vehicle and an analytics source from the launching intent.
 * Every request shows the loading state, delivers its result on the main-thread scheduler and is
 * tracked in one CompositeSubscription that onDestroy clears. The view and each tap log an
 * analytics event carrying the local account state.
 */
package com.jalnolin.android.courier.capabilities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.AccountDao
import messages.fleet.Fleet
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class VehicleProfileEntryPresenter(private val screen: VehicleProfileEntryScreen,
                                   private val waypointDao: WaypointDao,
                                   private val accountDao: AccountDao,
                                   private val navigator: Navigator,
                                   private val sharedPreferences: PMCSharedPreferences,
                                   @MainThreadScheduler
                                   private val mainThreadScheduler: Scheduler,
                                   private val particule: Particule)
    : BaseActivityPresenter(screen)
{
    /**
     * Holds every in-flight request so onDestroy can unsubscribe them all at once.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Last make passed to setMake, kept to detect a change and to name the make in the submit
     * analytics event.
     */
    private var selectedMake: Fleet.VehicleMake? = null
    private var selectedModel: Fleet.VehicleModel? = null
    /**
     * Latest models request; removing it from the composite also unsubscribes it, so an earlier
     * make's models cannot arrive after a newer make's.
     */
    private var modelsSubscription: Subscription? = null
    /**
     * Non-null only when the intent carried EXISTING_VEHICLE_KEY; onNotGoingToDriveTap acts only
     * in that case.
     */
    private var existingVehicle: Fleet.CourierVehicle? = null
    /**
     * Stays UNKNOWN unless the intent supplies a name matching one of the enum values.
     */
    private var source: Particule.VehicleProfileProperties.Source = Particule.VehicleProfileProperties.Source.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)

        // The footer is shown only when the extra holds bytes, which are parsed back from the form
        // written by createBundle.
        existingVehicle = intent?.extras?.getByteArray(EXISTING_VEHICLE_KEY)?.let {
            screen.showExistingVehicleFooter()
            Fleet.CourierVehicle.parseFrom(it)
        }
        val sourceStr = if (intent != null && intent.extras != null) { intent.extras!!.getString(SOURCE_KEY) } else null
        // Compares each enum value's toString with the extra, so a missing or unrecognized source
        // matches nothing and leaves source unchanged.
        Particule.VehicleProfileProperties.Source.values().firstOrNull { it.toString() == sourceStr }?.let { source = it }

        screen.showLoading()
        // The result is a pair, with makes first and colors second.
        subscriptions.add(
            waypointDao.fetchVehicleProfileMakesAndColors()
                .observeOn(mainThreadScheduler)
                .subscribe({
                    screen.hideLoading()
                    screen.updateMakes(it.first)
                    screen.updateColors(it.second)
                }, {
                    screen.hideLoading()
                    screen.showDialogForAnyException(it)
                })
        )
    }

    override fun onResume() {
        super.onResume()
        val accountStatus = accountDao.accountStatusLocal?.accountState
        // With no local account status the value is null, and toString logs it as "null".
        particule.logVehicleProfileEntryViewed(accountStatus.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            VEHICLE_PROFILE_SWITCH_VEHICLE_TYPE_REQUEST_CODE -> {
                // The switch vehicle type screen finishing with OK also closes this form; any
                // other result keeps it open.
                if (resultCode == Activity.RESULT_OK) { screen.finishActivity() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    fun setMake(make: Fleet.VehicleMake?) {
        // Dependent lists are cleared only when the make really changes, but re-selecting the same
        // make still refetches its models.
        if (make != selectedMake) {
            screen.updateModels(listOf())
            screen.updateYears(listOf())
        }
        selectedMake = make

        // A null make just clears the selection without starting a request.
        if (make != null) {
            screen.showLoading()
            modelsSubscription?.let { subscriptions.remove(it) }
            val subscription =
                waypointDao.fetchVehicleProfileModelsForMake(make)
                    .observeOn(mainThreadScheduler)
                    .subscribe({
                        screen.hideLoading()
                        screen.updateModels(it)
                    }, {
                        screen.hideLoading()
                        screen.showDialogForAnyException(it)
                    })
            modelsSubscription = subscription
            subscriptions.add(subscription)
        }
    }

    fun setModel(model: Fleet.VehicleModel?) {
        // A changed model clears only the years; models for the current make stay in place.
        if (model != selectedModel) {
            screen.updateYears(listOf())
        }
        selectedModel = model

        if (model != null) {
            screen.showLoading()
            subscriptions.add(
                waypointDao.fetchVehicleProfileYearsForModel(model)
                    .observeOn(mainThreadScheduler)
                    .subscribe({
                        screen.hideLoading()
                        screen.updateYears(it)
                    }, {
                        screen.hideLoading()
                        screen.showDialogForAnyException(it)
                    })
            )
        }
    }

    /**
     * Only year and color go to the save call. Make and model appear only in the analytics event,
     * where an unset one is logged as "null".
     */
    fun submit(year: Fleet.VehicleYear, color: Fleet.VehicleColor) {
        val accountStatus = accountDao.accountStatusLocal?.accountState

        particule.logVehicleProfileEntryAddVehicleTapped(
                accountStatus.toString(),
                selectedMake?.name.toString(), selectedModel?.name.toString(),
                year.year.toString(), color.name.toString(), source)

        screen.showLoading()
        subscriptions.add(
            waypointDao.saveCourierVehicle(year, color)
                .observeOn(mainThreadScheduler)
                .subscribe({
                    // On success the screen closes without hiding the loading state.
                    screen.finishActivity()
                }, {
                    screen.hideLoading()
                    screen.showDialogForAnyException(it)
                })
        )
    }

    fun onCarNotFoundTap() {
        val accountStatus = accountDao.accountStatusLocal?.accountState
        particule.logVehicleProfileEntryCarNotFoundTapped(accountStatus.toString())
        // Sets the preference that bypasses the go online vehicle warning, then finishes with a
        // not-OK result.
        sharedPreferences.setBypassVehicleProfileGoOnlineWarning(true)
        screen.finishActivityNotOk()
    }

    fun onNotGoingToDriveTap() {
        val accountStatus = accountDao.accountStatusLocal?.accountState
        particule.logVehicleProfileEntryWillNotDriveTapped(accountStatus.toString())
        // Without an existing vehicle, this tap only logs the event.
        existingVehicle?.let { existingVehicle ->
            val existingVehicleIsCar = waypointDao.vehicle?.isCarTruckOrVan() ?: false
            if (existingVehicleIsCar) {
                // The result returns through onActivityResult under this request code.
                navigator.showVehicleProfileSwitchVehicleTypeScreen(existingVehicle, screen.activity, VEHICLE_PROFILE_SWITCH_VEHICLE_TYPE_REQUEST_CODE)
            } else {
                // When the vehicle is not a car, truck or van, it is deleted directly and the
                // screen closes on success.
                screen.showLoading()
                subscriptions.add(
                    waypointDao.deleteCourierVehicle(existingVehicle)
                        .observeOn(mainThreadScheduler)
                        .subscribe({
                                       screen.finishActivity()
                                   },
                                   {
                                       screen.hideLoading()
                                       screen.showDialogForAnyException(it)
                                   })
                )
            }
        }
    }

    companion object {
        private const val VEHICLE_PROFILE_SWITCH_VEHICLE_TYPE_REQUEST_CODE = 1001
        private const val EXISTING_VEHICLE_KEY = "EXISTING_VEHICLE_KEY"
        private const val SOURCE_KEY = "SOURCE_KEY"
        /**
         * Packs the vehicle as bytes under EXISTING_VEHICLE_KEY for onCreate to parse. A null
         * source leaves the presenter's source at UNKNOWN.
         */
        fun createBundle(existingVehicle: Fleet.CourierVehicle, source: String?): Bundle {
            return bundleOf(
                EXISTING_VEHICLE_KEY to existingVehicle.toByteArray(),
                SOURCE_KEY to source
            )
        }
    }
}
