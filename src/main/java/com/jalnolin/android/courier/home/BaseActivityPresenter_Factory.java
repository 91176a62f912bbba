/*
 * Builds a BaseActivityPresenter on demand from the screen and ResourceUtil providers it is given
 * at construction; create is a static shorthand for the constructor.
 */
package com.jalnolin.android.courier.home;

import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseActivityPresenter_Factory implements Factory<BaseActivityPresenter> {
  private final Provider<BaseActivityScreen> screenProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;

  public BaseActivityPresenter_Factory(
      Provider<BaseActivityScreen> screenProvider, Provider<ResourceUtil> resourceUtilProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and only fails later, inside get.
    assert screenProvider != null;
    this.screenProvider = screenProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public BaseActivityPresenter get() {
    // Each call asks both providers again and constructs a new presenter, so this method itself
    // never caches an instance.
    return new BaseActivityPresenter(screenProvider.get(), resourceUtilProvider.get());
  }

  public static Factory<BaseActivityPresenter> create(
      Provider<BaseActivityScreen> screenProvider, Provider<ResourceUtil> resourceUtilProvider) {
    return new BaseActivityPresenter_Factory(screenProvider, resourceUtilProvider);
  }
}
