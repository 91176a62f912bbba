/*
 * Builds a LocationProvider from a FusedLocationWrapper, a PlayServiceDialog, a
 * NetworkErrorHandler, an Activity and a PMCLocationManager. Only providers are kept, so each
 * get() looks up all five and returns a new LocationProvider. Whether the Activity and the manager
 * are shared between results depends on how their providers are bound. The constructor and
 * create() mirror the parameter order of the LocationProvider constructor.
 */
package com.jalnolin.android.courier.utils;

import android.app.Activity;

import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProvider_Factory implements Factory<LocationProvider> {
  private final Provider<FusedLocationWrapper> fusedLocationWrapperProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * Any Dagger graph that uses this factory must bind Activity, or Dagger rejects the graph.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<PMCLocationManager> pmcLocationManagerProvider;

  public LocationProvider_Factory(Provider<FusedLocationWrapper> fusedLocationWrapperProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Activity> activityProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider) {
    this.fusedLocationWrapperProvider = fusedLocationWrapperProvider;
    this.playServiceDialogProvider = playServiceDialogProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.activityProvider = activityProvider;
    this.pmcLocationManagerProvider = pmcLocationManagerProvider;
  }

  @Override
  public LocationProvider get() {
    // Each argument has a different type, so the compiler catches an ordering mistake. A new
    // dependency must be added here, in the constructor of this factory and in create().
    return new LocationProvider(
        fusedLocationWrapperProvider.get(),
        playServiceDialogProvider.get(),
        networkErrorHandlerProvider.get(),
        activityProvider.get(),
        pmcLocationManagerProvider.get());
  }

  public static Factory<LocationProvider> create(
      Provider<FusedLocationWrapper> fusedLocationWrapperProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Activity> activityProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider) {
    return new LocationProvider_Factory(
        fusedLocationWrapperProvider,
        playServiceDialogProvider,
        networkErrorHandlerProvider,
        activityProvider,
        pmcLocationManagerProvider);
  }
}
