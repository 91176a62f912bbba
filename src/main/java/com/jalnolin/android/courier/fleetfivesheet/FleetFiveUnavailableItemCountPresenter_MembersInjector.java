/*
 * Fills six dependencies of FleetFiveUnavailableItemCountPresenter. mParticle belongs to the
 * HomeStatePresenter base and is set through HomeStatePresenter_MembersInjector. The other five
 * are the presenter's own fields (homeScreen, waypointDao, analytics, navigator,
 * experimentCOTSubstitutionFlow1_1) and are assigned directly. The providers are held from
 * construction and read each time injectMembers runs. The static inject methods each set one of
 * the five own fields from a ready value.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.AndroidNavigator;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetFiveUnavailableItemCountPresenter_MembersInjector implements MembersInjector<FleetFiveUnavailableItemCountPresenter> {
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Typed to AndroidNavigator, not Navigator, so whatever is bound for AndroidNavigator is what
   * this presenter's navigator field receives.
   */
  private final Provider<AndroidNavigator> navigatorProvider;

  /**
   * Supplies the experiment object. Like the others it is read on every injectMembers call, not
   * once at construction.
   */
  private final Provider<ExperimentCOTSubstitutionFlow1_1> experimentCOTSubstitutionFlow1_1Provider;

  public FleetFiveUnavailableItemCountPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider,
      Provider<WaypointDao> waypointDaoProvider, Provider<Analytics> analyticsProvider,
      Provider<AndroidNavigator> navigatorProvider,
      Provider<ExperimentCOTSubstitutionFlow1_1> experimentCOTSubstitutionFlow1_1Provider) {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.experimentCOTSubstitutionFlow1_1Provider = experimentCOTSubstitutionFlow1_1Provider;
  }

  public static MembersInjector<FleetFiveUnavailableItemCountPresenter> create(
      Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider,
      Provider<WaypointDao> waypointDaoProvider, Provider<Analytics> analyticsProvider,
      Provider<AndroidNavigator> navigatorProvider,
      Provider<ExperimentCOTSubstitutionFlow1_1> experimentCOTSubstitutionFlow1_1Provider) {
    return new FleetFiveUnavailableItemCountPresenter_MembersInjector(mParticleProvider, homeScreenProvider, waypointDaoProvider, analyticsProvider, navigatorProvider, experimentCOTSubstitutionFlow1_1Provider);
  }

  @Override
  public void injectMembers(FleetFiveUnavailableItemCountPresenter instance) {
    // The base-class value is set first, then the own fields in declaration order. If a provider
    // throws, every field after it stays unset.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    instance.homeScreen = homeScreenProvider.get();
    instance.waypointDao = waypointDaoProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.experimentCOTSubstitutionFlow1_1 = experimentCOTSubstitutionFlow1_1Provider.get();
  }

  /**
   * There is no static setter here for mParticle; that value is reached only through
   * HomeStatePresenter_MembersInjector.injectMParticle.
   */
  public static void injectHomeScreen(FleetFiveUnavailableItemCountPresenter instance,
      HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectWaypointDao(FleetFiveUnavailableItemCountPresenter instance,
      WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectAnalytics(FleetFiveUnavailableItemCountPresenter instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNavigator(FleetFiveUnavailableItemCountPresenter instance,
      AndroidNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Sets the experiment object alone and leaves the other five dependencies untouched. A null
   * argument is stored without a check.
   */
  public static void injectExperimentCOTSubstitutionFlow1_1(
      FleetFiveUnavailableItemCountPresenter instance,
      ExperimentCOTSubstitutionFlow1_1 experimentCOTSubstitutionFlow1_1) {
    instance.experimentCOTSubstitutionFlow1_1 = experimentCOTSubstitutionFlow1_1;
  }
}
