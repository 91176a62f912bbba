/*
 * Supplies DriverInformationScreen to the graph by calling the stored ActivityModule's provides
 * method each time get() runs.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.capabilities.DriverInformationScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<DriverInformationScreen> {
  private final ActivityModule module;

  /**
   * Stores the module without calling it, so creating this factory builds no screen.
   */
  public ActivityModule_ProvidesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public DriverInformationScreen get() {  
    // Each call asks the module again. Any non-null screen is returned as is, and null raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesDriverInformationScreen$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriverInformationScreen> create(ActivityModule module) {  
    return new ActivityModule_ProvidesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
