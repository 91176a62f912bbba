/*
 * Injects the one field-level dependency of FleetFiveReplaceItemsFormPresenter, a ResourceUtil. It
 * does this by delegating to BaseActivityPresenter_MembersInjector, which owns access to that
 * base-class member.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetFiveReplaceItemsFormPresenter_MembersInjector implements MembersInjector<FleetFiveReplaceItemsFormPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public FleetFiveReplaceItemsFormPresenter_MembersInjector(
      Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<FleetFiveReplaceItemsFormPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new FleetFiveReplaceItemsFormPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(FleetFiveReplaceItemsFormPresenter instance) {
    // Covers presenters built without the factory's get, such as those from its constructor proxy,
    // which leave this value unset.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
