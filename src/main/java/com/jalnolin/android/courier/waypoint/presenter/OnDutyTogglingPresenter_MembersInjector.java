/*
 * Fills the ten dependency fields of an OnDutyTogglingPresenter from javax.inject providers stored
 * at construction. Each injectMembers call runs get once on each provider, in a fixed order. The
 * PMCMParticle value goes through HomeStatePresenter_MembersInjector first, and then this class's
 * own static setters set the other nine fields. IdlePresenter_MembersInjector also calls those
 * setters, handing them an IdlePresenter, so a rename or type change here reaches that injector
 * too.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.OperatorController;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Keeps only final providers, so one instance can serve many presenters. The providers decide
 * whether each get returns a new object or a shared one.
 */
public final class OnDutyTogglingPresenter_MembersInjector
    implements MembersInjector<OnDutyTogglingPresenter> {
  /**
   * Feeds the one field that is not set by this class's own setters.
   */
  private final Provider<PMCMParticle> mParticleProvider;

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
   * Stores the providers without calling get, so no dependency is built until injectMembers.
   */
  public OnDutyTogglingPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<OperatorController> operatorControllerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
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
  }

  /**
   * Only wraps the constructor, returning it as the MembersInjector interface.
   */
  public static MembersInjector<OnDutyTogglingPresenter> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<OperatorController> operatorControllerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new OnDutyTogglingPresenter_MembersInjector(
        mParticleProvider,
        homeScreenProvider,
        locationProvider,
        operatorControllerProvider,
        locationUtilProvider,
        resourceUtilProvider,
        networkErrorHandlerProvider,
        materialAlertDialogProvider,
        experimentGoOfflineAlertProvider,
        mainThreadSchedulerProvider);
  }

  /**
   * Steps run in order with no null check. An exception from any provider leaves the earlier
   * fields set and the later ones unset.
   */
  @Override
  public void injectMembers(OnDutyTogglingPresenter instance) {
    // Written first, through the HomeStatePresenter injector, before any field that this class
    // sets. IdlePresenter_MembersInjector repeats this order.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    // Each following setter is a plain field write, so a null from a provider is stored as it is.
    injectHomeScreen(instance, homeScreenProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectOperatorController(instance, operatorControllerProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectExperimentGoOfflineAlert(instance, experimentGoOfflineAlertProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
  }

  /**
   * Public and static so that IdlePresenter_MembersInjector can set this field on an IdlePresenter
   * passed as an OnDutyTogglingPresenter.
   */
  public static void injectHomeScreen(OnDutyTogglingPresenter instance, HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectLocationProvider(
      OnDutyTogglingPresenter instance, ActivityScopeLocationProvider locationProvider) {
    // Stores the ActivityScopeLocationProvider object itself, not a javax.inject Provider, so the
    // presenter holds one fixed instance.
    instance.locationProvider = locationProvider;
  }

  public static void injectOperatorController(
      OnDutyTogglingPresenter instance, OperatorController operatorController) {
    instance.operatorController = operatorController;
  }

  public static void injectLocationUtil(
      OnDutyTogglingPresenter instance, LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  public static void injectResourceUtil(
      OnDutyTogglingPresenter instance, ResourceUtil resourceUtil) {
    instance.resourceUtil = resourceUtil;
  }

  public static void injectNetworkErrorHandler(
      OnDutyTogglingPresenter instance, NetworkErrorHandler networkErrorHandler) {
    // Overwrites any earlier handler; calling it again replaces the value.
    instance.networkErrorHandler = networkErrorHandler;
  }

  public static void injectMaterialAlertDialog(
      OnDutyTogglingPresenter instance, MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectExperimentGoOfflineAlert(
      OnDutyTogglingPresenter instance, ExperimentGoOfflineAlert experimentGoOfflineAlert) {
    instance.experimentGoOfflineAlert = experimentGoOfflineAlert;
  }

  /**
   * Stores whatever rx Scheduler the caller passes. This class does no check on which thread that
   * scheduler runs work.
   */
  public static void injectMainThreadScheduler(
      OnDutyTogglingPresenter instance, Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }
}
