/*
 * Fills the injectable fields of an existing LoginActivity. The constructor, or create, only
 * stores fourteen providers. Each injectMembers call then asks every provider for one value. It
 * passes twelve of those values to the static inject methods of BaseFleetActivity_MembersInjector
 * and assigns the presenter and UiUtil fields itself. Whether repeated injections receive the same
 * objects depends on how each provider was bound, not on this class.
 */
package com.jalnolin.android.courier.onboarding.login;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds providers only and calls none of them until injectMembers runs, so creating this injector
 * creates none of the activity's dependencies.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * The type alone does not say which Scheduler arrives; that is decided by whatever binding
   * supplies this provider.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<UiUtil> uiUtilProvider;

  /**
   * Stores each provider exactly as passed. A null provider is not rejected here and only fails
   * with a NullPointerException once injectMembers calls get() on it.
   */
  public LoginActivity_MembersInjector(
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
      Provider<LoginPresenter> presenterProvider,
      Provider<UiUtil> uiUtilProvider) {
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
    this.uiUtilProvider = uiUtilProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order, returning the injector
   * typed only as MembersInjector<LoginActivity>.
   */
  public static MembersInjector<LoginActivity> create(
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
      Provider<LoginPresenter> presenterProvider,
      Provider<UiUtil> uiUtilProvider) {
    return new LoginActivity_MembersInjector(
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
        uiUtilProvider);
  }

  /**
   * Each provider's get() runs once per call, in the order written. If one throws, the fields
   * injected before it stay set and the later ones are left as they were, so the activity is only
   * partly injected.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    // The twelve fields handled by BaseFleetActivity_MembersInjector are injected first, through
    // its static methods; LoginActivity's own two fields follow at the end.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
        instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
        instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
        instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
        instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(
        instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
        instance, mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // When presenterProvider is backed by LoginPresenter_Factory, this get() constructs a
    // presenter and also sets its ResourceUtil before it is stored here.
    injectPresenter(instance, presenterProvider.get());
    injectUiUtil(instance, uiUtilProvider.get());
  }

  /**
   * Writes the field directly, so LoginActivity.presenter must stay visible within this package,
   * and making it private breaks compilation. A null presenter is stored as is, while a null
   * instance throws a NullPointerException.
   */
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct field write as injectPresenter, with the same visibility and null rules for
   * uiUtil.
   */
  public static void injectUiUtil(LoginActivity instance, UiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }
}
