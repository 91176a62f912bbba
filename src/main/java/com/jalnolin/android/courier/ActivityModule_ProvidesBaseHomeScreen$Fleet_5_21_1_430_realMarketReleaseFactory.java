/*
 * Wraps an ActivityModule so each get() yields the BaseHomeScreen that the module's provides
 * method returns.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.waypoint.screen.BaseHomeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesBaseHomeScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<BaseHomeScreen> {
  private final ActivityModule module;

  /**
   * Stores the module without calling it, so creating this factory builds no screen.
   */
  public ActivityModule_ProvidesBaseHomeScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public BaseHomeScreen get() {  
    // The module is consulted again on each call. Null is rejected with a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.providesBaseHomeScreen$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseHomeScreen> create(ActivityModule module) {  
    return new ActivityModule_ProvidesBaseHomeScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
