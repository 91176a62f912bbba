package com.jalnolin.android.courier;

import android.app.Activity;
import com.jalnolin.android.courier.account.AccountSettingsScreen;
import com.jalnolin.android.courier.account.CourierStatusPresenter;
import com.jalnolin.android.courier.account.DashboardPresenter;
import com.jalnolin.android.courier.account.DashboardScreen;
import com.jalnolin.android.courier.account.FeaturesPresenter;
import com.jalnolin.android.courier.account.FeaturesScreen;
import com.jalnolin.android.courier.account.PayoutMethodListScreen;
import com.jalnolin.android.courier.agreements.AgreementScreen;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.PMCustomNewsfeedClickActionListener;
import com.jalnolin.android.courier.analytics.PMCustomNewsfeedClickActionListener_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.capabilities.DriverInformationPresenter;
import com.jalnolin.android.courier.capabilities.DriverInformationScreen;
import com.jalnolin.android.courier.capabilities.VehicleInsurancePresenter;
import com.jalnolin.android.courier.capabilities.VehicleInsuranceScreen;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryScreen;
import com.jalnolin.android.courier.capabilities.VehicleProfileScreen;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeScreen;
import com.jalnolin.android.courier.capabilities.VehicleSelectionPresenter;
import com.jalnolin.android.courier.capabilities.VehicleSelectionScreen;
import com.jalnolin.android.courier.earnings.EarningsScreen;
import com.jalnolin.android.courier.earnings.v3.EarningsPresenterV3;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsPresenter;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsScreen;
import com.jalnolin.android.courier.earnings.v4.EarningsScreenV4;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormScreen;
import com.jalnolin.android.courier.gcm.PushNotificationOpenedReceiver;
import com.jalnolin.android.courier.gcm.PushNotificationOpenedReceiver_MembersInjector;
import com.jalnolin.android.courier.incentives.IncentiveAchievedScreen;
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter;
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter_Factory;
import com.jalnolin.android.courier.incentives.IncentiveDetailsScreen;
import com.jalnolin.android.courier.incentives.IncentivesListScreen;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryPresenter;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryScreen;
import com.jalnolin.android.courier.internal.InternalToolsManager;
import com.jalnolin.android.courier.internal.InternalToolsPresenter;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.PLOSAlertAckStorageManager;
import com.jalnolin.android.courier.manager.PLOSAlertAckSyncManager;
import com.jalnolin.android.courier.mapapp.WazeManager;
import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.navigation.AndroidNavigator;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.ActivationChecklistPresenter;
import com.jalnolin.android.courier.onboarding.ActivationChecklistScreen;
import com.jalnolin.android.courier.onboarding.login.LoginPresenter;
import com.jalnolin.android.courier.onboarding.login.LoginScreen;
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics;
import com.jalnolin.android.courier.onboarding.signup.SignUpScreen;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryPresenter;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryScreen;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.selfie.SelfieCapturePresenter;
import com.jalnolin.android.courier.selfie.SelfieCaptureScreen;
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier;
import com.jalnolin.android.courier.sms.MockSmsVerifier;
import com.jalnolin.android.courier.sms.PermissionlessUiSmsVerifier;
import com.jalnolin.android.courier.sms.SilentConfirmationUiSmsVerifier;
import com.jalnolin.android.courier.support.InternalFenceUtil;
import com.jalnolin.android.courier.support.InternalFencesPresenter;
import com.jalnolin.android.courier.support.InternalMockDispatchPresenter;
import com.jalnolin.android.courier.support.InternalMockLocationPresenter;
import com.jalnolin.android.courier.support.InternalSupportItemsPresenter;
import com.jalnolin.android.courier.support.InternalToolsScreen;
import com.jalnolin.android.courier.utils.IncentivesDao;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.EditableAlertDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.view.PlosAlertDialog;
import com.jalnolin.android.courier.view.PlosAlertDialog_MembersInjector;
import com.jalnolin.android.courier.view.TextField;
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueListener;
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueManager;
import com.jalnolin.android.courier.virtualtour.VirtualTourListPresenter;
import com.jalnolin.android.courier.virtualtour.VirtualTourListScreen;
import com.jalnolin.android.courier.virtualtour.VirtualTourPresenter;
import com.jalnolin.android.courier.virtualtour.VirtualTourScreen;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController;
import com.jalnolin.android.courier.waypoint.controller.SupportOptionsController;
import com.jalnolin.android.courier.waypoint.presenter.HomeActivityPresenter;
import com.jalnolin.android.courier.waypoint.presenter.HomeIncentivePresenter;
import com.jalnolin.android.courier.waypoint.screen.HomeIncentiveScreen;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;
import com.jalnolin.android.courier.waypoint.screen.MapScreen;
import com.jalnolin.android.courier.waypoint.screen.RoutingScreen;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Application-level graph. Every dependency is held as a javax.inject.Provider and read through
 * get() only when an object is injected. Whether two callers share an instance therefore depends
 * on how each provider is bound, not on this class.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Analytics> analyticsProvider;

    private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

    private Provider<NotificationsUtil> notificationsUtilProvider;

    private Provider<PMCMParticle> pMCMParticleProvider;

    private Provider<Particule> particuleProvider;

    /**
     * The background and main schedulers share the type Provider<Scheduler>. Only the field name
     * tells them apart, so the compiler will not catch a mix-up at a use site.
     */
    private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<PostmateApi> providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<ResourceUtil> resourceUtilProvider;

    /**
     * Inner, non-static class. It reaches the application-level providers through
     * DaggerAppComponent.this, so it can only exist inside a DaggerAppComponent instance. Its own
     * four providers are visible only here and in ActivityComponentImpl.
     */
    private final class UserComponentImpl implements UserComponent {
        private Provider<IncentivesDao> incentivesDaoProvider;

        private Provider<PLOSAlertAckStorageManager> pLOSAlertAckStorageManagerProvider;

        private Provider<PLOSAlertAckSyncManager> pLOSAlertAckSyncManagerProvider;

        private Provider<WaypointDao> waypointDaoProvider;

        /**
         * Field injection for a listener that was built elsewhere. It fills the fields of the same
         * instance and returns it, so the call can be chained. Each provider's get() runs once per
         * call, in the order shown. No step reads a field set by an earlier step, so the order
         * carries no dependency.
         */
        private PMCustomNewsfeedClickActionListener injectPMCustomNewsfeedClickActionListener(PMCustomNewsfeedClickActionListener listener) {
            // The listener's IO scheduler gets the background scheduler, and the next line gives
            // it the main scheduler. Both arguments are Scheduler, so swapping the two providers
            // would still compile but would move its network work onto the main thread.
            PMCustomNewsfeedClickActionListener_MembersInjector.injectMIOScheduler(listener, (Scheduler) DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
            PMCustomNewsfeedClickActionListener_MembersInjector.injectMMainThreadScheduler(listener, (Scheduler) DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
            PMCustomNewsfeedClickActionListener_MembersInjector.injectMPMCApplication(listener, (PMCApplication) DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
            PMCustomNewsfeedClickActionListener_MembersInjector.injectMResourceUtil(listener, (ResourceUtil) DaggerAppComponent.this.resourceUtilProvider.get());
            PMCustomNewsfeedClickActionListener_MembersInjector.injectMParticle(listener, (PMCMParticle) DaggerAppComponent.this.pMCMParticleProvider.get());
            // The API and its error handler are injected side by side, so the listener's calls can
            // report failures through the shared handler.
            PMCustomNewsfeedClickActionListener_MembersInjector.injectMPostmateApi(listener, (PostmateApi) DaggerAppComponent.this.providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider.get());
            PMCustomNewsfeedClickActionListener_MembersInjector.injectMNetworkErrorHandler(listener, (NetworkErrorHandler) DaggerAppComponent.this.networkErrorHandlerProvider.get());
            return listener;
        }

        /**
         * The sync and storage managers come from user-level providers. For that reason this
         * dialog can only be injected through a user component, not the application graph.
         * Analytics still comes from the enclosing application component.
         */
        private PlosAlertDialog injectPlosAlertDialog(PlosAlertDialog dialog) {
            // The sync manager is taken before the storage manager. Neither injection reads the
            // other, so this order does not matter either.
            PlosAlertDialog_MembersInjector.injectSyncManager(dialog, this.pLOSAlertAckSyncManagerProvider.get());
            PlosAlertDialog_MembersInjector.injectStorageManager(dialog, this.pLOSAlertAckStorageManagerProvider.get());
            PlosAlertDialog_MembersInjector.injectAnalytics(dialog, (Analytics) DaggerAppComponent.this.analyticsProvider.get());
            return dialog;
        }

        /**
         * Needs only application-level dependencies. It sits here because it is reached through
         * UserComponent.
         */
        private PushNotificationOpenedReceiver injectPushNotificationOpenedReceiver(PushNotificationOpenedReceiver receiver) {
            PushNotificationOpenedReceiver_MembersInjector.injectNotificationsUtil(receiver, (NotificationsUtil) DaggerAppComponent.this.notificationsUtilProvider.get());
            PushNotificationOpenedReceiver_MembersInjector.injectMParticle(receiver, (PMCMParticle) DaggerAppComponent.this.pMCMParticleProvider.get());
            return receiver;
        }

        /**
         * Mixes levels: the navigator and Particule come from the application graph, and the
         * waypoint DAO comes from this user graph. The fragment therefore cannot be injected
         * before a user component exists.
         */
        private BaseIncentiveFragment injectBaseIncentiveFragment(BaseIncentiveFragment fragment) {
            BaseIncentiveFragment_MembersInjector.injectNavigator(fragment, (Navigator) DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
            BaseIncentiveFragment_MembersInjector.injectParticule(fragment, (Particule) DaggerAppComponent.this.particuleProvider.get());
            BaseIncentiveFragment_MembersInjector.injectWaypointDao(fragment, this.waypointDaoProvider.get());
            return fragment;
        }

        @Override
        public void inject(TextField field) {
        }

        @Override
        public void inject(PMCSharedPreferences preferences) {
        }

        @Override
        public void inject(WazeManager manager) {
        }

        /**
         * Inner class of UserComponentImpl. It sees application-level providers through
         * DaggerAppComponent.this, user-level ones through UserComponentImpl.this, and its own
         * activity-level providers. There is one instance per ActivityModule passed in.
         */
        private final class ActivityComponentImpl implements ActivityComponent {
            private Provider<ActivationChecklistPresenter> activationChecklistPresenterProvider;

            private Provider<AdaptableSmsVerifier> adaptableSmsVerifierProvider;

            private Provider<AndroidNavigator> androidNavigatorProvider;

            private Provider<CourierStatusPresenter> courierStatusPresenterProvider;

            private Provider<DashboardPresenter> dashboardPresenterProvider;

            private Provider<DeliveryIssueManager> deliveryIssueManagerProvider;

            private Provider<DriverInformationPresenter> driverInformationPresenterProvider;

            private Provider<EarningsPresenterV3> earningsPresenterV3Provider;

            private Provider<EditableAlertDialog> editableAlertDialogProvider;

            private Provider<FeaturesPresenter> featuresPresenterProvider;

            private Provider<GenericEarningsPresenter> genericEarningsPresenterProvider;

            private Provider<HomeActivityPresenter> homeActivityPresenterProvider;

            private Provider<HomeIncentivePresenter> homeIncentivePresenterProvider;

            private Provider<HomeStateController> homeStateControllerProvider;

            private Provider<InstantPayDebitCardEntryPresenter> instantPayDebitCardEntryPresenterProvider;

            private Provider<InternalFenceUtil> internalFenceUtilProvider;

            private Provider<InternalFencesPresenter> internalFencesPresenterProvider;

            private Provider<InternalMockDispatchPresenter> internalMockDispatchPresenterProvider;

            private Provider<InternalMockLocationPresenter> internalMockLocationPresenterProvider;

            private Provider<InternalSupportItemsPresenter> internalSupportItemsPresenterProvider;

            private Provider<InternalToolsManager> internalToolsManagerProvider;

            private Provider<InternalToolsPresenter> internalToolsPresenterProvider;

            private Provider<LegacyManualSmsVerifier> legacyManualSmsVerifierProvider;

            /**
             * Both locationProvider and pMCLocationProvider are held separately. A binding must
             * name the one it means, because their types differ.
             */
            private Provider<LocationProvider> locationProvider;

            private Provider<LoginPresenter> loginPresenterProvider;

            private Provider<MapDataCache> mapDataCacheProvider;

            private Provider<MaterialAlertDialog> materialAlertDialogProvider;

            private Provider<MockSmsVerifier> mockSmsVerifierProvider;

            private Provider<PMCLocationProvider> pMCLocationProvider;

            private Provider<PermissionlessUiSmsVerifier> permissionlessUiSmsVerifierProvider;

            private Provider<PlaceHolderPresenter> placeHolderPresenterProvider;

            private Provider<PlaceHolderPresenterWithBack> placeHolderPresenterWithBackProvider;

            private Provider<PlayServiceDialog> playServiceDialogProvider;

            private Provider<PrepaidCardEntryPresenter> prepaidCardEntryPresenterProvider;

            private Provider<VehicleProfileSwitchVehicleTypeScreen> provideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<DashboardScreen> providesAccountScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<AccountSettingsScreen> providesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<ActivationChecklistScreen> providesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            /**
             * Activity-level binding. Anything built from it holds the Activity, so it must not be
             * kept past this component's lifetime.
             */
            private Provider<Activity> providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<ActivityScopeLocationProvider> providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<AgreementScreen> providesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<BaseActivityScreen> providesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<DeliveryIssueListener> providesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<DriverInformationScreen> providesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<EarningsScreen> providesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<EarningsScreenV4> providesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<FleetFiveReplaceItemsFormScreen> providesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<GenericEarningsScreen> providesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<HomeActivity> providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<HomeIncentiveScreen> providesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<HomeScreen> providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<IncentiveAchievedScreen> providesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<IncentiveDetailsScreen> providesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<IncentivesListScreen> providesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<InstantPayDebitCardEntryScreen> providesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<InternalToolsScreen> providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<LoginScreen> providesLoginScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<MapControlsScreen> providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<MapScreen> providesMapScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<PayoutMethodListScreen> providesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<PlaceHolderScreenWithBack> providesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<FeaturesScreen> providesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<PrepaidCardEntryScreen> providesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<RoutingScreen> providesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<RxPermissions> providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<SelfieCaptureScreen> providesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<SignUpScreen> providesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<UIControlsScreen> providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<VehicleInsuranceScreen> providesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<VehicleProfileEntryScreen> providesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<VehicleProfileScreen> providesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<VehicleSelectionScreen> providesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<VirtualTourListScreen> providesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<VirtualTourScreen> providesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            private Provider<SelfieCapturePresenter> selfieCapturePresenterProvider;

            private Provider<SignUpAnalytics> signUpAnalyticsProvider;

            private Provider<SilentConfirmationUiSmsVerifier> silentConfirmationUiSmsVerifierProvider;

            private Provider<SupportOptionsController> supportOptionsControllerProvider;

            private Provider<VehicleInsurancePresenter> vehicleInsurancePresenterProvider;

            private Provider<VehicleSelectionPresenter> vehicleSelectionPresenterProvider;

            private Provider<VirtualTourListPresenter> virtualTourListPresenterProvider;

            private Provider<VirtualTourPresenter> virtualTourPresenterProvider;

            private Provider<WaypointBlockingUtil> waypointBlockingUtilProvider;

            /**
             * Final, and set once in the constructor before any provider is set up.
             */
            private final ActivityModule activityModule;

            /**
             * checkNotNull throws NullPointerException for a null module before initialize() runs.
             * A component is therefore never half-built from a missing module.
             */
            private ActivityComponentImpl(ActivityModule module) {
                // The module is assigned before initialize(), so anything initialize() reads from
                // it is already set.
                this.activityModule = Preconditions.checkNotNull(module);
                initialize();
            }

            /**
             * Builds a new presenter on each call from seven arguments drawn from all three
             * levels. Particule, both schedulers and the error handler come from the application
             * graph. The incentives DAO comes from the user graph. The activity and the details
             * screen come from this component. The order must match the factory's parameter list.
             * The main and background schedulers are both Scheduler, so swapping the two would
             * compile and still run work on the wrong thread. Member injection is applied after
             * construction, so fields it sets are not yet set inside the constructor.
             */
            private IncentiveDetailsPresenter getIncentiveDetailsPresenter() {
                return injectIncentiveDetailsPresenter(IncentiveDetailsPresenter_Factory.newIncentiveDetailsPresenter((Particule) DaggerAppComponent.this.particuleProvider.get(), (IncentivesDao) UserComponentImpl.this.incentivesDaoProvider.get(), this.providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider.get(), (Scheduler) DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(), (Scheduler) DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(), (NetworkErrorHandler) DaggerAppComponent.this.networkErrorHandlerProvider.get(), this.providesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get()));
            }
        }
    }
}
