/*
 * Fills the single presenter field of a DashboardActivityWrapper from one provider; unlike the
 * dashboard activity injector, no base-class members are set here.
 */
package com.jalnolin.android.courier.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivityWrapper_MembersInjector
    implements MembersInjector<DashboardActivityWrapper> {
  private final Provider<DashboardPresenter> presenterProvider;

  public DashboardActivityWrapper_MembersInjector(
      Provider<DashboardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DashboardActivityWrapper> create(
      Provider<DashboardPresenter> presenterProvider) {
    return new DashboardActivityWrapper_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DashboardActivityWrapper instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must be accessible from this package; it can be called
   * with a ready presenter, bypassing the provider.
   */
  public static void injectPresenter(DashboardActivityWrapper instance,
      DashboardPresenter presenter) {
    instance.presenter = presenter;
  }
}
