/*
 * Creates PMCLocationProvider objects from the library's ReactiveLocationProvider and a
 * PMCLocationManager, resolving both providers on every get() call and returning a new object each
 * time.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.location.PMCLocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class PMCLocationProvider_Factory implements Factory<PMCLocationProvider> {
  /**
   * Despite lacking the usual Provider suffix, this field holds a Provider of
   * ReactiveLocationProvider, not the location provider itself.
   */
  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;

  private final Provider<PMCLocationManager> pmcLocationManagerProvider;

  public PMCLocationProvider_Factory(
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider) {
    this.reactiveLocationProvider = reactiveLocationProvider;
    this.pmcLocationManagerProvider = pmcLocationManagerProvider;
  }

  @Override
  public PMCLocationProvider get() {
    // ReactiveLocationProvider goes first and the manager second, matching the PMCLocationProvider
    // constructor.
    return new PMCLocationProvider(reactiveLocationProvider.get(), pmcLocationManagerProvider.get());
  }

  public static Factory<PMCLocationProvider> create(
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider) {
    return new PMCLocationProvider_Factory(reactiveLocationProvider, pmcLocationManagerProvider);
  }
}
