/*
 * Sets the six dependency fields of a built FleetFiveJobPresenter, including the waypoint DAO, a
 * main-thread rx Scheduler and an ImageLoaderManager, from providers captured at construction.
 * injectMembers calls each provider's get() once, setting mParticle first through
 * HomeStatePresenter_MembersInjector and the other five by direct assignment. The static setters
 * put a single value in place without any provider.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveJobPresenter_MembersInjector implements MembersInjector<FleetFiveJobPresenter> {
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<UIControlsScreen> uiControlsScreenProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * The field is named imageLoaderProvider, but the presenter field it fills is imageLoader, and
   * the static setter follows the presenter's name, injectImageLoader.
   */
  private final Provider<ImageLoaderManager> imageLoaderProvider;

  /**
   * Providers are stored unchecked; a null one throws a NullPointerException only when
   * injectMembers reaches its get().
   */
  public FleetFiveJobPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<UIControlsScreen> uiControlsScreenProvider, Provider<WaypointDao> waypointDaoProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<ImageLoaderManager> imageLoaderProvider) {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.uiControlsScreenProvider = uiControlsScreenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(FleetFiveJobPresenter instance) {
    // Order matters only on failure: if a get() throws, the fields from that point on keep their
    // previous values. For example, a failing waypointDao provider leaves waypointDao,
    // mainThreadScheduler and imageLoader as they were.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    instance.homeScreen = homeScreenProvider.get();
    instance.uiControlsScreen = uiControlsScreenProvider.get();
    instance.waypointDao = waypointDaoProvider.get();
    instance.mainThreadScheduler = mainThreadSchedulerProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }

  /**
   * Static factory returning a new injector per call over the same six providers.
   */
  public static MembersInjector<FleetFiveJobPresenter> create(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<UIControlsScreen> uiControlsScreenProvider, Provider<WaypointDao> waypointDaoProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<ImageLoaderManager> imageLoaderProvider) {
      return new FleetFiveJobPresenter_MembersInjector(mParticleProvider, homeScreenProvider, uiControlsScreenProvider, waypointDaoProvider, mainThreadSchedulerProvider, imageLoaderProvider);
  }

  /**
   * Writes one field directly, the same as its line in injectMembers; the presenter field must be
   * reachable from this package.
   */
  public static void injectHomeScreen(FleetFiveJobPresenter instance, HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectUiControlsScreen(FleetFiveJobPresenter instance, UIControlsScreen uiControlsScreen) {
    instance.uiControlsScreen = uiControlsScreen;
  }

  public static void injectWaypointDao(FleetFiveJobPresenter instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectMainThreadScheduler(FleetFiveJobPresenter instance, Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  public static void injectImageLoader(FleetFiveJobPresenter instance, ImageLoaderManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

}
