/*
 * Sets ResourceUtil on an existing HomeIncentivePresenter through
 * BaseActivityPresenter_MembersInjector, which is the same step
 * HomeIncentivePresenter_Factory.get() performs after construction. It is meant for instances made
 * outside that get(), such as through newHomeIncentivePresenter(). create() wraps the constructor.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeIncentivePresenter_MembersInjector implements MembersInjector<HomeIncentivePresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public HomeIncentivePresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {  
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<HomeIncentivePresenter> create(Provider<ResourceUtil> resourceUtilProvider) {  
      return new HomeIncentivePresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(HomeIncentivePresenter instance) {  
    // Reads the provider on each call, so every injected instance triggers one provider lookup.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
