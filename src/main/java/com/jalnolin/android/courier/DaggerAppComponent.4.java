package com.jalnolin.android.courier;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jalnolin.android.courier.account.FeaturesDao_Factory;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.bunyan.BunyanDao;
import com.jalnolin.android.courier.deeplink.handler.AccountDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.DashboardDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.DepositsDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.EarningsDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.FeaturesDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.GoOnlineDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.HelpCenterDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.IncentivesDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.InstantPayDebitCardEntryDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.NewsroomDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.PLOSHelpMenuDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.PrepaidCardDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.SelfieDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.ShareDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.ShareReferralDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.SignOutDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.VehicleSelectionDeepLinkHandler_Factory;
import com.jalnolin.android.courier.events.EventProcessor_Factory;
import com.jalnolin.android.courier.events.EventStreamer_Factory;
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging;
import com.jalnolin.android.courier.experiments.ExperimentEnableRequestThresholdReachedAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.experiments.ExperimentNonContactImageUploadValues;
import com.jalnolin.android.courier.experiments.ExperimentShouldDeferFenceConditionEvaluation;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.home.MarketDao_Factory;
import com.jalnolin.android.courier.job.InternalToolsDao_Factory;
import com.jalnolin.android.courier.job.JobDao_Factory;
import com.jalnolin.android.courier.job.WaypointDaoRequestsManager_Factory;
import com.jalnolin.android.courier.job.WaypointDao_Factory;
import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.manager.ActiveWaypointConditionHandler_Factory;
import com.jalnolin.android.courier.manager.CellDataStorageManager_Factory;
import com.jalnolin.android.courier.manager.CourierDataSyncManager_Factory;
import com.jalnolin.android.courier.manager.CourierGeofenceManager_Factory;
import com.jalnolin.android.courier.manager.CourierLocationStorageManager_Factory;
import com.jalnolin.android.courier.manager.DeliveryRequirementsConditionHandler_Factory;
import com.jalnolin.android.courier.manager.DistanceConditionLocationHandler_Factory;
import com.jalnolin.android.courier.manager.EventAckStorageManager_Factory;
import com.jalnolin.android.courier.manager.EventAckSyncManager_Factory;
import com.jalnolin.android.courier.manager.FenceEventStorageManager_Factory;
import com.jalnolin.android.courier.manager.FenceEventSyncManager_Factory;
import com.jalnolin.android.courier.manager.FenceManager_Factory;
import com.jalnolin.android.courier.manager.LocaleManager_Factory;
import com.jalnolin.android.courier.manager.LocationSpoofManager_Factory;
import com.jalnolin.android.courier.manager.MotionDataStorageManager_Factory;
import com.jalnolin.android.courier.manager.PLOSAlertAckStorageManager_Factory;
import com.jalnolin.android.courier.manager.PLOSAlertAckSyncManager_Factory;
import com.jalnolin.android.courier.manager.RequirementsManager_Factory;
import com.jalnolin.android.courier.manager.UnifiedDataStorageManager_Factory;
import com.jalnolin.android.courier.manager.UnifiedDataSyncManager_Factory;
import com.jalnolin.android.courier.manager.UnlockConditionHandler_Factory;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoImpl_Factory;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.Router_Factory;
import com.jalnolin.android.courier.onboarding.login.LoginSessionUtil_Factory;
import com.jalnolin.android.courier.persistence.CellDataSharedPreferences;
import com.jalnolin.android.courier.persistence.EventAckSharedPreferences;
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.persistence.LocationSharedPreferences;
import com.jalnolin.android.courier.persistence.MotionDataSharedPreferences;
import com.jalnolin.android.courier.persistence.PLOSAlertAcksSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.GoogleRestClient;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.retrofit.WaypointApi;
import com.jalnolin.android.courier.service.BatteryDataManager;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper_Factory;
import com.jalnolin.android.courier.service.NetworkObserver;
import com.jalnolin.android.courier.utils.AccountDao_Factory;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.BlockerManager_Factory;
import com.jalnolin.android.courier.utils.BubbleManager;
import com.jalnolin.android.courier.utils.FenceDao_Factory;
import com.jalnolin.android.courier.utils.FusedLocationWrapper_Factory;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.GrpcUtil_Factory;
import com.jalnolin.android.courier.utils.IncentivesDao_Factory;
import com.jalnolin.android.courier.utils.LocationUtil_Factory;
import com.jalnolin.android.courier.utils.LogOverlayManager;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.PayoutMethodGrpcHelper_Factory;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil_Factory;
import com.jalnolin.android.courier.view.FullScreenBlockerDialog_Factory;
import com.jalnolin.android.courier.waypoint.model.earnings.EarningsDaoV3_Factory;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.internal.DoubleCheck;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subjects.BehaviorSubject;

