/*
 * Builds PlaceHolderPresenterWithBack objects in two steps. The constructor takes the screen, and
 * resourceUtil is set afterwards through the setter in BaseActivityPresenter_MembersInjector.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceHolderPresenterWithBack_Factory
    implements Factory<PlaceHolderPresenterWithBack> {
  private final Provider<PlaceHolderScreenWithBack> screenProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  public PlaceHolderPresenterWithBack_Factory(
      Provider<PlaceHolderScreenWithBack> screenProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public PlaceHolderPresenterWithBack get() {
    // Each get() reads both providers again and returns a new presenter. The screen is passed to
    // the constructor before resourceUtil is written, so the constructor cannot rely on
    // resourceUtil, which is only set after it returns.
    PlaceHolderPresenterWithBack instance =
        new PlaceHolderPresenterWithBack(screenProvider.get());
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  public static Factory<PlaceHolderPresenterWithBack> create(
      Provider<PlaceHolderScreenWithBack> screenProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new PlaceHolderPresenterWithBack_Factory(screenProvider, resourceUtilProvider);
  }

  /**
   * Calls only the constructor, so the returned presenter has no resourceUtil until the caller
   * injects one.
   */
  public static PlaceHolderPresenterWithBack newPlaceHolderPresenterWithBack(
      PlaceHolderScreenWithBack screen) {
    return new PlaceHolderPresenterWithBack(screen);
  }
}
