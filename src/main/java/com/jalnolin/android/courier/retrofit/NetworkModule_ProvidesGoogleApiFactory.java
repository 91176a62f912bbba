/*
 * Dagger factory that produces a GoogleApi on each get(). It calls NetworkModule.providesGoogleApi
 * with the values its GoogleRestClient and Retrofit providers return at that moment. The factory
 * holds no instance itself, so whether calls share a GoogleApi depends on the module and the
 * providers.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesGoogleApiFactory
    implements Factory<GoogleApi> {
  private final NetworkModule module;

  private final Provider<GoogleRestClient> restClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesGoogleApiFactory(
      NetworkModule module,
      Provider<GoogleRestClient> restClientProvider,
      Provider<Retrofit> retrofitProvider) {
    // The asserts run only when assertions are enabled; with them off, a null is stored and fails
    // later in get().
    assert module != null;
    this.module = module;
    assert restClientProvider != null;
    this.restClientProvider = restClientProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoogleApi get() {
    GoogleApi provided = module.providesGoogleApi(restClientProvider.get(), retrofitProvider.get());
    // A null from the module becomes a NullPointerException right here instead of reaching the
    // code that receives the injected value.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<GoogleApi> create(
      NetworkModule module,
      Provider<GoogleRestClient> restClientProvider,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesGoogleApiFactory(module, restClientProvider, retrofitProvider);
  }
}
