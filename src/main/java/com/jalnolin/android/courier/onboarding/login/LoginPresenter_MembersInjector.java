/*
 * Sets only the ResourceUtil field of an already constructed LoginPresenter by passing
 * resourceUtilProvider's value to BaseActivityPresenter_MembersInjector. This is the same second
 * stage that LoginPresenter_Factory.get() applies after construction.
 */
package com.jalnolin.android.courier.onboarding.login;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public LoginPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new LoginPresenter_MembersInjector(resourceUtilProvider);
  }

  /**
   * Calls get() once per injection; a null resourceUtilProvider throws a NullPointerException here
   * before anything is set.
   */
  @Override
  public void injectMembers(LoginPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
