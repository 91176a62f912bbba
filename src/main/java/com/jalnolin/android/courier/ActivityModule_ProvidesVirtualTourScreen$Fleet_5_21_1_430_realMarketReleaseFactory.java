/*
 * Dagger factory for VirtualTourScreen with one field, the module. Its get() delegates to the
 * module's virtual-tour method and checks the result for null, so each request runs the cast
 * again.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.virtualtour.VirtualTourScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<VirtualTourScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override public VirtualTourScreen get() {
    VirtualTourScreen provided = module.providesVirtualTourScreen$Fleet_5_21_1_430_realMarketRelease();
    // Guards the non-@Nullable contract with a NullPointerException carrying this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<VirtualTourScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
