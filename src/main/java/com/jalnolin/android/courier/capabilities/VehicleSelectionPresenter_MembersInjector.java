/*
 * Fills in the ResourceUtil of a VehicleSelectionPresenter that already exists, handing the field
 * write to BaseActivityPresenter_MembersInjector; this is the same step that ends the factory's
 * get(), but nothing is constructed here.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleSelectionPresenter_MembersInjector implements MembersInjector<VehicleSelectionPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public VehicleSelectionPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<VehicleSelectionPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new VehicleSelectionPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(VehicleSelectionPresenter instance) {
    // Asks the provider for a value on every call, so injecting the same presenter twice replaces
    // the first ResourceUtil with the second.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(
        instance, resourceUtilProvider.get());
  }
}
