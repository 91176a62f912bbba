/*
 * Fills the ResourceUtil dependency of NavigationOriginPresenter. The injector holds one Provider,
 * and each injectMembers call pulls a value from it. It hands that value to
 * BaseActivityPresenter_MembersInjector's static setter, so the field it fills belongs to the base
 * presenter.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationOriginPresenter_MembersInjector implements MembersInjector<NavigationOriginPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public NavigationOriginPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<NavigationOriginPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new NavigationOriginPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(NavigationOriginPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
