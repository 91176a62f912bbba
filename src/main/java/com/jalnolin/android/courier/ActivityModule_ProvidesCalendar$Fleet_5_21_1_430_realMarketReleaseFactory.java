/*
 * Provides a java.util.Calendar to the graph by delegating every get() to the stored
 * ActivityModule.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

public final class ActivityModule_ProvidesCalendar$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Calendar> {
  private final ActivityModule module;

  public ActivityModule_ProvidesCalendar$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public Calendar get() {  
    // get() returns whatever non-null Calendar the module method yields on that call; null becomes
    // a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesCalendar$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Calendar> create(ActivityModule module) {  
    return new ActivityModule_ProvidesCalendar$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
