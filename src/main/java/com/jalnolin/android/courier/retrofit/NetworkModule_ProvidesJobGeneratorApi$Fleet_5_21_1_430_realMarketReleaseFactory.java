/*
 * Produces a JobGeneratorApi by taking a Retrofit from its provider and passing it to the
 * NetworkModule method on each get. A null result from the module becomes a NullPointerException
 * with the standard message, so the binding never hands out null.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesJobGeneratorApi$Fleet_5_21_1_430_realMarketReleaseFactory
    implements Factory<JobGeneratorApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesJobGeneratorApi$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JobGeneratorApi get() {  
    // Nothing is held between calls, so repeated get calls invoke the module method and the
    // Retrofit provider again each time.
    return Preconditions.checkNotNull(
        module.providesJobGeneratorApi$Fleet_5_21_1_430_realMarketRelease(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobGeneratorApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesJobGeneratorApi$Fleet_5_21_1_430_realMarketReleaseFactory(module, retrofitProvider);
  }
}
