/*
 * Fills the dependency fields of an already created HeartbeatService for Dagger. It holds one
 * javax.inject.Provider per field and copies each provider's value into the matching field when
 * injectMembers runs. Building the injector, through create or the constructor, only stores the
 * providers, and nothing is resolved until injectMembers is called. injectMembers calls the static
 * per-field setters in a fixed order. The single LocationUtil provider feeds two separate fields,
 * mLocationUtil and locationUtil.
 */
package com.jalnolin.android.courier.service;

import com.google.gson.Gson;
import com.jalnolin.android.courier.GoogleApiClientWrapper;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.events.EventStreamer;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.CellDataStorageManager;
import com.jalnolin.android.courier.manager.CourierGeofenceManager;
import com.jalnolin.android.courier.manager.CourierLocationStorageManager;
import com.jalnolin.android.courier.manager.FenceManager;
import com.jalnolin.android.courier.manager.LocationSpoofManager;
import com.jalnolin.android.courier.manager.UnifiedDataStorageManager;
import com.jalnolin.android.courier.manager.UnifiedDataSyncManager;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.FusedLocationWrapper;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * The providers are final and set once, so one injector can inject any number of HeartbeatService
 * instances, and each injection makes fresh get() calls.
 */
public final class HeartbeatService_MembersInjector implements MembersInjector<HeartbeatService> {
  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Provider names with an m prefix follow the service's field names, so mAccountDaoProvider fills
   * mAccountDao.
   */
  private final Provider<AccountDao> mAccountDaoProvider;

  private final Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider;

  /**
   * Shared by two fields of the service. injectMembers calls get() on it twice, once for
   * mLocationUtil and once for locationUtil. The two fields hold the same object only if this
   * provider returns the same instance on both calls.
   */
  private final Provider<LocationUtil> locationUtilAndMLocationUtilProvider;

  private final Provider<PMCSharedPreferences> mSharedPreferencesProvider;

  private final Provider<PMCInternalSharedPreferences> mInternalSharedPreferencesProvider;

