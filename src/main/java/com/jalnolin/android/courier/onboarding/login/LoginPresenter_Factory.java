/*
 * Builds LoginPresenter objects in two stages. First, twenty collaborators go to the constructor,
 * ranging from the login screen and activity to SMS verifiers, location helpers and analytics.
 * Then a ResourceUtil is written into the new object through
 * BaseActivityPresenter_MembersInjector. The factory stores twenty-one providers and asks each of
 * them for a value on every get(). newLoginPresenter performs only the constructor stage, and
 * create is a static shortcut for the constructor.
 */
package com.jalnolin.android.courier.onboarding.login;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds no presenter between calls: every get() runs the LoginPresenter constructor again, so any
 * sharing across callers has to come from outside this factory.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginScreen> screenProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<DeepLinkController> deepLinkControllerProvider;

  /**
   * The presenter receives a plain Activity through this provider, alongside the LoginScreen from
   * screenProvider; both are resolved anew on every get().
   */
  private final Provider<Activity> activityProvider;

  private final Provider<PMCApplication> applicationProvider;

  /**
   * The adaptable verifier and the legacy manual verifier below are both fetched on each get() and
   * both handed to the constructor, adaptable first.
   */
  private final Provider<AdaptableSmsVerifier> smsVerifierProvider;

  private final Provider<LegacyManualSmsVerifier> legacySmsVerifierProvider;

  private final Provider<Router> routerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<BlockerManager> blockerManagerProvider;

  private final Provider<PMCLocationProvider> pmcLocationProvider;

  /**
   * The only provider whose value does not go to the LoginPresenter constructor; get() uses it
   * after construction for field injection.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Keeps each provider as passed without calling or null-checking it; a null provider fails only
   * when get() dereferences it.
   */
  public LoginPresenter_Factory(
      Provider<LoginScreen> screenProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Particule> particuleProvider,
      Provider<DeepLinkController> deepLinkControllerProvider,
      Provider<Activity> activityProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<AdaptableSmsVerifier> smsVerifierProvider,
      Provider<LegacyManualSmsVerifier> legacySmsVerifierProvider,
      Provider<Router> routerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<BlockerManager> blockerManagerProvider,
      Provider<PMCLocationProvider> pmcLocationProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.navigatorProvider = navigatorProvider;
    this.googlePlayServiceUtilWrapperProvider = googlePlayServiceUtilWrapperProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.mParticleProvider = mParticleProvider;
    this.particuleProvider = particuleProvider;
    this.deepLinkControllerProvider = deepLinkControllerProvider;
    this.activityProvider = activityProvider;
    this.applicationProvider = applicationProvider;
    this.smsVerifierProvider = smsVerifierProvider;
    this.legacySmsVerifierProvider = legacySmsVerifierProvider;
    this.routerProvider = routerProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.blockerManagerProvider = blockerManagerProvider;
    this.pmcLocationProvider = pmcLocationProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  /**
   * Fetches the twenty constructor values in parameter order, one get() each, then fetches the
   * twenty-first for the field. If any provider throws, no presenter is returned, even when the
   * constructor has already run.
   */
  @Override
  public LoginPresenter get() {
    LoginPresenter instance =
        newLoginPresenter(
            screenProvider.get(),
            sharedPreferencesProvider.get(),
            accountDaoProvider.get(),
            navigatorProvider.get(),
            googlePlayServiceUtilWrapperProvider.get(),
            mainSchedulerProvider.get(),
            networkErrorHandlerProvider.get(),
            materialAlertDialogProvider.get(),
            userSubjectUtilProvider.get(),
            mParticleProvider.get(),
            particuleProvider.get(),
            deepLinkControllerProvider.get(),
            activityProvider.get(),
            applicationProvider.get(),
            smsVerifierProvider.get(),
            legacySmsVerifierProvider.get(),
            routerProvider.get(),
            locationUtilProvider.get(),
            blockerManagerProvider.get(),
            pmcLocationProvider.get());
    // Runs after the constructor returns, so any code inside the LoginPresenter constructor runs
    // before this ResourceUtil has been assigned through this path.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor with the same parameter order, returning the factory
   * typed only as Factory<LoginPresenter>.
   */
  public static Factory<LoginPresenter> create(
      Provider<LoginScreen> screenProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Particule> particuleProvider,
      Provider<DeepLinkController> deepLinkControllerProvider,
      Provider<Activity> activityProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<AdaptableSmsVerifier> smsVerifierProvider,
      Provider<LegacyManualSmsVerifier> legacySmsVerifierProvider,
      Provider<Router> routerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<BlockerManager> blockerManagerProvider,
      Provider<PMCLocationProvider> pmcLocationProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new LoginPresenter_Factory(
        screenProvider,
        sharedPreferencesProvider,
        accountDaoProvider,
        navigatorProvider,
        googlePlayServiceUtilWrapperProvider,
        mainSchedulerProvider,
        networkErrorHandlerProvider,
        materialAlertDialogProvider,
        userSubjectUtilProvider,
        mParticleProvider,
        particuleProvider,
        deepLinkControllerProvider,
        activityProvider,
        applicationProvider,
        smsVerifierProvider,
        legacySmsVerifierProvider,
        routerProvider,
        locationUtilProvider,
        blockerManagerProvider,
        pmcLocationProvider,
        resourceUtilProvider);
  }

  /**
   * Performs only the constructor stage, so a presenter built here gets no ResourceUtil from this
   * method. To match what get() returns, a caller would also apply LoginPresenter_MembersInjector
   * or BaseActivityPresenter_MembersInjector.injectResourceUtil.
   */
  public static LoginPresenter newLoginPresenter(
      LoginScreen screen,
      PMCSharedPreferences sharedPreferences,
      AccountDao accountDao,
      Navigator navigator,
      GooglePlayServiceUtilWrapper googlePlayServiceUtilWrapper,
      Scheduler mainScheduler,
      NetworkErrorHandler networkErrorHandler,
      MaterialAlertDialog materialAlertDialog,
      UserSubjectUtil userSubjectUtil,
      PMCMParticle mParticle,
      Particule particule,
      DeepLinkController deepLinkController,
      Activity activity,
      PMCApplication application,
      AdaptableSmsVerifier smsVerifier,
      LegacyManualSmsVerifier legacySmsVerifier,
      Router router,
      LocationUtil locationUtil,
      BlockerManager blockerManager,
      PMCLocationProvider pmcLocationProvider) {
    // Forwards the arguments in the order received. The pmcLocationProvider argument here is a
    // PMCLocationProvider object, not a javax.inject Provider.
    return new LoginPresenter(
        screen,
        sharedPreferences,
        accountDao,
        navigator,
        googlePlayServiceUtilWrapper,
        mainScheduler,
        networkErrorHandler,
        materialAlertDialog,
        userSubjectUtil,
        mParticle,
        particule,
        deepLinkController,
        activity,
        application,
        smsVerifier,
        legacySmsVerifier,
        router,
        locationUtil,
        blockerManager,
        pmcLocationProvider);
  }
}
