package com.jalnolin.android.courier;

import android.content.Context;
import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.account.CourierStatusPresenter_Factory;
import com.jalnolin.android.courier.account.DashboardPresenter_Factory;
import com.jalnolin.android.courier.account.FeaturesDao;
import com.jalnolin.android.courier.account.FeaturesPresenter_Factory;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.capabilities.DriverInformationPresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleInsurancePresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleSelectionPresenter_Factory;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.earnings.v3.EarningsPresenterV3_Factory;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsPresenter_Factory;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry;
import com.jalnolin.android.courier.experiments.ExperimentBackgroundCheckDurationDefault;
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1;
import com.jalnolin.android.courier.experiments.ExperimentEnableCourierSyncAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentInstantDepositsKillSwitch;
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.experiments.ExperimentWeeklySummaryV1;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.home.MarketDao;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryPresenter_Factory;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardTokenizer;
import com.jalnolin.android.courier.internal.InternalToolsManager_Factory;
import com.jalnolin.android.courier.internal.InternalToolsPresenter_Factory;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.manager.FenceEventStorageManager;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.model.MapDataCache_Factory;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.AndroidNavigator_Factory;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.ActivationChecklistPresenter_Factory;
import com.jalnolin.android.courier.onboarding.login.LoginPresenter_Factory;
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics_Factory;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryPresenter_Factory;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.selfie.SelfieCapturePresenter_Factory;
import com.jalnolin.android.courier.service.NetworkObserver;
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier_Factory;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier_Factory;
import com.jalnolin.android.courier.sms.MockSmsVerifier_Factory;
import com.jalnolin.android.courier.sms.PermissionlessUiSmsVerifier_Factory;
import com.jalnolin.android.courier.sms.SilentConfirmationUiSmsVerifier_Factory;
import com.jalnolin.android.courier.support.InternalFenceUtil_Factory;
import com.jalnolin.android.courier.support.InternalFencesPresenter_Factory;
import com.jalnolin.android.courier.support.InternalMockDispatchPresenter_Factory;
import com.jalnolin.android.courier.support.InternalMockLocationPresenter_Factory;
import com.jalnolin.android.courier.support.InternalSupportItemsPresenter_Factory;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.AzimuthOrientationEmitter;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.BuildConfigWrapper;
import com.jalnolin.android.courier.utils.FusedLocationWrapper;
import com.jalnolin.android.courier.utils.GoogleMapUtil;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.GrpcUtil;
import com.jalnolin.android.courier.utils.LocationProvider_Factory;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.PMCLocationProvider_Factory;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.PackageUtil;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.PhoneUtils;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.RxUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;
import com.jalnolin.android.courier.view.EditableAlertDialog_Factory;
import com.jalnolin.android.courier.view.MaterialAlertDialog_Factory;
import com.jalnolin.android.courier.view.PlayServiceDialog_Factory;
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueManager_Factory;
import com.jalnolin.android.courier.virtualtour.VirtualTourListPresenter_Factory;
import com.jalnolin.android.courier.virtualtour.VirtualTourPresenter_Factory;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController_Factory;
import com.jalnolin.android.courier.waypoint.controller.SupportOptionsController_Factory;
import com.jalnolin.android.courier.waypoint.model.earnings.EarningsDaoV3;
import com.jalnolin.android.courier.waypoint.presenter.HomeActivityPresenter_Factory;
import com.jalnolin.android.courier.waypoint.presenter.HomeIncentivePresenter_Factory;
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Scheduler;

