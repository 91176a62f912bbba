/*
 * Obtains PrepaidCardEntryScreen from ActivityModule on demand and verifies that the value is
 * non-null before handing it back.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<PrepaidCardEntryScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PrepaidCardEntryScreen get() {
    // This repeats on every get call since the factory caches nothing, so any sharing of instances
    // depends on the module.
    PrepaidCardEntryScreen provided = module.providesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static construction helper; only the module reference is kept.
   */
  public static Factory<PrepaidCardEntryScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
