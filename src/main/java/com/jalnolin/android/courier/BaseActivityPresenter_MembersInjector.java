/*
 * Sets the resourceUtil field of a BaseActivityPresenter from a ResourceUtil provider, acting as a
 * Dagger MembersInjector. injectMembers fetches one value and delegates to the static
 * injectResourceUtil, which callers holding a value can also use directly.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityPresenter_MembersInjector implements MembersInjector<BaseActivityPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public BaseActivityPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<BaseActivityPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new BaseActivityPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(BaseActivityPresenter instance) {
    injectResourceUtil(instance, resourceUtilProvider.get());
  }

  public static void injectResourceUtil(BaseActivityPresenter instance,
      ResourceUtil resourceUtil) {
    // This is a direct field write, so resourceUtil must stay non-private and visible in this
    // package.
    instance.resourceUtil = resourceUtil;
  }
}
