/*
 * Injects an AccountDao and a WaypointDao into an AppUpdatedReceiver. The constructor stores both
 * providers; injectMembers resolves each one with get() and passes the value to a static setter
 * that assigns the receiver's field.
 */
package com.jalnolin.android.courier.service;

import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdatedReceiver_MembersInjector implements MembersInjector<AppUpdatedReceiver> {
  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  public AppUpdatedReceiver_MembersInjector(Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
  }

  public static MembersInjector<AppUpdatedReceiver> create(Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    return new AppUpdatedReceiver_MembersInjector(accountDaoProvider, waypointDaoProvider);
  }

  @Override
  public void injectMembers(AppUpdatedReceiver instance) {
    // Each injection reads both providers again, so the receiver gets whatever instances the
    // bindings supply at that time, the account DAO first.
    injectAccountDao(instance, accountDaoProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
  }

  public static void injectAccountDao(AppUpdatedReceiver instance, AccountDao accountDao) {
    // Writes the field directly, so the receiver's fields must stay non-private and in this
    // package.
    instance.accountDao = accountDao;
  }

  public static void injectWaypointDao(AppUpdatedReceiver instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }
}
