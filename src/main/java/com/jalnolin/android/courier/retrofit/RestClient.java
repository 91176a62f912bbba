/*
 * Retrofit client that takes its base URL from shared preferences and registers a protobuf
 * converter ahead of a Gson converter. Every base URL lookup first rewrites the base URL
 * preference, then reads it back and makes sure it ends with a slash.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.Gson;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient extends BaseRestClient {
  private final PMCSharedPreferences mSharedPreferences;
  private final Gson mGson;

  protected RestClient(Gson gson, OkHttpClient client, PMCSharedPreferences sharedPreferences) {
    super(client);

    mSharedPreferences = sharedPreferences;
    mGson = gson;
  }

  @Override
  public String getBaseUrl() {
    // Must run before the read below, because it overwrites the very preference that the next line
    // returns.
    setupEndpoints();
    String url = mSharedPreferences.getJalnolinBaseUrl();
    // Retrofit expects a base URL ending in a slash. A stored value ending in "/api" therefore
    // gets "/" appended.
    if (!url.endsWith("/")) {
      url += "/";
    }
    return url;
  }

  private void setupEndpoints() {
    // Replace legacy base URLs with the current defaults and strip "/v1" from a stored URL
    String url = mSharedPreferences.getJalnolinBaseUrl();
    // The checks use startsWith, so a stored URL beginning with a legacy prefix is replaced
    // entirely by the default, including any path after the prefix.
    if(url.startsWith(mSharedPreferences.getLegacyProdJalnolinUrl())) {
      mSharedPreferences.setJalnolinBaseUrl(mSharedPreferences.getDefaultBaseProdUrl());
    } else if (url.startsWith(mSharedPreferences.getLegacyStageJalnolinUrl())) {
      mSharedPreferences.setJalnolinBaseUrl(mSharedPreferences.getDefaultBaseStageUrl());
    } else {
      String storedBaseUrl = mSharedPreferences.getStoredBaseUrl();
      // String.replace removes every "/v1" occurrence, not just a trailing one, before the result
      // becomes the base URL.
      if (storedBaseUrl.contains("/v1")) {
        mSharedPreferences.setJalnolinBaseUrl(storedBaseUrl.replace("/v1",""));
      } else {
        mSharedPreferences.setJalnolinBaseUrl(mSharedPreferences.getStoredBaseUrl());
      }
    }
  }

  @Override
  void addConverterFactories(Retrofit.Builder builder) {
    // Retrofit asks converter factories in registration order. Protobuf Message types are claimed
    // here first, and other types fall through to Gson.
    builder.addConverterFactory(ProtobufModelConverterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create(mGson));
  }
}
