/*
 * Drives a screen that shows one courier vehicle, which arrives as protobuf bytes in the launching
 * intent along with an analytics source name. createBundle builds those extras, and onCreate
 * decodes them, stores the vehicle and source, and passes the vehicle to the screen. onResume and
 * the remove tap reuse both values for analytics. Tapping remove opens the entry screen for a
 * result, and an OK result closes this screen.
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
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.AccountDao

import messages.fleet.Fleet

import rx.Scheduler

class VehicleProfilePresenter(
    private val screen: VehicleProfileScreen,
    private val waypointDao: WaypointDao,
    private val accountDao: AccountDao,
    @MainThreadScheduler
    private val mainThreadScheduler: Scheduler,
    private val navigator: Navigator,
    private val particule: Particule,
) : BaseActivityPresenter(screen) {

    /**
     * Set in onCreate once the extras decode; onResume and onRemoveVehicleTap read it later.
     */
    private lateinit var vehicle: Fleet.CourierVehicle
    /**
     * Stays UNKNOWN when the intent carries no source name or an unrecognised one.
     */
    private var source: Particule.VehicleProfileProperties.Source =
        Particule.VehicleProfileProperties.Source.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)

        // A missing extras bundle and a missing key both give null, which closes the screen before
        // anything is shown.
        val vehicleData = intent?.extras?.getByteArray(VEHICLE_KEY)
        if (vehicleData == null) {
            logRemoteNonFatal(
                IllegalStateException("Extras does not contain vehicle data"),
            )
            screen.finishActivity()
            return
        }
        vehicle = Fleet.CourierVehicle.parseFrom(vehicleData)

        // Match the passed source name against the known values; keep the current one if none matches.
        val rawSource = intent?.extras?.getString(SOURCE_KEY)
        // Matching uses each constant's toString, so the text must match exactly, case included.
        source = Particule.VehicleProfileProperties.Source
            .values()
            .firstOrNull { it.toString() == rawSource } ?: source

        screen.update(vehicle)
    }

    override fun onResume() {
        super.onResume()

        // When there is no local account status, the safe call yields null and toString sends the
        // text "null".
        particule.logVehicleProfileViewed(
            accountDao.accountStatusLocal?.accountState.toString(),
            vehicle.make.toString(),
            vehicle.model.toString(),
            vehicle.year.toString(),
            vehicle.color.toString(),
            source,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only an OK result from the request launched with code 1001 closes this screen; any other
        // result leaves it open.
        if (requestCode == VEHICLE_PROFILE_ENTRY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            screen.finishActivity()
        }
    }

    fun onRemoveVehicleTap() {
        particule.logVehicleProfileRemoveVehicleTapped(
            accountDao.accountStatusLocal?.accountState.toString(),
            vehicle.make.toString(),
            vehicle.model.toString(),
            vehicle.year.toString(),
            vehicle.color.toString(),
            source,
        )

        navigator.showVehicleProfileEntryScreen(
            screen.activity,
            VEHICLE_PROFILE_ENTRY_REQUEST_CODE,
            vehicle,
            source.toString(),
        )
    }

    companion object {
        private const val VEHICLE_KEY = "VEHICLE_KEY"
        private const val SOURCE_KEY = "SOURCE_KEY"
        private const val VEHICLE_PROFILE_ENTRY_REQUEST_CODE = 1001

        /**
         * Produces the extras onCreate reads back, with the vehicle as protobuf bytes; source may
         * be null.
         */
        fun createBundle(vehicle: Fleet.CourierVehicle, source: String?): Bundle = bundleOf(
            VEHICLE_KEY to vehicle.toByteArray(),
            SOURCE_KEY to source
        )
    }
}
