/*
 * Dagger factory for VehicleSelectionScreen: get() asks ActivityModule for the binding, which
 * casts the module's activity, and returns it after the non-null check.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.capabilities.VehicleSelectionScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<VehicleSelectionScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override public VehicleSelectionScreen get() {
    VehicleSelectionScreen provided = module.providesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Takes only the module because the binding method has no parameters for the graph to fill.
   */
  public static Factory<VehicleSelectionScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
