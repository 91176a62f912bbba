/*
 * Produces PLOSAlertAckStorageManager objects from a SystemDao, a UserSubjectUtil,
 * PLOSAlertAcksSharedPreferences and an AppSubjectUtil. The constructor and create only keep the
 * providers. Each get call resolves the four providers in that order and passes the values to a
 * new PLOSAlertAckStorageManager, with nothing cached in between.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.persistence.PLOSAlertAcksSharedPreferences;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PLOSAlertAckStorageManager_Factory implements Factory<PLOSAlertAckStorageManager> {
  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PLOSAlertAcksSharedPreferences> plosAlertAcksSharedPreferencesProvider;

  private final Provider<AppSubjectUtil> appSubjectUtilProvider;

  /**
   * Stores references only and calls no provider here, so building the factory cannot fail because
   * a dependency is unavailable.
   */
  public PLOSAlertAckStorageManager_Factory(Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PLOSAlertAcksSharedPreferences> plosAlertAcksSharedPreferencesProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    this.systemDaoProvider = systemDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.plosAlertAcksSharedPreferencesProvider = plosAlertAcksSharedPreferencesProvider;
    this.appSubjectUtilProvider = appSubjectUtilProvider;
  }

  @Override
  public PLOSAlertAckStorageManager get() {
    // The order here matches the constructor's: DAO, user subject util, preferences, then app
    // subject util. The four types are distinct, so a mismatch would fail to compile rather than
    // route a value to the wrong parameter.
    return new PLOSAlertAckStorageManager(systemDaoProvider.get(), userSubjectUtilProvider.get(), plosAlertAcksSharedPreferencesProvider.get(), appSubjectUtilProvider.get());
  }

  public static Factory<PLOSAlertAckStorageManager> create(Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PLOSAlertAcksSharedPreferences> plosAlertAcksSharedPreferencesProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    return new PLOSAlertAckStorageManager_Factory(systemDaoProvider, userSubjectUtilProvider, plosAlertAcksSharedPreferencesProvider, appSubjectUtilProvider);
  }
}
