/*
 * Sets the injectable fields of an ImageActivity from thirteen javax.inject providers, as a Dagger
 * MembersInjector. Providers are stored at construction, and injectMembers calls get on each one
 * in turn. The twelve inherited dependencies go through the static setters of
 * BaseFleetActivity_MembersInjector, and then the presenter is written through this class's own
 * injectPresenter. Unlike the two receipt injectors there is no waypoint DAO here, and the
 * presenter is a PlaceHolderPresenter rather than a PlaceHolderPresenterWithBack.
 */
package com.jalnolin.android.courier.job.shopping;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.PlaceHolderPresenter;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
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

public final class ImageActivity_MembersInjector implements MembersInjector<ImageActivity> {
  /**
   * Nothing is fetched when the providers are stored; each get happens only inside injectMembers.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * A plain Scheduler with no visible qualifier: the main-thread scheduler reaches this field
   * purely by its position among the constructor arguments.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The element type must match the declared type of ImageActivity.presenter, because
   * injectPresenter assigns the value straight into that field.
   */
  private final Provider<PlaceHolderPresenter> presenterProvider;

  /**
   * Providers are stored without null checks; a null provider is only noticed as a
   * NullPointerException when injectMembers calls get on it.
   */
  public ImageActivity_MembersInjector(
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
      Provider<PlaceHolderPresenter> presenterProvider) {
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
  }

  /**
   * Passes the thirteen providers to the constructor in the same order and returns them behind the
   * MembersInjector interface.
   */
  public static MembersInjector<ImageActivity> create(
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
      Provider<PlaceHolderPresenter> presenterProvider) {
    return new ImageActivity_MembersInjector(materialAlertDialogProvider,
        networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider,
        permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider,
        particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider,
        navigatorProvider, presenterProvider);
  }

  /**
   * Each call pulls a new result from every provider, so a second injection into the same activity
   * replaces all thirteen fields; whether those results are the same objects depends on each
   * binding's scope.
   */
  @Override
  public void injectMembers(ImageActivity instance) {
    // The base-class fields are filled first, using the parent injector's public static setters
    // instead of repeating the assignments here.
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
    // The only field ImageActivity adds, set after every inherited one.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so it needs package visibility on ImageActivity; a null presenter
   * is stored unchanged, and a null instance throws NullPointerException.
   */
  public static void injectPresenter(ImageActivity instance, PlaceHolderPresenter presenter) {
    instance.presenter = presenter;
  }
}
