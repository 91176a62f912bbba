/*
 * Adapts an ActivityModule into a Factory for VehicleProfileSwitchVehicleTypeScreen, handing each
 * get() to the module's matching provides method.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<VehicleProfileSwitchVehicleTypeScreen> {
  private final ActivityModule module;

  /**
   * Only keeps the module reference; no screen exists until get() runs.
   */
  public ActivityModule_ProvideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public VehicleProfileSwitchVehicleTypeScreen get() {  
    // Calls the module again on every get(). A null result is turned into a NullPointerException
    // with the message below rather than passed on to a dependent object.
    return Preconditions.checkNotNull(
        module.provideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VehicleProfileSwitchVehicleTypeScreen> create(ActivityModule module) {  
    return new ActivityModule_ProvideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
