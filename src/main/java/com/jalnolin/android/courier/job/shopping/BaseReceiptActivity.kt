/*
 * Serves as the shared base for receipt screens tied to one delivery, closing the screen whenever
 * the current courier no longer carries it. onCreate reads the delivery uuid from saved state or
 * the launch intent's extras. onResume checks the cached courier from waypointDao and then follows
 * its courier updates until onPause drops the subscription. Each check walks every waypoint's work
 * list for a matching delivery uuid, and subclasses can ask whether that delivery needs ordering.
 */
package com.jalnolin.android.courier.job.shopping

import android.os.Bundle
import android.view.MenuItem
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.PlaceHolderPresenterWithBack
import com.jalnolin.android.courier.PlaceHolderScreenWithBack
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.utils.OnNetworkErrorNoAction
import rx.Subscription

abstract class BaseReceiptActivity : BaseFleetActivity(), PlaceHolderScreenWithBack {

    override lateinit var presenter: PlaceHolderPresenterWithBack

    protected lateinit var deliveryUuid: String

    lateinit var waypointDao: WaypointDao
    private var courierUpdateSubscription: Subscription? = null

    override fun onBackPress() {
        super.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) {
            return
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val extras = intent.extras
        if (savedInstanceState != null) {
            // Saved state wins, and the intent extra is the fallback when the saved bundle lacks
            // the key, so a recreated screen keeps the same delivery.
            val uuid = savedInstanceState.getString("delivery_uuid") ?: extras?.getString("delivery_uuid")
            if (uuid != null) {
                deliveryUuid = uuid
            }
        } else if (extras != null) {
            val uuid = extras.getString("delivery_uuid")
            if (uuid != null) {
                deliveryUuid = uuid
            }
        } else {
            finish()
        }
        if (deliveryUuid.isBlank()) {
            logRemoteNonFatal(IllegalStateException("No delivery uuid provided to BaseReceiptActivity"))
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFinishing) return

        // Checking the cached courier first closes the screen at once if the delivery was removed
        // while paused; with no courier at all the screen finishes.
        val courier = waypointDao.courier
        if (courier != null) {
            finishIfDeliveryNotInCourier(courier)
        } else {
            finish()
        }
        subscribeToCourierUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Dropping the subscription pairs with the one made in onResume, so courier updates only
        // arrive while the screen is in front; nulling it makes a second pause a no-op.
        courierUpdateSubscription?.let {
            it.unsubscribe()
            courierUpdateSubscription = null
        }
    }

    private fun subscribeToCourierUpdates() {
        courierUpdateSubscription = waypointDao.courierUpdates.subscribe(
                { finishIfDeliveryNotInCourier(it) },
                OnNetworkErrorNoAction(networkErrorHandler)
        )
    }

    private fun finishIfDeliveryNotInCourier(courier: Courier) {
        if (!doesCourierHaveDelivery(courier)) finish()
    }

    /**
     * Expects a loaded courier holding a work item with this delivery uuid, since the !! and
     * first() throw otherwise. True means that work does not require ordering.
     */
    protected fun isDeliveryOrdered(): Boolean {
        val courier = waypointDao.courier!!
        val workList = courier.delegate.itineraryList.flatMap {
            it.workList
        }
        val work = workList.first {
            it.deliveryUuid == deliveryUuid
        }
        return !work.requiresOrdering
    }

    private fun doesCourierHaveDelivery(courier: Courier): Boolean {
        for (waypoint in courier.delegate.itineraryList) {
            for (work in waypoint.workList) {
                if (deliveryUuid == work.deliveryUuid) {
                    return true
                }
            }
        }
        return false
    }

    // Extension of onOptionsItemSelected to add back option to actionbar.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Routes the action bar's up arrow through the normal back handling.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
