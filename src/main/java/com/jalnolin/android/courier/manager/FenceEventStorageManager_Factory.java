/*
 * Creates FenceEventStorageManager objects by fetching a SystemDao, a UserSubjectUtil,
 * FenceEventSharedPreferences and an AppSubjectUtil from its providers. Nothing is resolved when
 * the factory is built. Each get call resolves all four values in that order and hands them to the
 * constructor.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FenceEventStorageManager_Factory implements Factory<FenceEventStorageManager> {
  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider;

  private final Provider<AppSubjectUtil> appSubjectUtilProvider;

  /**
   * The constructor and create take the same four providers in the same order; create simply wraps
   * the constructor and returns the object as a Factory.
   */
  public FenceEventStorageManager_Factory(Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    this.systemDaoProvider = systemDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.fenceEventSharedPreferencesProvider = fenceEventSharedPreferencesProvider;
    this.appSubjectUtilProvider = appSubjectUtilProvider;
  }

  @Override
  public FenceEventStorageManager get() {
    // No instance is cached here, so each call yields a new FenceEventStorageManager.
    return new FenceEventStorageManager(systemDaoProvider.get(), userSubjectUtilProvider.get(), fenceEventSharedPreferencesProvider.get(), appSubjectUtilProvider.get());
  }

  public static Factory<FenceEventStorageManager> create(Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    return new FenceEventStorageManager_Factory(systemDaoProvider, userSubjectUtilProvider, fenceEventSharedPreferencesProvider, appSubjectUtilProvider);
  }
}
