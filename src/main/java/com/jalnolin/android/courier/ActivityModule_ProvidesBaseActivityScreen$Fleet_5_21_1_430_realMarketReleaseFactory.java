/*
 * Supplies BaseActivityScreen from an ActivityModule, calling the module's provides method each
 * time get() runs.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<BaseActivityScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public BaseActivityScreen get() {  
    // Whatever non-null screen the module returns is passed through unchanged; a null return
    // raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesBaseActivityScreen$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseActivityScreen> create(ActivityModule module) {  
    return new ActivityModule_ProvidesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
