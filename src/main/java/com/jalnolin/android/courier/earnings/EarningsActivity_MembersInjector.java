/*
 * Supplies the fourteen dependencies an EarningsActivity needs once it exists. The constructor, or
 * the static create factory, stores one Provider per dependency, and injectMembers then asks each
 * provider for a value and hands it on. The first twelve values go through the static setters of
 * BaseFleetActivity_MembersInjector. Only the last two, the V3 presenter and the image loader, are
 * written by this class's own static setters, which other code can also call to set one field on
 * its own.
 */
package com.jalnolin.android.courier.earnings;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.earnings.v3.EarningsPresenterV3;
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
 * Holds nothing but providers, so one injector can serve any number of activities and keeps no
 * activity state between calls.
 */
public final class EarningsActivity_MembersInjector implements MembersInjector<EarningsActivity> {
  /**
   * One provider per injected member; none is null-checked here, so a null provider fails only
   * when injectMembers calls get() on it.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Passed on to injectMainThreadScheduler; its type alone allows any Scheduler, so the binding
   * behind this provider decides which thread the activity gets.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EarningsPresenterV3> presenterV3Provider;

  private final Provider<ImageLoaderManager> imageLoaderProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public EarningsActivity_MembersInjector(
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
      Provider<EarningsPresenterV3> presenterV3Provider,
      Provider<ImageLoaderManager> imageLoaderProvider) {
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
    this.presenterV3Provider = presenterV3Provider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Takes the same fourteen arguments in the same order and only forwards them to the constructor,
   * returning the injector under the MembersInjector interface type.
   */
  public static MembersInjector<EarningsActivity> create(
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
      Provider<EarningsPresenterV3> presenterV3Provider,
      Provider<ImageLoaderManager> imageLoaderProvider) {
    return new EarningsActivity_MembersInjector(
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
        presenterV3Provider,
        imageLoaderProvider);
  }

  @Override
  public void injectMembers(EarningsActivity instance) {
    // The base-class members are set before the two fields declared for this activity, so the
    // inherited fields are already in place when presenterV3 and imageLoader are written. Each
    // get() runs once per call to injectMembers.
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
    // presenterV3 is fetched fresh on each injection; whether two activities share one presenter
    // depends entirely on how the provider is bound.
    injectPresenterV3(instance, presenterV3Provider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Writes the field directly instead of through a setter, which compiles only because presenterV3
   * is not private and this class sits in the same package as EarningsActivity; a null argument is
   * stored as is.
   */
  public static void injectPresenterV3(EarningsActivity instance, EarningsPresenterV3 presenterV3) {
    instance.presenterV3 = presenterV3;
  }

  /**
   * Same direct write as injectPresenterV3, here for the image loader, again with no null check.
   */
  public static void injectImageLoader(EarningsActivity instance, ImageLoaderManager imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
