/*
 * Picks the first screen on each start from stored sign-up state. An approved-MVR notification can
 * send the user to vehicle selection instead. On every start it hands control to the deep-link
 * controller, whose callback may open vehicle selection and then finishes this activity.
 * onNewIntent stores each new intent so the next onStart checks the latest extras.
 */
package com.jalnolin.android.courier.onboarding

import android.content.Intent
import android.util.Log

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.PlaceHolderPresenter
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity
import com.jalnolin.android.courier.deeplink.DeepLinkController
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.AccountDao

class LaunchActivity : BaseFleetActivity() {

    lateinit var router: Router
    lateinit var accountDao: AccountDao
    lateinit var pmcSharedPreferences: PMCSharedPreferences
    lateinit var deepLinkController: DeepLinkController
    lateinit var capabilitiesDao: CapabilitiesDao
    lateinit var waypointDao: WaypointDao
    override lateinit var presenter: PlaceHolderPresenter

    companion object {
        /**
         * Boolean extra key; an intent carrying true under it is the only way
         * shouldGoToVehicleSelection can return true.
         */
        var EXTRA_NOTIFICATION_MVR_APPROVED = LaunchActivity::class.java.simpleName + "EXTRA_NOTIFICATION_MVR_APPROVED"
    }

    override fun onStart() {
        super.onStart()
        // Routing runs on every start that does not go to vehicle selection, before the deep-link
        // callback, so the next screen is chosen from stored account state first.
        if (!shouldGoToVehicleSelection()) {
            startNextActivity()
        }
        // The callback checks the vehicle-selection condition again against the current intent and
        // ends with finish(), so this activity closes whenever the controller runs it.
        deepLinkController.onBaseActivityStart(isAuthenticated(), this) {
            if (shouldGoToVehicleSelection()) {
                navigator.toActivityWithParentTask(VehicleSelectionActivity::class.java)
            }

            finish()
        }
    }

    private fun startNextActivity() {
        val applicationFormResponse = accountDao.readApplicationFormResponse()
        router.navigateToNextScreen(navigator, this, applicationFormResponse)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, intent would still be the original launch intent, and a later
        // notification's extra would be ignored.
        setIntent(intent)
    }

    private fun isAuthenticated(): Boolean {
        return pmcSharedPreferences.isLoggedIn()
    }

    private fun shouldGoToVehicleSelection(): Boolean {
        // Intents relaunched from recents carry their original extras, so an old notification flag
        // is skipped here rather than rerouting again.
        if (intent != null && !wasLaunchedFromRecents()) {
            val isMvrApprovedNotification =
                intent.getBooleanExtra(EXTRA_NOTIFICATION_MVR_APPROVED, false)
            Log.d(TAG, "isMvrApprovedNotification: $isMvrApprovedNotification")
            // All four must hold: the extra is true, no work is pending, capabilities are stored
            // and a courier is cached; any miss returns false.
            if (isMvrApprovedNotification
                && !waypointDao.hasWork()
                && capabilitiesDao.readCapabilities() != null
                && waypointDao.courier != null
            ) {
                return true
            }
        }
        return false
    }

    private fun wasLaunchedFromRecents(): Boolean {
        // Bitmask test: the result is true only when the history bit is set, whatever other flags
        // are present.
        return (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

}
