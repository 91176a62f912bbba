/*
 * Builds MapDataCache instances for Dagger injection. The constructor, or the static create
 * method, stores seventeen javax.inject Providers, one for each MapDataCache constructor argument.
 * Each get call pulls a value from every provider in a fixed order and passes them straight into a
 * new MapDataCache. Whether those dependencies are shared or recreated depends only on how each
 * Provider is bound, since the factory holds nothing but the provider references.
 */
package com.jalnolin.android.courier.model;

import android.app.Activity;

import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.utils.AzimuthOrientationEmitter;
import com.jalnolin.android.courier.utils.GoogleMapUtil;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.screen.MapScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

@SuppressWarnings("unchecked")
public final class MapDataCache_Factory implements Factory<MapDataCache> {
  /**
   * Each field keeps a provider rather than an instance, so nothing is resolved until get is
   * called; objects such as the MapScreen and the Activity are only requested when a MapDataCache
   * is actually built.
   */
  private final Provider<MapScreen> mapScreenProvider;
  private final Provider<ActivityScopeLocationProvider> locationProvider;
  private final Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider;
  private final Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider;
  private final Provider<WaypointDao> waypointDaoProvider;
  private final Provider<SystemDao> systemDaoProvider;
  private final Provider<LocationUtil> locationUtilProvider;
  private final Provider<GoogleMapUtil> googleMapUtilProvider;
  private final Provider<UiUtil> uiUtilProvider;
  /**
   * The Activity also comes through a provider, so each new MapDataCache receives whichever
   * Activity the provider returns at the moment get runs.
   */
  private final Provider<Activity> activityProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;
  private final Provider<UserSubjectUtil> userSubjectUtilProvider;
  private final Provider<ImageLoaderManager> imageLoaderProvider;
  private final Provider<AzimuthOrientationEmitter> azimuthOrientationEmitterProvider;
  /**
   * Both scheduler providers have the same type, Provider<Scheduler>, so only their position tells
   * them apart; swapping the main-thread and background arguments would still compile but would
   * hand MapDataCache the wrong schedulers.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<Scheduler> backgroundSchedulerProvider;
  /**
   * The experiment is resolved like any other dependency, once per get call.
   */
  private final Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider;

  /**
   * Stores the providers without calling any of them; none are null-checked here, so a null
   * provider only fails with a NullPointerException later, when get dereferences it.
   */
  public MapDataCache_Factory(
      Provider<MapScreen> mapScreenProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<GoogleMapUtil> googleMapUtilProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<Activity> activityProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<AzimuthOrientationEmitter> azimuthOrientationEmitterProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider) {
    this.mapScreenProvider = mapScreenProvider;
    this.locationProvider = locationProvider;
    this.waypointSharedPreferencesProvider = waypointSharedPreferencesProvider;
    this.zoneHeatMapUtilProvider = zoneHeatMapUtilProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.googleMapUtilProvider = googleMapUtilProvider;
    this.uiUtilProvider = uiUtilProvider;
    this.activityProvider = activityProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.azimuthOrientationEmitterProvider = azimuthOrientationEmitterProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.experimentOfflineMapZoomOutProvider = experimentOfflineMapZoomOutProvider;
  }

  /**
   * Resolves all seventeen providers on every call and constructs a new MapDataCache; the factory
   * never keeps the result, so two calls produce two separate cache objects.
   */
  @Override
  public MapDataCache get() {
    // The argument order mirrors the MapDataCache constructor's parameter order; if any provider
    // throws, construction stops and the exception propagates to the caller.
    return new MapDataCache(
        mapScreenProvider.get(),
        locationProvider.get(),
        waypointSharedPreferencesProvider.get(),
        zoneHeatMapUtilProvider.get(),
        waypointDaoProvider.get(),
        systemDaoProvider.get(),
        locationUtilProvider.get(),
        googleMapUtilProvider.get(),
        uiUtilProvider.get(),
        activityProvider.get(),
        permissionUtilProvider.get(),
        userSubjectUtilProvider.get(),
        imageLoaderProvider.get(),
        azimuthOrientationEmitterProvider.get(),
        mainThreadSchedulerProvider.get(),
        backgroundSchedulerProvider.get(),
        experimentOfflineMapZoomOutProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor; it returns the Factory interface so
   * callers depend only on get().
   */
  public static Factory<MapDataCache> create(
      Provider<MapScreen> mapScreenProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<GoogleMapUtil> googleMapUtilProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<Activity> activityProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<AzimuthOrientationEmitter> azimuthOrientationEmitterProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider) {
    return new MapDataCache_Factory(
        mapScreenProvider,
        locationProvider,
        waypointSharedPreferencesProvider,
        zoneHeatMapUtilProvider,
        waypointDaoProvider,
        systemDaoProvider,
        locationUtilProvider,
        googleMapUtilProvider,
        uiUtilProvider,
        activityProvider,
        permissionUtilProvider,
        userSubjectUtilProvider,
        imageLoaderProvider,
        azimuthOrientationEmitterProvider,
        mainThreadSchedulerProvider,
        backgroundSchedulerProvider,
        experimentOfflineMapZoomOutProvider);
  }
}
