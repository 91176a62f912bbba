/*
 * Dagger factory that builds the module's Retrofit on each get, first fetching an OkHttpClient
 * from the provider. The static retrofit method does the same work for callers that already hold
 * both objects, and it rejects a null result from the module.
 */
package com.jalrador.sdk.inquiry.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit the module builds on the client the provider returns.
 */
public final class NetworkModule_RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okhttpClientProvider;

  public NetworkModule_RetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okhttpClientProvider) {
    this.module = module;
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved when get is called, not at construction.
    return retrofit(module, okhttpClientProvider.get());
  }

  public static NetworkModule_RetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okhttpClientProvider) {
    return new NetworkModule_RetrofitFactory(module, okhttpClientProvider);
  }

  public static Retrofit retrofit(NetworkModule instance, OkHttpClient okhttpClient) {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.retrofit(okhttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
