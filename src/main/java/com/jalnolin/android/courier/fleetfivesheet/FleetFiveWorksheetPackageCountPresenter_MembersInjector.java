/*
 * Fills four dependency fields of an existing FleetFiveWorksheetPackageCountPresenter through
 * Dagger's MembersInjector contract. The providers are only stored at construction and are read
 * when injectMembers runs, once each. mParticle is set through HomeStatePresenter_MembersInjector,
 * while the other three go through static setters here that assign the fields directly.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetFiveWorksheetPackageCountPresenter_MembersInjector implements MembersInjector<FleetFiveWorksheetPackageCountPresenter> {
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Keeps the providers without calling them, so nothing is resolved until injectMembers; create
   * forwards its arguments in this same order.
   */
  public FleetFiveWorksheetPackageCountPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Particule> particuleProvider) {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.particuleProvider = particuleProvider;
  }

  public static MembersInjector<FleetFiveWorksheetPackageCountPresenter> create(
      Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider,
      Provider<WaypointDao> waypointDaoProvider, Provider<Particule> particuleProvider) {
    return new FleetFiveWorksheetPackageCountPresenter_MembersInjector(mParticleProvider, homeScreenProvider, waypointDaoProvider, particuleProvider);
  }

  /**
   * Calls get() once per provider, in the order shown, and assigns each result with no null check.
   * Repeating the call on one instance replaces all four fields with whatever the providers return
   * then.
   */
  @Override
  public void injectMembers(FleetFiveWorksheetPackageCountPresenter instance) {
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    injectHomeScreen(instance, homeScreenProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectParticule(instance, particuleProvider.get());
  }

  /**
   * The setters assign package-visible presenter fields directly and can also be used alone to set
   * one field.
   */
  public static void injectHomeScreen(FleetFiveWorksheetPackageCountPresenter instance,
      HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectWaypointDao(FleetFiveWorksheetPackageCountPresenter instance,
      WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectParticule(FleetFiveWorksheetPackageCountPresenter instance,
      Particule particule) {
    instance.particule = particule;
  }
}
