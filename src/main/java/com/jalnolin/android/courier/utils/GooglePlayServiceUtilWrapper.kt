/*
 * Wraps GoogleApiAvailability to check whether Google Play Services is usable on this device and
 * to react when it is not. checkPlayServices is the main entry: it reads the status, then either
 * shows Google's resolution dialog or logs the failure, shows a toast and finishes the activity.
 * The other members expose the same status, dialog and toast steps on their own, and getError
 * sorts a result code into three coarse cases.
 */
package com.jalnolin.android.courier.utils

import android.app.Activity
import android.app.Application
import android.widget.Toast

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.logging.logRemoteDevEvent

class GooglePlayServiceUtilWrapper(private val application: Application) {
    private val googleAPIAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    /**
     * Queried fresh on every read, so it reflects changes such as the user enabling or updating
     * the service.
     */
    val playServicesAvailabilityCode: Int
            get() = googleAPIAvailability.isGooglePlayServicesAvailable(application)

    /**
     * Check the device to make sure it has Google Play Services. If it doesn't,
     * show the error dialog when the error is user resolvable; otherwise log it,
     * show a toast and finish the activity.
     */
    fun checkPlayServices(activity: Activity): Boolean {
        val resultCode = googleAPIAvailability.isGooglePlayServicesAvailable(application)
        // Returns true only for SUCCESS; both failure branches return false, and only the
        // unresolvable one finishes the activity.
        return if (resultCode != ConnectionResult.SUCCESS) {
            if (isUserResolvableError(resultCode)) {
                showGoogleErrorDialog(resultCode, activity)
            } else {
                logRemoteDevEvent(
                        "Google_Play_Services_Error_Device_Not_Supported",
                        mapOf("Result Code" to resultCode)
                )
                showDeviceNotSupportedToast(activity)
                activity.finish()
            }
            false
        } else true
    }


    fun isUserResolvableError(errorCode: Int) = googleAPIAvailability.isUserResolvableError(errorCode)

    fun showGoogleErrorDialog(errorCode: Int, activity: Activity) {
        // PLAY_SERVICES_RESOLUTION_REQUEST is the request code the activity gets back when the
        // user leaves the resolution flow started by this dialog.
        googleAPIAvailability.getErrorDialog(activity, errorCode,
                PLAY_SERVICES_RESOLUTION_REQUEST).show()
    }

    /**
     * safeMakeText can return null, in which case no toast is shown.
     */
    fun showDeviceNotSupportedToast(activity: Activity) =
            ToastUtil.safeMakeText(activity, activity.resources.getString(R.string.device_not_support_play_services), Toast.LENGTH_LONG)?.show()

    fun isGooglePlayServiceAvailable() =
            googleAPIAvailability.isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS

    /**
     * Any code other than SERVICE_DISABLED or SERVICE_VERSION_UPDATE_REQUIRED, SUCCESS included,
     * maps to OTHER.
     */
    fun getError(resultCode: Int) = when (resultCode) {
        ConnectionResult.SERVICE_DISABLED -> GooglePlayServicesError.REQUIRES_ENABLE
        ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> GooglePlayServicesError.REQUIRES_UPDATE
        else -> GooglePlayServicesError.OTHER
    }

    enum class GooglePlayServicesError {
        REQUIRES_ENABLE, REQUIRES_UPDATE, OTHER
    }

    companion object {
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }
}
