/*
 * Builds a VehicleProfileSwitchVehicleTypePresenter on demand from six stored providers for a
 * Dagger Factory binding. get() passes five fetched values, including the capabilities and
 * waypoint DAOs, to the constructor, then injects ResourceUtil into the inherited field. That
 * ordering means the constructor runs before this factory sets ResourceUtil.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class VehicleProfileSwitchVehicleTypePresenter_Factory
  implements Factory<VehicleProfileSwitchVehicleTypePresenter>
{
  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<Particule> particuleProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  private final Provider<VehicleProfileSwitchVehicleTypeScreen> screenProvider;
  private final Provider<WaypointDao> waypointDaoProvider;
  
  /**
   * This presenter takes a CapabilitiesDao but neither an AccountDao nor a Navigator, unlike the
   * other vehicle-profile presenters.
   */
  public VehicleProfileSwitchVehicleTypePresenter_Factory(Provider<VehicleProfileSwitchVehicleTypeScreen> screenProvider, Provider<CapabilitiesDao> capabilitiesDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Particule> particuleProvider, Provider<ResourceUtil> resourceUtilProvider)
  {
    this.screenProvider = screenProvider;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }
  
  /**
   * Static wrapper with the same six providers in constructor order.
   */
  public static Factory<VehicleProfileSwitchVehicleTypePresenter> create(Provider<VehicleProfileSwitchVehicleTypeScreen> screenProvider, Provider<CapabilitiesDao> capabilitiesDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Particule> particuleProvider, Provider<ResourceUtil> resourceUtilProvider)
  {
    return new VehicleProfileSwitchVehicleTypePresenter_Factory(screenProvider, capabilitiesDaoProvider, waypointDaoProvider, mainSchedulerProvider, particuleProvider, resourceUtilProvider);
  }
  
  /**
   * Five-value constructor shortcut; it does not set ResourceUtil, so that field stays unset by
   * this path.
   */
  public static VehicleProfileSwitchVehicleTypePresenter newVehicleProfileSwitchVehicleTypePresenter(VehicleProfileSwitchVehicleTypeScreen screen, CapabilitiesDao capabilitiesDao, WaypointDao waypointDao, Scheduler scheduler, Particule particule)
  {
    return new VehicleProfileSwitchVehicleTypePresenter(screen, capabilitiesDao, waypointDao, scheduler, particule);
  }
  
  public VehicleProfileSwitchVehicleTypePresenter get()
  {
    // Constructor order is screen, capabilities DAO, waypoint DAO, scheduler, Particule; the
    // scheduler provider here is named mainSchedulerProvider, not mainThreadSchedulerProvider as
    // in the other factories.
    VehicleProfileSwitchVehicleTypePresenter presenter = new VehicleProfileSwitchVehicleTypePresenter(this.screenProvider.get(), this.capabilitiesDaoProvider.get(), this.waypointDaoProvider.get(), this.mainSchedulerProvider.get(), this.particuleProvider.get());
    // Fills the ResourceUtil inherited from the base presenter, and only after construction
    // completes.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(presenter, this.resourceUtilProvider.get());
    return presenter;
  }
}
