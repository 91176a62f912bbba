/*
 * Produces a WaypointApi by passing a Retrofit from its provider to the module's long-timeout
 * waypoint method on each get, then rejecting a null result with a NullPointerException. Which
 * Retrofit arrives depends on how the Retrofit provider given to create is bound.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory
    implements Factory<WaypointApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WaypointApi get() {  
    // The Retrofit is requested only when get runs, not at construction.
    return Preconditions.checkNotNull(
        module.providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketRelease(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WaypointApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory(module, retrofitProvider);
  }
}
