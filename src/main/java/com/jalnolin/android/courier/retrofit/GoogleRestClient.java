/*
 * Configures Retrofit for the directions endpoint: BaseRestClient.createRetrofit takes the fixed
 * base URL from getBaseUrl and calls addConverterFactories, which adds a Gson converter built from
 * the injected Gson, so bodies are parsed with that instance's settings.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Specific REST client configuration implementation for the Google Directions API.
 */
public class GoogleRestClient extends BaseRestClient {

  /**
   * Retrofit rejects a base URL that does not end in a slash.
   */
  private static final String BASE_URL = "https://maps.googleapis.com/maps/api/directions/";

  private final Gson mGson;

  GoogleRestClient(
      final Gson gson,
      final OkHttpClient okHttpClient) {
    super(okHttpClient);
    mGson = gson;
  }

  @Override
  void addConverterFactories(Retrofit.Builder builder) {
    builder.addConverterFactory(GsonConverterFactory.create(mGson));
  }

  @Override
  public String getBaseUrl() {
    return BASE_URL;
  }
}
