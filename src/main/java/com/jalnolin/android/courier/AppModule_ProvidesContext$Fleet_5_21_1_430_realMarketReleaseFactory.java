/*
 * Dagger factory for Context: get() calls AppModule's context method each time and null-checks
 * what it returns.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesContext$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesContext$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  @Override public Context get() {
    Context provided = module.providesContext$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Needs only the module, since the context method takes no arguments from the graph.
   */
  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvidesContext$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
