package com.jalnolin.android.courier;

import android.app.Application;
import android.content.Context;

import co.lorbemex.android.UjetPushHandler;
import com.jalnolin.android.courier.account.FeaturesDao;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.deeplink.BranchDeepLinkController;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.deeplink.handler.AccountDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.DashboardDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.DepositsDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.EarningsDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.FeaturesDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.GoOnlineDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.HelpCenterDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.IncentivesDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.InstantPayDebitCardEntryDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.NewsroomDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.PLOSHelpMenuDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.PrepaidCardDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.SelfieDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.ShareDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.ShareReferralDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.SignOutDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.VehicleSelectionDeepLinkHandler;
import com.jalnolin.android.courier.events.EventProcessor;
import com.jalnolin.android.courier.events.EventStreamer;
import com.jalnolin.android.courier.experiments.ExperimentArrivalDeadline;
import com.jalnolin.android.courier.experiments.ExperimentArrivalDeadline_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics_Factory;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert_Factory;
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut;
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut_Factory;
import com.jalnolin.android.courier.experiments.ExperimentRadarAnimationVisibility;
import com.jalnolin.android.courier.experiments.ExperimentRadarAnimationVisibility_Factory;
import com.jalnolin.android.courier.experiments.ExperimentReferralUiImprovements;
import com.jalnolin.android.courier.experiments.ExperimentReferralUiImprovements_Factory;
import com.jalnolin.android.courier.experiments.ExperimentScanIdMaxAttempts;
import com.jalnolin.android.courier.experiments.ExperimentScanIdMaxAttempts_Factory;
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails;
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails_Factory;
import com.jalnolin.android.courier.home.MarketDao;
import com.jalnolin.android.courier.job.InternalToolsDao;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.job.WaypointDaoRequestsManager;
import com.jalnolin.android.courier.manager.ActiveWaypointConditionHandler;
import com.jalnolin.android.courier.manager.CellDataStorageManager;
import com.jalnolin.android.courier.manager.CourierDataSyncManager;
import com.jalnolin.android.courier.manager.CourierGeofenceManager;
import com.jalnolin.android.courier.manager.CourierLocationStorageManager;
import com.jalnolin.android.courier.manager.DeliveryRequirementsConditionHandler;
import com.jalnolin.android.courier.manager.DistanceConditionLocationHandler;
import com.jalnolin.android.courier.manager.EventAckStorageManager;
import com.jalnolin.android.courier.manager.EventAckSyncManager;
import com.jalnolin.android.courier.manager.FenceEventStorageManager;
import com.jalnolin.android.courier.manager.FenceEventSyncManager;
import com.jalnolin.android.courier.manager.FenceManager;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.manager.LocationSpoofManager;
import com.jalnolin.android.courier.manager.MotionDataStorageManager;
import com.jalnolin.android.courier.manager.PLOSAlertAckStorageManager;
import com.jalnolin.android.courier.manager.PLOSAlertAckSyncManager;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.manager.UnifiedDataStorageManager;
import com.jalnolin.android.courier.manager.UnifiedDataSyncManager;
import com.jalnolin.android.courier.manager.UnlockConditionHandler;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoImpl;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.onboarding.login.LoginSessionUtil;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkMetrics;
import com.jalnolin.android.courier.retrofit.NetworkMetrics_Factory;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.retrofit.RestClient;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.AzimuthOrientationEmitter;
import com.jalnolin.android.courier.utils.AzimuthOrientationEmitter_Factory;
import com.jalnolin.android.courier.utils.BarcodeManager;
import com.jalnolin.android.courier.utils.BarcodeManager_Factory;
import com.jalnolin.android.courier.utils.BarcodeUtil;
import com.jalnolin.android.courier.utils.BarcodeUtil_Factory;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.CameraController;
import com.jalnolin.android.courier.utils.CameraController_Factory;
import com.jalnolin.android.courier.utils.FenceDao;
import com.jalnolin.android.courier.utils.FusedLocationWrapper;
import com.jalnolin.android.courier.utils.GrpcUtil;
import com.jalnolin.android.courier.utils.ImageUtil;
import com.jalnolin.android.courier.utils.ImageUtil_Factory;
import com.jalnolin.android.courier.utils.IncentivesDao;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.PayoutMethodGrpcHelper;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UriUtil;
import com.jalnolin.android.courier.utils.UriUtil_Factory;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.FullScreenBlockerDialog;
import com.jalnolin.android.courier.view.signature.SignatureDrawingView;
import com.jalnolin.android.courier.view.signature.SignatureDrawingView_MembersInjector;
import com.jalnolin.android.courier.waypoint.model.earnings.EarningsDaoV3;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.grpc.ManagedChannel;

import javax.inject.Provider;

