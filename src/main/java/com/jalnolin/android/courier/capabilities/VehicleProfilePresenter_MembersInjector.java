/*
 * Sets the inherited ResourceUtil on an already-constructed VehicleProfilePresenter through the
 * shared base-presenter injector.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleProfilePresenter_MembersInjector
  implements MembersInjector<VehicleProfilePresenter>
{
  private final Provider<ResourceUtil> resourceUtilProvider;
  
  public VehicleProfilePresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider)
  {
    this.resourceUtilProvider = resourceUtilProvider;
  }
  
  public static MembersInjector<VehicleProfilePresenter> create(Provider<ResourceUtil> resourceUtilProvider)
  {
    return new VehicleProfilePresenter_MembersInjector(resourceUtilProvider);
  }
  
  public void injectMembers(VehicleProfilePresenter presenter)
  {
    // A fresh provider.get() runs on every call, so injecting twice may replace the value if the
    // binding is unscoped.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(presenter, this.resourceUtilProvider.get());
  }
}
