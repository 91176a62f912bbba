/*
 * Sets the ResourceUtil member of an existing PayoutMethodListPresenter by passing one provider's
 * value to BaseActivityPresenter_MembersInjector. This is the same step that
 * PayoutMethodListPresenter_Factory.get performs after constructing a presenter.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayoutMethodListPresenter_MembersInjector implements MembersInjector<PayoutMethodListPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public PayoutMethodListPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<PayoutMethodListPresenter> create(Provider<ResourceUtil> resourceUtilProvider) {
    return new PayoutMethodListPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(PayoutMethodListPresenter instance) {
    // The provider is consulted once for each injected presenter, and its result is never cached
    // here.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
