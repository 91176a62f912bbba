/*
 * Dagger factory that supplies VehicleInsuranceScreen by calling ActivityModule on each get(). It
 * applies the null check Dagger uses for bindings not marked @Nullable.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.capabilities.VehicleInsuranceScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<VehicleInsuranceScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override public VehicleInsuranceScreen get() {
    VehicleInsuranceScreen provided = module.providesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * create and the public constructor do the same thing, but create returns the instance typed as
   * Factory, so callers see only get().
   */
  public static Factory<VehicleInsuranceScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
