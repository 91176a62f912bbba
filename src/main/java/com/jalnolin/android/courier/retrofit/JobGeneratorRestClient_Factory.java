/*
 * Dagger Factory for JobGeneratorRestClient. Each get() builds a new client from one Gson and one
 * OkHttpClient taken from the providers, and create only wraps the providers. Unlike the other
 * client factories here, it offers no method that builds from ready values.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class JobGeneratorRestClient_Factory implements Factory<JobGeneratorRestClient> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public JobGeneratorRestClient_Factory(
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public JobGeneratorRestClient get() {
    return new JobGeneratorRestClient(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static Factory<JobGeneratorRestClient> create(
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new JobGeneratorRestClient_Factory(gsonProvider, okHttpClientProvider);
  }
}
