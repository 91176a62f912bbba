/*
 * Creates VehicleInsurancePresenter objects for Dagger in two steps. get() first resolves the
 * screen, capabilities DAO and main scheduler providers and passes the results to the
 * three-argument constructor. It then sets resourceUtil through
 * BaseActivityPresenter_MembersInjector before returning the presenter. The order is required,
 * because the field belongs to the object the constructor has just made.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class VehicleInsurancePresenter_Factory implements Factory<VehicleInsurancePresenter> {
  private final Provider<VehicleInsuranceScreen> screenProvider;

  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  public VehicleInsurancePresenter_Factory(
      Provider<VehicleInsuranceScreen> screenProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<ResourceUtil> resourceUtilProvider) {  
    this.screenProvider = screenProvider;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public VehicleInsurancePresenter get() {
    // Every get() call constructs a fresh presenter with new and asks all four providers again.
    VehicleInsurancePresenter instance = new VehicleInsurancePresenter(screenProvider.get(), capabilitiesDaoProvider.get(), mainSchedulerProvider.get());
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  public static Factory<VehicleInsurancePresenter> create(
      Provider<VehicleInsuranceScreen> screenProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<ResourceUtil> resourceUtilProvider) {  
    return new VehicleInsurancePresenter_Factory(screenProvider, capabilitiesDaoProvider, mainSchedulerProvider, resourceUtilProvider);
  }

  /**
   * Builds a presenter from values the caller already has. Unlike get(), it does not set
   * resourceUtil, so that field stays as the constructor leaves it.
   */
  @SuppressWarnings("unused")
  public static VehicleInsurancePresenter newVehicleInsurancePresenter(VehicleInsuranceScreen screen, CapabilitiesDao capabilitiesDao, Scheduler mainScheduler) {  
    return new VehicleInsurancePresenter(screen, capabilitiesDao, mainScheduler);
  }
}
