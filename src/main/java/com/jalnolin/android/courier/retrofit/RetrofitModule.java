/*
 * Turns the regular and the long-timeout REST clients into Retrofit instances through their
 * createRetrofit methods.
 */
package com.jalnolin.android.courier.retrofit;

import retrofit2.Retrofit;

public class RetrofitModule {
  public RetrofitModule() {}

  Retrofit providesPostmateRetrofit(RestClient restClient) {
    return restClient.createRetrofit();
  }

  Retrofit providesLongTimeoutRetroFit(LongTimeoutRestClient longTimeoutRestClient) {
    return longTimeoutRestClient.createRetrofit();
  }
}
