/*
 * Builds GlanceManager instances for Dagger from four Providers. The constructor keeps the
 * providers, and create is a static wrapper around that constructor. Each get call asks every
 * provider for a fresh value and passes them in the order the GlanceManager constructor expects:
 * glance screen, system DAO, account DAO, application util. The null asserts on the providers only
 * run when Java assertions are enabled.
 */
package com.jalnolin.android.courier.view;

import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.SystemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlanceManager_Factory implements Factory<GlanceManager> {
  private final Provider<GlanceScreen> glanceScreenProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<ApplicationUtil> applicationUtilProvider;

  public GlanceManager_Factory(
      Provider<GlanceScreen> glanceScreenProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<ApplicationUtil> applicationUtilProvider) {
    assert glanceScreenProvider != null;
    this.glanceScreenProvider = glanceScreenProvider;
    assert systemDaoProvider != null;
    this.systemDaoProvider = systemDaoProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert applicationUtilProvider != null;
    this.applicationUtilProvider = applicationUtilProvider;
  }

  @Override
  public GlanceManager get() {
    // A new GlanceManager is built on every call; the factory itself caches nothing.
    return new GlanceManager(
        glanceScreenProvider.get(),
        systemDaoProvider.get(),
        accountDaoProvider.get(),
        applicationUtilProvider.get());
  }

  public static Factory<GlanceManager> create(
      Provider<GlanceScreen> glanceScreenProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<ApplicationUtil> applicationUtilProvider) {
    return new GlanceManager_Factory(
        glanceScreenProvider, systemDaoProvider, accountDaoProvider, applicationUtilProvider);
  }
}
