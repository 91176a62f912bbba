/*
 * Supplies FleetFiveReplaceItemsFormScreen instances to a Dagger graph by delegating to one
 * ActivityModule method and rejecting a null result. The module is fixed at construction, and
 * create is the static entry point that builds the factory.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<FleetFiveReplaceItemsFormScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FleetFiveReplaceItemsFormScreen get() {
    // Nothing is cached here, so every get call runs the module method again. If that method
    // returns null, checkNotNull throws a NullPointerException carrying the message below.
    FleetFiveReplaceItemsFormScreen provided = module.providesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FleetFiveReplaceItemsFormScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
