/*
 * Supplies the Retrofit binding backed by the regular RestClient. get() resolves the client, lets
 * the module create the Retrofit instance, and fails with a NullPointerException if that comes
 * back null.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvidesPostmateRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<RestClient> restClientProvider;

  public RetrofitModule_ProvidesPostmateRetrofitFactory(RetrofitModule module,
      Provider<RestClient> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public Retrofit get() {
    // Creating the Retrofit triggers RestClient's base URL lookup, which also rewrites the stored
    // base URL preference.
    Retrofit provided = module.providesPostmateRetrofit(restClientProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Retrofit> create(RetrofitModule module,
      Provider<RestClient> restClientProvider) {
    return new RetrofitModule_ProvidesPostmateRetrofitFactory(module, restClientProvider);
  }

  /**
   * Direct path to the module method, with no provider lookup and no null check.
   */
  public static Retrofit proxyProvidesPostmateRetrofit(RetrofitModule instance,
      RestClient restClient) {
    return instance.providesPostmateRetrofit(restClient);
  }
}
