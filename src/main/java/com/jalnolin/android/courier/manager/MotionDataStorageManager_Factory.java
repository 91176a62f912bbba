/*
 * Builds MotionDataStorageManager objects from a PMCApplication, a SystemDao, a UserSubjectUtil,
 * MotionDataSharedPreferences and an AppSubjectUtil. The factory only holds the providers until
 * get is called, then resolves all five in constructor order and returns a new manager. Unlike the
 * other storage-manager factories here, this one also passes an application object as the first
 * argument.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.MotionDataSharedPreferences;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotionDataStorageManager_Factory implements Factory<MotionDataStorageManager> {
  /**
   * This field is typed to PMCApplication, whereas LocaleManager_Factory takes
   * android.app.Application, so the graph must supply a binding for PMCApplication itself.
   */
  private final Provider<PMCApplication> applicationProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  /**
   * The field name differs from its type name. The constructor, create and get all use this name,
   * so a rename must cover all three.
   */
  private final Provider<MotionDataSharedPreferences> motionDataPersistenceProvider;

  private final Provider<AppSubjectUtil> appSubjectUtilProvider;

  public MotionDataStorageManager_Factory(Provider<PMCApplication> applicationProvider,
      Provider<SystemDao> systemDaoProvider, Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<MotionDataSharedPreferences> motionDataPersistenceProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.motionDataPersistenceProvider = motionDataPersistenceProvider;
    this.appSubjectUtilProvider = appSubjectUtilProvider;
  }

  @Override
  public MotionDataStorageManager get() {
    return new MotionDataStorageManager(applicationProvider.get(), systemDaoProvider.get(), userSubjectUtilProvider.get(), motionDataPersistenceProvider.get(), appSubjectUtilProvider.get());
  }

  public static Factory<MotionDataStorageManager> create(
      Provider<PMCApplication> applicationProvider, Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<MotionDataSharedPreferences> motionDataPersistenceProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    return new MotionDataStorageManager_Factory(applicationProvider, systemDaoProvider, userSubjectUtilProvider, motionDataPersistenceProvider, appSubjectUtilProvider);
  }
}