  /**
   * Its value is written to the service's mGson field. No Gson configuration is done here; the
   * object is stored exactly as the provider returns it.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<FusedLocationWrapper> mFusedLocationWrapperProvider;

  private final Provider<UserSubjectUtil> mUserSubjectUtilProvider;

  private final Provider<PMCMParticle> mPMCMParticleProvider;

  private final Provider<CourierLocationStorageManager> mCourierLocationStorageManagerProvider;

  private final Provider<UnifiedDataStorageManager> unifiedDataStorageManagerProvider;

  private final Provider<CellDataStorageManager> cellDataStorageManagerProvider;

  private final Provider<UnifiedDataSyncManager> unifiedDataSyncManagerProvider;

  private final Provider<CourierGeofenceManager> courierGeofenceManagerProvider;

  private final Provider<FenceManager> fenceManagerProvider;

  private final Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;

  /**
   * Both scheduler providers have the same type, Provider<Scheduler>, so the compiler cannot catch
   * them being swapped. Only their position in the constructor tells the main-thread one apart
   * from the IO one.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Comes right after mainThreadSchedulerProvider in every parameter list, and its value goes to
   * the service's ioScheduler field.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<NotificationsUtil> notificationsUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<PMCApplication> applicationProvider;

  private final Provider<EventStreamer> eventStreamerProvider;

  private final Provider<ExperimentEventStreaming> experimentEventStreamingProvider;

  private final Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider;

  private final Provider<LocationSpoofManager> locationSpoofManagerProvider;

  /**
   * Stores the 26 providers exactly as passed, with no null check. A null provider fails only
   * later, with a NullPointerException, when injectMembers calls get() on it. The order here must
   * match create and every caller, because adjacent parameters of the same type, such as the two
   * schedulers, would be swapped without any compile error.
   */
  public HeartbeatService_MembersInjector(Provider<WaypointDao> waypointDaoProvider, Provider<AccountDao> mAccountDaoProvider, Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider, Provider<LocationUtil> locationUtilAndMLocationUtilProvider, Provider<PMCSharedPreferences> mSharedPreferencesProvider, Provider<PMCInternalSharedPreferences> mInternalSharedPreferencesProvider, Provider<Gson> mGsonProvider, Provider<FusedLocationWrapper> mFusedLocationWrapperProvider, Provider<UserSubjectUtil> mUserSubjectUtilProvider, Provider<PMCMParticle> mPMCMParticleProvider, Provider<CourierLocationStorageManager> mCourierLocationStorageManagerProvider, Provider<UnifiedDataStorageManager> unifiedDataStorageManagerProvider, Provider<CellDataStorageManager> cellDataStorageManagerProvider, Provider<UnifiedDataSyncManager> unifiedDataSyncManagerProvider, Provider<CourierGeofenceManager> courierGeofenceManagerProvider, Provider<FenceManager> fenceManagerProvider, Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<NotificationsUtil> notificationsUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<PMCApplication> applicationProvider, Provider<EventStreamer> eventStreamerProvider, Provider<ExperimentEventStreaming> experimentEventStreamingProvider, Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider, Provider<LocationSpoofManager> locationSpoofManagerProvider) {
    this.waypointDaoProvider = waypointDaoProvider;
    this.mAccountDaoProvider = mAccountDaoProvider;
    this.mNetworkErrorHandlerProvider = mNetworkErrorHandlerProvider;
    this.locationUtilAndMLocationUtilProvider = locationUtilAndMLocationUtilProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mInternalSharedPreferencesProvider = mInternalSharedPreferencesProvider;
    this.mGsonProvider = mGsonProvider;
    this.mFusedLocationWrapperProvider = mFusedLocationWrapperProvider;
    this.mUserSubjectUtilProvider = mUserSubjectUtilProvider;
    this.mPMCMParticleProvider = mPMCMParticleProvider;
    this.mCourierLocationStorageManagerProvider = mCourierLocationStorageManagerProvider;
    this.unifiedDataStorageManagerProvider = unifiedDataStorageManagerProvider;
    this.cellDataStorageManagerProvider = cellDataStorageManagerProvider;
    this.unifiedDataSyncManagerProvider = unifiedDataSyncManagerProvider;
    this.courierGeofenceManagerProvider = courierGeofenceManagerProvider;
    this.fenceManagerProvider = fenceManagerProvider;
    this.googleApiClientWrapperProvider = googleApiClientWrapperProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.notificationsUtilProvider = notificationsUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.applicationProvider = applicationProvider;
    this.eventStreamerProvider = eventStreamerProvider;
    this.experimentEventStreamingProvider = experimentEventStreamingProvider;
    this.experimentEnableFenceLoggingProvider = experimentEnableFenceLoggingProvider;
    this.locationSpoofManagerProvider = locationSpoofManagerProvider;
  }

  /**
   * Only forwards the same 26 providers, in the same order, to the constructor. A new dependency
   * has to be added to both signatures and to this forwarding call at the same position.
   */
  public static MembersInjector<HeartbeatService> create(Provider<WaypointDao> waypointDaoProvider, Provider<AccountDao> mAccountDaoProvider, Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider, Provider<LocationUtil> locationUtilAndMLocationUtilProvider, Provider<PMCSharedPreferences> mSharedPreferencesProvider, Provider<PMCInternalSharedPreferences> mInternalSharedPreferencesProvider, Provider<Gson> mGsonProvider, Provider<FusedLocationWrapper> mFusedLocationWrapperProvider, Provider<UserSubjectUtil> mUserSubjectUtilProvider, Provider<PMCMParticle> mPMCMParticleProvider, Provider<CourierLocationStorageManager> mCourierLocationStorageManagerProvider, Provider<UnifiedDataStorageManager> unifiedDataStorageManagerProvider, Provider<CellDataStorageManager> cellDataStorageManagerProvider, Provider<UnifiedDataSyncManager> unifiedDataSyncManagerProvider, Provider<CourierGeofenceManager> courierGeofenceManagerProvider, Provider<FenceManager> fenceManagerProvider, Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<NotificationsUtil> notificationsUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<PMCApplication> applicationProvider, Provider<EventStreamer> eventStreamerProvider, Provider<ExperimentEventStreaming> experimentEventStreamingProvider, Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider, Provider<LocationSpoofManager> locationSpoofManagerProvider) {
    return new HeartbeatService_MembersInjector(waypointDaoProvider, mAccountDaoProvider, mNetworkErrorHandlerProvider, locationUtilAndMLocationUtilProvider, mSharedPreferencesProvider, mInternalSharedPreferencesProvider, mGsonProvider, mFusedLocationWrapperProvider, mUserSubjectUtilProvider, mPMCMParticleProvider, mCourierLocationStorageManagerProvider, unifiedDataStorageManagerProvider, cellDataStorageManagerProvider, unifiedDataSyncManagerProvider, courierGeofenceManagerProvider, fenceManagerProvider, googleApiClientWrapperProvider, mainThreadSchedulerProvider, ioSchedulerProvider, notificationsUtilProvider, permissionUtilProvider, applicationProvider, eventStreamerProvider, experimentEventStreamingProvider, experimentEnableFenceLoggingProvider, locationSpoofManagerProvider);
  }

