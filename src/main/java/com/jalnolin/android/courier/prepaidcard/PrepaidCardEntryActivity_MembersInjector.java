/*
 * Fills the dependency fields of a PrepaidCardEntryActivity from sixteen providers held by this
 * injector. The constructor, or the equivalent static create method, only stores the providers.
 * injectMembers later calls get() on each provider and hands the value to the static helpers of
 * BaseFleetActivity_MembersInjector, then ActivationBlockerActivity_MembersInjector, and finally
 * sets the presenter itself. Because values are fetched from the providers only during injection,
 * whether repeated injections share an instance depends on how each provider is scoped.
 */
package com.jalnolin.android.courier.prepaidcard;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.ActivationBlockerActivity_MembersInjector;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class PrepaidCardEntryActivity_MembersInjector implements MembersInjector<PrepaidCardEntryActivity> {
  /**
   * None of these provider fields is resolved when the injector is built, so creating the injector
   * constructs no dependency; resolution happens only in injectMembers.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * The Scheduler resolved here is handed to injectMainThreadScheduler. Changing which Scheduler
   * this provider yields changes the thread the activity uses for that field.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private final Provider<PMCApplication> applicationProvider;

  /**
   * Only this provider feeds a field that this class assigns directly, through injectPresenter;
   * the other fifteen go through the base injectors' helpers.
   */
  private final Provider<PrepaidCardEntryPresenter> presenterProvider;

  /**
   * No argument is checked here. A null provider only surfaces as a NullPointerException when
   * injectMembers calls get() on it.
   */
  public PrepaidCardEntryActivity_MembersInjector(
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
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<PrepaidCardEntryPresenter> presenterProvider) {  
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
    this.googlePlayServiceUtilWrapperProvider = googlePlayServiceUtilWrapperProvider;
    this.applicationProvider = applicationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and just forwards them, so
   * callers can use either.
   */
  public static MembersInjector<PrepaidCardEntryActivity> create(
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
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<PrepaidCardEntryPresenter> presenterProvider) {  
    return new PrepaidCardEntryActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, accountDaoProvider, googlePlayServiceUtilWrapperProvider, applicationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PrepaidCardEntryActivity instance) {  
    // The first twelve members belong to BaseFleetActivity_MembersInjector and are set before any
    // others.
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
    // The account DAO, Play services wrapper and application are set through
    // ActivationBlockerActivity_MembersInjector after the base members.
    ActivationBlockerActivity_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
    ActivationBlockerActivity_MembersInjector.injectGooglePlayServiceUtilWrapper(instance, googlePlayServiceUtilWrapperProvider.get());
    ActivationBlockerActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    // The presenter comes last, so by the time it is assigned every other injected field of the
    // activity is already populated.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This method assigns the field directly, so presenter must be visible within this package. It
   * can also be called on its own, for example to place a hand-built presenter on an activity.
   */
  public static void injectPresenter(
      PrepaidCardEntryActivity instance, PrepaidCardEntryPresenter presenter) {  
    instance.presenter = presenter;
  }
}
