/*
 * Obtains InstantPayDebitCardEntryScreen from ActivityModule for the dependency graph and throws a
 * NullPointerException rather than returning null.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<InstantPayDebitCardEntryScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public InstantPayDebitCardEntryScreen get() {
    // Each get triggers a new call to the module method, so any reuse of a single screen instance
    // is up to the module.
    InstantPayDebitCardEntryScreen provided = module.providesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static factory method; it stores the module and defers the provides call to get.
   */
  public static Factory<InstantPayDebitCardEntryScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
