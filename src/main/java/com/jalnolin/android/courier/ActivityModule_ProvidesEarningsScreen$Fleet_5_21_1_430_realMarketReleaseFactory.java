/*
 * Wraps an ActivityModule so the graph can obtain an EarningsScreen through the module's provides
 * method on demand.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.earnings.EarningsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<EarningsScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public EarningsScreen get() {  
    // The module is queried on every get() with no caching here. A null return fails fast through
    // Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        module.providesEarningsScreen$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EarningsScreen> create(ActivityModule module) {  
    return new ActivityModule_ProvidesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
