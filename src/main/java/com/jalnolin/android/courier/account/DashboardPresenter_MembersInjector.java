/*
 * Completes an already-built DashboardPresenter. injectMembers takes one ResourceUtil from the
 * stored Provider and hands it to BaseActivityPresenter_MembersInjector.injectResourceUtil. This
 * is the same step DashboardPresenter_Factory.get() performs after construction.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardPresenter_MembersInjector
    implements MembersInjector<DashboardPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public DashboardPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<DashboardPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new DashboardPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(DashboardPresenter instance) {
    // The Provider is asked again on every call, so injecting the same presenter twice passes it a
    // second ResourceUtil value.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
