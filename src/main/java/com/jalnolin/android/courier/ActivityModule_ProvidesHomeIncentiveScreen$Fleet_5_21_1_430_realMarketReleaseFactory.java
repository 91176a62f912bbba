/*
 * Supplies HomeIncentiveScreen objects by forwarding each get to ActivityModule and checking that
 * the result is non-null before returning it.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.waypoint.screen.HomeIncentiveScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<HomeIncentiveScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public HomeIncentiveScreen get() {
    // No caching happens here, so whether callers share one screen depends only on what the module
    // method returns.
    HomeIncentiveScreen provided = module.providesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Builds the factory around the module without invoking it; the first module call happens on
   * get.
   */
  public static Factory<HomeIncentiveScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
