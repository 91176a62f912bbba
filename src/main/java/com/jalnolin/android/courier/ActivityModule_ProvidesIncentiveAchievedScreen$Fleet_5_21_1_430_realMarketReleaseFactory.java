/*
 * Provides IncentiveAchievedScreen to the graph: get forwards to one ActivityModule method, and a
 * null result becomes a NullPointerException.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.incentives.IncentiveAchievedScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<IncentiveAchievedScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public IncentiveAchievedScreen get() {
    // The module is asked again on each get because the factory keeps no stored screen.
    IncentiveAchievedScreen provided = module.providesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static wrapper around the constructor; the module reference it receives is kept for every
   * later get.
   */
  public static Factory<IncentiveAchievedScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
