/*
 * Dagger factory for VirtualTourListScreen; each get() calls the module's virtual-tour-list method
 * and null-checks the result, storing nothing between calls.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.virtualtour.VirtualTourListScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<VirtualTourListScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override public VirtualTourListScreen get() {
    // If the host activity does not implement VirtualTourListScreen, the cast in the module throws
    // here, on the get() that needs it.
    VirtualTourListScreen provided = module.providesVirtualTourListScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<VirtualTourListScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
