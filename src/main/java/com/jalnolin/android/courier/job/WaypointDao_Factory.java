/*
 * Builds WaypointDao from 22 providers covering network APIs, schedulers, preferences, analytics,
 * device services and experiment flags. The constructor and create() only store the providers.
 * get() calls each one once and passes the results in a fixed positional order that must match the
 * WaypointDao constructor. The WaypointDaoRequestsManager it receives comes from its own factory,
 * and JobDao_Factory in turn asks for a WaypointDao, so building one JobDao can set off this whole
 * chain.
 */
package com.jalnolin.android.courier.job;

import android.content.Context;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.bunyan.BunyanDao;
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1;
import com.jalnolin.android.courier.experiments.ExperimentNonContactImageUploadValues;
import com.jalnolin.android.courier.manager.CourierGeofenceManager;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.WaypointApi;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class WaypointDao_Factory implements Factory<WaypointDao> {
  /**
   * First of two WaypointApi providers. Because both share a type, only their position tells the
   * long-timeout one apart from this one.
   */
  private final Provider<WaypointApi> waypointApiProvider;

  /**
   * Passed second to the DAO. Swapping it with waypointApiProvider would still compile and give
   * the DAO the two APIs in reversed roles.
   */
  private final Provider<WaypointApi> longTimeoutWaypointApiProvider;

  /**
   * The Android Context is handed straight to the DAO; the factory does nothing with it beyond
   * calling get().
   */
  private final Provider<Context> contextProvider;

  /**
   * Same type as mainThreadSchedulerProvider, so the same positional rule applies: the IO
   * Scheduler goes fourth and the main-thread Scheduler fifth.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * NetworkFuncs and NetworkErrorHandler are passed as separate arguments. JobDao_Factory and
   * WaypointDaoRequestsManager_Factory also take a NetworkErrorHandler provider, so one handler
   * instance reaches all three only if that provider is shared.
   */
  private final Provider<NetworkFuncs> networkFuncsProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * PMCWaypointSharedPreferences and the later PMCSharedPreferences are distinct types, so these
   * two preference providers cannot be mixed up without a compile error.
   */
  private final Provider<PMCWaypointSharedPreferences> sharedPreferencesProvider;

  private final Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

  private final Provider<CourierGeofenceManager> courierGeofenceManagerProvider;

  /**
   * PMCMParticle and Particule are separate types, each with its own provider, and both reach the
   * DAO.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<BunyanDao> bunyanDaoProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;

  /**
   * If this provider is WaypointDaoRequestsManager_Factory without caching, every WaypointDao
   * built here gets a fresh manager. That manager's request count is shared with others only if
   * the subject provider returns one subject.
   */
  private final Provider<WaypointDaoRequestsManager> waypointDaoRequestsManagerProvider;

  /**
   * The three experiment providers sit together and are passed in the same order, between the
   * requests manager and the requirements manager.
   */
  private final Provider<ExperimentBarcodeBlacklist> experimentBarcodeBlacklistProvider;

  private final Provider<ExperimentNonContactImageUploadValues> experimentNonContactImageUploadValuesProvider;

  private final Provider<ExperimentCOTSubstitutionFlow1_1> experimentCOTSubstitutionFlow1_1Provider;

  private final Provider<RequirementsManager> requirementsManagerProvider;

  public WaypointDao_Factory(
      Provider<WaypointApi> waypointApiProvider,
      Provider<WaypointApi> longTimeoutWaypointApiProvider,
      Provider<Context> contextProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCWaypointSharedPreferences> sharedPreferencesProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<CourierGeofenceManager> courierGeofenceManagerProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<BunyanDao> bunyanDaoProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider,
      Provider<WaypointDaoRequestsManager> waypointDaoRequestsManagerProvider,
      Provider<ExperimentBarcodeBlacklist> experimentBarcodeBlacklistProvider,
      Provider<ExperimentNonContactImageUploadValues> experimentNonContactImageUploadValuesProvider,
      Provider<ExperimentCOTSubstitutionFlow1_1> experimentCOTSubstitutionFlow1_1Provider,
      Provider<RequirementsManager> requirementsManagerProvider) {
    // These are assignments only and no provider is called, so building the factory creates no
    // dependency, and a null provider would only surface as an error at get().
    this.waypointApiProvider = waypointApiProvider;
    this.longTimeoutWaypointApiProvider = longTimeoutWaypointApiProvider;
    this.contextProvider = contextProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.networkFuncsProvider = networkFuncsProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.heartbeatServiceWrapperProvider = heartbeatServiceWrapperProvider;
    this.courierGeofenceManagerProvider = courierGeofenceManagerProvider;
    this.mParticleProvider = mParticleProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.bunyanDaoProvider = bunyanDaoProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.particuleProvider = particuleProvider;
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
    this.waypointDaoRequestsManagerProvider = waypointDaoRequestsManagerProvider;
    this.experimentBarcodeBlacklistProvider = experimentBarcodeBlacklistProvider;
    this.experimentNonContactImageUploadValuesProvider = experimentNonContactImageUploadValuesProvider;
    this.experimentCOTSubstitutionFlow1_1Provider = experimentCOTSubstitutionFlow1_1Provider;
    this.requirementsManagerProvider = requirementsManagerProvider;
  }

  @Override
  public WaypointDao get() {
    // Java evaluates these arguments left to right, so a provider that throws stops the later
    // lookups and no WaypointDao is created. With providers that do not cache, each call here
    // makes 22 lookups and yields new dependency objects.
    return new WaypointDao(
        waypointApiProvider.get(),
        longTimeoutWaypointApiProvider.get(),
        contextProvider.get(),
        ioSchedulerProvider.get(),
        mainThreadSchedulerProvider.get(),
        networkFuncsProvider.get(),
        networkErrorHandlerProvider.get(),
        sharedPreferencesProvider.get(),
        heartbeatServiceWrapperProvider.get(),
        courierGeofenceManagerProvider.get(),
        mParticleProvider.get(),
        systemDaoProvider.get(),
        bunyanDaoProvider.get(),
        permissionUtilProvider.get(),
        userSubjectUtilProvider.get(),
        particuleProvider.get(),
        pmcSharedPreferencesProvider.get(),
        waypointDaoRequestsManagerProvider.get(),
        experimentBarcodeBlacklistProvider.get(),
        experimentNonContactImageUploadValuesProvider.get(),
        experimentCOTSubstitutionFlow1_1Provider.get(),
        requirementsManagerProvider.get());
  }

  /**
   * Takes the same 22 providers in the same order as the constructor and returns a new factory;
   * nothing is resolved until get().
   */
  public static Factory<WaypointDao> create(
      Provider<WaypointApi> waypointApiProvider,
      Provider<WaypointApi> longTimeoutWaypointApiProvider,
      Provider<Context> contextProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCWaypointSharedPreferences> sharedPreferencesProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<CourierGeofenceManager> courierGeofenceManagerProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<BunyanDao> bunyanDaoProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider,
      Provider<WaypointDaoRequestsManager> waypointDaoRequestsManagerProvider,
      Provider<ExperimentBarcodeBlacklist> experimentBarcodeBlacklistProvider,
      Provider<ExperimentNonContactImageUploadValues> experimentNonContactImageUploadValuesProvider,
      Provider<ExperimentCOTSubstitutionFlow1_1> experimentCOTSubstitutionFlow1_1Provider,
      Provider<RequirementsManager> requirementsManagerProvider) {
    // The argument list mirrors the parameter list one to one. Because two pairs share types, a
    // reordering here would still compile and misroute the APIs or the Schedulers.
    return new WaypointDao_Factory(
        waypointApiProvider,
        longTimeoutWaypointApiProvider,
        contextProvider,
        ioSchedulerProvider,
        mainThreadSchedulerProvider,
        networkFuncsProvider,
        networkErrorHandlerProvider,
        sharedPreferencesProvider,
        heartbeatServiceWrapperProvider,
        courierGeofenceManagerProvider,
        mParticleProvider,
        systemDaoProvider,
        bunyanDaoProvider,
        permissionUtilProvider,
        userSubjectUtilProvider,
        particuleProvider,
        pmcSharedPreferencesProvider,
        waypointDaoRequestsManagerProvider,
        experimentBarcodeBlacklistProvider,
        experimentNonContactImageUploadValuesProvider,
        experimentCOTSubstitutionFlow1_1Provider,
        requirementsManagerProvider);
  }
}
