/*
 * Performs the ResourceUtil step on an existing HomeActivityPresenter with the same
 * BaseActivityPresenter_MembersInjector call that HomeActivityPresenter_Factory.get() makes. This
 * covers instances built without that get(), such as through newHomeActivityPresenter(). create()
 * just wraps the constructor.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityPresenter_MembersInjector implements MembersInjector<HomeActivityPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public HomeActivityPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {  
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<HomeActivityPresenter> create(Provider<ResourceUtil> resourceUtilProvider) {  
      return new HomeActivityPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(HomeActivityPresenter instance) {  
    // The provider is queried on every call, so injecting two presenters asks it twice.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
