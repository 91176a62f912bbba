/*
 * Sets the one injectable field of an existing DriverInformationPresenter, its ResourceUtil,
 * through BaseActivityPresenter_MembersInjector. This is the same step
 * DriverInformationPresenter_Factory.get performs after construction.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverInformationPresenter_MembersInjector
    implements MembersInjector<DriverInformationPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public DriverInformationPresenter_MembersInjector(
      Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<DriverInformationPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new DriverInformationPresenter_MembersInjector(resourceUtilProvider);
  }

  /**
   * Calls the provider on every invocation, so reinjecting a presenter replaces its ResourceUtil
   * with a new provider result.
   */
  @Override
  public void injectMembers(DriverInformationPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
