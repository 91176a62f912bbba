/*
 * Exposes one activity to the activity-level dependency graph under many interface types.
 * Presenters and views that ask for a screen interface get that same activity object back and call
 * into it. Almost every binding is a cast of the activity field, with two exceptions: the
 * dashboard binding reads a property from the activity, and the map-controls binding hands back
 * the injected MapDataCache. None of the methods carries a scope annotation, so the graph calls
 * them again for each request. The casts still return the one activity, while RxPermissions is
 * built anew each time.
 */
package com.jalnolin.android.courier

import android.app.Activity

import com.jalnolin.android.courier.account.AccountSettingsScreen
import com.jalnolin.android.courier.account.DashboardScreen
import com.jalnolin.android.courier.account.DashboardScreenProvider
import com.jalnolin.android.courier.account.FeaturesScreen
import com.jalnolin.android.courier.account.PayoutMethodListScreen
import com.jalnolin.android.courier.agreements.AgreementScreen
import com.jalnolin.android.courier.capabilities.DriverInformationScreen
import com.jalnolin.android.courier.capabilities.VehicleInsuranceScreen
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryScreen
import com.jalnolin.android.courier.capabilities.VehicleProfileScreen
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeScreen
import com.jalnolin.android.courier.capabilities.VehicleSelectionScreen
import com.jalnolin.android.courier.earnings.EarningsScreen
import com.jalnolin.android.courier.earnings.v3.GenericEarningsScreen
import com.jalnolin.android.courier.earnings.v4.EarningsScreenV4
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormScreen
import com.jalnolin.android.courier.incentives.IncentiveAchievedScreen
import com.jalnolin.android.courier.incentives.IncentiveDetailsScreen
import com.jalnolin.android.courier.incentives.IncentivesListScreen
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryScreen
import com.jalnolin.android.courier.model.MapDataCache
import com.jalnolin.android.courier.onboarding.ActivationChecklistScreen
import com.jalnolin.android.courier.onboarding.login.LoginScreen
import com.jalnolin.android.courier.onboarding.signup.SignUpScreen
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryScreen
import com.jalnolin.android.courier.selfie.SelfieCaptureScreen
import com.jalnolin.android.courier.support.InternalToolsScreen
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueListener
import com.jalnolin.android.courier.virtualtour.VirtualTourListScreen
import com.jalnolin.android.courier.virtualtour.VirtualTourScreen
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.screen.HomeIncentiveScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen
import com.jalnolin.android.courier.waypoint.screen.MapScreen
import com.jalnolin.android.courier.waypoint.screen.RoutingScreen
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen
import com.tbruyelle.rxpermissions.RxPermissions

import dagger.Module
import dagger.Provides

import java.util.Calendar

/**
 * Binds the activity a component is built for, and the screens it implements, for the
 * activity-scoped graph. Each screen binding casts the activity, so asking for a screen the
 * activity does not implement throws ClassCastException.
 */
@Module
class ActivityModule(private val activity: BaseFleetActivity) {

    /**
     * Repeating a cast lookup like this costs nothing, so leaving the binding unscoped changes
     * nothing here: every request yields the activity the module was built with.
     */
    @Provides internal fun provideVehicleProfileSwitchVehicleTypeScreen(): VehicleProfileSwitchVehicleTypeScreen {
        return activity as VehicleProfileSwitchVehicleTypeScreen
    }

    /**
     * Here the activity is not itself the DashboardScreen. It must implement
     * DashboardScreenProvider, and its dashboardScreen property is read at each request, so
     * whatever object that property holds at that moment is what gets injected.
     */
    @Provides internal fun providesAccountScreen(): DashboardScreen {
        return (activity as DashboardScreenProvider).dashboardScreen
    }

    @Provides internal fun providesAccountSettingsScreen(): AccountSettingsScreen {
        return activity as AccountSettingsScreen
    }

    @Provides internal fun providesActivationChecklistScreen(): ActivationChecklistScreen {
        return activity as ActivationChecklistScreen
    }

    /**
     * Plain upcast of the BaseFleetActivity to Activity, with no runtime cast check. This is the
     * Activity binding that providesRxPermissions receives as its parameter.
     */
    @Provides internal fun providesActivity(): Activity {
        return activity
    }

    /**
     * The activity also serves as the ActivityScopeLocationProvider, so consumers of this type and
     * consumers of the screen types share one object.
     */
    @Provides internal fun providesActivityScopeLocationProvider(): ActivityScopeLocationProvider {
        return activity as ActivityScopeLocationProvider
    }

    @Provides internal fun providesAgreementScreen(): AgreementScreen {
        return activity as AgreementScreen
    }

    /**
     * Requesting BaseActivityScreen from a host that does not implement it fails at injection
     * time, not when the component is built.
     */
    @Provides internal fun providesBaseActivityScreen(): BaseActivityScreen {
        return activity as BaseActivityScreen
    }

    /**
     * Whatever is injected with a DeliveryIssueListener gets the activity, so its listener calls
     * land on the activity instance.
     */
    @Provides internal fun providesDeliveryIssueListener(): DeliveryIssueListener {
        return activity as DeliveryIssueListener
    }

    @Provides internal fun providesDriverInformationScreen(): DriverInformationScreen {
        return activity as DriverInformationScreen
    }

