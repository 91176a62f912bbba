/*
 * Fills fifteen members of a GenericEarningsActivity that already exists; this class never
 * constructs the activity itself. injectMembers calls each provider once. The first twelve values
 * go through BaseFleetActivity_MembersInjector setters. The presenter, image loader and
 * delivery-support experiment are then assigned by this class's own static helpers. Nothing else
 * here assigns these members, so code that reads them must run after injectMembers.
 */
package com.jalnolin.android.courier.earnings.v3;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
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
 * The instance arrives from outside and is only mutated. Holding these providers costs nothing
 * until injectMembers calls them.
 */
public final class GenericEarningsActivity_MembersInjector
    implements MembersInjector<GenericEarningsActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Kept separate from particuleProvider: Particule and PMCMParticle are two distinct types, and
   * each is set through its own base setter.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Its value lands in the activity's presenter field. How often a new presenter is produced
   * depends on how this provider is bound, not on this class.
   */
  private final Provider<GenericEarningsPresenter> presenterProvider;

  private final Provider<ImageLoaderManager> imageLoaderProvider;

  /**
   * Provides the experiment object for the delivery-support button. Unlike most members, it is
   * stored on the activity's own field rather than through the base injector.
   */
  private final Provider<ExperimentEarningsDeliverySupportIssueButton>
      deliverySupportButtonExperimentProvider;

  /**
   * Only stores the fifteen providers, and none is called here.
   */
  public GenericEarningsActivity_MembersInjector(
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
      Provider<ExperimentEarningsDeliverySupportIssueButton>
          deliverySupportButtonExperimentProvider) {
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
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.deliverySupportButtonExperimentProvider = deliverySupportButtonExperimentProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the providers in the same order.
   */
  public static MembersInjector<GenericEarningsActivity> create(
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
      Provider<ExperimentEarningsDeliverySupportIssueButton>
          deliverySupportButtonExperimentProvider) {
    return new GenericEarningsActivity_MembersInjector(
        materialAlertDialogProvider,
        networkErrorHandlerProvider,
        playServiceDialogProvider,
        userSubjectUtilProvider,
        permissionUtilProvider,
        resourceUtilProvider,
        mainThreadSchedulerProvider,
        particuleProvider,
        mParticleProvider,
        localeManagerProvider,
        sharedPreferencesProvider,
        navigatorProvider,
        presenterProvider,
        imageLoaderProvider,
        deliverySupportButtonExperimentProvider);
  }

  @Override
  public void injectMembers(GenericEarningsActivity instance) {
    // The twelve setters in this block belong to BaseFleetActivity_MembersInjector, not this
    // class. A new member added there is not filled for this activity unless a matching call is
    // added to this method.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
        instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
        instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
        instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
        instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    // ResourceUtil reaches the activity through the BaseFleetActivity setter. The presenters in
    // this package use the BaseActivityPresenter setter instead.
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
        instance, mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The activity's own members are set last. Injecting the same activity twice calls
    // presenterProvider twice and overwrites the field with the second result.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDeliverySupportButtonExperiment(
        instance, deliverySupportButtonExperimentProvider.get());
  }

  /**
   * Plain assignment, so the presenter field cannot be private. Whatever the provider returned,
   * null included, is stored without a check.
   */
  public static void injectPresenter(
      GenericEarningsActivity instance, GenericEarningsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct assignment as injectPresenter, here for the imageLoader field.
   */
  public static void injectImageLoader(
      GenericEarningsActivity instance, ImageLoaderManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Same direct assignment again, for the experiment field that the activity reads.
   */
  public static void injectDeliverySupportButtonExperiment(
      GenericEarningsActivity instance,
      ExperimentEarningsDeliverySupportIssueButton deliverySupportButtonExperiment) {
    instance.deliverySupportButtonExperiment = deliverySupportButtonExperiment;
  }
}
