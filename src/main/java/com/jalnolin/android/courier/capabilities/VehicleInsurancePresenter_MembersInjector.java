/*
 * Sets the ResourceUtil field of a VehicleInsurancePresenter that already exists. The assignment
 * is delegated to BaseActivityPresenter_MembersInjector, so the base presenter's field is set in
 * one place. VehicleInsurancePresenter_Factory.get() makes the same call right after construction.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleInsurancePresenter_MembersInjector implements MembersInjector<VehicleInsurancePresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public VehicleInsurancePresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {  
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<VehicleInsurancePresenter> create(Provider<ResourceUtil> resourceUtilProvider) {  
      return new VehicleInsurancePresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(VehicleInsurancePresenter instance) {
    // The provider is asked again on each call, and the field is replaced even if it was already
    // set.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
