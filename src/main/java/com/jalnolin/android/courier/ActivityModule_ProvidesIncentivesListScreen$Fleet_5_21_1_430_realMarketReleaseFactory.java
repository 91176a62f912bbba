/*
 * Supplies IncentivesListScreen from ActivityModule, with a non-null check between the module call
 * and the return.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.incentives.IncentivesListScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<IncentivesListScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public IncentivesListScreen get() {
    // This is invoked every time get is called, as nothing is cached in this factory.
    IncentivesListScreen provided = module.providesIncentivesListScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Returns a new factory bound to the given module; the module method is not called until get.
   */
  public static Factory<IncentivesListScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
