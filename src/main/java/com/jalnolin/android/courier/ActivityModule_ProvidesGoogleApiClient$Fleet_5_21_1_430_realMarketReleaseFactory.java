/*
 * Builds a GoogleApiClient through ActivityModule, feeding it a Context and a LocationProvider
 * taken from injected providers. Each get asks both providers for a value, passes them to the
 * module method and rejects a null client. The constructor and create only store the three
 * collaborators.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalnolin.android.courier.utils.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesGoogleApiClient$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<GoogleApiClient> {
  private final ActivityModule module;

  /**
   * This is held as a Provider rather than a value, so the Context is looked up at each get, not
   * once at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocationProvider> locationProvider;

  public ActivityModule_ProvidesGoogleApiClient$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module, Provider<Context> contextProvider, Provider<LocationProvider> locationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public GoogleApiClient get() {
    // Java evaluates arguments left to right, so contextProvider is queried before
    // locationProvider on every call.
    GoogleApiClient provided = module.providesGoogleApiClient$Fleet_5_21_1_430_realMarketRelease(contextProvider.get(), locationProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<GoogleApiClient> create(ActivityModule module, Provider<Context> contextProvider, Provider<LocationProvider> locationProvider) {
    return new ActivityModule_ProvidesGoogleApiClient$Fleet_5_21_1_430_realMarketReleaseFactory(module, contextProvider, locationProvider);
  }
}
