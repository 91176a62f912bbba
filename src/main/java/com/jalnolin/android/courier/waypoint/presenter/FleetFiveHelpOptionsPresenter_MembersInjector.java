/*
 * Fills the dependency fields of an already built FleetFiveHelpOptionsPresenter from six
 * javax.inject providers captured at construction. injectMembers resolves each provider once per
 * call and writes the results into the presenter. It starts with the mParticle field, which is set
 * through HomeStatePresenter_MembersInjector's static helper rather than by direct assignment. The
 * static inject methods each set one field with a value the caller already holds, bypassing the
 * providers.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.waypoint.controller.SupportOptionsController;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetFiveHelpOptionsPresenter_MembersInjector implements MembersInjector<FleetFiveHelpOptionsPresenter> {
  /**
   * The six provider fields are fixed at construction and are only read, via get(), inside
   * injectMembers, so whether a presenter gets a shared or a freshly built object depends on how
   * each provider is bound.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<SupportOptionsController> supportOptionsControllerProvider;

  private final Provider<WaypointBlockingUtil> waypointBlockingUtilProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCApplication> applicationProvider;

  public FleetFiveHelpOptionsPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<SupportOptionsController> supportOptionsControllerProvider, Provider<WaypointBlockingUtil> waypointBlockingUtilProvider, Provider<Particule> particuleProvider, Provider<PMCApplication> applicationProvider) {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.supportOptionsControllerProvider = supportOptionsControllerProvider;
    this.waypointBlockingUtilProvider = waypointBlockingUtilProvider;
    this.particuleProvider = particuleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(FleetFiveHelpOptionsPresenter instance) {
    // The analytics handle goes in first, through the other injector's helper; if any get() below
    // throws, the fields after it stay unassigned while the ones before keep their values.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    // These assignments reach the presenter's fields directly, so those fields must stay visible
    // to this package; making one private would stop this class from compiling.
    instance.homeScreen = homeScreenProvider.get();
    instance.supportOptionsController = supportOptionsControllerProvider.get();
    instance.waypointBlockingUtil = waypointBlockingUtilProvider.get();
    instance.particule = particuleProvider.get();
    instance.application = applicationProvider.get();
  }

  /**
   * Takes the same arguments in the same order as the constructor; nothing is checked for null
   * here, so a null provider only surfaces as a NullPointerException when injectMembers calls its
   * get().
   */
  public static MembersInjector<FleetFiveHelpOptionsPresenter> create(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<SupportOptionsController> supportOptionsControllerProvider, Provider<WaypointBlockingUtil> waypointBlockingUtilProvider, Provider<Particule> particuleProvider, Provider<PMCApplication> applicationProvider) {
      return new FleetFiveHelpOptionsPresenter_MembersInjector(mParticleProvider, homeScreenProvider, supportOptionsControllerProvider, waypointBlockingUtilProvider, particuleProvider, applicationProvider);
  }

  /**
   * Sets a single field with no provider involved, giving the same result as the matching line of
   * injectMembers.
   */
  public static void injectHomeScreen(FleetFiveHelpOptionsPresenter instance, HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectSupportOptionsController(FleetFiveHelpOptionsPresenter instance, SupportOptionsController supportOptionsController) {
    instance.supportOptionsController = supportOptionsController;
  }

  public static void injectWaypointBlockingUtil(FleetFiveHelpOptionsPresenter instance, WaypointBlockingUtil waypointBlockingUtil) {
    instance.waypointBlockingUtil = waypointBlockingUtil;
  }

  public static void injectParticule(FleetFiveHelpOptionsPresenter instance, Particule particule) {
    instance.particule = particule;
  }

  public static void injectApplication(FleetFiveHelpOptionsPresenter instance, PMCApplication application) {
    instance.application = application;
  }

}
