/*
 * Gives the graph a PayoutMethodListScreen taken from ActivityModule, with a null check enforcing
 * the non-nullable provides contract.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.account.PayoutMethodListScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<PayoutMethodListScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PayoutMethodListScreen get() {
    // Each get invokes the module anew because this factory holds no earlier result.
    PayoutMethodListScreen provided = module.providesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static entry point that binds the factory to the module without calling into it.
   */
  public static Factory<PayoutMethodListScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
