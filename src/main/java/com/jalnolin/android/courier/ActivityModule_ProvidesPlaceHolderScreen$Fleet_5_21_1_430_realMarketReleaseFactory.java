/*
 * Supplies PlaceHolderScreenWithBack, a type from this same package, by calling ActivityModule's
 * providesPlaceHolderScreen method and rejecting null.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<PlaceHolderScreenWithBack> {
  private final ActivityModule module;

  public ActivityModule_ProvidesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PlaceHolderScreenWithBack get() {
    // This is called on every get; no result is stored between calls.
    PlaceHolderScreenWithBack provided = module.providesPlaceHolderScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Wraps the module for later get calls.
   */
  public static Factory<PlaceHolderScreenWithBack> create(ActivityModule module) {
    return new ActivityModule_ProvidesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
