/*
 * Sets the ResourceUtil member on a GenericEarningsPresenter that already exists, calling the
 * provider once per injectMembers call. It repeats the step GenericEarningsPresenter_Factory.get()
 * takes after construction, using the same BaseActivityPresenter_MembersInjector helper.
 */
package com.jalnolin.android.courier.earnings.v3;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenericEarningsPresenter_MembersInjector
    implements MembersInjector<GenericEarningsPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public GenericEarningsPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<GenericEarningsPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new GenericEarningsPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(GenericEarningsPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
