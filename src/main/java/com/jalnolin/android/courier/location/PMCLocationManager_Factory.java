/*
 * Builds a PMCLocationManager from location preferences and a battery data manager, each drawn
 * from its provider at the moment get is called.
 */
package com.jalnolin.android.courier.location;

import com.jalnolin.android.courier.persistence.LocationSharedPreferences;
import com.jalnolin.android.courier.service.BatteryDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PMCLocationManager_Factory implements Factory<PMCLocationManager> {
  private final Provider<LocationSharedPreferences> locationSharedPreferencesProvider;

  private final Provider<BatteryDataManager> batteryDataManagerProvider;

  public PMCLocationManager_Factory(
      Provider<LocationSharedPreferences> locationSharedPreferencesProvider,
      Provider<BatteryDataManager> batteryDataManagerProvider) {
    this.locationSharedPreferencesProvider = locationSharedPreferencesProvider;
    this.batteryDataManagerProvider = batteryDataManagerProvider;
  }

  /**
   * Returns a new manager on every call and keeps no instance of its own. Arguments are evaluated
   * left to right, so the preferences are resolved before the battery data, and if either provider
   * throws, no manager is built.
   */
  @Override
  public PMCLocationManager get() {
    return new PMCLocationManager(
        locationSharedPreferencesProvider.get(), batteryDataManagerProvider.get());
  }

  public static Factory<PMCLocationManager> create(
      Provider<LocationSharedPreferences> locationSharedPreferencesProvider,
      Provider<BatteryDataManager> batteryDataManagerProvider) {
    return new PMCLocationManager_Factory(
        locationSharedPreferencesProvider, batteryDataManagerProvider);
  }
}
