/*
 * Dagger factory for the OkHttpClient. Each get() fetches a Context and the shared preferences and
 * passes them to the AppModule method that builds the client. A null return becomes a
 * NullPointerException.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvidesJalnolinOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvidesJalnolinOkHttpClientFactory(AppModule module, Provider<Context> contextProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override 
  public OkHttpClient get() {  
    // Both providers are queried on every call, and this class keeps no instance between calls.
    OkHttpClient provided = module.providesJalnolinOkHttpClient(contextProvider.get(), sharedPreferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<Context> contextProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider) {  
    return new AppModule_ProvidesJalnolinOkHttpClientFactory(module, contextProvider, sharedPreferencesProvider);
  }
}
