/*
 * Supplies the long-timeout Retrofit binding. get() resolves a LongTimeoutRestClient, asks the
 * module to build a Retrofit from it, and rejects a null result with a NullPointerException.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvidesLongTimeoutRetroFitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<LongTimeoutRestClient> restClientProvider;

  public RetrofitModule_ProvidesLongTimeoutRetroFitFactory(RetrofitModule module,
      Provider<LongTimeoutRestClient> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved first, so if its provider throws, the module method is never reached.
    Retrofit provided = module.providesLongTimeoutRetroFit(restClientProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Retrofit> create(RetrofitModule module,
      Provider<LongTimeoutRestClient> restClientProvider) {
    return new RetrofitModule_ProvidesLongTimeoutRetroFitFactory(module, restClientProvider);
  }

  /**
   * Calls the module method directly with a ready client. This skips both the provider and the
   * null check that get() performs.
   */
  public static Retrofit proxyProvidesLongTimeoutRetroFit(RetrofitModule instance,
      LongTimeoutRestClient longTimeoutRestClient) {
    return instance.providesLongTimeoutRetroFit(longTimeoutRestClient);
  }
}
