/*
 * Assembles an IncentivesDao from ten dependencies: the waypoint API, two schedulers, stored
 * incentive preferences, location, activity lifecycle, network error handling, system data, and
 * the app and user subject helpers. The factory keeps only providers, and get() resolves all ten
 * at call time, in the order of the IncentivesDao constructor, before building a new object. The
 * constructor and create() take the same list in the same order, so adding a dependency means
 * changing all three places together.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.ActivityLifecycleChangeHandler;
import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.WaypointApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class IncentivesDao_Factory implements Factory<IncentivesDao> {
  private final Provider<WaypointApi> waypointApiProvider;

  /**
   * Shares its type with backgroundSchedulerProvider, so only position tells the two Scheduler
   * providers apart.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  private final Provider<PMCLocationManager> pmcLocationManagerProvider;

  private final Provider<ActivityLifecycleChangeHandler> activityLifecycleChangeHandlerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<AppSubjectUtil> appSubjectUtilProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  public IncentivesDao_Factory(Provider<WaypointApi> waypointApiProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider,
      Provider<ActivityLifecycleChangeHandler> activityLifecycleChangeHandlerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider) {
    this.waypointApiProvider = waypointApiProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.incentivesSharedPreferencesProvider = incentivesSharedPreferencesProvider;
    this.pmcLocationManagerProvider = pmcLocationManagerProvider;
    this.activityLifecycleChangeHandlerProvider = activityLifecycleChangeHandlerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.appSubjectUtilProvider = appSubjectUtilProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
  }

  @Override
  public IncentivesDao get() {
    // The second and third arguments are both Scheduler, so swapping mainThreadSchedulerProvider
    // and backgroundSchedulerProvider here would still compile but give IncentivesDao each
    // scheduler in the other's role. The providers are called in argument order, so if one throws,
    // the ones after it are never asked.
    return new IncentivesDao(
        waypointApiProvider.get(),
        mainThreadSchedulerProvider.get(),
        backgroundSchedulerProvider.get(),
        incentivesSharedPreferencesProvider.get(),
        pmcLocationManagerProvider.get(),
        activityLifecycleChangeHandlerProvider.get(),
        networkErrorHandlerProvider.get(),
        systemDaoProvider.get(),
        appSubjectUtilProvider.get(),
        userSubjectUtilProvider.get());
  }

  public static Factory<IncentivesDao> create(Provider<WaypointApi> waypointApiProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider,
      Provider<ActivityLifecycleChangeHandler> activityLifecycleChangeHandlerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider) {
    // The same two-Scheduler rule applies here: create() forwards the main-thread provider first
    // and the background one second, matching the constructor.
    return new IncentivesDao_Factory(waypointApiProvider, mainThreadSchedulerProvider,
        backgroundSchedulerProvider, incentivesSharedPreferencesProvider,
        pmcLocationManagerProvider, activityLifecycleChangeHandlerProvider,
        networkErrorHandlerProvider, systemDaoProvider, appSubjectUtilProvider,
        userSubjectUtilProvider);
  }
}
