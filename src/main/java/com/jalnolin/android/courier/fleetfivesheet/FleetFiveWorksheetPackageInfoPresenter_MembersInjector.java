/*
 * Injects the two dependencies of an existing FleetFiveWorksheetPackageInfoPresenter: mParticle
 * through HomeStatePresenter_MembersInjector and homeScreen through the static setter here, each
 * read from a stored Provider.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetFiveWorksheetPackageInfoPresenter_MembersInjector implements MembersInjector<FleetFiveWorksheetPackageInfoPresenter> {
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  public FleetFiveWorksheetPackageInfoPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider) {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
  }

  public static MembersInjector<FleetFiveWorksheetPackageInfoPresenter> create(
      Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider) {
    return new FleetFiveWorksheetPackageInfoPresenter_MembersInjector(mParticleProvider, homeScreenProvider);
  }

  /**
   * Each provider's get() runs once per call, mParticle first; returned values, including null,
   * are assigned as they are, and a second call overwrites both fields.
   */
  @Override
  public void injectMembers(FleetFiveWorksheetPackageInfoPresenter instance) {
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    injectHomeScreen(instance, homeScreenProvider.get());
  }

  public static void injectHomeScreen(FleetFiveWorksheetPackageInfoPresenter instance,
      HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }
}
