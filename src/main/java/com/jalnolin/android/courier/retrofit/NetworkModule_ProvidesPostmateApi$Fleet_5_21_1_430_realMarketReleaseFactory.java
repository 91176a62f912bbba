/*
 * Supplies the PostmateApi binding. It takes a Retrofit instance from its provider and lets the
 * module turn it into the API object, and a null result fails with a NullPointerException.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesPostmateApi$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<PostmateApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesPostmateApi$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostmateApi get() {
    // The Retrofit wired in create() decides which base URL and which converters this API uses.
    PostmateApi provided = module.providesPostmateApi$Fleet_5_21_1_430_realMarketRelease(retrofitProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<PostmateApi> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesPostmateApi$Fleet_5_21_1_430_realMarketReleaseFactory(module, retrofitProvider);
  }
}
