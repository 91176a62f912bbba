/*
 * Dagger factory for VehicleProfileEntryScreen. It holds the ActivityModule it was created with,
 * and on each get() it calls the module's vehicle-profile-entry method and checks the result for
 * null before returning it.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.capabilities.VehicleProfileEntryScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<VehicleProfileEntryScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override public VehicleProfileEntryScreen get() {
    // The module casts its activity here, so the injected object is the host activity viewed as
    // this screen type.
    VehicleProfileEntryScreen provided = module.providesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<VehicleProfileEntryScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
