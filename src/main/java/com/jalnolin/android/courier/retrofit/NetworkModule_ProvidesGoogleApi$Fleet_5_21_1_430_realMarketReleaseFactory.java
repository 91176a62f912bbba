/*
 * Turns a Retrofit from its provider into a GoogleApi by calling the NetworkModule method on each
 * get. Unlike the sibling factories it checks for null with an explicit if instead of
 * Preconditions. The effect is the same: a null result throws NullPointerException with the same
 * message.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesGoogleApi$Fleet_5_21_1_430_realMarketReleaseFactory
    implements Factory<GoogleApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesGoogleApi$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoogleApi get() {  
    GoogleApi provided =
        module.providesGoogleApi$Fleet_5_21_1_430_realMarketRelease(retrofitProvider.get());
    // Keeps the non-null contract, so this binding never hands a null GoogleApi to anything that
    // injects it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoogleApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesGoogleApi$Fleet_5_21_1_430_realMarketReleaseFactory(module, retrofitProvider);
  }
}
