/*
 * Dagger factory that produces a PostmateApi on each get(). It calls
 * NetworkModule.providesPostmateApi with the values its RestClient and Retrofit providers return
 * at that moment. The factory holds no instance itself, so whether calls share a PostmateApi
 * depends on the module and the providers.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesPostmateApiFactory
    implements Factory<PostmateApi> {
  private final NetworkModule module;

  private final Provider<RestClient> restClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesPostmateApiFactory(
      NetworkModule module,
      Provider<RestClient> restClientProvider,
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
  public PostmateApi get() {
    PostmateApi provided = module.providesPostmateApi(restClientProvider.get(), retrofitProvider.get());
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
  public static Factory<PostmateApi> create(
      NetworkModule module,
      Provider<RestClient> restClientProvider,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesPostmateApiFactory(module, restClientProvider, retrofitProvider);
  }
}
