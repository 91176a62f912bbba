/*
 * Creates HomeActivityPresenter instances for Dagger. The constructor stores twenty-one providers.
 * Each get() call reads twenty of them to call the presenter constructor, then reads the
 * ResourceUtil provider and hands that value to BaseActivityPresenter_MembersInjector for the new
 * instance. create() is a static route to the same constructor. newHomeActivityPresenter() does
 * only the constructor call and skips the ResourceUtil step. The only state is the final provider
 * fields, so one factory can serve many get() calls. Whether those calls share dependency objects
 * depends on what each provider returns.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.OperatorController;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentEnableCourierSyncAnalytics;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.internal.InternalToolsManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityPresenter_Factory implements Factory<HomeActivityPresenter> {
  /**
   * Providers are held instead of resolved values, so every dependency is looked up when get()
   * runs rather than when the factory is built.
   */
  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<HomeStateController> homeStateControllerProvider;

  private final Provider<OperatorController> operatorControllerProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PMCApplication> applicationProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceWrapperProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Its value is passed through unchanged as the fourteenth constructor argument; this class never
   * reads it.
   */
  private final Provider<ExperimentEnableCourierSyncAnalytics> experimentEnableCourierSyncAnalyticsProvider;

  /**
   * Supplies an ActivityScopeLocationProvider. get() unwraps it, and the presenter receives that
   * object under the parameter name locationProvider, not this Provider wrapper.
   */
  private final Provider<ActivityScopeLocationProvider> locationProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<InternalToolsManager> internalToolsManagerProvider;

  private final Provider<PMMediaPlayer> mediaPlayerProvider;

  /**
   * Typed to the concrete HomeActivity, so the graph must be able to supply that class and not
   * just any Activity.
   */
  private final Provider<HomeActivity> activityProvider;

  private final Provider<ImageLoaderManager> imageLoaderProvider;

  /**
   * Not passed to the presenter constructor; get() reads it only after the instance exists, for
   * the base-presenter member step.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Parameter order mirrors the field order and the create() signature. Nothing is null-checked
   * here, so a null provider fails only later, with a NullPointerException when get() calls it.
   */
  public HomeActivityPresenter_Factory(
      Provider<HomeScreen> homeScreenProvider,
      Provider<HomeStateController> homeStateControllerProvider,
      Provider<OperatorController> operatorControllerProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceWrapperProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Particule> particuleProvider,
      Provider<ExperimentEnableCourierSyncAnalytics> experimentEnableCourierSyncAnalyticsProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<InternalToolsManager> internalToolsManagerProvider,
      Provider<PMMediaPlayer> mediaPlayerProvider,
      Provider<HomeActivity> activityProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.homeScreenProvider = homeScreenProvider;
    this.homeStateControllerProvider = homeStateControllerProvider;
    this.operatorControllerProvider = operatorControllerProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.googlePlayServiceWrapperProvider = googlePlayServiceWrapperProvider;
    this.mParticleProvider = mParticleProvider;
    this.particuleProvider = particuleProvider;
    this.experimentEnableCourierSyncAnalyticsProvider = experimentEnableCourierSyncAnalyticsProvider;
    this.locationProvider = locationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.internalToolsManagerProvider = internalToolsManagerProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.activityProvider = activityProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public HomeActivityPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in this order. Each value
    // must sit in the position the HomeActivityPresenter constructor expects. Two arguments of one
    // type in swapped positions would still compile.
    HomeActivityPresenter instance =
        newHomeActivityPresenter(
            homeScreenProvider.get(),
            homeStateControllerProvider.get(),
            operatorControllerProvider.get(),
            systemDaoProvider.get(),
            capabilitiesDaoProvider.get(),
            networkErrorHandlerProvider.get(),
            applicationProvider.get(),
            accountDaoProvider.get(),
            waypointDaoProvider.get(),
            userSubjectUtilProvider.get(),
            googlePlayServiceWrapperProvider.get(),
            mParticleProvider.get(),
            particuleProvider.get(),
            experimentEnableCourierSyncAnalyticsProvider.get(),
            locationProvider.get(),
            sharedPreferencesProvider.get(),
            internalToolsManagerProvider.get(),
            mediaPlayerProvider.get(),
            activityProvider.get(),
            imageLoaderProvider.get());
    // Runs after construction because ResourceUtil reaches the presenter through
    // BaseActivityPresenter_MembersInjector rather than the constructor. Without this line,
    // presenters from get() would lack the value that call sets.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the public constructor with the same twenty-one providers in the same
   * order; it returns the Factory interface type.
   */
  public static Factory<HomeActivityPresenter> create(
      Provider<HomeScreen> homeScreenProvider,
      Provider<HomeStateController> homeStateControllerProvider,
      Provider<OperatorController> operatorControllerProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceWrapperProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Particule> particuleProvider,
      Provider<ExperimentEnableCourierSyncAnalytics> experimentEnableCourierSyncAnalyticsProvider,
      Provider<ActivityScopeLocationProvider> locationProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<InternalToolsManager> internalToolsManagerProvider,
      Provider<PMMediaPlayer> mediaPlayerProvider,
      Provider<HomeActivity> activityProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new HomeActivityPresenter_Factory(
        homeScreenProvider,
        homeStateControllerProvider,
        operatorControllerProvider,
        systemDaoProvider,
        capabilitiesDaoProvider,
        networkErrorHandlerProvider,
        applicationProvider,
        accountDaoProvider,
        waypointDaoProvider,
        userSubjectUtilProvider,
        googlePlayServiceWrapperProvider,
        mParticleProvider,
        particuleProvider,
        experimentEnableCourierSyncAnalyticsProvider,
        locationProvider,
        sharedPreferencesProvider,
        internalToolsManagerProvider,
        mediaPlayerProvider,
        activityProvider,
        imageLoaderProvider,
        resourceUtilProvider);
  }

  /**
   * Takes already-resolved values and only calls the constructor. Unlike get(), it does not
   * perform the ResourceUtil injection, so a caller must do that step separately, for example with
   * HomeActivityPresenter_MembersInjector.
   */
  public static HomeActivityPresenter newHomeActivityPresenter(
      HomeScreen homeScreen,
      HomeStateController homeStateController,
      OperatorController operatorController,
      SystemDao systemDao,
      CapabilitiesDao capabilitiesDao,
      NetworkErrorHandler networkErrorHandler,
      PMCApplication application,
      AccountDao accountDao,
      WaypointDao waypointDao,
      UserSubjectUtil userSubjectUtil,
      GooglePlayServiceUtilWrapper googlePlayServiceUtilWrapper,
      PMCMParticle mParticle,
      Particule particule,
      ExperimentEnableCourierSyncAnalytics experimentEnableCourierSyncAnalytics,
      ActivityScopeLocationProvider locationProvider,
      PMCSharedPreferences sharedPreferences,
      InternalToolsManager internalToolsManager,
      PMMediaPlayer mMediaPlayer,
      HomeActivity activity,
      ImageLoaderManager imageLoaderManager) {
    return new HomeActivityPresenter(
        homeScreen,
        homeStateController,
        operatorController,
        systemDao,
        capabilitiesDao,
        networkErrorHandler,
        application,
        accountDao,
        waypointDao,
        userSubjectUtil,
        googlePlayServiceUtilWrapper,
        mParticle,
        particule,
        experimentEnableCourierSyncAnalytics,
        locationProvider,
        sharedPreferences,
        internalToolsManager,
        mMediaPlayer,
        activity,
        imageLoaderManager);
  }
}
