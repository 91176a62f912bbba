/*
 * Dagger factory for Application: get() calls AppModule's application method on every request and
 * returns the result after a null check.
 */
package com.jalnolin.android.courier;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesApplication$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvidesApplication$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  @Override public Application get() {
    Application provided = module.providesApplication$Fleet_5_21_1_430_realMarketRelease();
    // A null from the module throws NullPointerException here with this message instead of
    // reaching consumers.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvidesApplication$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
