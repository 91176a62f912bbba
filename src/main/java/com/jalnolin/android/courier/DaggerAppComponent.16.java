package com.jalnolin.android.courier;
import android.content.Context;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.capabilities.VehicleProfileGoOnlineWarningPresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfileGoOnlineWarningPresenter_MembersInjector;
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1;
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert;
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut;
import com.jalnolin.android.courier.experiments.ExperimentRadarAnimationVisibility;
import com.jalnolin.android.courier.experiments.ExperimentReferralUiImprovements;
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.manager.LocationSpoofManager;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.NetworkMetrics;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UriUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.FullScreenLoadingDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity_MembersInjector;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveOfferPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveOfferPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.HomeActivityPresenter;
import com.jalnolin.android.courier.waypoint.presenter.HomeIncentivePresenter;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.IdlePresenter;
import com.jalnolin.android.courier.waypoint.presenter.IdlePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.OnDutyTogglingPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds the app-wide providers. Components nested inside read these fields directly, so any
 * binding here is visible to every user and activity component built from this instance.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * This is a non-static inner class, so it can only be created through a DaggerAppComponent
   * instance. Its providers sit one level below the app ones, and the activity components inside
   * it can see both sets.
   */
  private final class UserComponentImpl implements UserComponent {

    /**
     * Innermost level. Its own fields cover bindings tied to one activity, such as the
     * HomeActivity, HomeScreen and MapControlsScreen providers. Everything else is reached through
     * the two enclosing instances.
     */
    private final class ActivityComponentImpl implements ActivityComponent {

      private Provider<HomeActivity> providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<PlayServiceDialog> playServiceDialogProvider;

      private Provider<HomeIncentivePresenter> homeIncentivePresenterProvider;

      private Provider<HomeActivityPresenter> homeActivityPresenterProvider;

      private Provider<HomeScreen> providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<LocationProvider> locationProvider;

      private Provider<ActivityScopeLocationProvider>
          providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<MapControlsScreen>
          providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;


      /**
       * Only the resource utility is filled; every other member of BaseActivityPresenter is left
       * as it was. The same instance is returned so a caller can inject and use it in one
       * expression.
       */
      private BaseActivityPresenter injectBaseActivityPresenter(BaseActivityPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        return instance;
      }

      /**
       * Members from BaseFleetActivity are filled first, then those declared on HomeActivity. Each
       * get() runs in this order, so a provider that throws leaves the activity partly injected,
       * with the earlier fields already set.
       */
      private HomeActivity injectHomeActivity(HomeActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // This is built directly rather than through a provider, so every HomeActivity injected
        // here receives its own dialog and no other object shares it.
        HomeActivity_MembersInjector.injectFullscreenLoadingDialog(instance, new FullScreenLoadingDialog());
        HomeActivity_MembersInjector.injectIncentivePresenter(instance, homeIncentivePresenterProvider.get());
        HomeActivity_MembersInjector.injectPresenter(instance, homeActivityPresenterProvider.get());
        HomeActivity_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
        HomeActivity_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        // This is the plain LocationProvider from this component's own field. IdlePresenter below
        // receives the ActivityScopeLocationProvider binding instead, so the two can be different
        // objects.
        HomeActivity_MembersInjector.injectLocationProvider(instance, locationProvider.get());
        HomeActivity_MembersInjector.injectGoogleApiClientWrapper(instance, googleApiClientWrapperProvider.get());
        HomeActivity_MembersInjector.injectGooglePlayServiceWrapper(instance, googlePlayServiceUtilWrapperProvider.get());
        HomeActivity_MembersInjector.injectMediaPlayer(instance, pMMediaPlayerProvider.get());
        HomeActivity_MembersInjector.injectApplication(instance, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        HomeActivity_MembersInjector.injectLocationSpoofManager(instance, locationSpoofManagerProvider.get());
        HomeActivity_MembersInjector.injectMapControlsScreen(instance, providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      private HomeStateController injectHomeStateController(HomeStateController instance) {
        // The activity comes from the activity-level provider, not from the caller, so the
        // controller is tied to whichever HomeActivity this component supplies.
        HomeStateController_MembersInjector.injectActivity(instance, providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        HomeStateController_MembersInjector.injectExperimentUnavailableItemsForceContact(instance, experimentUnavailableItemsForceContactProvider.get());
        HomeStateController_MembersInjector.injectExperimentCNAEnforceContactV1(instance, experimentCNAEnforceContactV1Provider.get());
        HomeStateController_MembersInjector.injectRequirementsManager(instance, requirementsManagerProvider.get());
        return instance;
      }

      /**
       * The base presenter needs only the analytics object. The presenters below repeat this same
       * call first, so the shared member is set before their own.
       */
      private HomeStatePresenter injectHomeStatePresenter(HomeStatePresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        return instance;
      }

      /**
       * Three layers are filled in order: HomeStatePresenter members, then OnDutyTogglingPresenter
       * members, then IdlePresenter's own. Keeping the base layers first matches the other inject
       * methods, and means a failing get() stops with the shared members already set.
       */
      private IdlePresenter injectIdlePresenter(IdlePresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectHomeScreen(instance, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectLocationProvider(instance, providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectOperatorController(instance, operatorControllerProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectLocationUtil(instance, locationUtilProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectExperimentGoOfflineAlert(instance, experimentGoOfflineAlertProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectMainThreadScheduler(instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // MapControlsScreen, HomeScreen and the main scheduler come from the same providers that
        // HomeActivity uses. Whether they are the same objects depends on whether those providers
        // return a cached instance.
        IdlePresenter_MembersInjector.injectMapControlsScreen(instance, providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        IdlePresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
        IdlePresenter_MembersInjector.injectRadarAnimationVisibilityExperiment(instance, experimentRadarAnimationVisibilityProvider.get());
        IdlePresenter_MembersInjector.injectExperimentReferralUiImprovements(instance, experimentReferralUiImprovementsProvider.get());
        IdlePresenter_MembersInjector.injectExperimentOfflineMapZoomOut(instance, experimentOfflineMapZoomOutProvider.get());
        return instance;
      }

      /**
       * Only the HomeStatePresenter member is shared with the other presenters; the rest are
       * specific to this warning presenter.
       */
      private VehicleProfileGoOnlineWarningPresenter injectVehicleProfileGoOnlineWarningPresenter(VehicleProfileGoOnlineWarningPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        VehicleProfileGoOnlineWarningPresenter_MembersInjector.injectHomeScreen(instance, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        VehicleProfileGoOnlineWarningPresenter_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        VehicleProfileGoOnlineWarningPresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
        return instance;
      }

      /**
       * This is the largest set of members in this component. A failure in any of the eighteen
       * get() calls stops injection at that point, leaving later fields unset.
       */
      private FleetFiveOfferPresenter injectFleetFiveOfferPresenter(FleetFiveOfferPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectHomeScreen(instance, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectMapControlsScreen(instance, providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectUriUtil(instance, uriUtilProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectMediaPlayer(instance, pMMediaPlayerProvider.get());
        // Context comes from the app-level provider rather than any activity-level binding, so it
        // cannot be assumed to be the HomeActivity.
        FleetFiveOfferPresenter_MembersInjector.injectContext(instance, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectNetworkMetrics(instance, networkMetricsProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectSystemDao(instance, systemDaoProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectMainScheduler(instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectNetworkFuncs(instance, networkFuncsProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectImageLoader(instance, providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectExperimentShowOfferOrderDetails(instance, experimentShowOfferOrderDetailsProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectExperimentEnableOfferAcceptRequestAnalytics(instance, experimentEnableOfferAcceptRequestAnalyticsProvider.get());
        return instance;
      }
    }

    /**
     * User-level bindings. They are visible to every activity component created inside this user
     * component, and cannot be reached from the app level above.
     */
    private Provider<LocaleManager> localeManagerProvider;

    private Provider<WaypointDao> waypointDaoProvider;

    private Provider<AccountDao> accountDaoProvider;

    private Provider<LocationUtil> locationUtilProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<OperatorController> operatorControllerProvider;

    private Provider<LocationSpoofManager> locationSpoofManagerProvider;

    private Provider<RequirementsManager> requirementsManagerProvider;

  }

  /**
   * App-level bindings, read by both nested components through the enclosing instance.
   */
  private Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<SystemDao> systemDaoProvider;

  private Provider<NetworkMetrics> networkMetricsProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<PMMediaPlayer> pMMediaPlayerProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<NetworkFuncs> networkFuncsProvider;

  private Provider<Particule> particuleProvider;

  private Provider<ImageLoaderManager> providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * The experiment providers are held at app level, even though only the activity-level inject
   * methods above read them.
   */
  private Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider;

  private Provider<ExperimentRadarAnimationVisibility> experimentRadarAnimationVisibilityProvider;

  private Provider<ExperimentReferralUiImprovements> experimentReferralUiImprovementsProvider;

  private Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider;

  private Provider<ExperimentShowOfferOrderDetails> experimentShowOfferOrderDetailsProvider;

  private Provider<ExperimentEnableOfferAcceptRequestAnalytics> experimentEnableOfferAcceptRequestAnalyticsProvider;

  private Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider;

  private Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider;

  private Provider<UriUtil> uriUtilProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Context> providesContext$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

}
