/*
 * Produces IncentiveDetailsScreen by calling ActivityModule on each request and refusing to pass a
 * null value on to the caller.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.incentives.IncentiveDetailsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<IncentiveDetailsScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public IncentiveDetailsScreen get() {
    // Each get calls this afresh, and the result is checked before it is returned, so consumers
    // never see null.
    IncentiveDetailsScreen provided = module.providesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Creates the factory around the supplied module and does no work beyond storing it.
   */
  public static Factory<IncentiveDetailsScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
