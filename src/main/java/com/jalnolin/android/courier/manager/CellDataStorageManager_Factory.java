/*
 * Builds a CellDataStorageManager from five dependencies: the application object, a SystemDao, the
 * user and app subject utilities, and the cell-data preferences. Construction happens only in get,
 * which resolves all five providers and passes them positionally to the manager's constructor.
 * Because a Dagger Factory is itself a Provider, an instance of this class fits the
 * cellDataStorageManagerProvider slot of CourierDataSyncManager_Factory.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.CellDataSharedPreferences;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CellDataStorageManager_Factory implements Factory<CellDataStorageManager> {
  private final Provider<PMCApplication> applicationProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<CellDataSharedPreferences> cellDataSharedPreferencesProvider;

  private final Provider<AppSubjectUtil> appSubjectUtilProvider;

  public CellDataStorageManager_Factory(
      Provider<PMCApplication> applicationProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<CellDataSharedPreferences> cellDataSharedPreferencesProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.cellDataSharedPreferencesProvider = cellDataSharedPreferencesProvider;
    this.appSubjectUtilProvider = appSubjectUtilProvider;
  }

  /**
   * Creates a new manager on every call. The providers are asked in argument order, from
   * application to appSubjectUtil, and an exception from any of them stops construction before the
   * constructor runs.
   */
  @Override
  public CellDataStorageManager get() {
    return new CellDataStorageManager(
        applicationProvider.get(),
        systemDaoProvider.get(),
        userSubjectUtilProvider.get(),
        cellDataSharedPreferencesProvider.get(),
        appSubjectUtilProvider.get());
  }

  /**
   * The parameter order must match the constructor's, because each position is stored into a field
   * and later passed to the manager in that same position.
   */
  public static Factory<CellDataStorageManager> create(
      Provider<PMCApplication> applicationProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<CellDataSharedPreferences> cellDataSharedPreferencesProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    return new CellDataStorageManager_Factory(
        applicationProvider,
        systemDaoProvider,
        userSubjectUtilProvider,
        cellDataSharedPreferencesProvider,
        appSubjectUtilProvider);
  }
}
