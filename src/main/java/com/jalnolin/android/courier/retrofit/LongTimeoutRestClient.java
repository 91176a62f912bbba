/*
 * Adds no members of its own; it only passes its Gson, OkHttpClient and preferences to the
 * RestClient constructor.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.Gson;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import okhttp3.OkHttpClient;

/** LongTimeoutRestClient for APIs which requires longer timeouts. */
public class LongTimeoutRestClient extends RestClient {

  LongTimeoutRestClient(
      final Gson gson,
      final OkHttpClient okHttpClient,
      final PMCSharedPreferences pmcSharedPreferences) {
    super(gson, okHttpClient, pmcSharedPreferences);
  }
}
