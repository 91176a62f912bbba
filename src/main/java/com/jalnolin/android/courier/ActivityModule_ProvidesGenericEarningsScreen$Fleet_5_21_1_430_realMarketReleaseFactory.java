/*
 * Hands a GenericEarningsScreen to Dagger on request by calling the matching ActivityModule
 * provides method, then null-checking what it returns.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.earnings.v3.GenericEarningsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<GenericEarningsScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public GenericEarningsScreen get() {
    // This runs afresh on each get because the factory stores no instance. A null result fails
    // fast with a NullPointerException at the checkNotNull below.
    GenericEarningsScreen provided = module.providesGenericEarningsScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<GenericEarningsScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
