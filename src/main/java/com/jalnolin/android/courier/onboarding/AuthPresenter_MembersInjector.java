/*
 * Supplies an AuthPresenter with its single injectable dependency, a ResourceUtil, which is stored
 * as a provider until injection.
 */
package com.jalnolin.android.courier.onboarding;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPresenter_MembersInjector implements MembersInjector<AuthPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public AuthPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {  
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<AuthPresenter> create(Provider<ResourceUtil> resourceUtilProvider) {  
    return new AuthPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(AuthPresenter instance) {  
    // The ResourceUtil goes through BaseActivityPresenter_MembersInjector, because no setter for
    // it is declared here. get() runs again on every injection.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());  
  }
}
