/*
 * Builds a VehicleProfileEntryPresenter on demand from eight injected providers, for a Dagger
 * Factory binding. The constructor and create() only store the providers and fetch nothing. Each
 * get() call first asks seven providers for the constructor arguments, then injects the
 * ResourceUtil into the base-class field through BaseActivityPresenter_MembersInjector. Because
 * that injection happens after construction, the presenter's constructor must not rely on the
 * ResourceUtil.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class VehicleProfileEntryPresenter_Factory
  implements Factory<VehicleProfileEntryPresenter>
{
  /**
   * The providers are kept rather than their values, so each get() asks each one afresh, and the
   * provider's own binding decides whether it hands back a shared or a new instance.
   */
  private final Provider<AccountDao> accountDaoProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Particule> particuleProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  private final Provider<VehicleProfileEntryScreen> screenProvider;
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
  private final Provider<WaypointDao> waypointDaoProvider;
  
  /**
   * Parameter order here matches create() but not the field order above, so callers must pass
   * providers positionally in this order.
   */
  public VehicleProfileEntryPresenter_Factory(Provider<VehicleProfileEntryScreen> screenProvider, Provider<WaypointDao> waypointDaoProvider, Provider<AccountDao> accountDaoProvider, Provider<Navigator> navigatorProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<ResourceUtil> resourceUtilProvider)
  {
    this.screenProvider = screenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.navigatorProvider = navigatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }
  
  /**
   * Static entry point that wraps the eight providers in a new factory; it is equivalent to
   * calling the constructor directly.
   */
  public static Factory<VehicleProfileEntryPresenter> create(Provider<VehicleProfileEntryScreen> screenProvider, Provider<WaypointDao> waypointDaoProvider, Provider<AccountDao> accountDaoProvider, Provider<Navigator> navigatorProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<ResourceUtil> resourceUtilProvider)
  {
    return new VehicleProfileEntryPresenter_Factory(screenProvider, waypointDaoProvider, accountDaoProvider, navigatorProvider, sharedPreferencesProvider, mainThreadSchedulerProvider, particuleProvider, resourceUtilProvider);
  }
  
  /**
   * Takes only the seven constructor values and skips ResourceUtil injection, so a presenter built
   * here has no ResourceUtil until a members injector or the caller sets it.
   */
  public static VehicleProfileEntryPresenter newVehicleProfileEntryPresenter(VehicleProfileEntryScreen screen, WaypointDao waypointDao, AccountDao accountDao, Navigator navigator, PMCSharedPreferences sharedPreferences, Scheduler scheduler, Particule particule)
  {
    return new VehicleProfileEntryPresenter(screen, waypointDao, accountDao, navigator, sharedPreferences, scheduler, particule);
  }
  
  public VehicleProfileEntryPresenter get()
  {
    // Arguments are passed in the presenter constructor's order (navigator before shared
    // preferences before scheduler), which differs from the field order; every type is distinct,
    // so a swap would fail to compile rather than mix values.
    VehicleProfileEntryPresenter presenter = new VehicleProfileEntryPresenter(this.screenProvider.get(), this.waypointDaoProvider.get(), this.accountDaoProvider.get(), this.navigatorProvider.get(), this.sharedPreferencesProvider.get(), this.mainThreadSchedulerProvider.get(), this.particuleProvider.get());
    // Runs only after the constructor returns, filling the field inherited from the base
    // presenter.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(presenter, this.resourceUtilProvider.get());
    return presenter;
  }
}