/**
 * Holds the app-scoped provider fields that the nested user and activity components read. Each
 * field is assigned once; factories keep the Provider reference they were given, so reassigning a
 * field later would not reach them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Context for the whole app; the generic earnings and courier status presenters read it instead
   * of the activity binding.
   */
  private Provider<Context> providesContext$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ExperimentBackgroundCheckDurationDefault>
      experimentBackgroundCheckDurationDefaultProvider;

  private Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider;

  private Provider<ExperimentEnableCourierSyncAnalytics>
      experimentEnableCourierSyncAnalyticsProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<PhoneUtils> phoneUtilsProvider;

  private Provider<SystemDao> systemDaoProvider;

  private Provider<PackageUtil> packageUtilProvider;

  private Provider<NetworkObserver> networkObserverProvider;

  private Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private Provider<NotificationsUtil> notificationsUtilProvider;

  private Provider<RxUtil> rxUtilProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<Util> providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ImageLoaderManager> providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private Provider<GoogleMapUtil> googleMapUtilProvider;

  private Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider;

  private Provider<UiUtil> uiUtilProvider;

  private Provider<ReactiveLocationProvider> providesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<AzimuthOrientationEmitter> azimuthOrientationEmitterProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  /**
   * Both scheduler fields are Provider<Scheduler>, so only the field name tells main from
   * background.
   */
  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<OverlaySettingsUtils>
      providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Kept apart from particuleProvider; the instant pay debit card presenter takes both.
   */
  private Provider<Analytics> analyticsProvider;

  private Provider<Particule> particuleProvider;

  private Provider<ExperimentInstantDepositsKillSwitch>
      experimentInstantDepositsKillSwitchProvider;

  private Provider<ExperimentWeeklySummaryV1> experimentWeeklySummaryV1Provider;

  private Provider<ExperimentUnavailableItemsForceContact>
      experimentUnavailableItemsForceContactProvider;

  private Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  private Provider<PMCWaypointSharedPreferences> pMCWaypointSharedPreferencesProvider;

  private Provider<PMCLocationManager> pMCLocationManagerProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<PMMediaPlayer> pMMediaPlayerProvider;

  private Provider<UjetSharedPreferences> ujetSharedPreferencesProvider;

  /**
   * App-scoped navigator provider, a different binding from androidNavigatorProvider in the
   * activity component.
   */
  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider;

  private Provider<MapAppManager> mapAppManagerProvider;

  private Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider;

  private Provider<InstantPayDebitCardTokenizer>
      providesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Inner (non-static) class, so it reaches the app-scoped fields through DaggerAppComponent.this.
   * Its own fields hold the user-scoped providers that activity-level factories read through
   * UserComponentImpl.this.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Read by the home activity presenter in the activity component.
     */
    private Provider<OperatorController> operatorControllerProvider;

    private Provider<AccountDao> accountDaoProvider;

    private Provider<CapabilitiesDao> providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<BlockerManager> blockerManagerProvider;

    private Provider<EarningsDaoV3> earningsDaoV3Provider;

    private Provider<FeaturesDao> featuresDaoProvider;

    private Provider<FenceEventStorageManager> fenceEventStorageManagerProvider;

    /**
     * Read by the dashboard and instant pay debit card presenters.
     */
    private Provider<FleetApiTraceIdProvider> fleetApiTraceIdProvider;

    /**
     * Read by locationProvider in the activity component.
     */
    private Provider<FusedLocationWrapper> fusedLocationWrapperProvider;

    private Provider<GrpcUtil> grpcUtilProvider;

    private Provider<JobDao> jobDaoProvider;

    private Provider<LocationUtil> locationUtilProvider;

    private Provider<MarketDao> marketDaoProvider;

    /**
     * Read by the login presenter in the activity component.
     */
    private Provider<DeepLinkController> providesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider;

    /**
     * Nested inside the user component, so it can read both outer levels by qualified this. Each
     * instance owns its own DoubleCheck wrappers, so activity-scoped objects are shared only
     * within one ActivityComponentImpl.
     */
    private final class ActivityComponentImpl implements ActivityComponent {

      // Builds the activity-scoped providers from the activity module and the user and app scoped providers.
      private void initialize() {

        // Assigned first because most factories below take it, and create() copies the field's
        // value at call time. A factory created above this line would hold null. Nothing is built
        // here: DoubleCheck only creates the dialog on the first get(), then hands back that same
        // object on every later get().
        materialAlertDialogProvider =
            DoubleCheck.provider(
                MaterialAlertDialog_Factory.create(
                    DaggerAppComponent.this.resourceUtilProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider));

        // Many factories below read this activity binding, including the RxPermissions, dialog and
        // presenter factories. It must be assigned before any of them or they capture null.
        providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesActivity$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        // Built from the activity binding, unlike the material alert dialog, which is built from
        // the application provider and resource util.
        playServiceDialogProvider =
            DoubleCheck.provider(
                PlayServiceDialog_Factory.create(
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider));

        // Screen bindings like this read activityModule; DoubleCheck caches the first screen
        // returned, so repeated gets in this component yield one object.
        providesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // The preferences screen binding and materialAlertDialogProvider must already be assigned.
        // PMCMParticle and Particule are separate types, so mixing them up fails to compile.
        featuresPresenterProvider =
            DoubleCheck.provider(
                FeaturesPresenter_Factory.create(
                    providesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.mapAppManagerProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.featuresDaoProvider,
                    DaggerAppComponent.this.providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Needs the earnings screen binding assigned just above, and the user-scoped
        // EarningsDaoV3.
        earningsPresenterV3Provider =
            DoubleCheck.provider(
                EarningsPresenterV3_Factory.create(
                    providesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.earningsDaoV3Provider,
                    DaggerAppComponent.this.systemDaoProvider,
                    DaggerAppComponent.this.networkObserverProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Uses the app-level context provider rather than the activity binding.
        genericEarningsPresenterProvider =
            DoubleCheck.provider(
                GenericEarningsPresenter_Factory.create(
                    providesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        virtualTourListPresenterProvider =
            DoubleCheck.provider(
                VirtualTourListPresenter_Factory.create(
                    providesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesLoginScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesLoginScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        // Built before the adaptable verifier and the login presenter, which both take this
        // provider.
        legacyManualSmsVerifierProvider =
            DoubleCheck.provider(
                LegacyManualSmsVerifier_Factory.create(
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.phoneUtilsProvider,
                    DaggerAppComponent.this.packageUtilProvider,
                    DaggerAppComponent.this.particuleProvider));

        // Not wrapped in DoubleCheck, so each get() builds a new AndroidNavigator. The two SMS
        // verifiers below get this unscoped provider, not a shared cached navigator.
        androidNavigatorProvider =
            AndroidNavigator_Factory.create(
                DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                DaggerAppComponent.this.notificationsUtilProvider,
                DaggerAppComponent.this.providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider,
                DaggerAppComponent.this.buildConfigWrapperProvider,
                DaggerAppComponent.this.pMCSharedPreferencesProvider);

        permissionlessUiSmsVerifierProvider =
            DoubleCheck.provider(
                PermissionlessUiSmsVerifier_Factory.create(
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    androidNavigatorProvider,
                    UserComponentImpl.this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.grpcUtilProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.resourceUtilProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.particuleProvider));

        // Same dependency list as the permissionless verifier above plus RxUtil first; the
        // scheduler pair again runs main, then background.
        silentConfirmationUiSmsVerifierProvider =
            DoubleCheck.provider(
                SilentConfirmationUiSmsVerifier_Factory.create(
                    DaggerAppComponent.this.rxUtilProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    androidNavigatorProvider,
                    UserComponentImpl.this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.grpcUtilProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.resourceUtilProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.particuleProvider));

        // Depends only on the shared preferences provider.
        mockSmsVerifierProvider =
            DoubleCheck.provider(
                MockSmsVerifier_Factory.create(DaggerAppComponent.this.pMCSharedPreferencesProvider));

        // Must follow the four verifier providers it takes. legacyManualSmsVerifierProvider is the
        // same cached provider later handed straight to LoginPresenter, so any get() on either
        // path returns one legacy verifier per activity component.
        adaptableSmsVerifierProvider =
            DoubleCheck.provider(
                AdaptableSmsVerifier_Factory.create(
                    legacyManualSmsVerifierProvider,
                    permissionlessUiSmsVerifierProvider,
                    silentConfirmationUiSmsVerifierProvider,
                    mockSmsVerifierProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider));

        pMCLocationProvider =
            DoubleCheck.provider(
                PMCLocationProvider_Factory.create(
                    DaggerAppComponent.this.providesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCLocationManagerProvider));

        // Receives both the adaptable and the legacy verifier providers; the legacy one is the
        // same DoubleCheck passed into AdaptableSmsVerifier_Factory. Also takes
        // pMCLocationProvider, which within this method no other factory receives.
        loginPresenterProvider =
            DoubleCheck.provider(
                LoginPresenter_Factory.create(
                    providesLoginScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.googlePlayServiceUtilWrapperProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    materialAlertDialogProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.particuleProvider,
                    UserComponentImpl.this.providesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                    adaptableSmsVerifierProvider,
                    legacyManualSmsVerifierProvider,
                    UserComponentImpl.this.routerProvider,
                    UserComponentImpl.this.locationUtilProvider,
                    UserComponentImpl.this.blockerManagerProvider,
                    pMCLocationProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        signUpAnalyticsProvider =
            DoubleCheck.provider(
                SignUpAnalytics_Factory.create(DaggerAppComponent.this.particuleProvider));

        providesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Takes the user-scoped API stub and gRPC util together with the prepaid card entry screen
        // binding above.
        prepaidCardEntryPresenterProvider =
            DoubleCheck.provider(
                PrepaidCardEntryPresenter_Factory.create(
                    providesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.particuleProvider,
                    UserComponentImpl.this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.grpcUtilProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Gets both Analytics and Particule providers, the app-scoped debit card tokenizer and the
        // 2FA bank debit entry experiment. Main scheduler comes before background here as well.
        instantPayDebitCardEntryPresenterProvider =
            DoubleCheck.provider(
                InstantPayDebitCardEntryPresenter_Factory.create(
                    providesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.analyticsProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.grpcUtilProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.fleetApiTraceIdProvider,
                    DaggerAppComponent.this.experiment2FABankDebitEntryProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesRxPermissions$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule, providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider));

        selfieCapturePresenterProvider =
            DoubleCheck.provider(
                SelfieCapturePresenter_Factory.create(
                    providesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Gets the background check duration default experiment along with the user-scoped
        // account, waypoint and user subject providers.
        activationChecklistPresenterProvider =
            DoubleCheck.provider(
                ActivationChecklistPresenter_Factory.create(
                    providesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.systemDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.experimentBackgroundCheckDurationDefaultProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        virtualTourPresenterProvider =
            DoubleCheck.provider(
                VirtualTourPresenter_Factory.create(
                    providesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // The vehicle selection, driver information and vehicle insurance presenters all read the
        // same user-scoped capabilities DAO provider.
        vehicleSelectionPresenterProvider =
            DoubleCheck.provider(
                VehicleSelectionPresenter_Factory.create(
                    providesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        driverInformationPresenterProvider =
            DoubleCheck.provider(
                DriverInformationPresenter_Factory.create(
                    providesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        vehicleInsurancePresenterProvider =
            DoubleCheck.provider(
                VehicleInsurancePresenter_Factory.create(
                    providesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        provideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        placeHolderPresenterWithBackProvider =
            DoubleCheck.provider(
                PlaceHolderPresenterWithBack_Factory.create(
                    providesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        placeHolderPresenterProvider =
            DoubleCheck.provider(
                PlaceHolderPresenter_Factory.create(
                    providesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesAccountScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesAccountScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Created before dashboardPresenterProvider, which takes it as an argument. Through
        // DoubleCheck, the dashboard and any other injection of the status presenter in this
        // component get the same object.
        courierStatusPresenterProvider =
            DoubleCheck.provider(
                CourierStatusPresenter_Factory.create(
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    providesAccountScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));

        // Must follow courierStatusPresenterProvider and the account screen binding. Gets the
        // instant deposits kill switch and the weekly summary experiments, plus the user-scoped
        // trace id provider.
        dashboardPresenterProvider =
            DoubleCheck.provider(
                DashboardPresenter_Factory.create(
                    providesAccountScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.incentivesSharedPreferencesProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    courierStatusPresenterProvider,
                    UserComponentImpl.this.fleetApiTraceIdProvider,
                    DaggerAppComponent.this.experimentInstantDepositsKillSwitchProvider,
                    DaggerAppComponent.this.experimentWeeklySummaryV1Provider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Takes only the application provider; no activity binding is involved.
        editableAlertDialogProvider =
            DoubleCheck.provider(
                EditableAlertDialog_Factory.create(
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider));

        providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        internalToolsPresenterProvider =
            DoubleCheck.provider(
                InternalToolsPresenter_Factory.create(
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        // Shared by the support items and fences presenters below. Both therefore use one fence
        // util per activity component, and it must be created before them.
        internalFenceUtilProvider =
            DoubleCheck.provider(
                InternalFenceUtil_Factory.create(
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.fenceEventStorageManagerProvider));

        internalSupportItemsPresenterProvider =
            DoubleCheck.provider(
                InternalSupportItemsPresenter_Factory.create(
                    UserComponentImpl.this.waypointDaoProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    internalFenceUtilProvider,
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider));

        internalFencesPresenterProvider =
            DoubleCheck.provider(
                InternalFencesPresenter_Factory.create(
                    UserComponentImpl.this.waypointDaoProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    internalFenceUtilProvider,
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider));

        internalMockDispatchPresenterProvider =
            DoubleCheck.provider(
                InternalMockDispatchPresenter_Factory.create(
                    materialAlertDialogProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.userSubjectUtilProvider));

        // Uses the app-level package util rather than any user-scoped provider.
        internalMockLocationPresenterProvider =
            DoubleCheck.provider(
                InternalMockLocationPresenter_Factory.create(
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.packageUtilProvider));

        providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesHomeScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        providesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesHomeActivity$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Shared by the home incentive and home activity presenters below, so both must be created
        // after it. Through DoubleCheck, both see one HomeStateController per activity component.
        homeStateControllerProvider =
            DoubleCheck.provider(
                HomeStateController_Factory.create(
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    DaggerAppComponent.this.systemDaoProvider,
                    UserComponentImpl.this.marketDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.pMCWaypointSharedPreferencesProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.experimentUnavailableItemsForceContactProvider,
                    DaggerAppComponent.this.experimentCNAEnforceContactV1Provider,
                    UserComponentImpl.this.requirementsManagerProvider));

        // Gets both the home screen and the home incentive screen bindings, plus the shared
        // homeStateControllerProvider created just above.
        homeIncentivePresenterProvider =
            DoubleCheck.provider(
                HomeIncentivePresenter_Factory.create(
                    providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    homeStateControllerProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        // Read by homeActivityPresenterProvider and mapDataCacheProvider, so it has to be assigned
        // before both. It is a separate binding from pMCLocationProvider and locationProvider.
        providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // The factory takes no dependencies; DoubleCheck still caches the one manager, so the home
        // activity presenter gets the same instance on each get().
        internalToolsManagerProvider =
            DoubleCheck.provider(InternalToolsManager_Factory.create());

        // Must follow the home screen, home activity, activity-scope location and home state
        // controller bindings. Also gets the user-scoped operator controller and the courier sync
        // analytics experiment.
        homeActivityPresenterProvider =
            DoubleCheck.provider(
                HomeActivityPresenter_Factory.create(
                    providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    homeStateControllerProvider,
                    UserComponentImpl.this.operatorControllerProvider,
                    DaggerAppComponent.this.systemDaoProvider,
                    UserComponentImpl.this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.googlePlayServiceUtilWrapperProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.experimentEnableCourierSyncAnalyticsProvider,
                    providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    internalToolsManagerProvider,
                    DaggerAppComponent.this.pMMediaPlayerProvider,
                    providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        locationProvider =
            DoubleCheck.provider(
                LocationProvider_Factory.create(
                    UserComponentImpl.this.fusedLocationWrapperProvider,
                    playServiceDialogProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCLocationManagerProvider));

        providesMapScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesMapScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        // Must be assigned before the map controls screen binding, which takes this provider. Like
        // every DoubleCheck here, the cache is built only on its first get().
        mapDataCacheProvider =
            DoubleCheck.provider(
                MapDataCache_Factory.create(
                    providesMapScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCWaypointSharedPreferencesProvider,
                    DaggerAppComponent.this.zoneHeatMapUtilProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    DaggerAppComponent.this.systemDaoProvider,
                    UserComponentImpl.this.locationUtilProvider,
                    DaggerAppComponent.this.googleMapUtilProvider,
                    DaggerAppComponent.this.uiUtilProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.permissionUtilProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.azimuthOrientationEmitterProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.experimentOfflineMapZoomOutProvider));

        // This module method gets the cache provider, not a cache instance, so the map data cache
        // is not built at this point.
        providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule, mapDataCacheProvider));

        providesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        // Takes the activity binding, the waypoint DAO, the material alert dialog and Particule,
        // all assigned earlier.
        waypointBlockingUtilProvider =
            DoubleCheck.provider(
                WaypointBlockingUtil_Factory.create(
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.particuleProvider));

        providesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Built before supportOptionsController, which takes it. It depends on the delivery issue
        // listener binding just above and the user-scoped job DAO.
        deliveryIssueManagerProvider =
            DoubleCheck.provider(
                DeliveryIssueManager_Factory.create(
                    providesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.resourceUtilProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    UserComponentImpl.this.jobDaoProvider));

        // Must follow deliveryIssueManagerProvider and the RxPermissions binding. Gets the job DAO
        // and fence event storage from the user scope and UJET preferences from the app scope.
        supportOptionsControllerProvider =
            DoubleCheck.provider(
                SupportOptionsController_Factory.create(
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.jobDaoProvider,
                    UserComponentImpl.this.fenceEventStorageManagerProvider,
                    DaggerAppComponent.this.phoneUtilsProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    deliveryIssueManagerProvider,
                    materialAlertDialogProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.ujetSharedPreferencesProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

        providesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));
      }
    }
  }
}
