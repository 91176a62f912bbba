/*
 * Injects eight dependencies into a constructed WaypointTransitioningPresenter as a Dagger
 * MembersInjector. Providers are captured by the constructor or by create, and they are resolved
 * only inside injectMembers, which calls each get() in a fixed order and assigns the result to the
 * matching presenter field. Seven of the fields go through this class's static helpers; the
 * particle field is delegated to HomeStatePresenter_MembersInjector.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class WaypointTransitioningPresenter_MembersInjector implements MembersInjector<WaypointTransitioningPresenter> {
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<UIControlsScreen> uiControlsScreenProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Unlike RoutingPresenter_MembersInjector, the scheduler here lands in a field named
   * mainScheduler, so this presenter is filled through injectMainScheduler rather than
   * injectMainThreadScheduler.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<RequirementsManager> requirementsManagerProvider;

  /**
   * No provider is called here; a null provider is stored as given and fails only when
   * injectMembers calls get() on it.
   */
  public WaypointTransitioningPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<UIControlsScreen> uiControlsScreenProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Particule> particuleProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<RequirementsManager> requirementsManagerProvider) {  
    this.mParticleProvider = mParticleProvider;
    this.uiControlsScreenProvider = uiControlsScreenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.particuleProvider = particuleProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.requirementsManagerProvider = requirementsManagerProvider;
  }

  public static MembersInjector<WaypointTransitioningPresenter> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<UIControlsScreen> uiControlsScreenProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Particule> particuleProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<RequirementsManager> requirementsManagerProvider) {  
    return new WaypointTransitioningPresenter_MembersInjector(mParticleProvider, uiControlsScreenProvider, waypointDaoProvider, materialAlertDialogProvider, particuleProvider, mainSchedulerProvider, networkErrorHandlerProvider, requirementsManagerProvider);
  }

  /**
   * Assignment order follows the field declarations. If the fifth provider (particule) throws,
   * particle, uiControlsScreen, waypointDao and materialAlertDialog are already set, while
   * particule, mainScheduler, networkErrorHandler and requirementsManager are left unassigned and
   * the exception propagates.
   */
  @Override
  public void injectMembers(WaypointTransitioningPresenter instance) {
    // This is the same shared helper the other presenter injectors in this package use, so this
    // presenter's particle field is written by code outside this class.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    injectUiControlsScreen(instance, uiControlsScreenProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectParticule(instance, particuleProvider.get());
    injectMainScheduler(instance, mainSchedulerProvider.get());
    injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    injectRequirementsManager(instance, requirementsManagerProvider.get());
  }

  /**
   * Each helper writes one presenter field directly and can be called alone to set a single
   * dependency without a provider. The fields must remain accessible from this package, and a null
   * instance throws NullPointerException.
   */
  public static void injectUiControlsScreen(WaypointTransitioningPresenter instance,
      UIControlsScreen uiControlsScreen) {
    instance.uiControlsScreen = uiControlsScreen;
  }

  public static void injectWaypointDao(WaypointTransitioningPresenter instance,
      WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectMaterialAlertDialog(WaypointTransitioningPresenter instance,
      MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectParticule(WaypointTransitioningPresenter instance,
      Particule particule) {
    instance.particule = particule;
  }

  public static void injectMainScheduler(WaypointTransitioningPresenter instance,
      Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  public static void injectNetworkErrorHandler(WaypointTransitioningPresenter instance,
      NetworkErrorHandler networkErrorHandler) {
    instance.networkErrorHandler = networkErrorHandler;
  }

  public static void injectRequirementsManager(WaypointTransitioningPresenter instance,
      RequirementsManager requirementsManager) {
    instance.requirementsManager = requirementsManager;
  }
}
