/*
 * Supplies MapScreen by delegating each request to ActivityModule and failing on a null return.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.waypoint.screen.MapScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesMapScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<MapScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesMapScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MapScreen get() {
    // This runs on each get, as the factory keeps no stored MapScreen.
    MapScreen provided = module.providesMapScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Only wraps the given module; the module method is first called from get.
   */
  public static Factory<MapScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesMapScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