  /**
   * Resolves every provider with get() at call time and writes each value into the service. The
   * order follows the fields above, except that locationUtil is set near the end, after
   * permissionUtil, from the provider already used for mLocationUtil. If a get() throws, the
   * fields written before it stay set and the later ones keep their previous values, leaving the
   * instance half-injected.
   */
  @Override
  public void injectMembers(HeartbeatService instance) {
    // Each value is fetched just before it is written; this class computes nothing ahead and
    // caches nothing between calls.
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectMAccountDao(instance, mAccountDaoProvider.get());
    injectMNetworkErrorHandler(instance, mNetworkErrorHandlerProvider.get());
    injectMLocationUtil(instance, locationUtilAndMLocationUtilProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMInternalSharedPreferences(instance, mInternalSharedPreferencesProvider.get());
    injectMGson(instance, mGsonProvider.get());
    injectMFusedLocationWrapper(instance, mFusedLocationWrapperProvider.get());
    injectMUserSubjectUtil(instance, mUserSubjectUtilProvider.get());
    injectMPMCMParticle(instance, mPMCMParticleProvider.get());
    injectMCourierLocationStorageManager(instance, mCourierLocationStorageManagerProvider.get());
    injectUnifiedDataStorageManager(instance, unifiedDataStorageManagerProvider.get());
    injectCellDataStorageManager(instance, cellDataStorageManagerProvider.get());
    injectUnifiedDataSyncManager(instance, unifiedDataSyncManagerProvider.get());
    injectCourierGeofenceManager(instance, courierGeofenceManagerProvider.get());
    injectFenceManager(instance, fenceManagerProvider.get());
    injectGoogleApiClientWrapper(instance, googleApiClientWrapperProvider.get());
    // The scheduler from the main-thread provider goes to mainThreadScheduler and the next one to
    // ioScheduler, so this pair of lines depends on the constructor having received them in the
    // right order.
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
    injectNotificationsUtil(instance, notificationsUtilProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    // Second get() on the provider used for mLocationUtil. Whether the two fields end up holding
    // one object depends on that provider, as noted at its field.
    injectLocationUtil(instance, locationUtilAndMLocationUtilProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectEventStreamer(instance, eventStreamerProvider.get());
    injectExperimentEventStreaming(instance, experimentEventStreamingProvider.get());
    injectExperimentEnableFenceLogging(instance, experimentEnableFenceLoggingProvider.get());
    injectLocationSpoofManager(instance, locationSpoofManagerProvider.get());
  }

  /**
   * Each static setter writes one field of the given instance with no check, so a null value is
   * stored as null. A single setter can set one dependency without building the injector or
   * touching the other fields. Because they assign fields directly, the service's fields must stay
   * visible within this package, and making one private would stop this class compiling.
   */
  public static void injectWaypointDao(HeartbeatService instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectMAccountDao(HeartbeatService instance, AccountDao mAccountDao) {
    instance.mAccountDao = mAccountDao;
  }

  public static void injectMNetworkErrorHandler(HeartbeatService instance,
      NetworkErrorHandler mNetworkErrorHandler) {
    instance.mNetworkErrorHandler = mNetworkErrorHandler;
  }

  /**
   * Sets mLocationUtil only. locationUtil is a separate field set by injectLocationUtil, so code
   * that sets one by hand leaves the other untouched.
   */
  public static void injectMLocationUtil(HeartbeatService instance, LocationUtil mLocationUtil) {
    instance.mLocationUtil = mLocationUtil;
  }

  public static void injectMSharedPreferences(HeartbeatService instance,
      PMCSharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectMInternalSharedPreferences(HeartbeatService instance,
      PMCInternalSharedPreferences mInternalSharedPreferences) {
    instance.mInternalSharedPreferences = mInternalSharedPreferences;
  }

  public static void injectMGson(HeartbeatService instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMFusedLocationWrapper(HeartbeatService instance,
      FusedLocationWrapper mFusedLocationWrapper) {
    instance.mFusedLocationWrapper = mFusedLocationWrapper;
  }

  public static void injectMUserSubjectUtil(HeartbeatService instance,
      UserSubjectUtil mUserSubjectUtil) {
    instance.mUserSubjectUtil = mUserSubjectUtil;
  }

  public static void injectMPMCMParticle(HeartbeatService instance, PMCMParticle mPMCMParticle) {
    instance.mPMCMParticle = mPMCMParticle;
  }

  public static void injectMCourierLocationStorageManager(HeartbeatService instance,
      CourierLocationStorageManager mCourierLocationStorageManager) {
    instance.mCourierLocationStorageManager = mCourierLocationStorageManager;
  }

  public static void injectUnifiedDataStorageManager(HeartbeatService instance,
      UnifiedDataStorageManager unifiedDataStorageManager) {
    instance.unifiedDataStorageManager = unifiedDataStorageManager;
  }

  public static void injectCellDataStorageManager(HeartbeatService instance,
      CellDataStorageManager cellDataStorageManager) {
    instance.cellDataStorageManager = cellDataStorageManager;
  }

  public static void injectUnifiedDataSyncManager(HeartbeatService instance,
      UnifiedDataSyncManager unifiedDataSyncManager) {
    instance.unifiedDataSyncManager = unifiedDataSyncManager;
  }

  public static void injectCourierGeofenceManager(HeartbeatService instance,
      CourierGeofenceManager courierGeofenceManager) {
    instance.courierGeofenceManager = courierGeofenceManager;
  }

  public static void injectFenceManager(HeartbeatService instance, FenceManager fenceManager) {
    instance.fenceManager = fenceManager;
  }

  public static void injectGoogleApiClientWrapper(HeartbeatService instance,
      GoogleApiClientWrapper googleApiClientWrapper) {
    instance.googleApiClientWrapper = googleApiClientWrapper;
  }

  /**
   * Stores whatever scheduler is passed. Nothing here checks that it is actually the main-thread
   * one.
   */
  public static void injectMainThreadScheduler(HeartbeatService instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  /**
   * Like injectMainThreadScheduler, it accepts any Scheduler, so the IO and main-thread roles rest
   * only on which setter a caller picks.
   */
  public static void injectIoScheduler(HeartbeatService instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }

  public static void injectNotificationsUtil(HeartbeatService instance,
      NotificationsUtil notificationsUtil) {
    instance.notificationsUtil = notificationsUtil;
  }

  public static void injectPermissionUtil(HeartbeatService instance,
      PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  /**
   * Writes the second LocationUtil field. injectMembers feeds it from the same provider as
   * mLocationUtil.
   */
  public static void injectLocationUtil(HeartbeatService instance, LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  public static void injectApplication(HeartbeatService instance, PMCApplication application) {
    instance.application = application;
  }

  public static void injectEventStreamer(HeartbeatService instance, EventStreamer eventStreamer) {
    instance.eventStreamer = eventStreamer;
  }

  public static void injectExperimentEventStreaming(HeartbeatService instance,
      ExperimentEventStreaming experimentEventStreaming) {
    instance.experimentEventStreaming = experimentEventStreaming;
  }

  public static void injectExperimentEnableFenceLogging(HeartbeatService instance,
      ExperimentEnableFenceLogging experimentEnableFenceLogging) {
    instance.experimentEnableFenceLogging = experimentEnableFenceLogging;
  }

  public static void injectLocationSpoofManager(HeartbeatService instance,
      LocationSpoofManager locationSpoofManager) {
    // Last field written by injectMembers, so a failure in any earlier get() leaves it unset.
    instance.locationSpoofManager = locationSpoofManager;
  }
}
