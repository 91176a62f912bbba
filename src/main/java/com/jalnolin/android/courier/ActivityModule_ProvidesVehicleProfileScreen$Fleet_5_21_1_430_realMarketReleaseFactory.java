/*
 * Dagger factory for VehicleProfileScreen that forwards get() to ActivityModule and keeps no
 * instance of its own, so the module method runs on every request.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.capabilities.VehicleProfileScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<VehicleProfileScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override public VehicleProfileScreen get() {
    VehicleProfileScreen provided = module.providesVehicleProfileScreen$Fleet_5_21_1_430_realMarketRelease();
    // Throws NullPointerException with this message if the module returns null, so a null never
    // reaches the injected class.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<VehicleProfileScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
