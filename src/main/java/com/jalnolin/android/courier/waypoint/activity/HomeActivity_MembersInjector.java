/*
 * Fills the dependency fields of a HomeActivity that already exists, taking one value from each of
 * twenty-four javax.inject providers. The providers are handed in once, through the constructor or
 * create, and kept in final fields. Each injectMembers call then asks every provider for a value
 * and writes it into the activity. The twelve fields that belong to the base activity are set
 * through the static setters of BaseFleetActivity_MembersInjector. The twelve fields declared on
 * HomeActivity are set through the public static setters below, which assign those fields
 * directly.
 */
package com.jalnolin.android.courier.waypoint.activity;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.GoogleApiClientWrapper;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.manager.LocationSpoofManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.FullScreenLoadingDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.waypoint.presenter.HomeActivityPresenter;
import com.jalnolin.android.courier.waypoint.presenter.HomeIncentivePresenter;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds no per-activity state, so one injector can be applied to any number of HomeActivity
 * instances. Each call draws its values from the providers again.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * A provider is read only inside injectMembers, never at construction, so a provider that cannot
   * produce its value fails only when an activity is injected. Whether get returns a new or a
   * shared object is decided by the provider, not by this class.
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
  private final Provider<FullScreenLoadingDialog> fullscreenLoadingDialogProvider;
  private final Provider<HomeIncentivePresenter> incentivePresenterProvider;
  private final Provider<HomeActivityPresenter> presenterProvider;
  private final Provider<WaypointDao> waypointDaoProvider;
  private final Provider<AccountDao> accountDaoProvider;
  /**
   * Unlike its neighbours, this field is named locationProvider even though it holds the Provider
   * of LocationProvider. The value it yields, not the provider itself, is stored in the activity
   * field of the same name.
   */
  private final Provider<LocationProvider> locationProvider;
  private final Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;
  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceWrapperProvider;
  private final Provider<PMMediaPlayer> mediaPlayerProvider;
  private final Provider<PMCApplication> applicationProvider;
  private final Provider<LocationSpoofManager> locationSpoofManagerProvider;
  private final Provider<MapControlsScreen> mapControlsScreenProvider;

  /**
   * Stores the providers without checking them. A null argument only shows up as a
   * NullPointerException when injectMembers calls get on it.
   */
  public HomeActivity_MembersInjector(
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
      Provider<FullScreenLoadingDialog> fullscreenLoadingDialogProvider,
      Provider<HomeIncentivePresenter> incentivePresenterProvider,
      Provider<HomeActivityPresenter> presenterProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceWrapperProvider,
      Provider<PMMediaPlayer> mediaPlayerProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<LocationSpoofManager> locationSpoofManagerProvider,
      Provider<MapControlsScreen> mapControlsScreenProvider) {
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
    this.fullscreenLoadingDialogProvider = fullscreenLoadingDialogProvider;
    this.incentivePresenterProvider = incentivePresenterProvider;
    this.presenterProvider = presenterProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.locationProvider = locationProvider;
    this.googleApiClientWrapperProvider = googleApiClientWrapperProvider;
    this.googlePlayServiceWrapperProvider = googlePlayServiceWrapperProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.applicationProvider = applicationProvider;
    this.locationSpoofManagerProvider = locationSpoofManagerProvider;
    this.mapControlsScreenProvider = mapControlsScreenProvider;
  }

  /**
   * Forwards its arguments to the constructor unchanged and in the same order. It returns the
   * interface type, so callers depend only on MembersInjector<HomeActivity>.
   */
  public static MembersInjector<HomeActivity> create(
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
      Provider<FullScreenLoadingDialog> fullscreenLoadingDialogProvider,
      Provider<HomeIncentivePresenter> incentivePresenterProvider,
      Provider<HomeActivityPresenter> presenterProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceWrapperProvider,
      Provider<PMMediaPlayer> mediaPlayerProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<LocationSpoofManager> locationSpoofManagerProvider,
      Provider<MapControlsScreen> mapControlsScreenProvider) {
    return new HomeActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, fullscreenLoadingDialogProvider, incentivePresenterProvider, presenterProvider, waypointDaoProvider, accountDaoProvider, locationProvider, googleApiClientWrapperProvider, googlePlayServiceWrapperProvider, mediaPlayerProvider, applicationProvider, locationSpoofManagerProvider, mapControlsScreenProvider);
  }

  /**
   * Calls get on the providers strictly in field order, once per provider per injection. If any
   * get throws, the exception leaves this method and every field after that point stays unset, so
   * the activity is left only partly injected.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    // Fields inherited from the base activity come first and are written through
    // BaseFleetActivity_MembersInjector, so this class never touches those fields itself. If the
    // base activity gains or loses an injected field, this block has to change to match.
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
    // From here on the fields are declared on HomeActivity itself. The setters below assign them
    // directly, so those fields must stay non-private and reachable from this package.
    injectFullscreenLoadingDialog(instance, fullscreenLoadingDialogProvider.get());
    injectIncentivePresenter(instance, incentivePresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectAccountDao(instance, accountDaoProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectGoogleApiClientWrapper(instance, googleApiClientWrapperProvider.get());
    injectGooglePlayServiceWrapper(instance, googlePlayServiceWrapperProvider.get());
    injectMediaPlayer(instance, mediaPlayerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectLocationSpoofManager(instance, locationSpoofManagerProvider.get());
    injectMapControlsScreen(instance, mapControlsScreenProvider.get());
  }

  /**
   * Each static setter stores its argument with no null check, replacing any earlier value, and
   * throws NullPointerException if instance is null. Because the setters are public and static,
   * other code can set a single field without going through the providers.
   */
  public static void injectFullscreenLoadingDialog(HomeActivity instance,
      FullScreenLoadingDialog fullscreenLoadingDialog) {
    instance.fullscreenLoadingDialog = fullscreenLoadingDialog;
  }

  public static void injectIncentivePresenter(HomeActivity instance,
      HomeIncentivePresenter incentivePresenter) {
    instance.incentivePresenter = incentivePresenter;
  }

  public static void injectPresenter(HomeActivity instance, HomeActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectWaypointDao(HomeActivity instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectAccountDao(HomeActivity instance, AccountDao accountDao) {
    instance.accountDao = accountDao;
  }

  /**
   * Receives the value already obtained from the provider, not the provider, even though the
   * parameter shares the provider field's name.
   */
  public static void injectLocationProvider(HomeActivity instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectGoogleApiClientWrapper(HomeActivity instance,
      GoogleApiClientWrapper googleApiClientWrapper) {
    instance.googleApiClientWrapper = googleApiClientWrapper;
  }

  public static void injectGooglePlayServiceWrapper(HomeActivity instance,
      GooglePlayServiceUtilWrapper googlePlayServiceWrapper) {
    instance.googlePlayServiceWrapper = googlePlayServiceWrapper;
  }

  public static void injectMediaPlayer(HomeActivity instance, PMMediaPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }

  public static void injectApplication(HomeActivity instance, PMCApplication application) {
    instance.application = application;
  }

  public static void injectLocationSpoofManager(HomeActivity instance,
      LocationSpoofManager locationSpoofManager) {
    instance.locationSpoofManager = locationSpoofManager;
  }

  /**
   * This is the last field written in injectMembers, so it is left unset whenever any earlier
   * provider throws. For example, a failure in presenterProvider leaves this field and the eight
   * set before it untouched.
   */
  public static void injectMapControlsScreen(HomeActivity instance, MapControlsScreen mapControlsScreen) {
    instance.mapControlsScreen = mapControlsScreen;
  }
}
