/*
 * Sets the single inherited ResourceUtil field of an existing IncentiveDetailsPresenter by calling
 * the base presenter's static setter with a value from one provider.
 */
package com.jalnolin.android.courier.incentives;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncentiveDetailsPresenter_MembersInjector implements MembersInjector<IncentiveDetailsPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public IncentiveDetailsPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {  
    this.resourceUtilProvider = resourceUtilProvider;
  }

  /**
   * Only wraps the provider; the value is fetched later, in injectMembers.
   */
  public static MembersInjector<IncentiveDetailsPresenter> create(Provider<ResourceUtil> resourceUtilProvider) {
    return new IncentiveDetailsPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(IncentiveDetailsPresenter instance) {
    // Replaces any ResourceUtil already on the instance, each time it runs, with a fresh get()
    // result.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