import rx.Scheduler;

import services.fleet.FleetServiceGrpc;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Application> providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<AzimuthOrientationEmitter> azimuthOrientationEmitterProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider;

  private Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider;

  private Provider<ExperimentRadarAnimationVisibility> experimentRadarAnimationVisibilityProvider;

  private Provider<ExperimentReferralUiImprovements> experimentReferralUiImprovementsProvider;

  private Provider<UriUtil> uriUtilProvider;

  private Provider<RestClient> restClientProvider;

  private Provider<NetworkMetrics> networkMetricsProvider;

  private Provider<ExperimentShowOfferOrderDetails> experimentShowOfferOrderDetailsProvider;

  private Provider<ExperimentEnableOfferAcceptRequestAnalytics> experimentEnableOfferAcceptRequestAnalyticsProvider;

  private Provider<ExperimentArrivalDeadline> experimentArrivalDeadlineProvider;

  private Provider<ExperimentScanIdMaxAttempts> experimentScanIdMaxAttemptsProvider;

  private Provider<Context> providesContext$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<CameraController> cameraControllerProvider;

  private Provider<BarcodeUtil> barcodeUtilProvider;

  private Provider<ImageUtil> imageUtilProvider;

  private Provider<BarcodeManager> barcodeManagerProvider;

  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<UiUtil> uiUtilProvider;

  private Provider<PostmateApi> providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<WebServiceUtil> providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Void> providesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Wraps each factory in DoubleCheck.provider, so every binding here is built at most once per
   * component: the first get() constructs it and later calls return that same object, with the
   * lock keeping concurrent first calls from creating two. Nothing is constructed in this method;
   * it only wires providers together.
   */
  private void initialize2(final Builder builder) {
    // Factories keep the provider references they are handed at create time, not the fields
    // themselves. The context, scheduler and application provider fields must therefore already be
    // assigned when this method runs. A null captured here would not fail now but at the first
    // get() that needs it.
    this.azimuthOrientationEmitterProvider = DoubleCheck.provider(AzimuthOrientationEmitter_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentOfflineMapZoomOutProvider = DoubleCheck.provider(ExperimentOfflineMapZoomOut_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentGoOfflineAlertProvider = DoubleCheck.provider(ExperimentGoOfflineAlert_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentRadarAnimationVisibilityProvider = DoubleCheck.provider(ExperimentRadarAnimationVisibility_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentReferralUiImprovementsProvider = DoubleCheck.provider(ExperimentReferralUiImprovements_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    // UriUtil, BarcodeUtil and ImageUtil take no dependencies, so their position in this sequence
    // does not matter. Only lines that read another provider field are order-sensitive.
    this.uriUtilProvider = DoubleCheck.provider(UriUtil_Factory.create());
    // Relies on restClientProvider having been set before this line. If it is still null here,
    // NetworkMetrics will fail when it is first requested, not at startup.
    this.networkMetricsProvider = DoubleCheck.provider(NetworkMetrics_Factory.create(restClientProvider));
    this.experimentShowOfferOrderDetailsProvider = DoubleCheck.provider(ExperimentShowOfferOrderDetails_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentEnableOfferAcceptRequestAnalyticsProvider = DoubleCheck.provider(ExperimentEnableOfferAcceptRequestAnalytics_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentArrivalDeadlineProvider = DoubleCheck.provider(ExperimentArrivalDeadline_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentScanIdMaxAttemptsProvider = DoubleCheck.provider(ExperimentScanIdMaxAttempts_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.cameraControllerProvider = DoubleCheck.provider(CameraController_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.barcodeUtilProvider = DoubleCheck.provider(BarcodeUtil_Factory.create());
    this.imageUtilProvider = DoubleCheck.provider(ImageUtil_Factory.create());
    // Must stay after the imageUtilProvider assignment above. If moved before it, the factory
    // would capture a null provider and BarcodeManager would break on first use. Both bindings are
    // memoized, so the BarcodeManager and any direct ImageUtil user share one ImageUtil instance.
    this.barcodeManagerProvider = DoubleCheck.provider(BarcodeManager_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, imageUtilProvider));
  }

  @Override
  public PMCMParticle getMParticle() {
    return pMCMParticleProvider.get();
  }

  @Override
  public PMCSharedPreferences getSharedPreferences() {
    return pMCSharedPreferencesProvider.get();
  }

  @Override
  public Scheduler getMainScheduler() {
    return providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get();
  }

  @Override
  public PostmateApi getPostmateApi() {
    return providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider.get();
  }

  @Override
  public void inject(SignatureDrawingView signatureDrawingView) {
    injectSignatureDrawingView(signatureDrawingView);
  }

  /**
   * The bound type is Void, so the returned value carries no information. The only purpose of
   * calling this is to make that provider run once; repeat calls go through the same provider.
   */
  @Override
  public Void initEagerSingletons() {
    return providesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseProvider.get();
  }

  @Override
  public void inject(PMWebViewClient pmWebViewClient) {
    injectPMWebViewClient(pmWebViewClient);
  }

  /**
   * Each call builds a new UserComponentImpl with its own providers. Objects scoped to it are
   * therefore shared only within one user component, never across two plus() calls. App-level
   * providers are reused by all of them.
   */
  @Override
  public UserComponent plus(UserModule userModule) {
    return new UserComponentImpl(userModule);
  }

  /**
   * Field injection for a view that is not built by this component. uiUtil is resolved at the time
   * of the call, so the instance must be injected before it reads that field.
   */
  private SignatureDrawingView injectSignatureDrawingView(SignatureDrawingView instance) {
    SignatureDrawingView_MembersInjector.injectUiUtil(instance, uiUtilProvider.get());
    return instance;
  }

  /**
   * Sets the three fields one after another from the app-level providers. Each get() resolves at
   * this point, so the web service util and navigator bindings must be usable before a client is
   * injected.
   */
  private PMWebViewClient injectPMWebViewClient(PMWebViewClient instance) {
    PMWebViewClient_MembersInjector.injectWebServiceUtil(instance, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get());
    PMWebViewClient_MembersInjector.injectNavigator(instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
    PMWebViewClient_MembersInjector.injectApplication(instance, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
    return instance;
  }

  /**
   * A non-static inner class, so it reaches app-level bindings through DaggerAppComponent.this.
   * Every instance therefore keeps its parent component reachable for as long as the instance is
   * alive.
   */
  private final class UserComponentImpl implements UserComponent {
    private final UserModule userModule;

    private final GrpcNetworkModule grpcNetworkModule;

    private Provider<ActivityLifecycleChangeHandler> activityLifecycleChangeHandlerProvider;

    private Provider<ManagedChannel> providesChannel$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<FleetServiceGrpc.FleetServiceStub> providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<GrpcNetworkModule.FleetServiceStubWrapper> providesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<BranchDeepLinkController> providesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<MarketDao> marketDaoProvider;

    private Provider<GrpcUtil> grpcUtilProvider;

    private Provider<LoginSessionUtil> loginSessionUtilProvider;

    private Provider<OperatorController> operatorControllerProvider;

    private Provider<Router> routerProvider;

    private Provider<DepositsDeepLinkHandler> depositsDeepLinkHandlerProvider;

    private Provider<EarningsDeepLinkHandler> earningsDeepLinkHandlerProvider;

    private Provider<IncentivesDeepLinkHandler> incentivesDeepLinkHandlerProvider;

    private Provider<VehicleSelectionDeepLinkHandler> vehicleSelectionDeepLinkHandlerProvider;

    private Provider<DashboardDeepLinkHandler> dashboardDeepLinkHandlerProvider;

    private Provider<GoOnlineDeepLinkHandler> goOnlineDeepLinkHandlerProvider;

    private Provider<SignOutDeepLinkHandler> signOutDeepLinkHandlerProvider;

    private Provider<AccountDeepLinkHandler> accountDeepLinkHandlerProvider;

    private Provider<FeaturesDeepLinkHandler> featuresDeepLinkHandlerProvider;

    private Provider<HelpCenterDeepLinkHandler> helpCenterDeepLinkHandlerProvider;

    private Provider<ShareDeepLinkHandler> shareDeepLinkHandlerProvider;

    private Provider<ShareReferralDeepLinkHandler> shareReferralDeepLinkHandlerProvider;

    private Provider<NewsroomDeepLinkHandler> newsroomDeepLinkHandlerProvider;

    private Provider<SelfieDeepLinkHandler> selfieDeepLinkHandlerProvider;

    private Provider<InstantPayDebitCardEntryDeepLinkHandler> instantPayDebitCardEntryDeepLinkHandlerProvider;

    private Provider<PLOSHelpMenuDeepLinkHandler> pLOSHelpMenuDeepLinkHandlerProvider;

    private Provider<PrepaidCardDeepLinkHandler> prepaidCardDeepLinkHandlerProvider;

    private Provider<DeepLinkHandlerArrayFactory> deepLinkHandlerArrayFactoryProvider;

    private Provider<InternalToolsDao> internalToolsDaoProvider;

    private Provider<EarningsDaoV3> earningsDaoV3Provider;

    private Provider<IncentivesDao> incentivesDaoProvider;

    private Provider<FeaturesDao> featuresDaoProvider;

    private Provider<CapabilitiesDao> providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<CapabilitiesDaoImpl> capabilitiesDaoImplProvider;

    private Provider<AccountDao> accountDaoProvider;

    private Provider<FleetApiHeaderInterceptor> fleetApiHeaderInterceptorProvider;

    private Provider<RequirementsManager> requirementsManagerProvider;

    private Provider<LocationUtil> locationUtilProvider;

    private Provider<SubDeepLinkControllerArrayFactory> subDeepLinkControllerArrayFactoryProvider;

    private Provider<DeepLinkController> providesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<EventStreamer> eventStreamerProvider;

    private Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

    private Provider<CellDataStorageManager> cellDataStorageManagerProvider;

    private Provider<MotionDataStorageManager> motionDataStorageManagerProvider;

    private Provider<UnifiedDataStorageManager> unifiedDataStorageManagerProvider;

    private Provider<CourierLocationStorageManager> courierLocationStorageManagerProvider;

    private Provider<FenceEventStorageManager> fenceEventStorageManagerProvider;

    private Provider<EventAckStorageManager> eventAckStorageManagerProvider;

    private Provider<UnifiedDataSyncManager> unifiedDataSyncManagerProvider;

    private Provider<CourierGeofenceManager> courierGeofenceManagerProvider;

    private Provider<FenceEventSyncManager> fenceEventSyncManagerProvider;

    private Provider<EventAckSyncManager> eventAckSyncManagerProvider;

    private Provider<CourierDataSyncManager> courierDataSyncManagerProvider;

    private Provider<EventProcessor> eventProcessorProvider;

    private Provider<FenceDao> fenceDaoProvider;

    private Provider<FenceManager> fenceManagerProvider;

    private Provider<PayoutMethodGrpcHelper> payoutMethodGrpcHelperProvider;

    private Provider<LocationSpoofManager> locationSpoofManagerProvider;

    private Provider<LocaleManager> localeManagerProvider;

    private Provider<JobDao> jobDaoProvider;

    private Provider<WaypointDao> waypointDaoProvider;

    private Provider<FleetApiTraceIdProvider> fleetApiTraceIdProvider;

    private Provider<WaypointDaoRequestsManager> waypointDaoRequestsManagerProvider;

    private Provider<FusedLocationWrapper> fusedLocationWrapperProvider;

    private Provider<PLOSAlertAckStorageManager> pLOSAlertAckStorageManagerProvider;

    private Provider<PLOSAlertAckSyncManager> pLOSAlertAckSyncManagerProvider;

    private Provider<ActiveWaypointConditionHandler> activeWaypointConditionHandlerProvider;

    private Provider<DeliveryRequirementsConditionHandler> deliveryRequirementsConditionHandlerProvider;

    private Provider<DistanceConditionLocationHandler> distanceConditionLocationHandlerProvider;

    private Provider<UnlockConditionHandler> unlockConditionHandlerProvider;

    private Provider<FullScreenBlockerDialog> fullScreenBlockerDialogProvider;

    private Provider<BlockerManager> blockerManagerProvider;

    private UserComponentImpl(UserModule userModule) {
      // Throws NullPointerException on a null module. Without this check the failure would surface
      // later, inside initialize() or a provider method, far from the bad call.
      Preconditions.checkNotNull(userModule);
      this.userModule = userModule;
      // A new GrpcNetworkModule is created for every user component, so channel and stub bindings
      // built from it are not shared between user components.
      this.grpcNetworkModule = new GrpcNetworkModule();
      // Runs last because initialize() reads userModule and grpcNetworkModule; calling it before
      // the two assignments above would hand providers null modules.
      initialize();
    }

    /**
     * Not memoized: every call asks the module for a new DeepLinkController and pulls the handler
     * and sub-controller arrays from their providers again. Callers that need one shared
     * controller must use the provider field instead.
     */
    private DeepLinkController getDeepLinkController() {
      // The mParticle instance comes from the outer component, so all user components report
      // through the same app-level binding.
      DeepLinkController instance = userModule.providesDeepLinkController$Fleet_5_21_1_430_realMarketRelease(deepLinkHandlerArrayFactoryProvider.get(), DaggerAppComponent.this.pMCMParticleProvider.get(), subDeepLinkControllerArrayFactoryProvider.get());
      // Converts a null from the module method into an immediate NullPointerException with this
      // message. A null would otherwise reach callers that assume a value is always present.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
    }

    /**
     * Also unscoped: each call invokes the module method again with the current application
     * instance, and the result is not stored.
     */
    private UjetPushHandler getUjetPushHandler() {
      // Reads the application through the outer component's provider, so this handler depends on
      // an app-level binding and does not depend on any user-level state.
      UjetPushHandler instance = userModule.providesUjetPushHandler$Fleet_5_21_1_430_realMarketRelease(DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
    }
  }
}
