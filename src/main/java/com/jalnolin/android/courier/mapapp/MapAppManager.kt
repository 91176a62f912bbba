/*
 * Picks a turn-by-turn navigation app, either Google Maps or Waze, for a delivery waypoint and
 * starts it. determineAndLaunchNavigationApp first asks the package manager whether each app is
 * installed and enabled. It then weighs the last-used app kept in shared preferences and whether
 * the vehicle is motorized, and from these it shows a toast, opens a chooser dialog, or calls
 * launchExplicitNavigationActivity. That launcher builds a google.navigation URI or hands off to
 * WazeManager. It saves the app as the new preference only after a launch that did not fail, so
 * each launch steers the choice made on the next tap.
 */
package com.jalnolin.android.courier.mapapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.experiments.ExperimentMapsNavigateWithAddress
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.AddressUtils
import com.jalnolin.android.courier.utils.GoogleDao
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import messages.fleet.Fleet
import java.util.Locale

class MapAppManager(
        val mParticle: PMCMParticle,
        private var sharedPreference: PMCSharedPreferences,
        val wazeManager: WazeManager,
        val addressUtils: AddressUtils,
        val experimentMapsNavigateWithAddress: ExperimentMapsNavigateWithAddress) {

    /**
     * Branch order matters: the two preference checks come first, so a remembered choice skips the
     * dialog. Waze wins on preference only for a motorized vehicle. For example, with Waze
     * preferred, both apps enabled and a non-motorized vehicle, every branch fails until the final
     * else, which launches Google Maps.
     */
    fun determineAndLaunchNavigationApp(
            activity: Activity,
            materialAlertDialog: MaterialAlertDialog,
            waypointInfo: Fleet.WaypointInfo,
            vehicle: Vehicle) {

        // This is logged before any availability check, so the tap is recorded even when nothing
        // launches.
        mParticle.logNavigateToLocationTapped()
        // Each lookup is null when the package is not installed, and disabled apps are filtered
        // out by the enabled checks below.
        val googleMapsAppInfo = getApplicationInfo(activity, GOOGLE_MAPS_PACKAGE_NAME)
        val wazeAppInfo = getApplicationInfo(activity, WAZE_PACKAGE_NAME)
        if (isPreferredApp(MapApp.GOOGLE_MAPS) && googleMapsAppInfo != null && googleMapsAppInfo.enabled) {
            // If the last selected map app was Google Maps and it is present and enabled, launch it.
            launchExplicitNavigationActivity(activity, waypointInfo, googleMapsAppInfo.packageName, vehicle)
        } else if (isPreferredApp(MapApp.WAZE) && wazeAppInfo != null && wazeAppInfo.enabled && vehicle.isMotorized()) {
            // If the last selected map app was Waze, it is present and enabled, and the vehicle is motorized, launch it.
            launchExplicitNavigationActivity(activity, waypointInfo, wazeAppInfo.packageName, vehicle)
        } else if (googleMapsAppInfo != null && googleMapsAppInfo.enabled && (wazeAppInfo == null || !wazeAppInfo.enabled)) {
            // If Google Maps is present and enabled, but Waze isn't present or enabled, launch Google Maps
            launchExplicitNavigationActivity(activity, waypointInfo, googleMapsAppInfo.packageName, vehicle)
        } else if ((googleMapsAppInfo == null || !googleMapsAppInfo.enabled) && (wazeAppInfo != null && wazeAppInfo.enabled)) {
            // If Google Maps isn't present (or isn't enabled), but Waze is, launch Waze for motorized vehicles only
            if (!vehicle.isMotorized()) {
                // Only Waze is available and the vehicle is not motorized, so nothing launches and
                // the stored preference stays unchanged.
                val errorMessage = activity.getString(R.string.error_maps_activity_resolve_failure_non_motorized)
                val toast = ToastUtil.safeMakeText(activity, errorMessage, Toast.LENGTH_SHORT)
                toast?.show()
                return
            }
            launchExplicitNavigationActivity(activity, waypointInfo, wazeAppInfo.packageName, vehicle)
        } else if ((googleMapsAppInfo == null || !googleMapsAppInfo.enabled) && (wazeAppInfo == null || !wazeAppInfo.enabled)) {
            // If Google Maps AND Waze are missing or currently disabled, output an error
            val errorMessage = activity.getString(R.string.error_maps_activity_resolve_failure)
            val toast = ToastUtil.safeMakeText(activity, errorMessage, Toast.LENGTH_SHORT)
            toast?.show()
            return
        } else if (vehicle.isMotorized()) {
            // If both apps are present and enabled, and the employee is using a motorized
            // vehicle, allow the employee to choose between them.
            val items = arrayOf<ApplicationInfo>(googleMapsAppInfo!!, wazeAppInfo!!)
            materialAlertDialog.setTitleText(activity.getString(R.string.nav_chooser_title))
                    .setAdapter(object : ArrayAdapter<ApplicationInfo>(
                            activity,
                            R.layout.app_chooser_list_item,
                            items) {
                        // The row reuses convertView when the list recycles rows and inflates the
                        // layout only otherwise. The icon can be null if the package is no longer
                        // found at this point.
                        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                            val appInfo = getItem(position)
                            val view = convertView
                                    ?: LayoutInflater.from(context).inflate(R.layout.app_chooser_list_item, parent, false)

                            val icon = view.findViewById<ImageView>(R.id.icon)
                            val name = view.findViewById<TextView>(R.id.name)

                            if (appInfo != null) {
                                name.text = activity.packageManager.getApplicationLabel(appInfo)
                                icon.setImageDrawable(getApplicationIcon(context, appInfo.packageName))
                            }

                            return view
                        }
                    }
                    ) { index ->
                        mParticle.logMapOptionSelected(items[index])
                        launchExplicitNavigationActivity(activity, waypointInfo, items[index].packageName, vehicle)
                    }.show()
        } else {
            // Both apps are present and enabled, but the vehicle is not motorized: launch Google Maps.
            launchExplicitNavigationActivity(activity, waypointInfo, googleMapsAppInfo!!.packageName, vehicle)
        }
    }

    /**
     * The method keys on the package name string. The two handled cases use the same constants
     * that back MapApp, so fromPackageName at the end finds a match for both.
     */
    private fun launchExplicitNavigationActivity(activity: Activity, waypointInfo:
    Fleet.WaypointInfo, packageName: String, vehicle: Vehicle) {
        when (packageName) {
            MapAppManager.GOOGLE_MAPS_PACKAGE_NAME -> {
                // With the address experiment on and a non-empty street address list, the
                // destination is the formatted address. Otherwise coordinates are used, e.g. lat
                // 37.5 and lng -122.25 give q=37.500000,-122.250000. Locale.ENGLISH keeps a period
                // as the decimal separator whatever the device locale.
                val navigationUri: String =
                        if (experimentMapsNavigateWithAddress.shouldNavigateWithAddress()
                                && !waypointInfo.streetAddressList.isNullOrEmpty()) {
                            String.format(Locale.ENGLISH, "google.navigation:q=%s&mode=%s",
                                    addressUtils.formatAddress(waypointInfo),
                                    GoogleDao.TravelMode.fromVehicle(vehicle).toNavigationMode())
                        } else {
                            String.format(Locale.ENGLISH, "google.navigation:q=%f,%f&mode=%s",
                                    waypointInfo.lat,
                                    waypointInfo.lng,
                                    GoogleDao.TravelMode.fromVehicle(vehicle).toNavigationMode())
                        }
                mParticle.logNavigationNavigationLaunched(packageName, navigationUri)
                val navigationIntentUri = Uri.parse(navigationUri)
                val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
                // setPackage targets Google Maps directly, so the system shows no app chooser.
                // startActivity throws ActivityNotFoundException if no activity in that package
                // handles the intent.
                mapIntent.setPackage(packageName)
                activity.startActivity(mapIntent)
            }
            MapAppManager.WAZE_PACKAGE_NAME -> {
                mParticle.logNavigationNavigationLaunched(packageName, "lat: ${waypointInfo.lat} " +
                        "lng: ${waypointInfo.lng}")
                val wazeLaunched = wazeManager.launchWazeNavigation(waypointInfo, activity)
                // On failure a toast is shown and the stored preference is cleared, so the next
                // tap re-evaluates availability instead of favoring Waze again. Returning here
                // skips the preference write at the end.
                if (!wazeLaunched) {
                    ToastUtil.safeMakeText(activity, R.string.error_waze_issue, Toast.LENGTH_LONG)?.show()
                    sharedPreference.lastUsedMapApp = null
                    return
                }
            }
            else -> {
                // An unknown package is reported as a remote non-fatal error, and the method
                // returns before the preference write, where fromPackageName would throw for it.
                logRemoteNonFatal(IllegalArgumentException(
                        "Navigation app launched with invalid package name:" + packageName))
                return
            }
        }
        // This line is reached only after a Google Maps launch or a Waze launch that reported
        // success.
        sharedPreference.lastUsedMapApp = MapApp.fromPackageName(packageName)
    }


    /**
     * Filters the supported map apps for only ones installed and enabled on the device
     */
    fun getInstalledApps(
        activity: Activity
    ): List<PMApplicationInfo> {
        // Results keep Google Maps first and Waze second. Uninstalled apps are dropped by the
        // enabled filter, because their appInfo is null and null == true is false.
        return listOf(GOOGLE_MAPS_PACKAGE_NAME, WAZE_PACKAGE_NAME)
                .map { packageName -> getApplicationInfoAndIcon(activity, packageName) }
                .filterNotNull()
                // Filters for apps that are enabled.
                .filter { pmApplicationInfo -> pmApplicationInfo.appInfo?.enabled == true }
    }

    /**
     * Only the two supported package names are accepted, and any other throws
     * IllegalStateException. Info and icon are each null when the package is not installed.
     */
    private fun getApplicationInfoAndIcon(context: Context, packageName: String): PMApplicationInfo {
        return when (packageName) {
            GOOGLE_MAPS_PACKAGE_NAME -> PMApplicationInfo(MapApp.GOOGLE_MAPS,
                    getApplicationInfo(context, packageName),
                    getApplicationIcon(context, packageName))
            WAZE_PACKAGE_NAME -> PMApplicationInfo(MapApp.WAZE,
                    getApplicationInfo(context, packageName),
                    getApplicationIcon(context, packageName))
            else -> throw IllegalStateException("Unable to get app info and icon with package name: $packageName")
        }
    }

    /**
     * Flags of 0 request no extra metadata. A missing package gives null instead of an exception,
     * and callers read null as not installed.
     */
    fun getApplicationInfo(context: Context, packageName: String): ApplicationInfo? {
        var info: ApplicationInfo? = null
        try {
            info = context.packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // no-op.
        }
        return info
    }

    /**
     * This uses the same pattern as getApplicationInfo: null when the package cannot be found.
     */
    fun getApplicationIcon(context: Context, packageName: String): Drawable? {
        var icon: Drawable? = null
        try {
            icon = context.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            // no-op.
        }
        return icon
    }

    /**
     * The comparison is against the enum last written by launchExplicitNavigationActivity. A null
     * stored value, from never launching or from clearing after a Waze failure, matches neither
     * app.
     */
    private fun isPreferredApp(app: MapApp): Boolean {
        return sharedPreference.lastUsedMapApp == app
    }


    enum class MapApp(var packageName: String) {
        GOOGLE_MAPS(GOOGLE_MAPS_PACKAGE_NAME),
        WAZE(WAZE_PACKAGE_NAME);

        companion object {
            /**
             * first throws NoSuchElementException when no entry matches. Callers here pass only
             * the two known package names.
             */
            fun fromPackageName(packageName: String): MapApp = MapApp.values().first { mapApp -> mapApp.packageName == packageName }
        }
    }

    companion object {
        /**
         * These package names are used for package-manager lookups, for intent targeting and as
         * the MapApp values.
         */
        val GOOGLE_MAPS_PACKAGE_NAME = "com.google.android.apps.maps"
        val WAZE_PACKAGE_NAME = "com.waze"
    }

}
