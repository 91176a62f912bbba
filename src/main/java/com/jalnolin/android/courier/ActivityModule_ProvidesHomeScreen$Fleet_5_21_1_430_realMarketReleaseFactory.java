/*
 * Delegates creation of HomeScreen to ActivityModule and enforces that the provided value is never
 * null.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesHomeScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<HomeScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesHomeScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public HomeScreen get() {
    // This runs on each get call. A null here makes checkNotNull throw a NullPointerException with
    // the message on the next line.
    HomeScreen provided = module.providesHomeScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Only wraps the module; nothing is provided until get is called.
   */
  public static Factory<HomeScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesHomeScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