// Generated component; UserComponentImpl.initialize() builds each user-scoped provider
// from the application-level providers and from the providers built before it.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Application-level providers. Every UserComponentImpl of this component reads these same
   * fields.
   */
  private Provider<Application> providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCInternalSharedPreferences>
      pMCInternalSharedPreferencesProvider;

  private Provider<Context> providesContext$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Particule> particuleProvider;

  private Provider<WebServiceUtil> providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<ExperimentBarcodeBlacklist>
      experimentBarcodeBlacklistProvider;

  private Provider<ExperimentBubbleNotification>
      experimentBubbleNotificationProvider;

  private Provider<ExperimentCOTSubstitutionFlow1_1>
      experimentCOTSubstitutionFlow1_1Provider;

  private Provider<ExperimentDao> experimentDaoProvider;

  private Provider<ExperimentEnableFenceLogging>
      experimentEnableFenceLoggingProvider;

  private Provider<ExperimentEnableRequestThresholdReachedAnalytics>
      experimentEnableRequestThresholdReachedAnalyticsProvider;

  private Provider<ExperimentEventStreaming> experimentEventStreamingProvider;

  private Provider<ExperimentNonContactImageUploadValues>
      experimentNonContactImageUploadValuesProvider;

  private Provider<ExperimentShouldDeferFenceConditionEvaluation>
      experimentShouldDeferFenceConditionEvaluationProvider;

  private Provider<GcmUtil> gcmUtilProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<NetworkFuncs> networkFuncsProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<PMCWaypointSharedPreferences>
      pMCWaypointSharedPreferencesProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<BunyanDao> bunyanDaoProvider;

  private Provider<BubbleManager> providesBubbleManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Gson> providesGson$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<AppSubjectUtil> appSubjectUtilProvider;

  private Provider<PMMediaPlayer> pMMediaPlayerProvider;

  /**
   * The ongoing-request count is an AtomicInteger held in a BehaviorSubject.
   * waypointDaoRequestsManager is the user-scoped consumer that receives this provider.
   */
  private Provider<BehaviorSubject<AtomicInteger>>
      providesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Same type as the main scheduler provider, so swapping the two compiles but moves work to the
   * other scheduler.
   */
  private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<WaypointApi> providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Same type as providesWaypointApi, and the two are told apart only by field. Passing one where
   * the other is expected still compiles.
   */
  private Provider<WaypointApi>
      providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Same type as providesGson and told apart only by field. jobDao and capabilitiesDaoImpl get
   * this one, while the sync managers get providesGson.
   */
  private Provider<Gson> providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PostmateApi> providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<LogOverlayManager> providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<OverlaySettingsUtils> providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<BatteryDataManager> batteryDataManagerProvider;

  private Provider<GoogleRestClient> googleRestClientProvider;

  private Provider<NetworkObserver> networkObserverProvider;

  private Provider<GooglePlayServiceUtilWrapper>
      googlePlayServiceUtilWrapperProvider;

  private Provider<PMCLocationManager> pMCLocationManagerProvider;

  private Provider<EventAckSharedPreferences> eventAckSharedPreferencesProvider;

  private Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider;

  private Provider<PLOSAlertAcksSharedPreferences>
      pLOSAlertAcksSharedPreferencesProvider;

  private Provider<CellDataSharedPreferences> cellDataSharedPreferencesProvider;

  private Provider<MotionDataSharedPreferences> motionDataSharedPreferencesProvider;

  private Provider<LocationSharedPreferences> locationSharedPreferencesProvider;

  private Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  /**
   * Each instance keeps its own user-scoped providers but reads the application-level provider
   * fields of the enclosing DaggerAppComponent. Every UserComponentImpl made from one app
   * component therefore shares those fields.
   */
  private final class UserComponentImpl implements UserComponent {

    /**
     * Assignment order here is dependency order. A field's value is read when it is passed to
     * create(), so a line that runs before the field it passes has been assigned hands over null.
     * Move a line only to a place below every line that assigns a provider it uses. Providers
     * wrapped in DoubleCheck.provider build their object on the first get() and return that same
     * object for the life of this component. Bare factory providers build a new object on every
     * get().
     */
    private void initialize() {
      // Built first because waypointDao and loginSessionUtil take this same scoped instance.
      this.heartbeatServiceWrapperProvider = DoubleCheck.provider(HeartbeatServiceWrapper_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCInternalSharedPreferencesProvider));

      // Nearly every user-scoped manager below takes this provider, so it has to stay near the
      // top.
      this.userSubjectUtilProvider = DoubleCheck.provider(UserSubjectUtil_Factory.create(pMCSharedPreferencesProvider));

      // Needs userSubjectUtil from the line above. waypointDao and loginSessionUtil later receive
      // this same instance.
      this.courierGeofenceManagerProvider = DoubleCheck.provider(CourierGeofenceManager_Factory.create(pMCSharedPreferencesProvider, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCMParticleProvider, userSubjectUtilProvider, googleApiClientWrapperProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider));

      // Receives the ongoing-request count subject. It has to be assigned before waypointDao,
      // which takes it.
      this.waypointDaoRequestsManagerProvider = DoubleCheck.provider(WaypointDaoRequestsManager_Factory.create(providesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseProvider, networkErrorHandlerProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, particuleProvider, experimentEnableRequestThresholdReachedAnalyticsProvider));

      this.requirementsManagerProvider = DoubleCheck.provider(RequirementsManager_Factory.create(resourceUtilProvider));

      // Takes both WaypointApi providers and the four scoped providers assigned just above. Most
      // later lines depend on waypointDao, so anything it needs must be assigned above this line.
      this.waypointDaoProvider = DoubleCheck.provider(WaypointDao_Factory.create(providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider, networkErrorHandlerProvider, pMCWaypointSharedPreferencesProvider, heartbeatServiceWrapperProvider, courierGeofenceManagerProvider, pMCMParticleProvider, systemDaoProvider, bunyanDaoProvider, permissionUtilProvider, userSubjectUtilProvider, particuleProvider, pMCSharedPreferencesProvider, waypointDaoRequestsManagerProvider, experimentBarcodeBlacklistProvider, experimentNonContactImageUploadValuesProvider, experimentCOTSubstitutionFlow1_1Provider, requirementsManagerProvider));

      // Needs waypointDao, so it is placed after it.
      this.localeManagerProvider = DoubleCheck.provider(LocaleManager_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, waypointDaoProvider, pMCMParticleProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, pMCInternalSharedPreferencesProvider));

      this.courierLocationStorageManagerProvider = DoubleCheck.provider(CourierLocationStorageManager_Factory.create(systemDaoProvider, userSubjectUtilProvider, locationSharedPreferencesProvider, batteryDataManagerProvider, pMCLocationManagerProvider, pMCSharedPreferencesProvider, appSubjectUtilProvider));

      // This same motion storage manager also goes to unifiedDataStorageManager and
      // courierDataSyncManager.
      this.motionDataStorageManagerProvider = DoubleCheck.provider(MotionDataStorageManager_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider, userSubjectUtilProvider, motionDataSharedPreferencesProvider, appSubjectUtilProvider));

      // This same cell storage manager also goes to unifiedDataStorageManager and
      // courierDataSyncManager.
      this.cellDataStorageManagerProvider = DoubleCheck.provider(CellDataStorageManager_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider, userSubjectUtilProvider, cellDataSharedPreferencesProvider, appSubjectUtilProvider));

      // The same instance goes to unifiedDataStorageManager, fenceEventSyncManager and
      // fenceManager.
      this.fenceEventStorageManagerProvider = DoubleCheck.provider(FenceEventStorageManager_Factory.create(systemDaoProvider, userSubjectUtilProvider, fenceEventSharedPreferencesProvider, appSubjectUtilProvider));

      // The same instance is shared by unifiedDataStorageManager, eventAckSyncManager and
      // eventProcessor.
      this.eventAckStorageManagerProvider = DoubleCheck.provider(EventAckStorageManager_Factory.create(systemDaoProvider, userSubjectUtilProvider, eventAckSharedPreferencesProvider, experimentEventStreamingProvider, appSubjectUtilProvider));

      this.pLOSAlertAckStorageManagerProvider = DoubleCheck.provider(PLOSAlertAckStorageManager_Factory.create(systemDaoProvider, userSubjectUtilProvider, pLOSAlertAcksSharedPreferencesProvider, appSubjectUtilProvider));

      // Aggregates the six storage managers above and must follow all six. Because each of them is
      // scoped, it holds the same instances that the sync managers and eventProcessor receive.
      this.unifiedDataStorageManagerProvider = DoubleCheck.provider(UnifiedDataStorageManager_Factory.create(courierLocationStorageManagerProvider, motionDataStorageManagerProvider, cellDataStorageManagerProvider, fenceEventStorageManagerProvider, eventAckStorageManagerProvider, pLOSAlertAckStorageManagerProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider));

      // One trace id source per component. The header interceptor and eventStreamer receive the
      // same instance.
      this.fleetApiTraceIdProvider = DoubleCheck.provider(FleetApiTraceIdProvider_Factory.create());

      // Depends on waypointDao, so the whole gRPC chain below sits after it.
      this.fleetApiHeaderInterceptorProvider = DoubleCheck.provider(FleetApiHeaderInterceptor_Factory.create(waypointDaoProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider, fleetApiTraceIdProvider));

      // The stub wrapper is scoped, so the fleet API stub and the channel built from it both come
      // from one wrapper instance.
      this.providesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(GrpcNetworkModule_ProvidesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseFactory.create(grpcNetworkModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider, fleetApiHeaderInterceptorProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider));

      // payoutMethodGrpcHelper, eventAckSyncManager, pLOSAlertAckSyncManager and eventStreamer all
      // get this one stub.
      this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(GrpcNetworkModule_ProvidesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseFactory.create(grpcNetworkModule, providesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Scoped, and shared by every gRPC-backed manager below.
      this.grpcUtilProvider = DoubleCheck.provider(GrpcUtil_Factory.create(userSubjectUtilProvider, experimentDaoProvider));

      // accountDao needs this helper, which is why the gRPC chain is set up before accountDao.
      this.payoutMethodGrpcHelperProvider = DoubleCheck.provider(PayoutMethodGrpcHelper_Factory.create(providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider, grpcUtilProvider));

      // Needs unifiedDataStorageManager and payoutMethodGrpcHelper, both assigned above. Router,
      // blockerManager, loginSessionUtil, shareDeepLinkHandler and operatorController take this
      // same instance afterwards.
      this.accountDaoProvider = DoubleCheck.provider(AccountDao_Factory.create(providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider, pMCWaypointSharedPreferencesProvider, gcmUtilProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, networkErrorHandlerProvider, DaggerAppComponent.this.networkFuncsProvider, DaggerAppComponent.this.pMCMParticleProvider, userSubjectUtilProvider, waypointDaoProvider, unifiedDataStorageManagerProvider, experimentDaoProvider, providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, payoutMethodGrpcHelperProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider));

      this.marketDaoProvider = DoubleCheck.provider(MarketDao_Factory.create(DaggerAppComponent.this.providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider));

      this.eventAckSyncManagerProvider = DoubleCheck.provider(EventAckSyncManager_Factory.create(networkErrorHandlerProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider, eventAckStorageManagerProvider, grpcUtilProvider, providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Takes the eventAckStorageManager and eventAckSyncManager instances built above. It works
      // on the same objects that unifiedDataStorageManager and unifiedDataSyncManager hold.
      this.eventProcessorProvider = DoubleCheck.provider(EventProcessor_Factory.create(DaggerAppComponent.this.systemDaoProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider, pMCMParticleProvider, DaggerAppComponent.this.appSubjectUtilProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, eventAckStorageManagerProvider, eventAckSyncManagerProvider));

      // Also takes restClientProvider and googleRestClientProvider from the app component. Its
      // user-scoped inputs, including accountDao, waypointDao, marketDao, eventProcessor,
      // courierGeofenceManager and heartbeatServiceWrapper, must all be assigned above.
      this.loginSessionUtilProvider = DoubleCheck.provider(LoginSessionUtil_Factory.create(DaggerAppComponent.this.gcmUtilProvider, DaggerAppComponent.this.pMCWaypointSharedPreferencesProvider, accountDaoProvider, waypointDaoProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider, DaggerAppComponent.this.systemDaoProvider, heartbeatServiceWrapperProvider, DaggerAppComponent.this.restClientProvider, DaggerAppComponent.this.googleRestClientProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.pMMediaPlayerProvider, courierGeofenceManagerProvider, marketDaoProvider, experimentDaoProvider, eventProcessorProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, userSubjectUtilProvider, DaggerAppComponent.this.fenceEventSharedPreferencesProvider, DaggerAppComponent.this.incentivesSharedPreferencesProvider));

      // Needs waypointDao. activityLifecycleChangeHandler, deliveryRequirementsConditionHandler
      // and fenceManager take this same instance.
      this.jobDaoProvider = DoubleCheck.provider(JobDao_Factory.create(DaggerAppComponent.this.pMCSharedPreferencesProvider, providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, networkErrorHandlerProvider, waypointDaoProvider));

      // Unscoped, so each get() builds a new CapabilitiesDaoImpl. Consumers use the scoped
      // providesCapabilitiesDao on the next line rather than this provider.
      this.capabilitiesDaoImplProvider = CapabilitiesDaoImpl_Factory.create(waypointDaoProvider, pMCSharedPreferencesProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider, networkErrorHandlerProvider);

      // Scoped wrapper over the impl provider. activityLifecycleChangeHandler is the line that
      // takes it.
      this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(UserModule_ProvidesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseFactory.create(userModule, pMCSharedPreferencesProvider, capabilitiesDaoImplProvider));

      // Scoped and shared by blockerManager and distanceConditionLocationHandler.
      this.locationUtilProvider = DoubleCheck.provider(LocationUtil_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, permissionUtilProvider));

      // Unscoped, so blockerManager's provider receives a new dialog on every get().
      this.fullScreenBlockerDialogProvider = FullScreenBlockerDialog_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, userSubjectUtilProvider);

      // Needs accountDao and waypointDao. blockerManager takes it next.
      this.routerProvider = DoubleCheck.provider(Router_Factory.create(accountDaoProvider, waypointDaoProvider, pMCSharedPreferencesProvider));

      // Has to follow locationUtil, fullScreenBlockerDialog and router, all of which it takes.
      this.blockerManagerProvider = DoubleCheck.provider(BlockerManager_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, accountDaoProvider, waypointDaoProvider, locationUtilProvider, DaggerAppComponent.this.googlePlayServiceUtilWrapperProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.resourceUtilProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, userSubjectUtilProvider, fullScreenBlockerDialogProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider, permissionUtilProvider, routerProvider, DaggerAppComponent.this.pMCMParticleProvider));

      // Needs jobDao, the scoped capabilities provider, blockerManager and eventProcessor.
      // incentivesDao takes it next, so this line cannot move below that one.
      this.activityLifecycleChangeHandlerProvider = DoubleCheck.provider(ActivityLifecycleChangeHandler_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, jobDaoProvider, waypointDaoProvider, providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider, accountDaoProvider, DaggerAppComponent.this.particuleProvider, blockerManagerProvider, DaggerAppComponent.this.pMMediaPlayerProvider, userSubjectUtilProvider, DaggerAppComponent.this.providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.googleApiClientWrapperProvider, DaggerAppComponent.this.systemDaoProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider, eventProcessorProvider, pMCSharedPreferencesProvider, DaggerAppComponent.this.experimentBubbleNotificationProvider, DaggerAppComponent.this.providesBubbleManager$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Depends on activityLifecycleChangeHandler. It must come before the incentives deep link
      // handler that takes it.
      this.incentivesDaoProvider = DoubleCheck.provider(IncentivesDao_Factory.create(DaggerAppComponent.this.providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.incentivesSharedPreferencesProvider, DaggerAppComponent.this.pMCLocationManagerProvider, activityLifecycleChangeHandlerProvider, DaggerAppComponent.this.networkErrorHandlerProvider, DaggerAppComponent.this.systemDaoProvider, DaggerAppComponent.this.appSubjectUtilProvider, userSubjectUtilProvider));

      // Every deep link handler provider from here to the array factory is unscoped, so each get()
      // builds a new handler.
      this.accountDeepLinkHandlerProvider = AccountDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.depositsDeepLinkHandlerProvider = DepositsDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.earningsDeepLinkHandlerProvider = EarningsDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.featuresDeepLinkHandlerProvider = FeaturesDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.goOnlineDeepLinkHandlerProvider = GoOnlineDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.helpCenterDeepLinkHandlerProvider = HelpCenterDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.newsroomDeepLinkHandlerProvider = NewsroomDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      // Also takes accountDao and waypointDao, and referralCodeSharerProvider from the app
      // component.
      this.shareDeepLinkHandlerProvider = ShareDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.referralCodeSharerProvider, accountDaoProvider, waypointDaoProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.shareReferralDeepLinkHandlerProvider = ShareReferralDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.signOutDeepLinkHandlerProvider = SignOutDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.vehicleSelectionDeepLinkHandlerProvider = VehicleSelectionDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      // Needs incentivesDao, which is assigned above.
      this.incentivesDeepLinkHandlerProvider = IncentivesDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, incentivesDaoProvider);

      this.selfieDeepLinkHandlerProvider = SelfieDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.prepaidCardDeepLinkHandlerProvider = PrepaidCardDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.instantPayDebitCardEntryDeepLinkHandlerProvider = InstantPayDebitCardEntryDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.dashboardDeepLinkHandlerProvider = DashboardDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.pLOSHelpMenuDeepLinkHandlerProvider = PLOSHelpMenuDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      // Scoped, giving one array factory per component even though each handler provider is
      // unscoped. All seventeen handler providers must be assigned before this line.
      this.deepLinkHandlerArrayFactoryProvider = DoubleCheck.provider(DeepLinkHandlerArrayFactory_Factory.create(accountDeepLinkHandlerProvider, depositsDeepLinkHandlerProvider, earningsDeepLinkHandlerProvider, featuresDeepLinkHandlerProvider, goOnlineDeepLinkHandlerProvider, helpCenterDeepLinkHandlerProvider, newsroomDeepLinkHandlerProvider, shareDeepLinkHandlerProvider, shareReferralDeepLinkHandlerProvider, signOutDeepLinkHandlerProvider, vehicleSelectionDeepLinkHandlerProvider, incentivesDeepLinkHandlerProvider, selfieDeepLinkHandlerProvider, prepaidCardDeepLinkHandlerProvider, instantPayDebitCardEntryDeepLinkHandlerProvider, dashboardDeepLinkHandlerProvider, pLOSHelpMenuDeepLinkHandlerProvider));

      // Unscoped, so each get() builds a new controller. The scoped
      // subDeepLinkControllerArrayFactory on the next line wraps it.
      this.providesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider = UserModule_ProvidesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory.create(userModule, deepLinkHandlerArrayFactoryProvider, DaggerAppComponent.this.pMCMParticleProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider);

      this.subDeepLinkControllerArrayFactoryProvider = DoubleCheck.provider(SubDeepLinkControllerArrayFactory_Factory.create(providesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Shares the motion and cell storage manager instances with unifiedDataStorageManager.
      // operatorController and unifiedDataSyncManager take this same instance.
      this.courierDataSyncManagerProvider = DoubleCheck.provider(CourierDataSyncManager_Factory.create(networkErrorHandlerProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider, motionDataStorageManagerProvider, cellDataStorageManagerProvider, accountDaoProvider, pMCInternalSharedPreferencesProvider));

      this.operatorControllerProvider = DoubleCheck.provider(OperatorController_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, accountDaoProvider, waypointDaoProvider, systemDaoProvider, courierDataSyncManagerProvider, DaggerAppComponent.this.batteryDataManagerProvider, DaggerAppComponent.this.networkObserverProvider, networkErrorHandlerProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      // The channel comes from the same scoped stub wrapper as the fleet API stub.
      this.providesChannel$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(GrpcNetworkModule_ProvidesChannel$Fleet_5_21_1_430_realMarketReleaseFactory.create(grpcNetworkModule, providesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Uses the stub, the channel and the trace id, all tied to the one scoped wrapper chain. It
      // also uses eventProcessor.
      this.eventStreamerProvider = DoubleCheck.provider(EventStreamer_Factory.create(eventProcessorProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, pMCMParticleProvider, experimentEventStreamingProvider, providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider, providesChannel$Fleet_5_21_1_430_realMarketReleaseProvider, fleetApiTraceIdProvider, grpcUtilProvider, waypointDaoProvider, DaggerAppComponent.this.systemDaoProvider, userSubjectUtilProvider));

      this.fusedLocationWrapperProvider = DoubleCheck.provider(FusedLocationWrapper_Factory.create(permissionUtilProvider));

      // fenceEventSyncManager needs this, so it is assigned first.
      this.fenceDaoProvider = DoubleCheck.provider(FenceDao_Factory.create(providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, waypointDaoProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      // The same instance goes to unifiedDataSyncManager and fenceManager.
      this.fenceEventSyncManagerProvider = DoubleCheck.provider(FenceEventSyncManager_Factory.create(networkErrorHandlerProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider, fenceEventStorageManagerProvider, experimentEnableFenceLoggingProvider, DaggerAppComponent.this.analyticsProvider, fenceDaoProvider));

      // Gets the shared fleet API stub and grpcUtil, as eventAckSyncManager does.
      this.pLOSAlertAckSyncManagerProvider = DoubleCheck.provider(PLOSAlertAckSyncManager_Factory.create(networkErrorHandlerProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider, pLOSAlertAckStorageManagerProvider, grpcUtilProvider, providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Aggregates the four sync managers, all of which are assigned above.
      this.unifiedDataSyncManagerProvider = DoubleCheck.provider(UnifiedDataSyncManager_Factory.create(fenceEventSyncManagerProvider, courierDataSyncManagerProvider, eventAckSyncManagerProvider, pLOSAlertAckSyncManagerProvider));

      this.unlockConditionHandlerProvider = DoubleCheck.provider(UnlockConditionHandler_Factory.create(waypointDaoProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      this.activeWaypointConditionHandlerProvider = DoubleCheck.provider(ActiveWaypointConditionHandler_Factory.create(providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, waypointDaoProvider));

      this.distanceConditionLocationHandlerProvider = DoubleCheck.provider(DistanceConditionLocationHandler_Factory.create(DaggerAppComponent.this.pMCLocationManagerProvider, locationUtilProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      this.deliveryRequirementsConditionHandlerProvider = DoubleCheck.provider(DeliveryRequirementsConditionHandler_Factory.create(userSubjectUtilProvider, jobDaoProvider, waypointDaoProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Takes the four condition handlers from the lines just above, plus the fence storage and
      // sync managers. It must stay below all of them.
      this.fenceManagerProvider = DoubleCheck.provider(FenceManager_Factory.create(waypointDaoProvider, jobDaoProvider, fenceEventStorageManagerProvider, fenceEventSyncManagerProvider, unlockConditionHandlerProvider, activeWaypointConditionHandlerProvider, distanceConditionLocationHandlerProvider, deliveryRequirementsConditionHandlerProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.analyticsProvider, experimentShouldDeferFenceConditionEvaluationProvider, experimentEnableFenceLoggingProvider, DaggerAppComponent.this.systemDaoProvider, DaggerAppComponent.this.particuleProvider));

      this.locationSpoofManagerProvider = DoubleCheck.provider(LocationSpoofManager_Factory.create(waypointDaoProvider, DaggerAppComponent.this.particuleProvider));

      this.featuresDaoProvider = DoubleCheck.provider(FeaturesDao_Factory.create(DaggerAppComponent.this.providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider, DaggerAppComponent.this.pMCMParticleProvider, userSubjectUtilProvider));

      // Gets only the second WaypointApi provider, not providesWaypointApi.
      this.earningsDaoV3Provider = DoubleCheck.provider(EarningsDaoV3_Factory.create(DaggerAppComponent.this.providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider));

      // Unscoped. It takes both the handler array factory and the sub controller array factory, so
      // it must follow both.
      this.providesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider = UserModule_ProvidesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory.create(userModule, deepLinkHandlerArrayFactoryProvider, DaggerAppComponent.this.pMCMParticleProvider, subDeepLinkControllerArrayFactoryProvider);

      this.internalToolsDaoProvider = DoubleCheck.provider(InternalToolsDao_Factory.create(DaggerAppComponent.this.providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    }
  }
}
