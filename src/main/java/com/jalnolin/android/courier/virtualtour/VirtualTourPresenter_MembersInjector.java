/*
 * Fills the one injectable field of an existing VirtualTourPresenter, the inherited ResourceUtil,
 * by fetching it from its provider and handing it to BaseActivityPresenter_MembersInjector. It
 * repeats the post-construction step of VirtualTourPresenter_Factory, and each injectMembers call
 * replaces the field with a newly fetched value.
 */
package com.jalnolin.android.courier.virtualtour;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualTourPresenter_MembersInjector implements MembersInjector<VirtualTourPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public VirtualTourPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<VirtualTourPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new VirtualTourPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(VirtualTourPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
