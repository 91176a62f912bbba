/*
 * Fills the single inherited ResourceUtil field of an IncentiveAchievedPresenter that already
 * exists, by calling the base presenter's static setter with a value taken from one provider.
 */
package com.jalnolin.android.courier.incentives;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncentiveAchievedPresenter_MembersInjector implements MembersInjector<IncentiveAchievedPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public IncentiveAchievedPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {  
    this.resourceUtilProvider = resourceUtilProvider;
  }

  /**
   * Static entry point that only wraps the provider; nothing is fetched until injectMembers.
   */
  public static MembersInjector<IncentiveAchievedPresenter> create(Provider<ResourceUtil> resourceUtilProvider) {
    return new IncentiveAchievedPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(IncentiveAchievedPresenter instance) {
    // Overwrites whatever ResourceUtil the instance already held, each time it is called.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
