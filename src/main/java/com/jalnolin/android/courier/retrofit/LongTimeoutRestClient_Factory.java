/*
 * Dagger Factory for LongTimeoutRestClient. Each get() builds a new client from one value of each
 * of the three providers, and create only wraps the providers. newLongTimeoutRestClient builds a
 * client directly from ready values.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.Gson;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class LongTimeoutRestClient_Factory implements Factory<LongTimeoutRestClient> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PMCSharedPreferences> pmSharedPreferencesProvider;

  public LongTimeoutRestClient_Factory(
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PMCSharedPreferences> pmSharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.pmSharedPreferencesProvider = pmSharedPreferencesProvider;
  }

  @Override
  public LongTimeoutRestClient get() {
    // The three values are passed in the constructor's order: Gson, OkHttpClient, then
    // preferences. Reordering the providers would not compile, because each parameter has a
    // distinct type.
    return new LongTimeoutRestClient(
        gsonProvider.get(), okHttpClientProvider.get(), pmSharedPreferencesProvider.get());
  }

  public static Factory<LongTimeoutRestClient> create(
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PMCSharedPreferences> pmSharedPreferencesProvider) {
    return new LongTimeoutRestClient_Factory(
        gsonProvider, okHttpClientProvider, pmSharedPreferencesProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller owns the choice of OkHttpClient and with it any
   * timeout settings.
   */
  public static LongTimeoutRestClient newLongTimeoutRestClient(
      Gson gson, OkHttpClient okHttpClient, PMCSharedPreferences pmcSharedPreferences) {
    return new LongTimeoutRestClient(gson, okHttpClient, pmcSharedPreferences);
  }
}
