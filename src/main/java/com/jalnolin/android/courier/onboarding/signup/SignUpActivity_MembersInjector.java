/*
 * Fills in the dependencies of an already constructed SignUpActivity by assigning fields from
 * sixteen held providers. The constructor and create only store the providers; nothing is fetched
 * until injectMembers, which calls get() on each provider at that moment, so every injection
 * receives whatever those providers return then. The first twelve values go through
 * BaseFleetActivity_MembersInjector for members the activity inherits, and then five fields
 * declared on the activity itself are set by the static inject methods below. Those static methods
 * can also be called on their own by any caller that already holds the values.
 */
package com.jalnolin.android.courier.onboarding.signup;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * One scheduler provider feeds two members: the inherited main thread scheduler and the
   * activity's own mainScheduler, as injectMembers shows.
   */
  private final Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SignUpPresenter> presenterProvider;

  private final Provider<UiUtil> uiUtilProvider;

  private final Provider<PMCLocationProvider> pmcLocationProvider;

  /**
   * Same Scheduler type as the main scheduler provider, so only argument position tells the two
   * apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Parameters are matched purely by position; the two Provider<Scheduler> arguments share a type,
   * so swapping the main and io providers would still compile but give the activity the wrong
   * scheduler for each role.
   */
  public SignUpActivity_MembersInjector(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SignUpPresenter> presenterProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<PMCLocationProvider> pmcLocationProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.playServiceDialogProvider = playServiceDialogProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.mainSchedulerAndMainThreadSchedulerProvider = mainSchedulerAndMainThreadSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.mParticleProvider = mParticleProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.uiUtilProvider = uiUtilProvider;
    this.pmcLocationProvider = pmcLocationProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  /**
   * Forwards its arguments, in the same order, to the constructor; the declared return type is the
   * MembersInjector interface, so callers do not depend on this class.
   */
  public static MembersInjector<SignUpActivity> create(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SignUpPresenter> presenterProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<PMCLocationProvider> pmcLocationProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new SignUpActivity_MembersInjector(
        materialAlertDialogProvider,
        networkErrorHandlerProvider,
        playServiceDialogProvider,
        userSubjectUtilProvider,
        permissionUtilProvider,
        resourceUtilProvider,
        mainSchedulerAndMainThreadSchedulerProvider,
        particuleProvider,
        mParticleProvider,
        localeManagerProvider,
        sharedPreferencesProvider,
        navigatorProvider,
        presenterProvider,
        uiUtilProvider,
        pmcLocationProvider,
        ioSchedulerProvider);
  }

  /**
   * instance must be non-null, since the assignments below dereference it. Inherited members are
   * assigned first, then the activity's own fields; each call is a plain assignment, so the
   * activity cannot rely on any of these fields until this method has returned.
   */
  @Override
  public void injectMembers(SignUpActivity instance) {
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
        instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
        instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
        instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
        instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    // This provider is called again for mainScheduler further down; because get() runs twice,
    // whether both members hold the same Scheduler object depends on how that provider is bound,
    // not on this code.
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
        instance, mainSchedulerAndMainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // From here on the targets are fields declared on SignUpActivity; they must be visible to this
    // class for the direct assignments to compile, so they cannot be private.
    injectPresenter(instance, presenterProvider.get());
    injectUiUtil(instance, uiUtilProvider.get());
    injectPmcLocationProvider(instance, pmcLocationProvider.get());
    injectMainScheduler(instance, mainSchedulerAndMainThreadSchedulerProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  /**
   * Static so the presenter can be set on an activity without building the whole injector; it
   * overwrites whatever the field held, including with null if null is passed.
   */
  public static void injectPresenter(SignUpActivity instance, SignUpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUiUtil(SignUpActivity instance, UiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }

  public static void injectPmcLocationProvider(
      SignUpActivity instance, PMCLocationProvider pmcLocationProvider) {
    instance.pmcLocationProvider = pmcLocationProvider;
  }

  public static void injectMainScheduler(SignUpActivity instance, Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  public static void injectIoScheduler(SignUpActivity instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }
}
