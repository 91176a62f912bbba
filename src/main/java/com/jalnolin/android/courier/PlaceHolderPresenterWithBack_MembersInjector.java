/*
 * Fills the one injected field, resourceUtil, of a PlaceHolderPresenterWithBack built elsewhere.
 * It passes the provider's value to the setter in BaseActivityPresenter_MembersInjector, the same
 * call the factory makes after construction.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceHolderPresenterWithBack_MembersInjector
    implements MembersInjector<PlaceHolderPresenterWithBack> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public PlaceHolderPresenterWithBack_MembersInjector(
      Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<PlaceHolderPresenterWithBack> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new PlaceHolderPresenterWithBack_MembersInjector(resourceUtilProvider);
  }

  /**
   * Reads the provider afresh on each call and overwrites any resourceUtil already set.
   */
  @Override
  public void injectMembers(PlaceHolderPresenterWithBack instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
