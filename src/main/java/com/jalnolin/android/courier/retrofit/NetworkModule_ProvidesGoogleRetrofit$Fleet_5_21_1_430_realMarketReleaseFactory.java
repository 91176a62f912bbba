/*
 * Supplies a Retrofit built from a GoogleRestClient. On each get it pulls the client from its
 * provider, passes it to the NetworkModule method and rejects a null result with a
 * NullPointerException. This class caches nothing, so every get runs the module method again.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory
    implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<GoogleRestClient> googleRestClientProvider;

  public NetworkModule_ProvidesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module, Provider<GoogleRestClient> googleRestClientProvider) {
    this.module = module;
    this.googleRestClientProvider = googleRestClientProvider;
  }

  @Override
  public Retrofit get() {  
    // The GoogleRestClient is requested only at get time, so building this factory does not create
    // it.
    return Preconditions.checkNotNull(
        module.providesGoogleRetrofit$Fleet_5_21_1_430_realMarketRelease(googleRestClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module, Provider<GoogleRestClient> googleRestClientProvider) {
    return new NetworkModule_ProvidesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory(module, googleRestClientProvider);
  }
}
