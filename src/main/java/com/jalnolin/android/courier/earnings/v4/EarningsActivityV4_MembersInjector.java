/*
 * Fills the injectable fields of an EarningsActivityV4 that already exists, under Dagger's
 * MembersInjector contract. Fifteen providers are captured once at construction. Each
 * injectMembers call then pulls one value from every provider and writes it into the activity:
 * first the twelve fields reached through BaseFleetActivity_MembersInjector, then the activity's
 * own presenter, image loader and support-button experiment. The static inject methods let other
 * code set one of those three fields without building the whole injector.
 */
package com.jalnolin.android.courier.earnings.v4;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsPresenter;
import com.jalnolin.android.courier.experiments.ExperimentEarningsDeliverySupportIssueButton;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds nothing but provider references and never changes them after construction, so one instance
 * can inject any number of activities.
 */
public final class EarningsActivityV4_MembersInjector implements MembersInjector<EarningsActivityV4> {
  /**
   * Each provider below is read only inside injectMembers, and get() is called again on every
   * injection. Whether two activities receive the same object is therefore decided by each
   * provider, not by this class.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The provider is typed as the v3 GenericEarningsPresenter, so the activity sees only that type.
   * Which concrete presenter arrives depends on the binding behind this provider.
   */
  private final Provider<GenericEarningsPresenter> presenterProvider;

  private final Provider<ImageLoaderManager> imageLoaderProvider;

  private final Provider<ExperimentEarningsDeliverySupportIssueButton> deliverySupportButtonExperimentProvider;

  /**
   * Only stores the providers; none is called here, so nothing is built until injectMembers runs.
   * Every parameter has a distinct type, so a misordered argument fails to compile.
   */
  public EarningsActivityV4_MembersInjector(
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
      Provider<GenericEarningsPresenter> presenterProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<ExperimentEarningsDeliverySupportIssueButton> deliverySupportButtonExperimentProvider) {    this.materialAlertDialogProvider = materialAlertDialogProvider;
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
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.deliverySupportButtonExperimentProvider = deliverySupportButtonExperimentProvider;  }

  /**
   * Forwards the fifteen providers to the constructor in the same order and returns the result
   * typed as MembersInjector.
   */
  public static MembersInjector<EarningsActivityV4> create(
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
      Provider<GenericEarningsPresenter> presenterProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<ExperimentEarningsDeliverySupportIssueButton> deliverySupportButtonExperimentProvider) {
    return new EarningsActivityV4_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, presenterProvider, imageLoaderProvider, deliverySupportButtonExperimentProvider);
  }

  /**
   * Must run on an already constructed activity before anything reads these fields. Until then
   * they hold Java defaults, which is null for every reference field.
   */
  @Override
  public void injectMembers(EarningsActivityV4 instance) {
    // Inherited fields are set first, through the static setters of
    // BaseFleetActivity_MembersInjector. If a provider throws, the exception leaves this method
    // and every field after it stays unset.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The three fields the activity declares itself go through the static setters below, so this
    // method and any direct caller share one assignment path.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDeliverySupportButtonExperiment(instance, deliverySupportButtonExperimentProvider.get());
  }

  /**
   * A plain field write with no null check, so a null presenter is stored as is. The field must be
   * visible from this package for the assignment to compile.
   */
  public static void injectPresenter(EarningsActivityV4 instance,
      GenericEarningsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct assignment as injectPresenter, applied to the image loader field alone.
   */
  public static void injectImageLoader(EarningsActivityV4 instance,
      ImageLoaderManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Stores the delivery-support-button experiment object and touches no other field. Like the
   * other setters, it does not check for null.
   */
  public static void injectDeliverySupportButtonExperiment(EarningsActivityV4 instance,
      ExperimentEarningsDeliverySupportIssueButton deliverySupportButtonExperiment) {
    instance.deliverySupportButtonExperiment = deliverySupportButtonExperiment;
  }
}
