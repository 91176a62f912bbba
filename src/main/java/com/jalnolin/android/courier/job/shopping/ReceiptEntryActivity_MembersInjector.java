/*
 * Fills a ReceiptEntryActivity's injectable fields from seventeen javax.inject providers as a
 * Dagger MembersInjector. injectMembers works in three layers. First, twelve values pass through
 * BaseFleetActivity_MembersInjector's static setters; second, the waypoint DAO and presenter pass
 * through BaseReceiptActivity_MembersInjector's setters, which accept this activity because it is
 * a BaseReceiptActivity; last, the loading dialog, I/O scheduler and intent utility are set
 * through this class's own setters. Keeping that order means every inherited field is set before
 * the fields the subclass adds.
 */
package com.jalnolin.android.courier.job.shopping;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.PlaceHolderPresenterWithBack;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.IntentUtil;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.FullScreenLoadingDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class ReceiptEntryActivity_MembersInjector implements MembersInjector<ReceiptEntryActivity> {
  /**
   * Only the providers are held; none of their values exist until injectMembers calls get.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * One of two Provider<Scheduler> fields; only its argument position separates it from
   * ioSchedulerProvider.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Supplies the DAO that this class hands to the BaseReceiptActivity setter rather than assigning
   * it itself.
   */
  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Must supply a PlaceHolderPresenterWithBack, the type the BaseReceiptActivity setter expects.
   */
  private final Provider<PlaceHolderPresenterWithBack> presenterProvider;

  private final Provider<FullScreenLoadingDialog> fullScreenLoadingDialogProvider;

  /**
   * Shares its type with mainThreadSchedulerProvider, so if the two were swapped in a constructor
   * or create call the code would still compile but each scheduler would end up in the other
   * field.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<IntentUtil> intentUtilProvider;

  /**
   * Arguments are positional: the seventh and sixteenth are both Provider<Scheduler> and must stay
   * the main-thread and I/O providers respectively. Null providers are stored unchecked and fail
   * only when get is called.
   */
  public ReceiptEntryActivity_MembersInjector(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider,
      Provider<FullScreenLoadingDialog> fullScreenLoadingDialogProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<IntentUtil> intentUtilProvider) {
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.playServiceDialogProvider = playServiceDialogProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.mParticleProvider = mParticleProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.presenterProvider = presenterProvider;
    this.fullScreenLoadingDialogProvider = fullScreenLoadingDialogProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.intentUtilProvider = intentUtilProvider;
  }

  /**
   * Forwards all seventeen providers to the constructor in the same order, returning them as a
   * MembersInjector so callers see only the interface.
   */
  public static MembersInjector<ReceiptEntryActivity> create(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider,
      Provider<FullScreenLoadingDialog> fullScreenLoadingDialogProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<IntentUtil> intentUtilProvider) {
    return new ReceiptEntryActivity_MembersInjector(materialAlertDialogProvider,
        networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider,
        permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider,
        particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider,
        navigatorProvider, waypointDaoProvider, presenterProvider, fullScreenLoadingDialogProvider,
        ioSchedulerProvider, intentUtilProvider);
  }

  /**
   * Calls get on all seventeen providers on every call, so re-injecting replaces each field;
   * whether a value is shared or new depends on the binding's scope.
   */
  @Override
  public void injectMembers(ReceiptEntryActivity instance) {
    // The twelve base-activity fields are filled first through the parent injector's setters.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
        materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
        networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
        playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
        mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
        sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Reuses the intermediate class's setters, so a change to how BaseReceiptActivity stores these
    // two fields applies here without editing this class.
    BaseReceiptActivity_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
    BaseReceiptActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // The three fields that only this activity declares are set last.
    injectFullScreenLoadingDialog(instance, fullScreenLoadingDialogProvider.get());
    // This draws from ioSchedulerProvider, not the main-thread provider, so the activity holds two
    // separate Scheduler references.
    injectIoScheduler(instance, ioSchedulerProvider.get());
    injectIntentUtil(instance, intentUtilProvider.get());
  }

  /**
   * A direct field write, so fullScreenLoadingDialog must be visible from this package; a null
   * dialog is stored as is, and a null instance throws NullPointerException.
   */
  public static void injectFullScreenLoadingDialog(ReceiptEntryActivity instance,
      FullScreenLoadingDialog fullScreenLoadingDialog) {
    instance.fullScreenLoadingDialog = fullScreenLoadingDialog;
  }

  /**
   * Fills the activity's ioScheduler field, which is distinct from the main-thread scheduler set
   * through the base-class setter.
   */
  public static void injectIoScheduler(ReceiptEntryActivity instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }

  /**
   * Assigns intentUtil unchanged with no null check; like the other setters it is public and
   * static, so it can be called without an injector instance.
   */
  public static void injectIntentUtil(ReceiptEntryActivity instance, IntentUtil intentUtil) {
    instance.intentUtil = intentUtil;
  }
}
