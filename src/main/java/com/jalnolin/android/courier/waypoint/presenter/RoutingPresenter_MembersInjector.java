/*
 * Fills the dependency fields of an already constructed RoutingPresenter from eighteen
 * javax.inject Providers, as a Dagger MembersInjector. The providers are captured once, by the
 * constructor or the static create factory, and nothing is resolved until injectMembers runs. At
 * that point each provider's get() is called in a fixed order and its result is written straight
 * into the matching presenter field. Seventeen fields go through this class's own public static
 * helpers, while the particle field is handed to
 * HomeStatePresenter_MembersInjector.injectMParticle. The static helpers can also be called on
 * their own to set a single field without any provider.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentArrivalDeadline;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.GoogleDao;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;
import com.jalnolin.android.courier.waypoint.screen.RoutingScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * One injector can serve any number of presenters, because its only state is the final provider
 * references, which are never replaced after construction.
 */
public final class RoutingPresenter_MembersInjector implements MembersInjector<RoutingPresenter> {
  /**
   * Each provider field is read only in injectMembers; whether get() yields a fresh object or a
   * shared one is decided by the provider's binding, not by this class.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<RoutingScreen> screenProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<MapControlsScreen> mapControlsScreenProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<MapAppManager> mapAppManagerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<ActivityScopeLocationProvider> locationProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<SystemDao> systemDaoProvider;

  /**
   * This class does not check which Scheduler it receives; it passes on whatever this provider
   * yields.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PMCWaypointSharedPreferences> sharedPreferencesProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<GoogleDao> googleDaoProvider;

  private final Provider<ExperimentArrivalDeadline> experimentArrivalDeadlineProvider;

  private final Provider<RequirementsManager> requirementsManagerProvider;

  /**
   * Stores the providers without null checks and without calling get(), so a null provider only
   * surfaces later, as a NullPointerException when injectMembers reaches it.
   */
  public RoutingPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<RoutingScreen> screenProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MapControlsScreen> mapControlsScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<MapAppManager> mapAppManagerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCWaypointSharedPreferences> sharedPreferencesProvider,
      Provider<Particule> particuleProvider,
      Provider<GoogleDao> googleDaoProvider,
      Provider<ExperimentArrivalDeadline> experimentArrivalDeadlineProvider,
      Provider<RequirementsManager> requirementsManagerProvider) {  
    this.mParticleProvider = mParticleProvider;
    this.screenProvider = screenProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.mapControlsScreenProvider = mapControlsScreenProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.mapAppManagerProvider = mapAppManagerProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.locationProvider = locationProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.particuleProvider = particuleProvider;
    this.googleDaoProvider = googleDaoProvider;
    this.experimentArrivalDeadlineProvider = experimentArrivalDeadlineProvider;
    this.requirementsManagerProvider = requirementsManagerProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor; it adds no logic and forwards
   * each argument to the constructor parameter of the same position and type.
   */
  public static MembersInjector<RoutingPresenter> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<RoutingScreen> screenProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MapControlsScreen> mapControlsScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<MapAppManager> mapAppManagerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCWaypointSharedPreferences> sharedPreferencesProvider,
      Provider<Particule> particuleProvider,
      Provider<GoogleDao> googleDaoProvider,
      Provider<ExperimentArrivalDeadline> experimentArrivalDeadlineProvider,
      Provider<RequirementsManager> requirementsManagerProvider) {  
    return new RoutingPresenter_MembersInjector(mParticleProvider, screenProvider, homeScreenProvider, mapControlsScreenProvider, materialAlertDialogProvider, mapAppManagerProvider, locationUtilProvider, locationProvider, userSubjectUtilProvider, waypointDaoProvider, systemDaoProvider, mainThreadSchedulerProvider, networkErrorHandlerProvider, sharedPreferencesProvider, particuleProvider, googleDaoProvider, experimentArrivalDeadlineProvider, requirementsManagerProvider);
  }

  /**
   * Resolves and assigns every dependency in declaration order, one provider at a time. Each get()
   * is evaluated before its helper writes the field, so if the eleventh provider (systemDao)
   * throws, the first ten fields are already set, systemDao and the seven after it stay as they
   * were, and the exception reaches the caller.
   */
  @Override
  public void injectMembers(RoutingPresenter instance) {
    // The particle field is not set by a helper in this class; the instance and the provided value
    // go to HomeStatePresenter_MembersInjector, so how that field is written is decided there.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    injectScreen(instance, screenProvider.get());
    injectHomeScreen(instance, homeScreenProvider.get());
    injectMapControlsScreen(instance, mapControlsScreenProvider.get());
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectMapAppManager(instance, mapAppManagerProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectSystemDao(instance, systemDaoProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectParticule(instance, particuleProvider.get());
    injectGoogleDao(instance, googleDaoProvider.get());
    injectExperimentArrivalDeadline(instance, experimentArrivalDeadlineProvider.get());
    // When this line runs every other field has already been written, so a failure in this
    // provider leaves only requirementsManager unassigned.
    injectRequirementsManager(instance, requirementsManagerProvider.get());
  }

  /**
   * Each helper below writes a RoutingPresenter field directly, which compiles only while those
   * fields stay accessible from this package; renaming or hiding one breaks this file. The helpers
   * dereference instance, so a null instance throws NullPointerException, while a null value is
   * stored as is.
   */
  public static void injectScreen(RoutingPresenter instance, RoutingScreen screen) {
    instance.screen = screen;
  }

  public static void injectHomeScreen(RoutingPresenter instance, HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectMapControlsScreen(RoutingPresenter instance,
      MapControlsScreen mapControlsScreen) {
    instance.mapControlsScreen = mapControlsScreen;
  }

  public static void injectMaterialAlertDialog(RoutingPresenter instance,
      MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectMapAppManager(RoutingPresenter instance, MapAppManager mapAppManager) {
    instance.mapAppManager = mapAppManager;
  }

  public static void injectLocationUtil(RoutingPresenter instance, LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  public static void injectLocationProvider(RoutingPresenter instance,
      ActivityScopeLocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectUserSubjectUtil(RoutingPresenter instance,
      UserSubjectUtil userSubjectUtil) {
    instance.userSubjectUtil = userSubjectUtil;
  }

  public static void injectWaypointDao(RoutingPresenter instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectSystemDao(RoutingPresenter instance, SystemDao systemDao) {
    instance.systemDao = systemDao;
  }

  public static void injectMainThreadScheduler(RoutingPresenter instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  public static void injectNetworkErrorHandler(RoutingPresenter instance,
      NetworkErrorHandler networkErrorHandler) {
    instance.networkErrorHandler = networkErrorHandler;
  }

  public static void injectSharedPreferences(RoutingPresenter instance,
      PMCWaypointSharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectParticule(RoutingPresenter instance, Particule particule) {
    instance.particule = particule;
  }

  public static void injectGoogleDao(RoutingPresenter instance, GoogleDao googleDao) {
    instance.googleDao = googleDao;
  }

  public static void injectExperimentArrivalDeadline(RoutingPresenter instance,
      ExperimentArrivalDeadline experimentArrivalDeadline) {
    instance.experimentArrivalDeadline = experimentArrivalDeadline;
  }

  public static void injectRequirementsManager(RoutingPresenter instance,
      RequirementsManager requirementsManager) {
    instance.requirementsManager = requirementsManager;
  }
}
