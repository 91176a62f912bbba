/*
 * Populates a FleetFiveIdVerificationPresenter after construction with ten dependencies, among
 * them a Gson instance, the waypoint DAO, shared preferences, an rx Scheduler and an experiment
 * object for scan-ID attempts. Each call to injectMembers asks every stored provider for a value
 * once and assigns it to the presenter. The mParticle field goes through
 * HomeStatePresenter_MembersInjector.injectMParticle, while the other nine are written directly.
 * Static per-field setters let one dependency be put in place from a value the caller already has.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.google.gson.Gson;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentScanIdMaxAttempts;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveIdVerificationPresenter_MembersInjector implements MembersInjector<FleetFiveIdVerificationPresenter> {
  /**
   * Providers are held, not values, so nothing is resolved until injectMembers runs. A binding
   * that creates a new object on each get() gives every injected presenter its own copy; for
   * example, two presenters injected in turn would receive two distinct MaterialAlertDialog
   * objects under such a binding.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;

  /**
   * Named for the main thread, but this class only passes along whatever Scheduler the binding
   * supplies; the thread it runs work on is decided by that binding.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<ExperimentScanIdMaxAttempts> experimentScanIdMaxAttemptsProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Stores the ten providers without checking them; a null one fails with a NullPointerException
   * only at its get() in injectMembers, after the earlier fields have been set.
   */
  public FleetFiveIdVerificationPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider, Provider<Gson> gsonProvider, Provider<WaypointDao> waypointDaoProvider, Provider<PMCSharedPreferences> pmcSharedPreferencesProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<ExperimentScanIdMaxAttempts> experimentScanIdMaxAttemptsProvider, Provider<Particule> particuleProvider) {
    this.mParticleProvider = mParticleProvider;
    this.gsonProvider = gsonProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.experimentScanIdMaxAttemptsProvider = experimentScanIdMaxAttemptsProvider;
    this.particuleProvider = particuleProvider;
  }

  @Override
  public void injectMembers(FleetFiveIdVerificationPresenter instance) {
    // Runs first, so the analytics handle is present even if a later provider throws and leaves
    // the remaining fields unassigned.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    // Direct writes like this one need the presenter's fields to be non-private and reachable from
    // this package.
    instance.gson = gsonProvider.get();
    instance.waypointDao = waypointDaoProvider.get();
    instance.pmcSharedPreferences = pmcSharedPreferencesProvider.get();
    instance.mainThreadScheduler = mainThreadSchedulerProvider.get();
    instance.networkErrorHandler = networkErrorHandlerProvider.get();
    instance.resourceUtil = resourceUtilProvider.get();
    instance.materialAlertDialog = materialAlertDialogProvider.get();
    instance.experimentScanIdMaxAttempts = experimentScanIdMaxAttemptsProvider.get();
    instance.particule = particuleProvider.get();
  }

  /**
   * Static factory that returns a new injector over the given providers; each call builds a
   * separate injector.
   */
  public static MembersInjector<FleetFiveIdVerificationPresenter> create(Provider<PMCMParticle> mParticleProvider, Provider<Gson> gsonProvider, Provider<WaypointDao> waypointDaoProvider, Provider<PMCSharedPreferences> pmcSharedPreferencesProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<ExperimentScanIdMaxAttempts> experimentScanIdMaxAttemptsProvider, Provider<Particule> particuleProvider) {
      return new FleetFiveIdVerificationPresenter_MembersInjector(mParticleProvider, gsonProvider, waypointDaoProvider, pmcSharedPreferencesProvider, mainThreadSchedulerProvider, networkErrorHandlerProvider, resourceUtilProvider, materialAlertDialogProvider, experimentScanIdMaxAttemptsProvider, particuleProvider);
  }

  /**
   * Each static setter writes exactly one field and matches the corresponding assignment in
   * injectMembers, so calling all nine plus HomeStatePresenter's injectMParticle reproduces a full
   * injection.
   */
  public static void injectGson(FleetFiveIdVerificationPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectWaypointDao(FleetFiveIdVerificationPresenter instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectPmcSharedPreferences(FleetFiveIdVerificationPresenter instance, PMCSharedPreferences pmcSharedPreferences) {
    instance.pmcSharedPreferences = pmcSharedPreferences;
  }

  public static void injectMainThreadScheduler(FleetFiveIdVerificationPresenter instance, Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  public static void injectNetworkErrorHandler(FleetFiveIdVerificationPresenter instance, NetworkErrorHandler networkErrorHandler) {
    instance.networkErrorHandler = networkErrorHandler;
  }

  public static void injectResourceUtil(FleetFiveIdVerificationPresenter instance, ResourceUtil resourceUtil) {
    instance.resourceUtil = resourceUtil;
  }

  public static void injectMaterialAlertDialog(FleetFiveIdVerificationPresenter instance, MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectExperimentScanIdMaxAttempts(FleetFiveIdVerificationPresenter instance, ExperimentScanIdMaxAttempts experimentScanIdMaxAttempts) {
    instance.experimentScanIdMaxAttempts = experimentScanIdMaxAttempts;
  }

  public static void injectParticule(FleetFiveIdVerificationPresenter instance, Particule particule) {
    instance.particule = particule;
  }

}
