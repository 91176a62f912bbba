/*
 * Provides a ReactiveLocationProvider to Dagger by giving a Context to AppModule's
 * providesReactiveLocationProvider$Fleet_5_21_1_430_realMarketRelease method. The module and the
 * Context provider are set once at construction. get then looks up the Context, calls the module,
 * and throws a NullPointerException if the module returns null.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class AppModule_ProvidesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<ReactiveLocationProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public ReactiveLocationProvider get() {
    // No caching happens here: two get calls mean two module calls. Any single-instance behaviour
    // has to come from outside this factory.
    ReactiveLocationProvider provided = module.providesReactiveLocationProvider$Fleet_5_21_1_430_realMarketRelease(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ReactiveLocationProvider> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory(module, contextProvider);
  }
}
