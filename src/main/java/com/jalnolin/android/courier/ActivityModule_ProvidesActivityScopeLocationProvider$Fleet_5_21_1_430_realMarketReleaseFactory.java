/*
 * Makes an ActivityScopeLocationProvider available to the graph by delegating every get() to the
 * stored ActivityModule's provides method.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<ActivityScopeLocationProvider> {
  private final ActivityModule module;

  /**
   * Keeps the module only; the location provider is obtained lazily in get().
   */
  public ActivityModule_ProvidesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public ActivityScopeLocationProvider get() {  
    // Each get() asks the module again. A null result triggers a NullPointerException with the
    // message below instead of being returned.
    return Preconditions.checkNotNull(
        module.providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityScopeLocationProvider> create(ActivityModule module) {  
    return new ActivityModule_ProvidesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
