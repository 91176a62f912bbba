/*
 * Returns the HomeActivity that ActivityModule provides, and throws a NullPointerException if the
 * module hands back null.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.waypoint.activity.HomeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesHomeActivity$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<HomeActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvidesHomeActivity$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public HomeActivity get() {
    // The module method runs on every get, since this factory keeps no reference to an earlier
    // result.
    HomeActivity provided = module.providesHomeActivity$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static way to obtain the factory; it only wraps the given module and does not call it yet.
   */
  public static Factory<HomeActivity> create(ActivityModule module) {
    return new ActivityModule_ProvidesHomeActivity$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
