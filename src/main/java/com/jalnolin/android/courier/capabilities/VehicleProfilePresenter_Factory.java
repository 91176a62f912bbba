/*
 * Builds a VehicleProfilePresenter on demand from seven stored providers for a Dagger Factory
 * binding. get() fetches six values for the constructor, then sets the inherited ResourceUtil
 * through BaseActivityPresenter_MembersInjector. That field is therefore not set by this factory
 * while the constructor runs.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class VehicleProfilePresenter_Factory
  implements Factory<VehicleProfilePresenter>
{
  private final Provider<AccountDao> accountDaoProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Particule> particuleProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  private final Provider<VehicleProfileScreen> screenProvider;
  private final Provider<WaypointDao> waypointDaoProvider;
  
  /**
   * Providers are stored in call order and nothing is fetched until get() runs.
   */
  public VehicleProfilePresenter_Factory(Provider<VehicleProfileScreen> screenProvider, Provider<WaypointDao> waypointDaoProvider, Provider<AccountDao> accountDaoProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Navigator> navigatorProvider, Provider<Particule> particuleProvider, Provider<ResourceUtil> resourceUtilProvider)
  {
    this.screenProvider = screenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.particuleProvider = particuleProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }
  
  /**
   * Static wrapper around the constructor that takes the same seven providers in the same order.
   */
  public static Factory<VehicleProfilePresenter> create(Provider<VehicleProfileScreen> screenProvider, Provider<WaypointDao> waypointDaoProvider, Provider<AccountDao> accountDaoProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Navigator> navigatorProvider, Provider<Particule> particuleProvider, Provider<ResourceUtil> resourceUtilProvider)
  {
    return new VehicleProfilePresenter_Factory(screenProvider, waypointDaoProvider, accountDaoProvider, mainThreadSchedulerProvider, navigatorProvider, particuleProvider, resourceUtilProvider);
  }
  
  /**
   * Builds the presenter from six plain values; ResourceUtil is not set here, so the caller must
   * inject it separately if the presenter needs it.
   */
  public static VehicleProfilePresenter newVehicleProfilePresenter(VehicleProfileScreen screen, WaypointDao waypointDao, AccountDao accountDao, Scheduler scheduler, Navigator navigator, Particule particule)
  {
    return new VehicleProfilePresenter(screen, waypointDao, accountDao, scheduler, navigator, particule);
  }
  
  public VehicleProfilePresenter get()
  {
    // Unlike the entry presenter, this constructor takes the scheduler before the navigator, so
    // the two argument lists are not interchangeable.
    VehicleProfilePresenter presenter = new VehicleProfilePresenter(this.screenProvider.get(), this.waypointDaoProvider.get(), this.accountDaoProvider.get(), this.mainThreadSchedulerProvider.get(), this.navigatorProvider.get(), this.particuleProvider.get());
    // Post-construction step that fills the base-class ResourceUtil field; removing it leaves that
    // field unset for factory-built presenters.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(presenter, this.resourceUtilProvider.get());
    return presenter;
  }
}