    /**
     * EarningsScreen, EarningsScreenV4 and GenericEarningsScreen are three separate bindings. An
     * activity only needs to implement the ones its injected classes request, since each cast runs
     * only when its binding is used.
     */
    @Provides internal fun providesEarningsScreen(): EarningsScreen {
        return activity as EarningsScreen
    }

    @Provides internal fun providesEarningsScreenV4(): EarningsScreenV4 {
        return activity as EarningsScreenV4
    }

    @Provides internal fun providesFleetFiveReplaceItemsFormScreen(): FleetFiveReplaceItemsFormScreen {
        return activity as FleetFiveReplaceItemsFormScreen
    }

    @Provides internal fun providesGenericEarningsScreen(): GenericEarningsScreen {
        return activity as GenericEarningsScreen
    }

    /**
     * This casts to the concrete HomeActivity class rather than to an interface. A consumer of
     * this binding therefore works only when the host is that activity or a subclass of it.
     */
    @Provides internal fun providesHomeActivity(): HomeActivity {
        return activity as HomeActivity
    }

    @Provides internal fun providesHomeIncentiveScreen(): HomeIncentiveScreen {
        return activity as HomeIncentiveScreen
    }

    @Provides internal fun providesHomeScreen(): HomeScreen {
        return activity as HomeScreen
    }

    @Provides internal fun providesIncentiveAchievedScreen(): IncentiveAchievedScreen {
        return activity as IncentiveAchievedScreen
    }

    @Provides internal fun providesIncentiveDetailsScreen(): IncentiveDetailsScreen {
        return activity as IncentiveDetailsScreen
    }

    @Provides internal fun providesIncentivesListScreen(): IncentivesListScreen {
        return activity as IncentivesListScreen
    }

    @Provides internal fun providesInstantPayDebitCardEntryScreen(): InstantPayDebitCardEntryScreen {
        return activity as InstantPayDebitCardEntryScreen
    }

    /**
     * Consumers find this binding by its return type, InternalToolsScreen; the method name plays
     * no part in matching.
     */
    @Provides internal fun providesInternalActivityScreen(): InternalToolsScreen {
        return activity as InternalToolsScreen
    }

    @Provides internal fun providesLoginScreen(): LoginScreen {
        return activity as LoginScreen
    }

    /**
     * The MapDataCache parameter comes from the graph, not from the activity. The binding returns
     * that cache as the MapControlsScreen, so MapDataCache must implement MapControlsScreen for
     * this to compile.
     */
    @Provides internal fun providesMapControlsScreen(mapDataCache: MapDataCache): MapControlsScreen {
        return mapDataCache
    }

    @Provides internal fun providesMapScreen(): MapScreen {
        return activity as MapScreen
    }

    @Provides internal fun providesPayoutMethodListScreen(): PayoutMethodListScreen {
        return activity as PayoutMethodListScreen
    }

    /**
     * Bound as PlaceHolderScreenWithBack; the activity needs to implement that interface only if
     * something in its graph injects it.
     */
    @Provides internal fun providesPlaceHolderScreen(): PlaceHolderScreenWithBack {
        return activity as PlaceHolderScreenWithBack
    }

    /**
     * Despite the method name, this supplies FeaturesScreen, by casting the activity like the
     * others.
     */
    @Provides internal fun providesPreferencesScreen(): FeaturesScreen {
        return activity as FeaturesScreen
    }

    @Provides internal fun providesPrepaidCardEntryScreen(): PrepaidCardEntryScreen {
        return activity as PrepaidCardEntryScreen
    }

    @Provides internal fun providesRoutingScreen(): RoutingScreen {
        return activity as RoutingScreen
    }

    /**
     * The parameter shadows the activity field and is filled from the graph's Activity binding,
     * which providesActivity supplies. Each request makes a new RxPermissions around that
     * activity.
     */
    @Provides internal fun providesRxPermissions(activity: Activity): RxPermissions {
        return RxPermissions(activity)
    }

    @Provides internal fun providesSelfieCaptureScreen(): SelfieCaptureScreen {
        return activity as SelfieCaptureScreen
    }

    @Provides internal fun providesSignUpScreen(): SignUpScreen {
        return activity as SignUpScreen
    }

    @Provides internal fun providesUIControlsScreen(): UIControlsScreen {
        return activity as UIControlsScreen
    }

    @Provides internal fun providesVehicleInsuranceScreen(): VehicleInsuranceScreen {
        return activity as VehicleInsuranceScreen
    }

    @Provides internal fun providesVehicleProfileEntryScreen(): VehicleProfileEntryScreen {
        return activity as VehicleProfileEntryScreen
    }

    @Provides internal fun providesVehicleProfileScreen(): VehicleProfileScreen {
        return activity as VehicleProfileScreen
    }

    @Provides internal fun providesVehicleSelectionScreen(): VehicleSelectionScreen {
        return activity as VehicleSelectionScreen
    }

    @Provides internal fun providesVirtualTourListScreen(): VirtualTourListScreen {
        return activity as VirtualTourListScreen
    }

    @Provides internal fun providesVirtualTourScreen(): VirtualTourScreen {
        return activity as VirtualTourScreen
    }
}
