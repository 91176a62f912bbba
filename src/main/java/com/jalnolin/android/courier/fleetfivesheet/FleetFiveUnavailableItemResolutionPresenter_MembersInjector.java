/*
 * Fills four dependencies of FleetFiveUnavailableItemResolutionPresenter. mParticle goes through
 * the HomeStatePresenter base injector, and homeScreen, waypointDao and analytics are written
 * directly as fields. Each injectMembers call reads all four providers once, in that order. The
 * static setters each assign one own field from a supplied value.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetFiveUnavailableItemResolutionPresenter_MembersInjector implements MembersInjector<FleetFiveUnavailableItemResolutionPresenter> {
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<Analytics> analyticsProvider;

  public FleetFiveUnavailableItemResolutionPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider,
      Provider<WaypointDao> waypointDaoProvider, Provider<Analytics> analyticsProvider) {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FleetFiveUnavailableItemResolutionPresenter> create(
      Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider,
      Provider<WaypointDao> waypointDaoProvider, Provider<Analytics> analyticsProvider) {
    return new FleetFiveUnavailableItemResolutionPresenter_MembersInjector(mParticleProvider, homeScreenProvider, waypointDaoProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(FleetFiveUnavailableItemResolutionPresenter instance) {
    // The base injector owns access to mParticle, so this class never writes that field itself. It
    // runs first, and a throwing provider leaves the later fields unset.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    instance.homeScreen = homeScreenProvider.get();
    instance.waypointDao = waypointDaoProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * The static setters cover only the three own fields, and each stores its argument as given,
   * null included.
   */
  public static void injectHomeScreen(FleetFiveUnavailableItemResolutionPresenter instance,
      HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectWaypointDao(FleetFiveUnavailableItemResolutionPresenter instance,
      WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectAnalytics(FleetFiveUnavailableItemResolutionPresenter instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
