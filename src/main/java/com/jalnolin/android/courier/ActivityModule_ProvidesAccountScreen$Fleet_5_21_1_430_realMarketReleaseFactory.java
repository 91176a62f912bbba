/*
 * Turns an ActivityModule into a Factory that yields the DashboardScreen returned by the module's
 * account-screen provides method.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.account.DashboardScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesAccountScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<DashboardScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesAccountScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public DashboardScreen get() {  
    // The module is asked on each call. Whatever non-null object it returns is passed through
    // unchanged, and null fails fast with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesAccountScreen$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DashboardScreen> create(ActivityModule module) {  
    return new ActivityModule_ProvidesAccountScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
