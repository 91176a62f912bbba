/*
 * Delegates RoutingScreen creation to ActivityModule and turns a null result into a
 * NullPointerException.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.waypoint.screen.RoutingScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<RoutingScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public RoutingScreen get() {
    // The module method runs each time get is called; this factory keeps no earlier RoutingScreen.
    RoutingScreen provided = module.providesRoutingScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Wraps the module for get to use later; nothing is created yet.
   */
  public static Factory<RoutingScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
