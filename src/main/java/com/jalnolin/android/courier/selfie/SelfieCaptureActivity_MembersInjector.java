/*
 * Dagger members injector that fills the injectable fields of an existing SelfieCaptureActivity.
 * It holds sixteen providers, and injectMembers calls get() on each one and hands the result to a
 * static setter. Twelve go through BaseFleetActivity_MembersInjector, three through
 * ActivationBlockerActivity_MembersInjector, and the presenter through this class's own
 * injectPresenter. Nothing is resolved when the injector is built, because every dependency is
 * fetched at injection time, so the activity's fields stay null until injectMembers has run.
 */
package com.jalnolin.android.courier.selfie;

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

/**
 * Its state never changes after construction, so one injector can serve any number of activity
 * instances. Each injectMembers call asks the providers again, and whether that yields a fresh
 * object or a shared one depends on how each binding is scoped.
 */
public final class SelfieCaptureActivity_MembersInjector implements MembersInjector<SelfieCaptureActivity> {
  /**
   * One provider per injected member, listed in the order injectMembers consumes them. The
   * constructor and create take the same order, and every type argument here is distinct, so a
   * misordered argument fails to compile instead of wiring the wrong value.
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
  private final Provider<AccountDao> accountDaoProvider;
  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;
  private final Provider<PMCApplication> applicationProvider;
  private final Provider<SelfieCapturePresenter> presenterProvider;

  /**
   * Only stores the providers and calls no get(), so building the injector never creates the
   * presenter or any other dependency.
   */
  public SelfieCaptureActivity_MembersInjector(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<AccountDao> accountDaoProvider, Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider, Provider<PMCApplication> applicationProvider, Provider<SelfieCapturePresenter> presenterProvider) {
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
   * Static factory that forwards the sixteen providers to the constructor in the same order and
   * adds nothing else.
   */
  public static MembersInjector<SelfieCaptureActivity> create(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<AccountDao> accountDaoProvider, Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider, Provider<PMCApplication> applicationProvider, Provider<SelfieCapturePresenter> presenterProvider) {
    return new SelfieCaptureActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, accountDaoProvider, googlePlayServiceUtilWrapperProvider, applicationProvider, presenterProvider);
  }

  /**
   * Inherited members are set first, BaseFleetActivity_MembersInjector's before
   * ActivationBlockerActivity_MembersInjector's, and the presenter comes last. A provider that
   * throws from get() stops the remaining assignments, leaving later fields unset.
   */
  @Override public void injectMembers(SelfieCaptureActivity instance) {
    // These twelve calls reuse the static setters of BaseFleetActivity_MembersInjector, so the way
    // each of those fields is assigned is defined in one place.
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
    // The next three members go through ActivationBlockerActivity_MembersInjector, which accepts
    // this SelfieCaptureActivity as its instance argument.
    ActivationBlockerActivity_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
    ActivationBlockerActivity_MembersInjector.injectGooglePlayServiceUtilWrapper(instance, googlePlayServiceUtilWrapperProvider.get());
    ActivationBlockerActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    // Fetched and set after every inherited member, so by the time the presenter field is filled
    // the activity already holds all its other dependencies.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static so any injector can assign the field without an instance of this class. It
   * writes the field directly, so presenter must stay non-private and reachable from this package.
   */
  public static void injectPresenter(SelfieCaptureActivity instance, SelfieCapturePresenter presenter) {
    instance.presenter = presenter;
  }
}
