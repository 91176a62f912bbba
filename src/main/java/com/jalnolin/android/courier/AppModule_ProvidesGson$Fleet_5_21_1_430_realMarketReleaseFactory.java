/*
 * Dagger factory for Gson: get() calls AppModule's Gson method each time and returns its result
 * once it is checked for null.
 */
package com.jalnolin.android.courier;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesGson$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvidesGson$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  @Override public Gson get() {
    Gson provided = module.providesGson$Fleet_5_21_1_430_realMarketRelease();
    // No caching happens here, so how many Gson instances exist depends on what the module method
    // returns.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Gson> create(AppModule module) {
    return new AppModule_ProvidesGson$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
