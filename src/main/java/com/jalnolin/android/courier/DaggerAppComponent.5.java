package com.jalnolin.android.courier;

import com.google.gson.Gson;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.PMCustomNewsfeedClickActionListener;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.events.EventProcessor;
import com.jalnolin.android.courier.events.EventStreamer;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.fresco.FrescoConfigurationUtil;
import com.jalnolin.android.courier.gcm.GcmRegIntentService;
import com.jalnolin.android.courier.gcm.GcmRegIntentService_MembersInjector;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.gcm.PMGcmListenerService;
import com.jalnolin.android.courier.gcm.PMGcmListenerService_MembersInjector;
import com.jalnolin.android.courier.gcm.PushNotificationOpenedReceiver;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.CellDataStorageManager;
import com.jalnolin.android.courier.manager.CourierGeofenceManager;
import com.jalnolin.android.courier.manager.CourierLocationStorageManager;
import com.jalnolin.android.courier.manager.FenceManager;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.manager.LocationSpoofManager;
import com.jalnolin.android.courier.manager.MotionDataStorageManager;
import com.jalnolin.android.courier.manager.UnifiedDataStorageManager;
import com.jalnolin.android.courier.manager.UnifiedDataSyncManager;
import com.jalnolin.android.courier.onboarding.login.LoginSessionUtil;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.service.ActivityRecognizedService;
import com.jalnolin.android.courier.service.ActivityRecognizedService_MembersInjector;
import com.jalnolin.android.courier.service.AppUpdatedReceiver;
import com.jalnolin.android.courier.service.AppUpdatedReceiver_MembersInjector;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.service.EventService_MembersInjector;
import com.jalnolin.android.courier.service.HeartbeatAlarmBroadcastReceiver;
import com.jalnolin.android.courier.service.HeartbeatAlarmBroadcastReceiver_MembersInjector;
import com.jalnolin.android.courier.service.HeartbeatService;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.service.HeartbeatService_MembersInjector;
import com.jalnolin.android.courier.service.PowerCycleEventReceiver;
import com.jalnolin.android.courier.service.PowerCycleEventReceiver_MembersInjector;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.FusedLocationWrapper;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.IncentivesDao;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.PlosAlertDialog;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import rx.Scheduler;

