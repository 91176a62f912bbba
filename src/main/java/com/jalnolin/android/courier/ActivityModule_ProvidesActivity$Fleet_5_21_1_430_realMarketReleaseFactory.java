/*
 * Exposes the Activity held by an ActivityModule as a Factory, forwarding each get() to the
 * module.
 */
package com.jalnolin.android.courier;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesActivity$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvidesActivity$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public Activity get() {  
    // The module is queried on each call, so get() returns whatever Activity it gives at that
    // moment; null raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesActivity$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {  
    return new ActivityModule_ProvidesActivity$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
