/*
 * Wraps an ActivityModule so the graph can obtain an ActivationChecklistScreen by calling the
 * module's provides method on demand.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.onboarding.ActivationChecklistScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<ActivationChecklistScreen> {
  private final ActivityModule module;

  /**
   * Stores the module without calling it, so creating this factory builds no screen.
   */
  public ActivityModule_ProvidesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public ActivationChecklistScreen get() {  
    // The module method runs on every get(); a null return is rejected through checkNotNull, and a
    // non-null one is returned as is.
    return Preconditions.checkNotNull(
        module.providesActivationChecklistScreen$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivationChecklistScreen> create(ActivityModule module) {  
    return new ActivityModule_ProvidesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
