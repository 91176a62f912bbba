/*
 * Fills a WorksheetPresenter's injectable fields from fifteen Provider values. The providers are
 * handed in once, through the constructor or create, and kept unchanged. Each injectMembers call
 * asks every provider for one value. It routes eight of them through the static helpers of
 * HomeStatePresenter_MembersInjector and WaypointTransitioningPresenter_MembersInjector, and
 * writes the other seven with this class's own static inject methods. Whether each call gets
 * shared or fresh instances depends only on how each provider was built, since nothing is cached
 * here.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class WorksheetPresenter_MembersInjector implements MembersInjector<WorksheetPresenter> {
  /**
   * Provider fields are read only inside injectMembers, so each injection calls get() again on
   * every one of them.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<UIControlsScreen> uiControlsScreenProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<RequirementsManager> requirementsManagerProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<MapAppManager> mapAppManagerProvider;

  private final Provider<ImageLoaderManager> imageLoaderProvider;

  private final Provider<WaypointBlockingUtil> waypointBlockingUtilProvider;

  private final Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * All fifteen provider types differ, so passing arguments in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  public WorksheetPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<UIControlsScreen> uiControlsScreenProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Particule> particuleProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<RequirementsManager> requirementsManagerProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MapAppManager> mapAppManagerProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<WaypointBlockingUtil> waypointBlockingUtilProvider,
      Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Analytics> analyticsProvider) {
    this.mParticleProvider = mParticleProvider;
    this.uiControlsScreenProvider = uiControlsScreenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.particuleProvider = particuleProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.requirementsManagerProvider = requirementsManagerProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.mapAppManagerProvider = mapAppManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.waypointBlockingUtilProvider = waypointBlockingUtilProvider;
    this.experimentUnavailableItemsForceContactProvider = experimentUnavailableItemsForceContactProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface, so callers do not
   * depend on this concrete class.
   */
  public static MembersInjector<WorksheetPresenter> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<UIControlsScreen> uiControlsScreenProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Particule> particuleProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<RequirementsManager> requirementsManagerProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MapAppManager> mapAppManagerProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<WaypointBlockingUtil> waypointBlockingUtilProvider,
      Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Analytics> analyticsProvider) {
    return new WorksheetPresenter_MembersInjector(
        mParticleProvider, 
        uiControlsScreenProvider, 
        waypointDaoProvider, 
        materialAlertDialogProvider, 
        particuleProvider, 
        mainSchedulerProvider, 
        networkErrorHandlerProvider, 
        requirementsManagerProvider, 
        homeScreenProvider, 
        mapAppManagerProvider, 
        imageLoaderProvider, 
        waypointBlockingUtilProvider, 
        experimentUnavailableItemsForceContactProvider, 
        resourceUtilProvider, 
        analyticsProvider);
  }

  /**
   * Assigns in a fixed order: one field through HomeStatePresenter_MembersInjector, seven through
   * WaypointTransitioningPresenter_MembersInjector, then seven through this class. If any get()
   * throws, the fields already assigned keep their values and the later ones stay unset, so the
   * presenter is left partly injected.
   */
  @Override
  public void injectMembers(WorksheetPresenter instance) {
    // Each get() runs immediately before its assignment, so a provider that builds its value
    // lazily is only built when its turn comes.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    WaypointTransitioningPresenter_MembersInjector.injectUiControlsScreen(instance, uiControlsScreenProvider.get());
    WaypointTransitioningPresenter_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
    WaypointTransitioningPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    WaypointTransitioningPresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
    WaypointTransitioningPresenter_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider.get());
    WaypointTransitioningPresenter_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    WaypointTransitioningPresenter_MembersInjector.injectRequirementsManager(instance, requirementsManagerProvider.get());
    // From here on the fields are written directly by this class's helpers, which use plain field
    // assignment with no null check on the value.
    injectHomeScreen(instance, homeScreenProvider.get());
    injectMapAppManager(instance, mapAppManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectWaypointBlockingUtil(instance, waypointBlockingUtilProvider.get());
    injectExperimentUnavailableItemsForceContact(instance, experimentUnavailableItemsForceContactProvider.get());
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Public and static so one field can be set without a provider. Because it writes the field
   * directly, homeScreen must be visible inside this package. A null instance throws
   * NullPointerException.
   */
  public static void injectHomeScreen(WorksheetPresenter instance, HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectMapAppManager(WorksheetPresenter instance, MapAppManager mapAppManager) {
    instance.mapAppManager = mapAppManager;
  }

  /**
   * The field is named imageLoader although its type is ImageLoaderManager; renaming either side
   * means changing this assignment too.
   */
  public static void injectImageLoader(WorksheetPresenter instance, ImageLoaderManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Stores whatever WaypointBlockingUtil the provider returned, for example one built by
   * WaypointBlockingUtil_Factory.
   */
  public static void injectWaypointBlockingUtil(WorksheetPresenter instance, WaypointBlockingUtil waypointBlockingUtil) {
    instance.waypointBlockingUtil = waypointBlockingUtil;
  }

  public static void injectExperimentUnavailableItemsForceContact(WorksheetPresenter instance, ExperimentUnavailableItemsForceContact experimentUnavailableItemsForceContact) {
    instance.experimentUnavailableItemsForceContact = experimentUnavailableItemsForceContact;
  }

  public static void injectResourceUtil(WorksheetPresenter instance, ResourceUtil resourceUtil) {
    instance.resourceUtil = resourceUtil;
  }

  /**
   * Last assignment in injectMembers, so analytics is set only if every earlier provider call
   * succeeded.
   */
  public static void injectAnalytics(WorksheetPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
