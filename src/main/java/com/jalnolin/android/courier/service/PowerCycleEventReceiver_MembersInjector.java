/*
 * Supplies a PowerCycleEventReceiver with its SystemDao for Dagger. The provider is stored at
 * construction and resolved only when injectMembers runs, which writes the value straight into the
 * receiver's systemDao field.
 */
package com.jalnolin.android.courier.service;

import com.jalnolin.android.courier.utils.SystemDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerCycleEventReceiver_MembersInjector implements MembersInjector<PowerCycleEventReceiver> {
  private final Provider<SystemDao> systemDaoProvider;

  public PowerCycleEventReceiver_MembersInjector(Provider<SystemDao> systemDaoProvider) {
    this.systemDaoProvider = systemDaoProvider;
  }

  public static MembersInjector<PowerCycleEventReceiver> create(Provider<SystemDao> systemDaoProvider) {
    return new PowerCycleEventReceiver_MembersInjector(systemDaoProvider);
  }

  /**
   * Calls get() anew for each receiver injected, so receivers share one SystemDao only if the
   * provider returns the same instance each time.
   */
  @Override
  public void injectMembers(PowerCycleEventReceiver instance) {
    injectSystemDao(instance, systemDaoProvider.get());
  }

  /**
   * Writes the field with no null check and can be called alone to set the dependency without a
   * provider.
   */
  public static void injectSystemDao(PowerCycleEventReceiver instance, SystemDao systemDao) {
    instance.systemDao = systemDao;
  }
}
