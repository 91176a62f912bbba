/*
 * Gives the graph an EarningsScreenV4 by forwarding each get() to the stored ActivityModule.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.earnings.v4.EarningsScreenV4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<EarningsScreenV4> {
  private final ActivityModule module;

  /**
   * Keeps the module only; the screen is requested lazily in get().
   */
  public ActivityModule_ProvidesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public EarningsScreenV4 get() {  
    // The module method runs again on each call. A null result produces a NullPointerException
    // with the message below rather than reaching the injected field.
    return Preconditions.checkNotNull(
        module.providesEarningsScreenV4$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EarningsScreenV4> create(ActivityModule module) {  
    return new ActivityModule_ProvidesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
