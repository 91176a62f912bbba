/*
 * Supplies a Retrofit by passing a JobGeneratorRestClient, taken from its provider, to the
 * NetworkModule method on each get. A null result throws NullPointerException with the standard
 * message. The class keeps no state besides the module and the provider, so each call runs the
 * module method anew.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesJobGeneratorRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory
    implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<JobGeneratorRestClient> jobGeneratorRestClientProvider;

  public NetworkModule_ProvidesJobGeneratorRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module, Provider<JobGeneratorRestClient> jobGeneratorRestClientProvider) {
    this.module = module;
    this.jobGeneratorRestClientProvider = jobGeneratorRestClientProvider;
  }

  @Override
  public Retrofit get() {  
    // The rest client is resolved lazily here, each time get runs, not in the constructor.
    return Preconditions.checkNotNull(
        module.providesJobGeneratorRetrofit$Fleet_5_21_1_430_realMarketRelease(
            jobGeneratorRestClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module, Provider<JobGeneratorRestClient> jobGeneratorRestClientProvider) {
    return new NetworkModule_ProvidesJobGeneratorRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory(module, jobGeneratorRestClientProvider);
  }
}
