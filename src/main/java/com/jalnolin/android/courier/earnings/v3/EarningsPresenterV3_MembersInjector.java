/*
 * Sets the ResourceUtil member on an EarningsPresenterV3 that already exists, calling its provider
 * once per injectMembers call. This is the same BaseActivityPresenter_MembersInjector step that
 * EarningsPresenterV3_Factory.get() performs after construction.
 */
package com.jalnolin.android.courier.earnings.v3;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarningsPresenterV3_MembersInjector
    implements MembersInjector<EarningsPresenterV3> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public EarningsPresenterV3_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<EarningsPresenterV3> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new EarningsPresenterV3_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(EarningsPresenterV3 instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
