/*
 * Fills the injectable fields of a ForgotPasswordActivity from fourteen Providers. Construction,
 * directly or through create, only stores the providers. injectMembers then calls get() once on
 * each and writes the results in two layers: first twelve base-activity fields through
 * BaseFleetActivity_MembersInjector, then the account DAO and the presenter declared on this
 * activity, through the static helpers at the end.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Only fills fields on an activity it is handed and never creates one, so each of these fields
 * stays null until injectMembers has run on that instance.
 */
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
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

  /**
   * Read once per injection, and only for the base class's shared-preferences field.
   */
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<PlaceHolderPresenterWithBack> presenterProvider;

  /**
   * Only keeps the providers. Nothing is resolved until injectMembers runs, so a provider that
   * cannot yet build its value does not fail here.
   */
  public ForgotPasswordActivity_MembersInjector(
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
      Provider<AccountDao> accountDaoProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider) {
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
    this.accountDaoProvider = accountDaoProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static equivalent of the constructor. It takes the providers in the same order that
   * injectMembers consumes them.
   */
  public static MembersInjector<ForgotPasswordActivity> create(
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
      Provider<AccountDao> accountDaoProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, accountDaoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // Base-activity fields are filled before the fields declared here. Every provider is asked
    // again on each injection, so injecting the same activity twice calls get() twenty-eight times
    // in all.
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
    // This activity's own fields are set last, the account DAO before the presenter, through the
    // public helpers below.
    injectAccountDao(instance, accountDaoProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so it must be reachable from this package. A null instance throws
   * NullPointerException, while a null DAO is simply stored.
   */
  public static void injectAccountDao(ForgotPasswordActivity instance, AccountDao accountDao) {
    instance.accountDao = accountDao;
  }

  /**
   * Same direct assignment for the presenter. Being public and static, it can set this single
   * field without running the other thirteen injections.
   */
  public static void injectPresenter(ForgotPasswordActivity instance,
      PlaceHolderPresenterWithBack presenter) {
    instance.presenter = presenter;
  }
}
