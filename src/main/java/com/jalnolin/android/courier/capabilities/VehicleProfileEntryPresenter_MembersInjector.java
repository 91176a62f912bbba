/*
 * Fills the one injectable field of an already-built VehicleProfileEntryPresenter, the
 * ResourceUtil it inherits from its base presenter, for instances that were not built by the
 * factory.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleProfileEntryPresenter_MembersInjector
  implements MembersInjector<VehicleProfileEntryPresenter>
{
  private final Provider<ResourceUtil> resourceUtilProvider;
  
  public VehicleProfileEntryPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider)
  {
    this.resourceUtilProvider = resourceUtilProvider;
  }
  
  public static MembersInjector<VehicleProfileEntryPresenter> create(Provider<ResourceUtil> resourceUtilProvider)
  {
    return new VehicleProfileEntryPresenter_MembersInjector(resourceUtilProvider);
  }
  
  public void injectMembers(VehicleProfileEntryPresenter presenter)
  {
    // Delegates to the base-class injector, so the field write lives in one place for every
    // subclass; the provider is queried on each call.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(presenter, this.resourceUtilProvider.get());
  }
}
