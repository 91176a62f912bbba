/*
 * Builds FleetFiveReplaceItemsFormPresenter instances for Dagger in two steps. The screen,
 * waypoint DAO and analytics are passed to the constructor, and then a ResourceUtil is set through
 * BaseActivityPresenter_MembersInjector. get repeats both steps on every call, so each call
 * returns a new presenter.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FleetFiveReplaceItemsFormPresenter_Factory implements Factory<FleetFiveReplaceItemsFormPresenter> {
  private final Provider<FleetFiveReplaceItemsFormScreen> screenProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  public FleetFiveReplaceItemsFormPresenter_Factory(
      Provider<FleetFiveReplaceItemsFormScreen> screenProvider,
      Provider<WaypointDao> waypointDaoProvider, Provider<Analytics> analyticsProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public FleetFiveReplaceItemsFormPresenter get() {
    // Three of the four providers feed the constructor. The ResourceUtil provider is held back
    // because that value is set on the base presenter after construction.
    FleetFiveReplaceItemsFormPresenter instance = new FleetFiveReplaceItemsFormPresenter(screenProvider.get(), waypointDaoProvider.get(), analyticsProvider.get());
    // Runs after construction and before the instance is returned, so a caller of get never sees a
    // presenter without its ResourceUtil.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; the four providers must be passed in the same order.
   */
  public static Factory<FleetFiveReplaceItemsFormPresenter> create(
      Provider<FleetFiveReplaceItemsFormScreen> screenProvider,
      Provider<WaypointDao> waypointDaoProvider, Provider<Analytics> analyticsProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new FleetFiveReplaceItemsFormPresenter_Factory(screenProvider, waypointDaoProvider, analyticsProvider, resourceUtilProvider);
  }

  /**
   * Proxies to the constructor.
   */
  public static FleetFiveReplaceItemsFormPresenter newFleetFiveReplaceItemsFormPresenter(
      FleetFiveReplaceItemsFormScreen screen, WaypointDao waypointDao, Analytics analytics) {
    // Unlike get, this constructs the presenter without the ResourceUtil step. The caller must set
    // that value afterwards, for example with
    // BaseActivityPresenter_MembersInjector.injectResourceUtil.
    return new FleetFiveReplaceItemsFormPresenter(screen, waypointDao, analytics);
  }
}
