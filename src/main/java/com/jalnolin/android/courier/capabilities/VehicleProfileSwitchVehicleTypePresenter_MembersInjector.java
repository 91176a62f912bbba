/*
 * Sets the single injectable field of an existing VehicleProfileSwitchVehicleTypePresenter, the
 * ResourceUtil it inherits, by delegating to the base-presenter injector.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleProfileSwitchVehicleTypePresenter_MembersInjector
  implements MembersInjector<VehicleProfileSwitchVehicleTypePresenter>
{
  private final Provider<ResourceUtil> resourceUtilProvider;
  
  public VehicleProfileSwitchVehicleTypePresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider)
  {
    this.resourceUtilProvider = resourceUtilProvider;
  }
  
  public static MembersInjector<VehicleProfileSwitchVehicleTypePresenter> create(Provider<ResourceUtil> resourceUtilProvider)
  {
    return new VehicleProfileSwitchVehicleTypePresenter_MembersInjector(resourceUtilProvider);
  }
  
  public void injectMembers(VehicleProfileSwitchVehicleTypePresenter presenter)
  {
    // The provider is queried on each call, and the base injector performs the actual field write
    // shared by all subclasses of the base presenter.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(presenter, this.resourceUtilProvider.get());
  }
}
