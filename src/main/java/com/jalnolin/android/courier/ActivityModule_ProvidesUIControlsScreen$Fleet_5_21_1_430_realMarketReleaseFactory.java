/*
 * Dagger factory for UIControlsScreen whose single dependency is the module itself; get() forwards
 * to the module's UI-controls method and rejects a null result.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<UIControlsScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  /**
   * A ClassCastException from the module's cast passes through get() unchanged; only a null return
   * is checked for here.
   */
  @Override public UIControlsScreen get() {
    UIControlsScreen provided = module.providesUIControlsScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<UIControlsScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
