/*
 * Wraps AppModule's providesUtil$Fleet_5_21_1_430_realMarketRelease method as a Dagger Factory for
 * Util. Each get call calls the module once and rejects a null result.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.core.util.Util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesUtil$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Util> {
  private final AppModule module;

  public AppModule_ProvidesUtil$Fleet_5_21_1_430_realMarketReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override public Util get() {
    Util provided = module.providesUtil$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * The module is not checked here, so a null module fails only later, inside get.
   */
  public static Factory<Util> create(AppModule module) {
    return new AppModule_ProvidesUtil$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
