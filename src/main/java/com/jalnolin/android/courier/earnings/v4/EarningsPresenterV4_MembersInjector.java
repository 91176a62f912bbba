/*
 * Injects the single member field EarningsPresenterV4 inherits, a ResourceUtil, into a presenter
 * that already exists. It repeats the second step of EarningsPresenterV4_Factory.get() for
 * presenters built another way, such as through newEarningsPresenterV4.
 */
package com.jalnolin.android.courier.earnings.v4;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarningsPresenterV4_MembersInjector implements MembersInjector<EarningsPresenterV4> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public EarningsPresenterV4_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {    this.resourceUtilProvider = resourceUtilProvider;  }

  public static MembersInjector<EarningsPresenterV4> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new EarningsPresenterV4_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(EarningsPresenterV4 instance) {
    // A value is requested from the provider anew on every call.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
