/*
 * Sets resourceUtil on an existing PlaceHolderPresenter through the shared setter in
 * BaseActivityPresenter_MembersInjector. The screen is not touched, since only the constructor
 * receives it.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceHolderPresenter_MembersInjector
    implements MembersInjector<PlaceHolderPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public PlaceHolderPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<PlaceHolderPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new PlaceHolderPresenter_MembersInjector(resourceUtilProvider);
  }

  /**
   * Each call fetches a value anew and overwrites the field, even when the value is null.
   */
  @Override
  public void injectMembers(PlaceHolderPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
