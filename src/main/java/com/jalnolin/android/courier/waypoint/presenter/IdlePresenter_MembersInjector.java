/*
 * Fills the dependency fields of an IdlePresenter from fifteen javax.inject providers. The
 * constructor and the static create factory only store the providers, and no provider is asked for
 * a value until injectMembers runs. Each run calls get once on every provider. The first ten
 * values go through the static setters of HomeStatePresenter_MembersInjector and
 * OnDutyTogglingPresenter_MembersInjector, and the last five are assigned straight to fields on
 * IdlePresenter. The static inject methods at the end let other code set any one of those five
 * fields without a provider.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.OperatorController;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert;
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut;
import com.jalnolin.android.courier.experiments.ExperimentRadarAnimationVisibility;
import com.jalnolin.android.courier.experiments.ExperimentReferralUiImprovements;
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

/**
 * Holds nothing but final providers set once, so one instance can inject any number of
 * IdlePresenter objects. Each call pulls values from the providers, and how each provider is bound
 * decides whether a call gets a new object or a shared one.
 */
public final class IdlePresenter_MembersInjector implements MembersInjector<IdlePresenter> {
  /**
   * Its value is written through HomeStatePresenter_MembersInjector rather than by this class; see
   * the first step of injectMembers.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  /**
   * This provider and the eight after it feed fields reached through the OnDutyTogglingPresenter
   * type, so they must stay in step with OnDutyTogglingPresenter_MembersInjector and its setters.
   */
  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<ActivityScopeLocationProvider> locationProvider;

  private final Provider<OperatorController> operatorControllerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * From here on the providers feed fields that this class assigns directly on IdlePresenter.
   */
  private final Provider<MapControlsScreen> mapControlsScreenProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<ExperimentRadarAnimationVisibility>
      radarAnimationVisibilityExperimentProvider;

  private final Provider<ExperimentReferralUiImprovements> experimentReferralUiImprovementsProvider;

  private final Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider;

  /**
   * Only stores the providers and never calls get. A provider whose value cannot be built yet
   * causes no failure until injectMembers runs.
   */
  public IdlePresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<OperatorController> operatorControllerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<MapControlsScreen> mapControlsScreenProvider,
      Provider<Particule> particuleProvider,
      Provider<ExperimentRadarAnimationVisibility> radarAnimationVisibilityExperimentProvider,
      Provider<ExperimentReferralUiImprovements> experimentReferralUiImprovementsProvider,
      Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider) {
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
    this.particuleProvider = particuleProvider;
    this.radarAnimationVisibilityExperimentProvider = radarAnimationVisibilityExperimentProvider;
    this.experimentReferralUiImprovementsProvider = experimentReferralUiImprovementsProvider;
    this.experimentOfflineMapZoomOutProvider = experimentOfflineMapZoomOutProvider;
  }

  /**
   * Does nothing beyond calling the constructor. The result is typed as the MembersInjector
   * interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<IdlePresenter> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<OperatorController> operatorControllerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<MapControlsScreen> mapControlsScreenProvider,
      Provider<Particule> particuleProvider,
      Provider<ExperimentRadarAnimationVisibility> radarAnimationVisibilityExperimentProvider,
      Provider<ExperimentReferralUiImprovements> experimentReferralUiImprovementsProvider,
      Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider) {
    return new IdlePresenter_MembersInjector(
        mParticleProvider,
        homeScreenProvider,
        locationProvider,
        operatorControllerProvider,
        locationUtilProvider,
        resourceUtilProvider,
        networkErrorHandlerProvider,
        materialAlertDialogProvider,
        experimentGoOfflineAlertProvider,
        mainThreadSchedulerProvider,
        mapControlsScreenProvider,
        particuleProvider,
        radarAnimationVisibilityExperimentProvider,
        experimentReferralUiImprovementsProvider,
        experimentOfflineMapZoomOutProvider);
  }

  /**
   * Each step calls get on its provider once and writes the result at once, in this order, with no
   * null check. A null from a provider is stored as null. An exception from any get leaves the
   * earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(IdlePresenter instance) {
    // IdlePresenter is passed where the OnDutyTogglingPresenter setters below expect that type, so
    // it must be a subtype of it. The mParticle value is written first, the same order
    // OnDutyTogglingPresenter_MembersInjector uses.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectHomeScreen(instance, homeScreenProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectLocationProvider(
        instance, locationProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectOperatorController(
        instance, operatorControllerProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectLocationUtil(
        instance, locationUtilProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectResourceUtil(
        instance, resourceUtilProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectNetworkErrorHandler(
        instance, networkErrorHandlerProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectMaterialAlertDialog(
        instance, materialAlertDialogProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectExperimentGoOfflineAlert(
        instance, experimentGoOfflineAlertProvider.get());
    OnDutyTogglingPresenter_MembersInjector.injectMainThreadScheduler(
        instance, mainThreadSchedulerProvider.get());
    // The remaining five fields are assigned directly instead of through the static setters at the
    // end of this class. Either way each is a single field write.
    instance.mapControlsScreen = mapControlsScreenProvider.get();
    instance.particule = particuleProvider.get();
    instance.radarAnimationVisibilityExperiment =
        radarAnimationVisibilityExperimentProvider.get();
    instance.experimentReferralUiImprovements =
        experimentReferralUiImprovementsProvider.get();
    instance.experimentOfflineMapZoomOut = experimentOfflineMapZoomOutProvider.get();
  }

  /**
   * Sets one field without a provider, for callers that supply the dependency themselves. There is
   * no null check, and it overwrites whatever injectMembers stored; a later injectMembers call
   * overwrites it again.
   */
  public static void injectMapControlsScreen(
      IdlePresenter instance, MapControlsScreen mapControlsScreen) {
    instance.mapControlsScreen = mapControlsScreen;
  }

  /**
   * The same single-field write for the Particule field, which is separate from the PMCMParticle
   * value set through HomeStatePresenter_MembersInjector.
   */
  public static void injectParticule(IdlePresenter instance, Particule particule) {
    instance.particule = particule;
  }

  /**
   * Replaces the radar animation experiment field directly, with no check on the value passed.
   */
  public static void injectRadarAnimationVisibilityExperiment(
      IdlePresenter instance,
      ExperimentRadarAnimationVisibility radarAnimationVisibilityExperiment) {
    instance.radarAnimationVisibilityExperiment = radarAnimationVisibilityExperiment;
  }

  /**
   * Replaces the referral experiment field; it does not touch any field set by the
   * OnDutyTogglingPresenter setters.
   */
  public static void injectExperimentReferralUiImprovements(
      IdlePresenter instance, ExperimentReferralUiImprovements experimentReferralUiImprovements) {
    instance.experimentReferralUiImprovements = experimentReferralUiImprovements;
  }

  /**
   * Replaces the offline map zoom experiment field, the last of the five fields this class owns.
   */
  public static void injectExperimentOfflineMapZoomOut(
      IdlePresenter instance, ExperimentOfflineMapZoomOut experimentOfflineMapZoomOut) {
    instance.experimentOfflineMapZoomOut = experimentOfflineMapZoomOut;
  }
}
