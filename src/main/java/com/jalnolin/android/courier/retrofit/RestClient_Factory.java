/*
 * Builds RestClient instances for dependency injection from Gson, OkHttpClient and preference
 * providers. get() constructs a new RestClient on each call and needs no null check, since a
 * constructor cannot return null. newRestClient does the same from ready values, without
 * providers.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.Gson;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestClient_Factory implements Factory<RestClient> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PMCSharedPreferences> pmSharedPreferencesProvider;

  public RestClient_Factory(
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PMCSharedPreferences> pmSharedPreferencesProvider) {  
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.pmSharedPreferencesProvider = pmSharedPreferencesProvider;
  }

  @Override
  public RestClient get() {
    // Each call creates a separate RestClient and pulls a value from each of the three providers,
    // in constructor argument order.
    return new RestClient(gsonProvider.get(), okHttpClientProvider.get(), pmSharedPreferencesProvider.get());
  }

  public static Factory<RestClient> create(
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PMCSharedPreferences> pmSharedPreferencesProvider) {  
    // Only stores the providers. None is queried until get() runs.
    return new RestClient_Factory(gsonProvider, okHttpClientProvider, pmSharedPreferencesProvider);
  }

  /**
   * Public static route to the protected constructor for callers that already hold the three
   * values.
   */
  public static RestClient newRestClient(Gson gson, OkHttpClient okHttpClient, PMCSharedPreferences pmSharedPreferences) {  
    return new RestClient(gson, okHttpClient, pmSharedPreferences);
  }
}
