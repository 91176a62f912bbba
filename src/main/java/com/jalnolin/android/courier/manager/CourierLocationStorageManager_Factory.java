/*
 * Builds a CourierLocationStorageManager from a SystemDao, the user and app subject utilities,
 * location preferences, a battery data manager, a PMCLocationManager and the main shared
 * preferences. The seven providers are stored at construction and resolved only in get, in
 * parameter order. The class overlaps with PMCLocationManager_Factory, whose two inputs also
 * appear here as direct dependencies.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.persistence.LocationSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.service.BatteryDataManager;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourierLocationStorageManager_Factory implements Factory<CourierLocationStorageManager> {
  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  /**
   * Also an input of PMCLocationManager, so with that factory wired below, a single get asks this
   * provider twice: once here and once inside the location manager.
   */
  private final Provider<LocationSharedPreferences> locationSharedPreferencesProvider;

  private final Provider<BatteryDataManager> batteryDataManagerProvider;

  /**
   * PMCLocationManager_Factory fits this slot. Each get here then builds a new PMCLocationManager,
   * which calls the location preferences and battery providers again.
   */
  private final Provider<PMCLocationManager> pmcLocationManagerProvider;

  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;

  private final Provider<AppSubjectUtil> appSubjectUtilProvider;

  public CourierLocationStorageManager_Factory(
      Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<LocationSharedPreferences> locationSharedPreferencesProvider,
      Provider<BatteryDataManager> batteryDataManagerProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    this.systemDaoProvider = systemDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.locationSharedPreferencesProvider = locationSharedPreferencesProvider;
    this.batteryDataManagerProvider = batteryDataManagerProvider;
    this.pmcLocationManagerProvider = pmcLocationManagerProvider;
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
    this.appSubjectUtilProvider = appSubjectUtilProvider;
  }

  /**
   * Returns a new storage manager every call. The providers are called in argument order, so the
   * battery data manager is resolved before the location manager that may request it again.
   */
  @Override
  public CourierLocationStorageManager get() {
    return new CourierLocationStorageManager(
        systemDaoProvider.get(),
        userSubjectUtilProvider.get(),
        locationSharedPreferencesProvider.get(),
        batteryDataManagerProvider.get(),
        pmcLocationManagerProvider.get(),
        pmcSharedPreferencesProvider.get(),
        appSubjectUtilProvider.get());
  }

  /**
   * Keeps the constructor's parameter order. LocationSharedPreferences and PMCSharedPreferences
   * are different types, so mixing them up fails at compile time.
   */
  public static Factory<CourierLocationStorageManager> create(
      Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<LocationSharedPreferences> locationSharedPreferencesProvider,
      Provider<BatteryDataManager> batteryDataManagerProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    return new CourierLocationStorageManager_Factory(
        systemDaoProvider,
        userSubjectUtilProvider,
        locationSharedPreferencesProvider,
        batteryDataManagerProvider,
        pmcLocationManagerProvider,
        pmcSharedPreferencesProvider,
        appSubjectUtilProvider);
  }
}
