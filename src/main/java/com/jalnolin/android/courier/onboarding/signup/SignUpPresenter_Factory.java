/*
 * Builds a SignUpPresenter in two stages. First, get() constructs it through newSignUpPresenter
 * with twenty-two values pulled from the held providers. Then it assigns two more members after
 * construction: the ResourceUtil inherited from the base presenter and the io Scheduler. The
 * twenty-four providers are stored by the constructor or by create and are only queried inside
 * get(), so each call produces a new presenter from whatever the providers return at that time.
 * newSignUpPresenter on its own performs only the first stage.
 */
package com.jalnolin.android.courier.onboarding.signup;

import android.app.Activity;

import com.google.gson.Gson;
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

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  /**
   * Supplies the SignUpScreen given as the first constructor argument; like every provider field
   * here it is final and fixed for the factory's lifetime, so changing a dependency means building
   * a new factory.
   */
  private final Provider<SignUpScreen> signUpScreenProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SignUpAnalytics> analyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  /**
   * Both this and ioSchedulerProvider are Provider<Scheduler>; only their position in the
   * constructor and in create tells which scheduler reaches which role.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<DeepLinkController> deepLinkControllerProvider;

  /**
   * Supplies the Activity passed to the presenter constructor; it is fetched again on each get(),
   * so each presenter receives whatever Activity this provider returns when that presenter is
   * built.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<PMCApplication> applicationProvider;

  /**
   * The presenter receives both an AdaptableSmsVerifier and a LegacyManualSmsVerifier through
   * separate providers; this factory does not choose between them.
   */
  private final Provider<AdaptableSmsVerifier> smsVerifierProvider;

  private final Provider<LegacyManualSmsVerifier> legacySmsVerifierProvider;

  private final Provider<Router> routerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<BlockerManager> blockerManagerProvider;

  private final Provider<PMCLocationProvider> pmcLocationProvider;

  /**
   * Unlike the providers above, this one and ioSchedulerProvider do not feed the constructor;
   * get() uses them only for assignments made after the presenter exists.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Stores the providers without calling any of them, so building the factory fetches no
   * dependencies. Arguments are matched only by position and must keep the same order as in
   * create.
   */
  public SignUpPresenter_Factory(
      Provider<SignUpScreen> signUpScreenProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Gson> gsonProvider,
      Provider<SignUpAnalytics> analyticsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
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
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.signUpScreenProvider = signUpScreenProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.googlePlayServiceUtilWrapperProvider = googlePlayServiceUtilWrapperProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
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
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  /**
   * Each call returns a new SignUpPresenter; no instance is cached here.
   */
  @Override
  public SignUpPresenter get() {
    // Java evaluates these get() calls left to right before the constructor runs, so any work a
    // provider does happens in the listed order. An exception from one provider stops construction
    // before any presenter exists.
    SignUpPresenter instance =
        newSignUpPresenter(
            signUpScreenProvider.get(),
            sharedPreferencesProvider.get(),
            materialAlertDialogProvider.get(),
            gsonProvider.get(),
            analyticsProvider.get(),
            navigatorProvider.get(),
            accountDaoProvider.get(),
            googlePlayServiceUtilWrapperProvider.get(),
            mainSchedulerProvider.get(),
            networkErrorHandlerProvider.get(),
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
    // These two assignments happen after the constructor returns, so code running inside the
    // SignUpPresenter constructor cannot rely on resourceUtil or ioScheduler being set yet.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    // Reuses the static setter of SignUpPresenter_MembersInjector, so a presenter obtained here
    // already has both post-construction members and needs no separate pass through that injector.
    SignUpPresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    return instance;
  }

  /**
   * Forwards all twenty-four providers unchanged, in order, to the constructor; callers see only
   * the Factory interface.
   */
  public static Factory<SignUpPresenter> create(
      Provider<SignUpScreen> signUpScreenProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Gson> gsonProvider,
      Provider<SignUpAnalytics> analyticsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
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
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new SignUpPresenter_Factory(
        signUpScreenProvider,
        sharedPreferencesProvider,
        materialAlertDialogProvider,
        gsonProvider,
        analyticsProvider,
        navigatorProvider,
        accountDaoProvider,
        googlePlayServiceUtilWrapperProvider,
        mainSchedulerProvider,
        networkErrorHandlerProvider,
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
        resourceUtilProvider,
        ioSchedulerProvider);
  }

  /**
   * Runs just the constructor step: the returned presenter has not had resourceUtil or ioScheduler
   * assigned. A caller using this directly has to assign them itself if the presenter needs them,
   * for example through SignUpPresenter_MembersInjector.injectMembers.
   */
  public static SignUpPresenter newSignUpPresenter(
      SignUpScreen signUpScreen,
      PMCSharedPreferences sharedPreferences,
      MaterialAlertDialog materialAlertDialog,
      Gson gson,
      SignUpAnalytics analytics,
      Navigator navigator,
      AccountDao accountDao,
      GooglePlayServiceUtilWrapper googlePlayServiceUtilWrapper,
      Scheduler mainScheduler,
      NetworkErrorHandler networkErrorHandler,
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
    // Passes the values straight through with no checks, so a null from any provider reaches the
    // constructor unchanged.
    return new SignUpPresenter(
        signUpScreen,
        sharedPreferences,
        materialAlertDialog,
        gson,
        analytics,
        navigator,
        accountDao,
        googlePlayServiceUtilWrapper,
        mainScheduler,
        networkErrorHandler,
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
