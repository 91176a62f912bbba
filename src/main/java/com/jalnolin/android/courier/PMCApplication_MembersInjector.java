/*
 * Fills the fifteen dependency fields of a PMCApplication that already exists; it does not build
 * the application. Each field has its own Provider, kept from construction. injectMembers asks
 * every provider for a value and passes it to a matching static setter, which assigns it straight
 * into the application's field. Other code can also call the static setters one at a time when it
 * already holds a value. Nothing is cached here, so whether two injections share objects depends
 * only on what each provider returns.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.fresco.FrescoConfigurationUtil;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences;
import com.jalnolin.android.courier.service.LocationProviderChangedReceiver;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BlockerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import rx.Scheduler;

/**
 * Holds one final provider per injected field and no mutable state, so one instance can inject any
 * number of applications, reading the providers again on each call.
 */
public final class PMCApplication_MembersInjector implements MembersInjector<PMCApplication> {
  /**
   * All fifteen provider types differ, so passing arguments to the constructor or create in the
   * wrong order fails to compile instead of silently wiring one dependency into another field.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<AccountDao> mAccountDaoProvider;

  private final Provider<WaypointDao> mWaypointDaoProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<OkHttpClient> mOkHttpClientProvider;

  private final Provider<BlockerManager> mBlockerManagerProvider;

  private final Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;

  private final Provider<ActivityLifecycleChangeHandler> activityLifecycleChangeHandlerProvider;

  private final Provider<LocationProviderChangedReceiver>
      locationProviderChangedReceiverProvider;

  private final Provider<FrescoConfigurationUtil> frescoConfigurationUtilProvider;

  private final Provider<DeepLinkController> deepLinkControllerProvider;

  private final Provider<OperatorController> operatorControllerProvider;

  private final Provider<GcmUtil> gcmUtilProvider;

  private final Provider<UjetSharedPreferences> ujetSharedPreferencesProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * No argument is checked for null here. A null provider is accepted and only fails with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public PMCApplication_MembersInjector(
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<WaypointDao> mWaypointDaoProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<BlockerManager> mBlockerManagerProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<ActivityLifecycleChangeHandler> activityLifecycleChangeHandlerProvider,
      Provider<LocationProviderChangedReceiver> locationProviderChangedReceiverProvider,
      Provider<FrescoConfigurationUtil> frescoConfigurationUtilProvider,
      Provider<DeepLinkController> deepLinkControllerProvider,
      Provider<OperatorController> operatorControllerProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<UjetSharedPreferences> ujetSharedPreferencesProvider,
      Provider<Particule> particuleProvider) {
    // Only the providers are kept and no value is fetched here, so building the injector never
    // triggers the creation of any dependency.
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.mAccountDaoProvider = mAccountDaoProvider;
    this.mWaypointDaoProvider = mWaypointDaoProvider;
    this.mParticleProvider = mParticleProvider;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
    this.mBlockerManagerProvider = mBlockerManagerProvider;
    this.googleApiClientWrapperProvider = googleApiClientWrapperProvider;
    this.activityLifecycleChangeHandlerProvider = activityLifecycleChangeHandlerProvider;
    this.locationProviderChangedReceiverProvider = locationProviderChangedReceiverProvider;
    this.frescoConfigurationUtilProvider = frescoConfigurationUtilProvider;
    this.deepLinkControllerProvider = deepLinkControllerProvider;
    this.operatorControllerProvider = operatorControllerProvider;
    this.gcmUtilProvider = gcmUtilProvider;
    this.ujetSharedPreferencesProvider = ujetSharedPreferencesProvider;
    this.particuleProvider = particuleProvider;
  }

  /**
   * Static entry point that returns the injector typed as its MembersInjector interface. It does
   * exactly what the constructor does, with no checks or caching, so every call yields a new
   * injector.
   */
  public static MembersInjector<PMCApplication> create(
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<WaypointDao> mWaypointDaoProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<BlockerManager> mBlockerManagerProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<ActivityLifecycleChangeHandler> activityLifecycleChangeHandlerProvider,
      Provider<LocationProviderChangedReceiver> locationProviderChangedReceiverProvider,
      Provider<FrescoConfigurationUtil> frescoConfigurationUtilProvider,
      Provider<DeepLinkController> deepLinkControllerProvider,
      Provider<OperatorController> operatorControllerProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<UjetSharedPreferences> ujetSharedPreferencesProvider,
      Provider<Particule> particuleProvider) {
    return new PMCApplication_MembersInjector(
        mainThreadSchedulerProvider,
        mAccountDaoProvider,
        mWaypointDaoProvider,
        mParticleProvider,
        mOkHttpClientProvider,
        mBlockerManagerProvider,
        googleApiClientWrapperProvider,
        activityLifecycleChangeHandlerProvider,
        locationProviderChangedReceiverProvider,
        frescoConfigurationUtilProvider,
        deepLinkControllerProvider,
        operatorControllerProvider,
        gcmUtilProvider,
        ujetSharedPreferencesProvider,
        particuleProvider);
  }

