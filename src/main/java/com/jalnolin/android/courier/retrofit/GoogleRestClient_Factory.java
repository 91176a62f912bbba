/*
 * Dagger Factory for GoogleRestClient that reaches its package-private constructor. Each get()
 * builds a new client from one value of each provider. create only wraps the providers and builds
 * nothing yet. newGoogleRestClient builds a client directly from ready values.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class GoogleRestClient_Factory implements Factory<GoogleRestClient> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public GoogleRestClient_Factory(
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GoogleRestClient get() {
    // Arguments follow the constructor's order, Gson first and then OkHttpClient.
    return new GoogleRestClient(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static Factory<GoogleRestClient> create(
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new GoogleRestClient_Factory(gsonProvider, okHttpClientProvider);
  }

  public static GoogleRestClient newGoogleRestClient(Gson gson, OkHttpClient okHttpClient) {
    return new GoogleRestClient(gson, okHttpClient);
  }
}
