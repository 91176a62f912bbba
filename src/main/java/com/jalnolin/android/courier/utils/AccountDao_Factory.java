/*
 * Builds AccountDao objects for Dagger from eighteen providers, one per constructor argument. The
 * constructor and create() only store the providers, and no dependency is looked up until get()
 * runs. Each get() call then asks every provider for a value in constructor-argument order and
 * passes the results straight to a new AccountDao. The fields, the parameters and the argument
 * list in get() must therefore stay in the same order, because the AccountDao constructor call
 * matches them by position alone.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import com.jalnolin.android.courier.ExperimentDao;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.UnifiedDataStorageManager;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.retrofit.WaypointApi;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class AccountDao_Factory implements Factory<AccountDao> {
  /**
   * Each field keeps a Provider rather than a value, so lookups wait until get() and are repeated
   * on every get() call.
   */
  private final Provider<PostmateApi> postmateApiProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider;

  private final Provider<GcmUtil> gcmUtilProvider;

  /**
   * Two Scheduler providers sit side by side, and the type system cannot tell them apart. Swapping
   * backgroundSchedulerProvider with mainThreadSchedulerProvider here, in the constructor or in
   * get() would still compile but would hand AccountDao the wrong scheduler.
   */
  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<NetworkFuncs> networkFuncsProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<UnifiedDataStorageManager> unifiedDataStorageManagerProvider;

  private final Provider<ExperimentDao> experimentDaoProvider;

  private final Provider<WaypointApi> waypointApiProvider;

  /**
   * Same type as waypointApiProvider just above, so only position in the argument lists separates
   * the ordinary WaypointApi from this long-timeout one. Keep the two in step wherever they
   * appear.
   */
  private final Provider<WaypointApi> longTimeoutWaypointApiProvider;

  private final Provider<PayoutMethodGrpcHelper> payoutMethodGrpcHelperProvider;

  private final Provider<WebServiceUtil> webServiceUtilProvider;

  public AccountDao_Factory(
      Provider<PostmateApi> postmateApiProvider,
      Provider<Context> mContextProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<UnifiedDataStorageManager> unifiedDataStorageManagerProvider,
      Provider<ExperimentDao> experimentDaoProvider,
      Provider<WaypointApi> waypointApiProvider,
      Provider<WaypointApi> longTimeoutWaypointApiProvider,
      Provider<PayoutMethodGrpcHelper> payoutMethodGrpcHelperProvider,
      Provider<WebServiceUtil> webServiceUtilProvider) {
    // The providers are stored without any check. A null provider is accepted here and only fails,
    // with a NullPointerException, when get() calls it.
    this.postmateApiProvider = postmateApiProvider;
    this.mContextProvider = mContextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.waypointSharedPreferencesProvider = waypointSharedPreferencesProvider;
    this.gcmUtilProvider = gcmUtilProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.networkFuncsProvider = networkFuncsProvider;
    this.mParticleProvider = mParticleProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.unifiedDataStorageManagerProvider = unifiedDataStorageManagerProvider;
    this.experimentDaoProvider = experimentDaoProvider;
    this.waypointApiProvider = waypointApiProvider;
    this.longTimeoutWaypointApiProvider = longTimeoutWaypointApiProvider;
    this.payoutMethodGrpcHelperProvider = payoutMethodGrpcHelperProvider;
    this.webServiceUtilProvider = webServiceUtilProvider;
  }

  /**
   * Nothing is cached between calls, so two get() calls yield two separate AccountDao objects.
   */
  @Override
  public AccountDao get() {
    // Providers are asked in the order written, so any work a provider does when asked happens in
    // this order too. For example, the Context is obtained second, right after the PostmateApi. An
    // exception from any provider or from the AccountDao constructor propagates out of get(), and
    // no object is returned.
    return new AccountDao(
        postmateApiProvider.get(), 
        mContextProvider.get(), 
        sharedPreferencesProvider.get(), 
        waypointSharedPreferencesProvider.get(), 
        gcmUtilProvider.get(), 
        backgroundSchedulerProvider.get(), 
        mainThreadSchedulerProvider.get(), 
        networkErrorHandlerProvider.get(), 
        networkFuncsProvider.get(), 
        mParticleProvider.get(), 
        userSubjectUtilProvider.get(), 
        waypointDaoProvider.get(), 
        unifiedDataStorageManagerProvider.get(), 
        experimentDaoProvider.get(), 
        waypointApiProvider.get(), 
        longTimeoutWaypointApiProvider.get(), 
        payoutMethodGrpcHelperProvider.get(), 
        webServiceUtilProvider.get());
  }

  /**
   * Static entry point that wraps the same eighteen providers in a new factory. It does no more
   * than the public constructor, returns it typed as Factory<AccountDao>, and performs no lookups
   * until get() is called.
   */
  public static Factory<AccountDao> create(
      Provider<PostmateApi> postmateApiProvider,
      Provider<Context> mContextProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<UnifiedDataStorageManager> unifiedDataStorageManagerProvider,
      Provider<ExperimentDao> experimentDaoProvider,
      Provider<WaypointApi> waypointApiProvider,
      Provider<WaypointApi> longTimeoutWaypointApiProvider,
      Provider<PayoutMethodGrpcHelper> payoutMethodGrpcHelperProvider,
      Provider<WebServiceUtil> webServiceUtilProvider) {
    return new AccountDao_Factory(
        postmateApiProvider, 
        mContextProvider, 
        sharedPreferencesProvider, 
        waypointSharedPreferencesProvider, 
        gcmUtilProvider, 
        backgroundSchedulerProvider, 
        mainThreadSchedulerProvider, 
        networkErrorHandlerProvider, 
        networkFuncsProvider, 
        mParticleProvider, 
        userSubjectUtilProvider, 
        waypointDaoProvider, 
        unifiedDataStorageManagerProvider, 
        experimentDaoProvider, 
        waypointApiProvider, 
        longTimeoutWaypointApiProvider, 
        payoutMethodGrpcHelperProvider, 
        webServiceUtilProvider);
  }
}