  /**
   * Runs fifteen assignments in a fixed order, with one provider get() per field. If a provider
   * throws partway, the fields set before it keep their new values and the rest keep what they
   * held, because nothing is rolled back. A null returned by a provider is stored as null without
   * complaint.
   */
  @Override
  public void injectMembers(PMCApplication instance) {
    // The scheduler is fetched and assigned first. Order matters only through side effects of the
    // providers themselves, since the setters do nothing but assign.
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    injectMAccountDao(instance, mAccountDaoProvider.get());
    injectMWaypointDao(instance, mWaypointDaoProvider.get());
    injectMParticle(instance, mParticleProvider.get());
    injectMOkHttpClient(instance, mOkHttpClientProvider.get());
    injectMBlockerManager(instance, mBlockerManagerProvider.get());
    injectGoogleApiClientWrapper(instance, googleApiClientWrapperProvider.get());
    injectActivityLifecycleChangeHandler(instance, activityLifecycleChangeHandlerProvider.get());
    injectLocationProviderChangedReceiver(instance, locationProviderChangedReceiverProvider.get());
    injectFrescoConfigurationUtil(instance, frescoConfigurationUtilProvider.get());
    injectDeepLinkController(instance, deepLinkControllerProvider.get());
    injectOperatorController(instance, operatorControllerProvider.get());
    injectGcmUtil(instance, gcmUtilProvider.get());
    injectUjetSharedPreferences(instance, ujetSharedPreferencesProvider.get());
    // particule is the last field written. Code that runs after injectMembers returns sees all
    // fifteen set, while anything triggered from inside a provider's get() may still find later
    // fields unset.
    injectParticule(instance, particuleProvider.get());
  }

  /**
   * Each static setter writes a PMCApplication field directly. This compiles only while those
   * fields are not private, and it works because this class sits in the same package.
   */
  public static void injectMainThreadScheduler(
      PMCApplication instance, Scheduler mainThreadScheduler) {
    // Plain assignment overwrites any earlier value, so calling a setter twice keeps only the
    // second argument.
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  public static void injectMAccountDao(PMCApplication instance, AccountDao mAccountDao) {
    instance.mAccountDao = mAccountDao;
  }

  public static void injectMWaypointDao(PMCApplication instance, WaypointDao mWaypointDao) {
    instance.mWaypointDao = mWaypointDao;
  }

  /**
   * mParticle and particule are separate fields fed by separate providers of the distinct types
   * PMCMParticle and Particule. Setting one does not touch the other.
   */
  public static void injectMParticle(PMCApplication instance, PMCMParticle mParticle) {
    instance.mParticle = mParticle;
  }

  public static void injectMOkHttpClient(PMCApplication instance, OkHttpClient mOkHttpClient) {
    instance.mOkHttpClient = mOkHttpClient;
  }

  public static void injectMBlockerManager(
      PMCApplication instance, BlockerManager mBlockerManager) {
    instance.mBlockerManager = mBlockerManager;
  }

  public static void injectGoogleApiClientWrapper(
      PMCApplication instance, GoogleApiClientWrapper googleApiClientWrapper) {
    instance.googleApiClientWrapper = googleApiClientWrapper;
  }

  public static void injectActivityLifecycleChangeHandler(
      PMCApplication instance, ActivityLifecycleChangeHandler activityLifecycleChangeHandler) {
    instance.activityLifecycleChangeHandler = activityLifecycleChangeHandler;
  }

  public static void injectLocationProviderChangedReceiver(
      PMCApplication instance, LocationProviderChangedReceiver locationProviderChangedReceiver) {
    instance.locationProviderChangedReceiver = locationProviderChangedReceiver;
  }

  public static void injectFrescoConfigurationUtil(
      PMCApplication instance, FrescoConfigurationUtil frescoConfigurationUtil) {
    instance.frescoConfigurationUtil = frescoConfigurationUtil;
  }

  public static void injectDeepLinkController(
      PMCApplication instance, DeepLinkController deepLinkController) {
    instance.deepLinkController = deepLinkController;
  }

  public static void injectOperatorController(
      PMCApplication instance, OperatorController operatorController) {
    instance.operatorController = operatorController;
  }

  public static void injectGcmUtil(PMCApplication instance, GcmUtil gcmUtil) {
    instance.gcmUtil = gcmUtil;
  }

  public static void injectUjetSharedPreferences(
      PMCApplication instance, UjetSharedPreferences ujetSharedPreferences) {
    instance.ujetSharedPreferences = ujetSharedPreferences;
  }

  public static void injectParticule(PMCApplication instance, Particule particule) {
    instance.particule = particule;
  }
}
