package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.Analytics_Factory;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.PMCMParticle_Factory;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.analytics.Particule_Factory;
import com.jalnolin.android.courier.bunyan.BunyanDao;
import com.jalnolin.android.courier.bunyan.BunyanDao_Factory;
import com.jalnolin.android.courier.deeplink.ReferralCodeSharer_Factory;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry_Factory;
import com.jalnolin.android.courier.experiments.ExperimentBackgroundCheckDurationDefault;
import com.jalnolin.android.courier.experiments.ExperimentBackgroundCheckDurationDefault_Factory;
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist;
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist_Factory;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification_Factory;
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1;
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1_Factory;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEarningsDeliverySupportIssueButton;
import com.jalnolin.android.courier.experiments.ExperimentEarningsDeliverySupportIssueButton_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEnableCourierSyncAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEnableCourierSyncAnalytics_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEnableRequestThresholdReachedAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEnableRequestThresholdReachedAnalytics_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming_Factory;
import com.jalnolin.android.courier.experiments.ExperimentInstantDepositsKillSwitch;
import com.jalnolin.android.courier.experiments.ExperimentInstantDepositsKillSwitch_Factory;
import com.jalnolin.android.courier.experiments.ExperimentMapsNavigateWithAddress;
import com.jalnolin.android.courier.experiments.ExperimentMapsNavigateWithAddress_Factory;
import com.jalnolin.android.courier.experiments.ExperimentNonContactImageUploadValues;
import com.jalnolin.android.courier.experiments.ExperimentNonContactImageUploadValues_Factory;
import com.jalnolin.android.courier.experiments.ExperimentShouldDeferFenceConditionEvaluation;
import com.jalnolin.android.courier.experiments.ExperimentShouldDeferFenceConditionEvaluation_Factory;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact_Factory;
import com.jalnolin.android.courier.experiments.ExperimentWeeklySummaryV1;
import com.jalnolin.android.courier.experiments.ExperimentWeeklySummaryV1_Factory;
import com.jalnolin.android.courier.fresco.FrescoConfigurationUtil;
import com.jalnolin.android.courier.fresco.FrescoConfigurationUtil_Factory;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.gcm.GcmUtil_Factory;
import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.location.PMCLocationManager_Factory;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.mapapp.MapAppManager_Factory;
import com.jalnolin.android.courier.mapapp.WazeManager_Factory;
import com.jalnolin.android.courier.model.PolylineConfig;
import com.jalnolin.android.courier.model.PolylineConfig_Factory;
import com.jalnolin.android.courier.persistence.CellDataSharedPreferences;
import com.jalnolin.android.courier.persistence.CellDataSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.EventAckSharedPreferences;
import com.jalnolin.android.courier.persistence.EventAckSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences;
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.LocationSharedPreferences;
import com.jalnolin.android.courier.persistence.LocationSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.MotionDataSharedPreferences;
import com.jalnolin.android.courier.persistence.MotionDataSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.PLOSAlertAcksSharedPreferences;
import com.jalnolin.android.courier.persistence.PLOSAlertAcksSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.ServerTimeSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences_Factory;
import com.jalnolin.android.courier.retrofit.GoogleRestClient;
import com.jalnolin.android.courier.retrofit.GoogleRestClient_Factory;
import com.jalnolin.android.courier.retrofit.LongTimeoutRestClient;
import com.jalnolin.android.courier.retrofit.LongTimeoutRestClient_Factory;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler_Factory;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.NetworkFuncs_Factory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesExternalOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesGoogleApi$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesNetworkGson$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesPostmateApi$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.RestClient;
import com.jalnolin.android.courier.retrofit.RestClient_Factory;
import com.jalnolin.android.courier.retrofit.RetrofitModule_ProvidesLongTimeoutRetroFitFactory;
import com.jalnolin.android.courier.retrofit.RetrofitModule_ProvidesPostmateRetrofitFactory;
import com.jalnolin.android.courier.service.BatteryDataManager;
import com.jalnolin.android.courier.service.BatteryDataManager_Factory;
import com.jalnolin.android.courier.service.NetworkObserver;
import com.jalnolin.android.courier.service.NetworkObserver_Factory;
import com.jalnolin.android.courier.utils.AddressUtils;
import com.jalnolin.android.courier.utils.AddressUtils_Factory;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.AppSubjectUtil_Factory;
import com.jalnolin.android.courier.utils.BuildConfigWrapper;
import com.jalnolin.android.courier.utils.BuildConfigWrapper_Factory;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.CourierTextUtil_Factory;
import com.jalnolin.android.courier.utils.GoogleDao;
import com.jalnolin.android.courier.utils.GoogleDao_Factory;
import com.jalnolin.android.courier.utils.GoogleMapUtil;
import com.jalnolin.android.courier.utils.GoogleMapUtil_Factory;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper_Factory;
import com.jalnolin.android.courier.utils.IntentUtil;
import com.jalnolin.android.courier.utils.IntentUtil_Factory;
import com.jalnolin.android.courier.utils.NetworkStatsUtil;
import com.jalnolin.android.courier.utils.NetworkStatsUtil_Factory;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.NotificationsUtil_Factory;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.PMMediaPlayer_Factory;
import com.jalnolin.android.courier.utils.PackageUtil;
import com.jalnolin.android.courier.utils.PackageUtil_Factory;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.PermissionUtil_Factory;
import com.jalnolin.android.courier.utils.PhoneUtils;
import com.jalnolin.android.courier.utils.PhoneUtils_Factory;
import com.jalnolin.android.courier.utils.ResourceUtil_Factory;
import com.jalnolin.android.courier.utils.RxUtil_Factory;
import com.jalnolin.android.courier.utils.SystemDao_Factory;
import com.jalnolin.android.courier.utils.UiUtil_Factory;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Component holding one cached provider per binding. Every provider wrapped in
 * DoubleCheck.provider returns the same instance on every get(), and the first call builds it even
 * when several threads ask at once.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * These fields are plain and non-final. initialize sets each one once, and a field stays null
   * until its own assignment line runs.
   */
  private Provider<PMCInternalSharedPreferences> pMCInternalSharedPreferencesProvider;

  private Provider<Particule> particuleProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<NetworkObserver> networkObserverProvider;

  private Provider<PMCWaypointSharedPreferences> pMCWaypointSharedPreferencesProvider;

  private Provider<BatteryDataManager> batteryDataManagerProvider;

  private Provider<AppSubjectUtil> appSubjectUtilProvider;

  private Provider<RestClient> restClientProvider;

  private Provider<ExperimentDao> experimentDaoProvider;

  private Provider<NotificationsUtil> notificationsUtilProvider;

  private Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private Provider<LongTimeoutRestClient> longTimeoutRestClientProvider;

  private Provider<NetworkFuncs> networkFuncsProvider;

  private Provider<CourierTextUtil> courierTextUtilProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;

  private Provider<LocationSharedPreferences> locationSharedPreferencesProvider;

  private Provider<PMCLocationManager> pMCLocationManagerProvider;

  private Provider<BunyanDao> bunyanDaoProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<ExperimentEnableRequestThresholdReachedAnalytics> experimentEnableRequestThresholdReachedAnalyticsProvider;

  private Provider<ExperimentBarcodeBlacklist> experimentBarcodeBlacklistProvider;

  private Provider<ExperimentNonContactImageUploadValues> experimentNonContactImageUploadValuesProvider;

  private Provider<ExperimentCOTSubstitutionFlow1_1> experimentCOTSubstitutionFlow1_1Provider;

  private Provider<GcmUtil> gcmUtilProvider;

  private Provider<MotionDataSharedPreferences> motionDataSharedPreferencesProvider;

  private Provider<CellDataSharedPreferences> cellDataSharedPreferencesProvider;

  private Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider;

  private Provider<EventAckSharedPreferences> eventAckSharedPreferencesProvider;

  private Provider<ExperimentEventStreaming> experimentEventStreamingProvider;

  private Provider<PLOSAlertAcksSharedPreferences> pLOSAlertAcksSharedPreferencesProvider;

  private Provider<GoogleRestClient> googleRestClientProvider;

  private Provider<PMMediaPlayer> pMMediaPlayerProvider;

  private Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  private Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private Provider<ExperimentBubbleNotification> experimentBubbleNotificationProvider;

  private Provider<FrescoConfigurationUtil> frescoConfigurationUtilProvider;

  private Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider;

  private Provider<ExperimentShouldDeferFenceConditionEvaluation> experimentShouldDeferFenceConditionEvaluationProvider;

  private Provider<AddressUtils> addressUtilsProvider;

  private Provider<ExperimentMapsNavigateWithAddress> experimentMapsNavigateWithAddressProvider;

  private Provider<MapAppManager> mapAppManagerProvider;

  private Provider<ExperimentEarningsDeliverySupportIssueButton> experimentEarningsDeliverySupportIssueButtonProvider;

  private Provider<PhoneUtils> phoneUtilsProvider;

  private Provider<PackageUtil> packageUtilProvider;

  private Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider;

  private Provider<ExperimentBackgroundCheckDurationDefault> experimentBackgroundCheckDurationDefaultProvider;

  private Provider<IntentUtil> intentUtilProvider;

  private Provider<ExperimentInstantDepositsKillSwitch> experimentInstantDepositsKillSwitchProvider;

  private Provider<ExperimentWeeklySummaryV1> experimentWeeklySummaryV1Provider;

  private Provider<NetworkStatsUtil> networkStatsUtilProvider;

  private Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider;

  private Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider;

  private Provider<ExperimentEnableCourierSyncAnalytics> experimentEnableCourierSyncAnalyticsProvider;

  private Provider<GoogleDao> googleDaoProvider;

  private Provider<PolylineConfig> polylineConfigProvider;

  private Provider<GoogleMapUtil> googleMapUtilProvider;

  /**
   * Assigns every provider field exactly once, in dependency order. Each factory's create()
   * receives the current value of the provider fields passed to it. A field read before its own
   * assignment line is still null, so the factory would keep a null provider and fail only later,
   * on get(). Before moving a line, check that every provider it passes is assigned above it. No
   * object in the graph is built here; DoubleCheck and the factories only record how to build one.
   * The builder's module fields are read once in this method, and the factories keep whatever they
   * hold at this point.
   */
  private void initialize(final Builder builder) {
    // Context and the two application providers come first because most later factories take one
    // of them. They are three separate bindings, and consumers below pick a specific one. Changing
    // which one a consumer gets changes the object it receives, not just its type.
    this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesContext$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesPMCApplication$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.pMCInternalSharedPreferencesProvider = DoubleCheck.provider(PMCInternalSharedPreferences_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The log overlay manager reads the internal preferences, so 269 must come first.
    this.providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCInternalSharedPreferencesProvider));
    this.particuleProvider = DoubleCheck.provider(Particule_Factory.create(providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.analyticsProvider = DoubleCheck.provider(Analytics_Factory.create());
    // This app-level Gson is distinct from the network Gson at 277. The shared-preference stores
    // use this one, while the rest clients use the network one. Swapping them changes how stored
    // and transmitted JSON is read.
    this.providesGson$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesGson$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.pMCSharedPreferencesProvider = DoubleCheck.provider(PMCSharedPreferences_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    // This tracker takes six providers, all assigned above: context, the app-specific application,
    // the log overlay manager, the tracker at 271, analytics and shared preferences. Many later
    // bindings take it, so it must be one of the earliest.
    this.pMCMParticleProvider = DoubleCheck.provider(PMCMParticle_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider, particuleProvider, analyticsProvider, pMCSharedPreferencesProvider));
    this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesMainScheduler$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    // This is the network Gson, passed to the standard, long-timeout and external rest clients.
    this.providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesNetworkGson$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule));
    this.providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesApplication$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule));
    this.rxUtilProvider = DoubleCheck.provider(RxUtil_Factory.create());
    this.networkObserverProvider = DoubleCheck.provider(NetworkObserver_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, rxUtilProvider));
    this.pMCWaypointSharedPreferencesProvider = DoubleCheck.provider(PMCWaypointSharedPreferences_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    // The battery manager needs the event tracker at 275 and the waypoint preferences at 282. The
    // location manager at 313 depends on it in turn.
    this.batteryDataManagerProvider = DoubleCheck.provider(BatteryDataManager_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, rxUtilProvider, pMCMParticleProvider, pMCWaypointSharedPreferencesProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.appSubjectUtilProvider = DoubleCheck.provider(AppSubjectUtil_Factory.create(providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.serverTimeSharedPreferencesProvider = DoubleCheck.provider(ServerTimeSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The system DAO needs the network observer, battery manager, subject util, background
    // scheduler and server-time preferences. All of them are assigned above. Both app OkHttp
    // clients depend on it, so it must stay ahead of 289 and 303.
    this.systemDaoProvider = DoubleCheck.provider(SystemDao_Factory.create(networkObserverProvider, batteryDataManagerProvider, appSubjectUtilProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, serverTimeSharedPreferencesProvider));
    this.providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule));
    // The standard OkHttp client depends on the system DAO, shared preferences, the web-service
    // util and the payload interceptor. All of these must be assigned above it. The long-timeout
    // client below takes the same inputs but is a separate cached instance.
    this.providesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider, providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.restClientProvider = DoubleCheck.provider(RestClient_Factory.create(providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, providesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider));
    // This Retrofit instance wraps the standard rest client. The main API, the standard waypoint
    // API and the network error handler are all built on it.
    this.providesPostmateRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvidesPostmateRetrofitFactory.create(builder.retrofitModule, restClientProvider));
    this.providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesPostmateApi$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesPostmateRetrofitProvider));
    this.uiUtilProvider = DoubleCheck.provider(UiUtil_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesExperimentManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesExperimentManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The experiment DAO takes the main API, both the main and background schedulers, the
    // experiment data manager and manager, waypoint preferences, the tracker and the application.
    // Every one of these is assigned above.
    this.experimentDaoProvider = DoubleCheck.provider(ExperimentDao_Factory.create(providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseProvider, pMCWaypointSharedPreferencesProvider, pMCMParticleProvider, providesExperimentManager$Fleet_5_21_1_430_realMarketReleaseProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    // Wrapping with DoubleCheck only defers creation, so this binding is built on its first get(),
    // not when this line runs. Anything that has to exist at startup must call get() on it. The
    // experiment DAO it depends on is created at that same moment, so the DAO must be assigned
    // above.
    this.providesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, experimentDaoProvider));
    this.notificationsUtilProvider = DoubleCheck.provider(NotificationsUtil_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCMParticleProvider, pMCInternalSharedPreferencesProvider));
    this.providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesUtil$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.buildConfigWrapperProvider = DoubleCheck.provider(BuildConfigWrapper_Factory.create());
    // The navigator needs the notifications util, the util and the build-config wrapper just above
    // it. The permission util at 315 depends on the navigator.
    this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesNavigator$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, notificationsUtilProvider, providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider, buildConfigWrapperProvider, pMCSharedPreferencesProvider));
    // The waypoint API exists twice. This one sits on the standard Retrofit, and the one at 306 on
    // the long-timeout Retrofit. Injecting the wrong one silently changes which client a call goes
    // through.
    this.providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesPostmateRetrofitProvider));
    // This is a second client built from exactly the same inputs as the standard one. Only the
    // long-timeout rest client and Retrofit chain use it, so changes to the standard client's
    // inputs affect both chains.
    this.providesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider, providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.longTimeoutRestClientProvider = DoubleCheck.provider(LongTimeoutRestClient_Factory.create(providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, providesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider));
    // This Retrofit instance wraps the long-timeout rest client. Only the long-timeout waypoint
    // API below uses it.
    this.providesLongTimeoutRetroFitProvider = DoubleCheck.provider(RetrofitModule_ProvidesLongTimeoutRetroFitFactory.create(builder.retrofitModule, longTimeoutRestClientProvider));
    this.providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesLongTimeoutRetroFitProvider));
    this.networkFuncsProvider = DoubleCheck.provider(NetworkFuncs_Factory.create(networkObserverProvider));
    this.resourceUtilProvider = DoubleCheck.provider(ResourceUtil_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.courierTextUtilProvider = DoubleCheck.provider(CourierTextUtil_Factory.create());
    // The error handler is given only the standard Retrofit, never the long-timeout one.
    this.networkErrorHandlerProvider = DoubleCheck.provider(NetworkErrorHandler_Factory.create(resourceUtilProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, courierTextUtilProvider, providesPostmateRetrofitProvider));
    this.googleApiClientWrapperProvider = DoubleCheck.provider(GoogleApiClientWrapper_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.locationSharedPreferencesProvider = DoubleCheck.provider(LocationSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.pMCLocationManagerProvider = DoubleCheck.provider(PMCLocationManager_Factory.create(locationSharedPreferencesProvider, batteryDataManagerProvider));
    this.bunyanDaoProvider = DoubleCheck.provider(BunyanDao_Factory.create(pMCSharedPreferencesProvider, pMCLocationManagerProvider, providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, networkFuncsProvider, networkErrorHandlerProvider));
    this.permissionUtilProvider = DoubleCheck.provider(PermissionUtil_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The ongoing-request-count subject is derived from the payload interceptor provider. That
    // provider is cached, so this subject and the three OkHttp clients (standard, long-timeout and
    // external) all receive the same interceptor instance. Uncaching the interceptor would give
    // each of them its own copy.
    this.providesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The experiment bindings from here on each take only the application provider. Their order
    // among themselves does not matter, as long as they stay below the application provider at
    // 278.
    this.experimentEnableRequestThresholdReachedAnalyticsProvider = DoubleCheck.provider(ExperimentEnableRequestThresholdReachedAnalytics_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentBarcodeBlacklistProvider = DoubleCheck.provider(ExperimentBarcodeBlacklist_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentNonContactImageUploadValuesProvider = DoubleCheck.provider(ExperimentNonContactImageUploadValues_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentCOTSubstitutionFlow1_1Provider = DoubleCheck.provider(ExperimentCOTSubstitutionFlow1_1_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.gcmUtilProvider = DoubleCheck.provider(GcmUtil_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider));
    this.motionDataSharedPreferencesProvider = DoubleCheck.provider(MotionDataSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.cellDataSharedPreferencesProvider = DoubleCheck.provider(CellDataSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.fenceEventSharedPreferencesProvider = DoubleCheck.provider(FenceEventSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.eventAckSharedPreferencesProvider = DoubleCheck.provider(EventAckSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentEventStreamingProvider = DoubleCheck.provider(ExperimentEventStreaming_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.pLOSAlertAcksSharedPreferencesProvider = DoubleCheck.provider(PLOSAlertAcksSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The external client takes only the payload interceptor, not the preferences, web-service
    // util or system DAO that the two app clients receive. Only the rest client built from it
    // (329) uses it, and that rest client feeds the separate Retrofit and API at 362 and 363.
    this.providesExternalOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesExternalOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.googleRestClientProvider = DoubleCheck.provider(GoogleRestClient_Factory.create(providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, providesExternalOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.pMMediaPlayerProvider = DoubleCheck.provider(PMMediaPlayer_Factory.create(pMCInternalSharedPreferencesProvider));
    this.incentivesSharedPreferencesProvider = DoubleCheck.provider(IncentivesSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.googlePlayServiceUtilWrapperProvider = DoubleCheck.provider(GooglePlayServiceUtilWrapper_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentBubbleNotificationProvider = DoubleCheck.provider(ExperimentBubbleNotification_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesBubbleManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesBubbleManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.frescoConfigurationUtilProvider = DoubleCheck.provider(FrescoConfigurationUtil_Factory.create());
    this.referralCodeSharerProvider = DoubleCheck.provider(ReferralCodeSharer_Factory.create(pMCSharedPreferencesProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.ujetSharedPreferencesProvider = DoubleCheck.provider(UjetSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentEnableFenceLoggingProvider = DoubleCheck.provider(ExperimentEnableFenceLogging_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentShouldDeferFenceConditionEvaluationProvider = DoubleCheck.provider(ExperimentShouldDeferFenceConditionEvaluation_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.addressUtilsProvider = DoubleCheck.provider(AddressUtils_Factory.create());
    this.wazeManagerProvider = DoubleCheck.provider(WazeManager_Factory.create(addressUtilsProvider));
    this.experimentMapsNavigateWithAddressProvider = DoubleCheck.provider(ExperimentMapsNavigateWithAddress_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The map app manager needs the address utils and the binding at 342, both assigned just
    // above. The binding at 342 is itself built from the address utils.
    this.mapAppManagerProvider = DoubleCheck.provider(MapAppManager_Factory.create(pMCMParticleProvider, pMCSharedPreferencesProvider, wazeManagerProvider, addressUtilsProvider, experimentMapsNavigateWithAddressProvider));
    this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.experimentEarningsDeliverySupportIssueButtonProvider = DoubleCheck.provider(ExperimentEarningsDeliverySupportIssueButton_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.phoneUtilsProvider = DoubleCheck.provider(PhoneUtils_Factory.create(pMCMParticleProvider));
    this.packageUtilProvider = DoubleCheck.provider(PackageUtil_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    // This binding is the only one here not wrapped in DoubleCheck.provider, so it has no
    // per-component caching: every get() runs the factory again and builds a new tokenizer. For
    // example, three injections give three separate instances, while any other binding here would
    // give the same object three times. Wrapping it would make one tokenizer shared by all callers
    // and hold it for the component's lifetime.
    this.providesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseProvider = AppModule_ProvidesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider);
    this.experiment2FABankDebitEntryProvider = DoubleCheck.provider(Experiment2FABankDebitEntry_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentBackgroundCheckDurationDefaultProvider = DoubleCheck.provider(ExperimentBackgroundCheckDurationDefault_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.intentUtilProvider = DoubleCheck.provider(IntentUtil_Factory.create());
    this.experimentInstantDepositsKillSwitchProvider = DoubleCheck.provider(ExperimentInstantDepositsKillSwitch_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentWeeklySummaryV1Provider = DoubleCheck.provider(ExperimentWeeklySummaryV1_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.networkStatsUtilProvider = DoubleCheck.provider(NetworkStatsUtil_Factory.create());
    this.experimentUnavailableItemsForceContactProvider = DoubleCheck.provider(ExperimentUnavailableItemsForceContact_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentCNAEnforceContactV1Provider = DoubleCheck.provider(ExperimentCNAEnforceContactV1_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentEnableCourierSyncAnalyticsProvider = DoubleCheck.provider(ExperimentEnableCourierSyncAnalytics_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesComputationScheduler$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesComputationScheduler$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    // The heat-map util takes the UI util from 293 and the computation scheduler assigned just
    // above.
    this.zoneHeatMapUtilProvider = DoubleCheck.provider(ZoneHeatMapUtil_Factory.create(uiUtilProvider, providesComputationScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The Google Retrofit uses the rest client from 329, which was assigned far above. Only that
    // earlier assignment matters here, not its position.
    this.providesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, googleRestClientProvider));
    this.providesGoogleApi$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesGoogleApi$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.googleDaoProvider = DoubleCheck.provider(GoogleDao_Factory.create(providesGoogleApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.polylineConfigProvider = DoubleCheck.provider(PolylineConfig_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    // This is assigned last because it depends on the Google DAO (364) and the polyline config
    // (365). The Google DAO in turn needs the Google API chain at 362 and 363.
    this.googleMapUtilProvider = DoubleCheck.provider(GoogleMapUtil_Factory.create(googleDaoProvider, polylineConfigProvider, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
  }
}
