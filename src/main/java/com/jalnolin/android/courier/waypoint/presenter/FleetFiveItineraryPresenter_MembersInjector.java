/*
 * Injects fourteen dependencies into an existing FleetFiveItineraryPresenter from providers held
 * since construction. injectMembers fills the fields in three groups: the mParticle field through
 * HomeStatePresenter_MembersInjector, then nine fields such as the home screen, location provider,
 * operator controller and main-thread scheduler through static helpers of
 * OnDutyTogglingPresenter_MembersInjector, then the last four by direct assignment. The order is
 * fixed, and each provider's get() is called once per injection. Only the four directly assigned
 * fields have static setters here.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.OperatorController;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveItineraryPresenter_MembersInjector implements MembersInjector<FleetFiveItineraryPresenter> {
  /**
   * The first ten providers feed fields written by other injectors' helpers; only the final four
   * correspond to fields this class assigns itself.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  /**
   * Holds a provider of ActivityScopeLocationProvider, not a location; the value handed to the
   * presenter is whatever that binding returns when injectMembers runs.
   */
  private final Provider<ActivityScopeLocationProvider> locationProvider;

  private final Provider<OperatorController> operatorControllerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<MapControlsScreen> mapControlsScreenProvider;

  private final Provider<PMCWaypointSharedPreferences> sharedPreferencesProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Keeps the fourteen providers as given, with no null checks, so a missing one only shows up as
   * a NullPointerException at its get() during injection.
   */
  public FleetFiveItineraryPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<ActivityScopeLocationProvider> locationProvider, Provider<OperatorController> operatorControllerProvider, Provider<LocationUtil> locationUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<MapControlsScreen> mapControlsScreenProvider, Provider<PMCWaypointSharedPreferences> sharedPreferencesProvider, Provider<WaypointDao> waypointDaoProvider, Provider<Particule> particuleProvider) {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.locationProvider = locationProvider;
    this.operatorControllerProvider = operatorControllerProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.experimentGoOfflineAlertProvider = experimentGoOfflineAlertProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.mapControlsScreenProvider = mapControlsScreenProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.particuleProvider = particuleProvider;
  }

  @Override
  public void injectMembers(FleetFiveItineraryPresenter instance) {
    // An exception from any get() stops injection at that point and leaves every later field
    // unset. For example, a failure on the location provider at the second helper call leaves the
    // location field, the seven helper-set fields after it and all four directly assigned fields
    // unassigned, while mParticle and homeScreen are already set.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    // These nine fields are assigned by OnDutyTogglingPresenter_MembersInjector's static methods,
    // so a change to how one of them is stored has to be made there, not here.
    OnDutyTogglingPresenter_MembersInjector.injectHomeScreen(instance, homeScreenProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectOperatorController(instance, operatorControllerProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectLocationUtil(instance, locationUtilProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectExperimentGoOfflineAlert(instance, experimentGoOfflineAlertProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    // From here on the fields are written directly, which requires them to be accessible from this
    // package.
    instance.mapControlsScreen = mapControlsScreenProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.waypointDao = waypointDaoProvider.get();
    instance.particule = particuleProvider.get();
  }

  /**
   * Returns a fresh injector around the same fourteen providers, passed through unchanged in the
   * constructor's order.
   */
  public static MembersInjector<FleetFiveItineraryPresenter> create(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<ActivityScopeLocationProvider> locationProvider, Provider<OperatorController> operatorControllerProvider, Provider<LocationUtil> locationUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<MapControlsScreen> mapControlsScreenProvider, Provider<PMCWaypointSharedPreferences> sharedPreferencesProvider, Provider<WaypointDao> waypointDaoProvider, Provider<Particule> particuleProvider) {
      return new FleetFiveItineraryPresenter_MembersInjector(mParticleProvider, homeScreenProvider, locationProvider, operatorControllerProvider, locationUtilProvider, resourceUtilProvider, networkErrorHandlerProvider, materialAlertDialogProvider, experimentGoOfflineAlertProvider, mainThreadSchedulerProvider, mapControlsScreenProvider, sharedPreferencesProvider, waypointDaoProvider, particuleProvider);
  }

  /**
   * Single-field setter matching the direct assignment in injectMembers; together with the three
   * below it, these cover just the fields this injector assigns itself.
   */
  public static void injectMapControlsScreen(FleetFiveItineraryPresenter instance, MapControlsScreen mapControlsScreen) {
    instance.mapControlsScreen = mapControlsScreen;
  }

  public static void injectSharedPreferences(FleetFiveItineraryPresenter instance, PMCWaypointSharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectWaypointDao(FleetFiveItineraryPresenter instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectParticule(FleetFiveItineraryPresenter instance, Particule particule) {
    instance.particule = particule;
  }

}
