/*
 * Declares the screen transitions and the browser and web-view openings callers can request
 * through one contract instead of building them themselves. Most methods take only the data the
 * target screen needs. Optional fromActivity and requestCode arguments appear where a caller may
 * launch from its own activity or ask for a result. Defaults declared here apply to every call
 * made through the interface, and Kotlin forbids overriding implementations from redeclaring them.
 * Only selfie capture declares a checked NavigationException for Java callers.
 */
package com.jalnolin.android.courier.navigation

import android.app.Activity

import com.google.android.gms.common.ConnectionResult
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter
import com.jalnolin.android.courier.incentives.IncentivesListPresenter
import com.jalnolin.android.courier.model.VirtualTourStep
import com.jalnolin.android.courier.virtualtour.VirtualTourActivity

import messages.fleet.Fleet
import messages.fleet.FleetApiIncentives
import messages.fleet.Signup
import messages.fleet.v3.Earnings

interface Navigator {

    fun clearStack()

    fun showAccountSettingsScreen(fromActivity: Activity? = null)

    fun showApplicationDetailsScreen()

    fun showMvrScreen()

    /**
     * With both defaults a call needs no arguments, and clearing the stack is opt-in because
     * clearStack defaults to false.
     */
    fun showDashboardScreen(fromActivity: Activity? = null, clearStack: Boolean = false)

    fun showGenericEarningsScreen(screen: Earnings.Screen)

    /**
     * tab comes before source but has a default, so a caller that wants the DETAILS tab must pass
     * source by name.
     */
    fun showIncentiveDetailsScreen(incentive: FleetApiIncentives.Incentive,
                                   tab: IncentiveDetailsPresenter.IncentiveTab = IncentiveDetailsPresenter.IncentiveTab.DETAILS,
                                   source: Particule.IncentiveEvent.DetailsViewedProperties.Source)

    /**
     * A null path, the default, means no path is given.
     */
    fun showFleetSupportInBrowser(path: String? = null)

    fun showLoginScreen(clearStack: Boolean)

    fun showNotificationSettingsScreen(channelId: String)

    fun showPreferencesScreen()

    fun showPromotionsListScreen(type: IncentivesListPresenter.IncentivesListType)

    /**
     * requestCode and fromActivity are nullable but have no defaults, so every caller must pass
     * them, even when passing null.
     */
    fun showReceiptListScreen(deliveryUuid: String, requestCode: Int?, fromActivity: Activity?)

    fun showAddReceiptScreen(deliveryUuid: String, requestCode: Int?, fromActivity: Activity?)

    fun showReplaceItemsFormScreen(waypoint: Fleet.Waypoint, deliveryUuid: String, lineItem: Fleet.LineItem, count: Int)

    @Throws(NavigationException::class)
    fun showSelfieCaptureScreen(fromActivity: Activity? = null,
                                requestCode: Int? = null,
                                nextApplicationFormResponseKey: String? = null,
                                shouldPerformSlideTransition: Boolean? = null,
                                backNavigation: Boolean? = null)

    fun showSelfieCaptureScreenAsBlocker()

    fun showHomeScreen()

    fun showHomeScreenAndGoOnline()

    fun showImageViewerScreen(imageUrl: String)

    fun showIncentiveAchievedScreen(incentive: FleetApiIncentives.Incentive)

    fun showPLOSHelpMenu()

    fun showAgreementsScreen()

    fun showSignUpScreen(clearStack: Boolean,
                         applicationFormResponse: Signup.ApplicationFormResponse? = null,
                         activity: Activity? = null)

    fun showUrlInBrowser(url: String)

    fun showUrlInWebView(url: String, requireAuth: Boolean)

    /**
     * This no-argument form is a separate overload rather than a default for the clearStack
     * variant, so its behaviour is decided by the implementation.
     */
    fun showWaypointScreen()

    fun showWaypointScreen(clearStack: Boolean)

    /**
     * Takes a class here; the next method takes an already existing activity instance.
     */
    fun toActivityWithParentTask(clazz: Class<*>)

    fun toThisActivityWithParentTask(activity: Activity)

    /**
     * Every parameter defaults to null, so a call with no arguments is valid.
     */
    fun showVehicleProfileEntryScreen(fromActivity: Activity? = null,
                                      requestCode: Int? = null,
                                      existingVehicle: Fleet.CourierVehicle? = null,
                                      source: String? = null)

    /**
     * Unlike the entry screen, this one requires an existing vehicle.
     */
    fun showVehicleProfileSwitchVehicleTypeScreen(existingVehicle: Fleet.CourierVehicle,
                                                  fromActivity: Activity? = null,
                                                  requestCode: Int? = null)

    fun showVehicleProfileScreen(vehicle: Fleet.CourierVehicle,
                                 source: String? = null,
                                 fromActivity: Activity? = null,
                                 requestCode: Int? = null)

    fun showVehicleSelectionScreen()

    fun showVirtualTourListScreen()

    fun showVirtualTour(virtualTourType: VirtualTourStep.Companion.VirtualTourType, source: VirtualTourActivity.Source)

    fun startGoogleApiConnectionResolution(connectionResult: ConnectionResult)

    fun showVehicleInsuranceScreen()

    fun showActivationChecklist()

    fun showWebActivationChecklist()

    fun showPrepaidCardEntryScreen(asBlocker: Boolean = false, navigationOrigin: String? = null)

    fun showFleetDashboardPrepaidCardScreen()

    /**
     * forceShowIntro is a nullable Boolean, so it can be left unset rather than forced to true or
     * false.
     */
    fun showInstantPayDebitCardEntryScreen(fromActivity: Activity? = null,
                                           requestCode: Int? = null,
                                           navigationOrigin: String? = null,
                                           forceShowIntro: Boolean? = null)

    fun showFleetDashboardDepositsScreen()

    fun showFleetDashboardWeeklySummaryScreen()

    fun showFleetDashboardBankAccountScreen()

    fun showPayoutMethodListScreen(navigationOrigin: String? = null)

    fun showFleetSupport(path: String? = null)

    fun showShareReferralScreen()

    fun showEarningsScreenV4(screen: Earnings.Screen)

    fun showEarningsScreen()

    /**
     * Keeps the wrapped exception as its cause, so callers can still reach the failure through
     * getCause.
     */
    class NavigationException(e: Exception) : Exception(e) {
        companion object {
            /**
             * Exceptions are Serializable, so a fixed serialVersionUID pins the serialized form's
             * version; the annotation suppresses the lint warning on the bare literal.
             */
            @Suppress("MagicNumber")
            private const val serialVersionUID: Long = 1L
        }
    }
}
