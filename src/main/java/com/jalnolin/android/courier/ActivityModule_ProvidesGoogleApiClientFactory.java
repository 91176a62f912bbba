/*
 * Dagger factory for a GoogleApiClient. Each get() takes a Context and a LocationProvider from its
 * providers and hands them to the ActivityModule method. A null result is turned into a
 * NullPointerException.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalnolin.android.courier.utils.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvidesGoogleApiClientFactory implements Factory<GoogleApiClient> {
  private final ActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LocationProvider> locationProvider;

  public ActivityModule_ProvidesGoogleApiClientFactory(ActivityModule module, Provider<Context> contextProvider, Provider<LocationProvider> locationProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override 
  public GoogleApiClient get() {  
    // Nothing is cached here. Each call pulls both dependencies again and invokes the module
    // method again, so any sharing of instances is up to the providers and module.
    GoogleApiClient provided = module.providesGoogleApiClient(contextProvider.get(), locationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoogleApiClient> create(ActivityModule module, Provider<Context> contextProvider, Provider<LocationProvider> locationProvider) {  
    return new ActivityModule_ProvidesGoogleApiClientFactory(module, contextProvider, locationProvider);
  }
}
