/*
 * Gives Dagger the android Resources object returned by AppModule's
 * providesResource$Fleet_5_21_1_430_realMarketRelease method, taking no dependencies besides the
 * module.
 */
package com.jalnolin.android.courier;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesResource$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Resources> {
  private final AppModule module;

  public AppModule_ProvidesResource$Fleet_5_21_1_430_realMarketReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override public Resources get() {
    Resources provided = module.providesResource$Fleet_5_21_1_430_realMarketRelease();
    // Throws a NullPointerException with this message when the module yields null Resources, so
    // injection fails at creation time rather than at first use.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Resources> create(AppModule module) {
    return new AppModule_ProvidesResource$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
