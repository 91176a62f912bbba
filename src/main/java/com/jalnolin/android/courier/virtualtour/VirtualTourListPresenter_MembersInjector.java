/*
 * Writes a ResourceUtil from its provider into the field VirtualTourListPresenter inherits from
 * the base presenter, by delegating to BaseActivityPresenter_MembersInjector. It performs on an
 * existing presenter the same field step that VirtualTourListPresenter_Factory runs after
 * construction. Each injectMembers call fetches the value again and overwrites the field.
 */
package com.jalnolin.android.courier.virtualtour;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualTourListPresenter_MembersInjector implements MembersInjector<VirtualTourListPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public VirtualTourListPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<VirtualTourListPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new VirtualTourListPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(VirtualTourListPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
