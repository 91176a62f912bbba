/*
 * Builds PlaceHolderPresenter objects from a BaseActivityScreen. get() constructs the presenter
 * with the screen and then writes resourceUtil through BaseActivityPresenter_MembersInjector, so
 * the presenter is complete only once get() returns.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceHolderPresenter_Factory implements Factory<PlaceHolderPresenter> {
  private final Provider<BaseActivityScreen> screenProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  public PlaceHolderPresenter_Factory(
      Provider<BaseActivityScreen> screenProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public PlaceHolderPresenter get() {
    // Both providers are read on every get(), and a new presenter is made each time.
    PlaceHolderPresenter instance = new PlaceHolderPresenter(screenProvider.get());
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  public static Factory<PlaceHolderPresenter> create(
      Provider<BaseActivityScreen> screenProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new PlaceHolderPresenter_Factory(screenProvider, resourceUtilProvider);
  }

  /** Proxies {@link PlaceHolderPresenter#PlaceHolderPresenter} */
  public static PlaceHolderPresenter newPlaceHolderPresenter(BaseActivityScreen screen) {
    // Unlike get(), this skips the resourceUtil step and leaves that field for the caller to fill.
    return new PlaceHolderPresenter(screen);
  }
}