/**
 * Dagger component for app-wide bindings. Each field is a Provider and is resolved through get()
 * at the point of use, so whether two consumers share one instance is decided by the binding's
 * scope, not by this class.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider;

  private Provider<ExperimentEventStreaming> experimentEventStreamingProvider;

  private Provider<FrescoConfigurationUtil> frescoConfigurationUtilProvider;

  private Provider<GcmUtil> gcmUtilProvider;

  private Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;

  private Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<NotificationsUtil> notificationsUtilProvider;

  private Provider<PMCInternalSharedPreferences> pMCInternalSharedPreferencesProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<Particule> particuleProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  /**
   * The $Fleet_5_21_1_430_realMarketRelease suffix is how Kotlin exposes internal members to Java
   * code, so renaming that module changes every one of these member names.
   */
  private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Gson> providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<OkHttpClient> providesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<SystemDao> systemDaoProvider;

  private Provider<UjetSharedPreferences> ujetSharedPreferencesProvider;

  /**
   * Inner rather than static, so user-level bindings can reach the app-level providers through
   * DaggerAppComponent.this. A UserComponentImpl therefore keeps its enclosing DaggerAppComponent
   * alive.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<AccountDao> accountDaoProvider;

    private Provider<ActivityLifecycleChangeHandler> activityLifecycleChangeHandlerProvider;

    private Provider<BlockerManager> blockerManagerProvider;

    private Provider<CellDataStorageManager> cellDataStorageManagerProvider;

    private Provider<CourierGeofenceManager> courierGeofenceManagerProvider;

    private Provider<CourierLocationStorageManager> courierLocationStorageManagerProvider;

    private Provider<EventProcessor> eventProcessorProvider;

    private Provider<EventStreamer> eventStreamerProvider;

    private Provider<FenceManager> fenceManagerProvider;

    private Provider<FusedLocationWrapper> fusedLocationWrapperProvider;

    private Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

    private Provider<IncentivesDao> incentivesDaoProvider;

    private Provider<LocaleManager> localeManagerProvider;

    private Provider<LocationSpoofManager> locationSpoofManagerProvider;

    private Provider<LocationUtil> locationUtilProvider;

    private Provider<LoginSessionUtil> loginSessionUtilProvider;

    private Provider<MotionDataStorageManager> motionDataStorageManagerProvider;

    private Provider<OperatorController> operatorControllerProvider;

    private Provider<UnifiedDataStorageManager> unifiedDataStorageManagerProvider;

    private Provider<UnifiedDataSyncManager> unifiedDataSyncManagerProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<WaypointDao> waypointDaoProvider;

    private final UserModule userModule;

    /**
     * The module is kept because some bindings call it directly instead of going through a
     * Provider: the eager-init hook and the location provider receiver.
     */
    private UserComponentImpl(UserModule userModuleParam) {
      this.userModule = userModuleParam;
    }

    /**
     * Calling get() on these three providers forces their objects to be built now rather than on
     * first use. Java evaluates arguments left to right, so LocaleManager is resolved first, then
     * LoginSessionUtil, then IncentivesDao. Any dependency between them has to fit that order.
     */
    @Override
    public Unit eagerlyInitializeObjects() {
      // The Unit result has no meaning of its own; only the side effect of building the three
      // objects matters here.
      return userModule.providesEagerlyInitializedObjects$Fleet_5_21_1_430_realMarketRelease(localeManagerProvider.get(), loginSessionUtilProvider.get(), incentivesDaoProvider.get());
    }

    /**
     * Each inject overload sets fields on an object that already exists. Android creates the
     * application, services and receivers itself, so a constructor cannot receive these
     * dependencies. The helper's return value is discarded.
     */
    @Override
    public void inject(PMCApplication application) {
      injectPMCApplication(application);
    }

    @Override
    public void inject(GcmRegIntentService gcmRegIntentService) {
      injectGcmRegIntentService(gcmRegIntentService);
    }

    @Override
    public void inject(PMGcmListenerService pmGcmListenerService) {
      injectPMGcmListenerService(pmGcmListenerService);
    }

    @Override
    public void inject(EventService eventService) {
      injectEventService(eventService);
    }

    @Override
    public void inject(HeartbeatService heartbeatService) {
      injectHeartbeatService(heartbeatService);
    }

    @Override
    public void inject(ActivityRecognizedService activityRecognizedService) {
      injectActivityRecognizedService(activityRecognizedService);
    }

    @Override
    public void inject(HeartbeatAlarmBroadcastReceiver heartbeatAlarmBroadcastReceiver) {
      injectHeartbeatAlarmBroadcastReceiver(heartbeatAlarmBroadcastReceiver);
    }

    @Override
    public void inject(PowerCycleEventReceiver powerCycleEventReceiver) {
      injectPowerCycleEventReceiver(powerCycleEventReceiver);
    }

    @Override
    public void inject(AppUpdatedReceiver appUpdatedReceiver) {
      injectAppUpdatedReceiver(appUpdatedReceiver);
    }

    @Override
    public void inject(PMCustomNewsfeedClickActionListener listener) {
      injectPMCustomNewsfeedClickActionListener(listener);
    }

    @Override
    public void inject(PlosAlertDialog dialog) {
      injectPlosAlertDialog(dialog);
    }

    /**
     * Goes through the provider on every call, so callers get whatever that binding's scope gives
     * and should not expect a fresh object.
     */
    @Override
    public UserSubjectUtil userSubjectUtil() {
      return userSubjectUtilProvider.get();
    }

    @Override
    public void inject(PushNotificationOpenedReceiver pushNotificationOpenedReceiver) {
      injectPushNotificationOpenedReceiver(pushNotificationOpenedReceiver);
    }

    @Override
    public void inject(BaseIncentiveFragment baseIncentiveFragment) {
      injectBaseIncentiveFragment(baseIncentiveFragment);
    }

    /**
     * The static MembersInjector helpers assign the fields directly, so every injected field in
     * PMCApplication must stay non-private. The calls run in the order written, and any provider
     * whose get() builds an object does so at that moment.
     */
    private PMCApplication injectPMCApplication(PMCApplication instance) {
      PMCApplication_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      PMCApplication_MembersInjector.injectMAccountDao(instance, accountDaoProvider.get());
      PMCApplication_MembersInjector.injectMWaypointDao(instance, waypointDaoProvider.get());
      PMCApplication_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      PMCApplication_MembersInjector.injectMOkHttpClient(instance, DaggerAppComponent.this.providesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      PMCApplication_MembersInjector.injectMBlockerManager(instance, blockerManagerProvider.get());
      PMCApplication_MembersInjector.injectGoogleApiClientWrapper(instance, DaggerAppComponent.this.googleApiClientWrapperProvider.get());
      PMCApplication_MembersInjector.injectActivityLifecycleChangeHandler(instance, activityLifecycleChangeHandlerProvider.get());
      // Unlike the rest, this value comes straight from the module method on every injection, with
      // no Provider in between. A null return throws NullPointerException with this message
      // instead of leaving the field unset.
      PMCApplication_MembersInjector.injectLocationProviderChangedReceiver(instance, Preconditions.checkNotNull(userModule.providesLocationProviderChangedReceiver$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method"));
      PMCApplication_MembersInjector.injectFrescoConfigurationUtil(instance, DaggerAppComponent.this.frescoConfigurationUtilProvider.get());
      // Built per injection by a factory method of this component rather than fetched from a
      // stored provider.
      PMCApplication_MembersInjector.injectDeepLinkController(instance, getDeepLinkController());
      PMCApplication_MembersInjector.injectOperatorController(instance, operatorControllerProvider.get());
      PMCApplication_MembersInjector.injectGcmUtil(instance, DaggerAppComponent.this.gcmUtilProvider.get());
      PMCApplication_MembersInjector.injectUjetSharedPreferences(instance, DaggerAppComponent.this.ujetSharedPreferencesProvider.get());
      PMCApplication_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
      return instance;
    }

    private GcmRegIntentService injectGcmRegIntentService(GcmRegIntentService instance) {
      GcmRegIntentService_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
      GcmRegIntentService_MembersInjector.injectGcmUtil(instance, DaggerAppComponent.this.gcmUtilProvider.get());
      GcmRegIntentService_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
      GcmRegIntentService_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
      GcmRegIntentService_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      return instance;
    }

    /**
     * This listener gets both the PMCApplication binding and injected singletons from the same
     * graph. The application must already be set up by the time this service is injected, or the
     * providers it reads from are not ready.
     */
    private PMGcmListenerService injectPMGcmListenerService(PMGcmListenerService instance) {
      PMGcmListenerService_MembersInjector.injectApplication(instance, DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      PMGcmListenerService_MembersInjector.injectNotificationsUtil(instance, DaggerAppComponent.this.notificationsUtilProvider.get());
      PMGcmListenerService_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      PMGcmListenerService_MembersInjector.injectGson(instance, DaggerAppComponent.this.providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      PMGcmListenerService_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
      PMGcmListenerService_MembersInjector.injectGcmUtil(instance, DaggerAppComponent.this.gcmUtilProvider.get());
      PMGcmListenerService_MembersInjector.injectGooglePlayServiceUtilWrapper(instance, DaggerAppComponent.this.googlePlayServiceUtilWrapperProvider.get());
      // Created through a factory method of this component, like the deep link controller, so it
      // is not taken from a provider field.
      PMGcmListenerService_MembersInjector.injectUjetPushHandler(instance, getUjetPushHandler());
      return instance;
    }

    private EventService injectEventService(EventService instance) {
      // The two schedulers are separate bindings of the same Scheduler type, told apart by their
      // provides methods. Swapping them would put background work on the main thread.
      EventService_MembersInjector.injectMMainScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      EventService_MembersInjector.injectMBackgroundScheduler(instance, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      EventService_MembersInjector.injectMNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
      EventService_MembersInjector.injectMWaypointDao(instance, waypointDaoProvider.get());
      EventService_MembersInjector.injectEventProcessor(instance, eventProcessorProvider.get());
      EventService_MembersInjector.injectEventStreamer(instance, eventStreamerProvider.get());
      EventService_MembersInjector.injectExperimentEventStreaming(instance, DaggerAppComponent.this.experimentEventStreamingProvider.get());
      return instance;
    }

    /**
     * HeartbeatService takes the largest set of dependencies. It reaches providers at both user
     * and app level, so it can only be injected after the user component exists.
     */
    private HeartbeatService injectHeartbeatService(HeartbeatService instance) {
      HeartbeatService_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
      HeartbeatService_MembersInjector.injectMAccountDao(instance, accountDaoProvider.get());
      HeartbeatService_MembersInjector.injectMNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
      // The same locationUtilProvider feeds two fields, mLocationUtil here and locationUtil below.
      // With an unscoped binding they could hold different instances.
      HeartbeatService_MembersInjector.injectMLocationUtil(instance, locationUtilProvider.get());
      HeartbeatService_MembersInjector.injectMSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
      HeartbeatService_MembersInjector.injectMInternalSharedPreferences(instance, DaggerAppComponent.this.pMCInternalSharedPreferencesProvider.get());
      HeartbeatService_MembersInjector.injectMGson(instance, DaggerAppComponent.this.providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      HeartbeatService_MembersInjector.injectMFusedLocationWrapper(instance, fusedLocationWrapperProvider.get());
      HeartbeatService_MembersInjector.injectMUserSubjectUtil(instance, userSubjectUtilProvider.get());
      HeartbeatService_MembersInjector.injectMPMCMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      HeartbeatService_MembersInjector.injectMCourierLocationStorageManager(instance, courierLocationStorageManagerProvider.get());
      HeartbeatService_MembersInjector.injectUnifiedDataStorageManager(instance, unifiedDataStorageManagerProvider.get());
      HeartbeatService_MembersInjector.injectCellDataStorageManager(instance, cellDataStorageManagerProvider.get());
      HeartbeatService_MembersInjector.injectUnifiedDataSyncManager(instance, unifiedDataSyncManagerProvider.get());
      HeartbeatService_MembersInjector.injectCourierGeofenceManager(instance, courierGeofenceManagerProvider.get());
      HeartbeatService_MembersInjector.injectFenceManager(instance, fenceManagerProvider.get());
      HeartbeatService_MembersInjector.injectGoogleApiClientWrapper(instance, DaggerAppComponent.this.googleApiClientWrapperProvider.get());
      // Injected under the names mainThreadScheduler and ioScheduler, but these are the same main
      // and background bindings EventService receives.
      HeartbeatService_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      HeartbeatService_MembersInjector.injectIoScheduler(instance, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      HeartbeatService_MembersInjector.injectNotificationsUtil(instance, DaggerAppComponent.this.notificationsUtilProvider.get());
      HeartbeatService_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
      HeartbeatService_MembersInjector.injectLocationUtil(instance, locationUtilProvider.get());
      // The application is taken from the app-level binding, not from the service's own context.
      HeartbeatService_MembersInjector.injectApplication(instance, DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      HeartbeatService_MembersInjector.injectEventStreamer(instance, eventStreamerProvider.get());
      // Both experiment flags come from the app-level graph, so every user-level consumer reads
      // the same provider.
      HeartbeatService_MembersInjector.injectExperimentEventStreaming(instance, DaggerAppComponent.this.experimentEventStreamingProvider.get());
      HeartbeatService_MembersInjector.injectExperimentEnableFenceLogging(instance, DaggerAppComponent.this.experimentEnableFenceLoggingProvider.get());
      HeartbeatService_MembersInjector.injectLocationSpoofManager(instance, locationSpoofManagerProvider.get());
      return instance;
    }

    private ActivityRecognizedService injectActivityRecognizedService(ActivityRecognizedService instance) {
      ActivityRecognizedService_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      ActivityRecognizedService_MembersInjector.injectMotionDataManager(instance, motionDataStorageManagerProvider.get());
      return instance;
    }

    /**
     * The alarm receiver gets only the wrapper and the waypoint DAO. Anything else it touches has
     * to be reached through those two.
     */
    private HeartbeatAlarmBroadcastReceiver injectHeartbeatAlarmBroadcastReceiver(HeartbeatAlarmBroadcastReceiver instance) {
      HeartbeatAlarmBroadcastReceiver_MembersInjector.injectWrapper(instance, heartbeatServiceWrapperProvider.get());
      HeartbeatAlarmBroadcastReceiver_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
      return instance;
    }

    private PowerCycleEventReceiver injectPowerCycleEventReceiver(PowerCycleEventReceiver instance) {
      // Uses the app-level SystemDao only, so this receiver does not depend on any user-level
      // binding.
      PowerCycleEventReceiver_MembersInjector.injectSystemDao(instance, DaggerAppComponent.this.systemDaoProvider.get());
      return instance;
    }

    private AppUpdatedReceiver injectAppUpdatedReceiver(AppUpdatedReceiver instance) {
      AppUpdatedReceiver_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
      AppUpdatedReceiver_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
      return instance;
    }

    /**
     * Each call builds a new activity-level component holding the given module. Nothing is cached,
     * so two activities never share an ActivityComponentImpl.
     */
    @Override
    public ActivityComponent plus(ActivityModule activityModule) {
      return new ActivityComponentImpl(activityModule);
    }
  }
}
