package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentArrivalDeadline;
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenterV2;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenter_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageCountPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageCountPresenter_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageInfoPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageInfoPresenter_MembersInjector;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.GoogleDao;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.presenter.DeliveryTransitionPresenter;
import com.jalnolin.android.courier.waypoint.presenter.DeliveryTransitionPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.RoutingPresenter;
import com.jalnolin.android.courier.waypoint.presenter.RoutingPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.WaypointTransitioningPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.WorksheetPresenter;
import com.jalnolin.android.courier.waypoint.presenter.WorksheetPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;
import com.jalnolin.android.courier.waypoint.screen.MapScreen;
import com.jalnolin.android.courier.waypoint.screen.RoutingScreen;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Root of the dependency graph. Each provider field here is shared by every user and activity
 * component built under this instance, and every field must be set before any inject method runs,
 * since calling get() on an unset field throws NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<GoogleDao> googleDaoProvider;

  private Provider<MapAppManager> mapAppManagerProvider;

  private Provider<PMCWaypointSharedPreferences> pMCWaypointSharedPreferencesProvider;

  private Provider<Particule> particuleProvider;

  private Provider<ExperimentArrivalDeadline> experimentArrivalDeadlineProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<ImageLoaderManager> providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<UiUtil> uiUtilProvider;

  private Provider<ExperimentUnavailableItemsForceContact>
      experimentUnavailableItemsForceContactProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<ExperimentBarcodeBlacklist> experimentBarcodeBlacklistProvider;

  private Provider<SystemDao> systemDaoProvider;

  private Provider<Analytics> analyticsProvider;

  /**
   * Non-static inner class, so each user component is bound to one app component and reads its
   * providers through DaggerAppComponent.this. The four providers declared here sit between
   * app-wide and per-activity lifetime.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<WaypointDao> waypointDaoProvider;

    private Provider<LocationUtil> locationUtilProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<RequirementsManager> requirementsManagerProvider;

    /**
     * Non-static inner class of the user component, so an activity component can reach providers
     * at all three levels: its own fields, the user component's fields without qualification, and
     * app fields through DaggerAppComponent.this. The screen, dialog, blocking-util and activity
     * location providers belong to this level only.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<WaypointBlockingUtil> waypointBlockingUtilProvider;

      private Provider<ActivityScopeLocationProvider>
          providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<HomeScreen> providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<MapControlsScreen>
          providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<RoutingScreen>
          providesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<UIControlsScreen>
          providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<MapScreen> providesMapScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      /**
       * Fills the fields of an already constructed RoutingPresenter and returns that same object.
       * Each field is filled with one get() call made now, so a provider that fails throws here
       * rather than on first use. Whether two presenters end up sharing an object depends on how
       * that provider is scoped, not on this method.
       */
      private RoutingPresenter injectRoutingPresenter(RoutingPresenter instance) {
        // Every inject method starts with this call. The same static injector accepts every
        // presenter type here, so the mParticle field belongs to a common supertype, and supertype
        // fields are injected before subtype fields. A new field on that supertype needs a
        // matching first call in every method below.
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        RoutingPresenter_MembersInjector.injectScreen(
            instance,
            providesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        RoutingPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        RoutingPresenter_MembersInjector.injectMapControlsScreen(
            instance,
            providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        RoutingPresenter_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        RoutingPresenter_MembersInjector.injectMapAppManager(
            instance, DaggerAppComponent.this.mapAppManagerProvider.get());
        RoutingPresenter_MembersInjector.injectLocationUtil(
            instance, locationUtilProvider.get());
        // The location provider comes from the activity level, while LocationUtil just above comes
        // from the user level. Moving either binding to another level changes how long the object
        // lives relative to this presenter.
        RoutingPresenter_MembersInjector.injectLocationProvider(
            instance,
            providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider
                .get());
        RoutingPresenter_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        RoutingPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        RoutingPresenter_MembersInjector.injectSystemDao(
            instance, DaggerAppComponent.this.systemDaoProvider.get());
        RoutingPresenter_MembersInjector.injectMainThreadScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        RoutingPresenter_MembersInjector.injectNetworkErrorHandler(
            instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        RoutingPresenter_MembersInjector.injectSharedPreferences(
            instance, DaggerAppComponent.this.pMCWaypointSharedPreferencesProvider.get());
        RoutingPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        RoutingPresenter_MembersInjector.injectGoogleDao(
            instance, DaggerAppComponent.this.googleDaoProvider.get());
        RoutingPresenter_MembersInjector.injectExperimentArrivalDeadline(
            instance, DaggerAppComponent.this.experimentArrivalDeadlineProvider.get());
        RoutingPresenter_MembersInjector.injectRequirementsManager(
            instance, requirementsManagerProvider.get());
        return instance;
      }

      /**
       * Injection runs in three layers, in supertype-to-subtype order: the mParticle field first,
       * then the WaypointTransitioningPresenter fields, then the WorksheetPresenter fields. A
       * field added to the middle layer belongs in the middle block, not after the worksheet
       * fields.
       */
      private WorksheetPresenter injectWorksheetPresenter(WorksheetPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        // These seven calls fill the WaypointTransitioningPresenter fields. They mix
        // activity-scoped values (UI controls screen, alert dialog), user-scoped values (waypoint
        // DAO, requirements manager) and app-wide values.
        WaypointTransitioningPresenter_MembersInjector.injectUiControlsScreen(
            instance,
            providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMainScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectNetworkErrorHandler(
            instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectRequirementsManager(
            instance, requirementsManagerProvider.get());
        // From here on only WorksheetPresenter fields are set. The blocking util is the one
        // activity-level dependency in this block.
        WorksheetPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WorksheetPresenter_MembersInjector.injectMapAppManager(
            instance, DaggerAppComponent.this.mapAppManagerProvider.get());
        WorksheetPresenter_MembersInjector.injectImageLoader(
            instance,
            DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WorksheetPresenter_MembersInjector.injectWaypointBlockingUtil(
            instance, waypointBlockingUtilProvider.get());
        WorksheetPresenter_MembersInjector.injectExperimentUnavailableItemsForceContact(
            instance, DaggerAppComponent.this.experimentUnavailableItemsForceContactProvider.get());
        WorksheetPresenter_MembersInjector.injectResourceUtil(
            instance, DaggerAppComponent.this.resourceUtilProvider.get());
        WorksheetPresenter_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.analyticsProvider.get());
        return instance;
      }

      /**
       * Besides mParticle, this presenter gets two screens, the waypoint DAO, the main scheduler
       * and the image loader. Any other field it declares stays unset by this method.
       */
      private FleetFiveJobPresenter injectFleetFiveJobPresenter(FleetFiveJobPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectUiControlsScreen(
            instance,
            providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectMainThreadScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectImageLoader(
            instance,
            DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      /**
       * This is the only inject method here that supplies the map screen.
       */
      private DeliveryTransitionPresenter injectDeliveryTransitionPresenter(
          DeliveryTransitionPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        DeliveryTransitionPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        DeliveryTransitionPresenter_MembersInjector.injectMapScreen(
            instance,
            providesMapScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        DeliveryTransitionPresenter_MembersInjector.injectImageLoader(
            instance,
            DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        DeliveryTransitionPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        return instance;
      }

      /**
       * The longest field list of the order-details presenters. It is the only one of them given
       * ExperimentBarcodeBlacklist, and one of two methods here, together with the worksheet
       * presenter, given ExperimentUnavailableItemsForceContact.
       */
      private FleetFiveWorksheetOrderDetailsPresenter injectFleetFiveWorksheetOrderDetailsPresenter(
          FleetFiveWorksheetOrderDetailsPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectUiUtil(
            instance, DaggerAppComponent.this.uiUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectNavigator(
            instance,
            DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectMainScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.analyticsProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectExperimentUnavailableItemsForceContact(
            instance, DaggerAppComponent.this.experimentUnavailableItemsForceContactProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectResourceUtil(
            instance, DaggerAppComponent.this.resourceUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectExperimentBarcodeBlacklist(
            instance, DaggerAppComponent.this.experimentBarcodeBlacklistProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectRequirementsManager(
            instance, requirementsManagerProvider.get());
        return instance;
      }

      /**
       * Same fields as the method above except the two experiment objects (unavailable items force
       * contact and barcode blacklist), which this method never sets. Keep the two lists in step
       * with each presenter's own injector, not with each other.
       */
      private FleetFiveWorksheetOrderDetailsPresenterV2 injectFleetFiveWorksheetOrderDetailsPresenterV2(
          FleetFiveWorksheetOrderDetailsPresenterV2 instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectUiUtil(
            instance, DaggerAppComponent.this.uiUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectNavigator(
            instance,
            DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectMainScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.analyticsProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectResourceUtil(
            instance, DaggerAppComponent.this.resourceUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectRequirementsManager(
            instance, requirementsManagerProvider.get());
        return instance;
      }

      /**
       * Besides mParticle, this presenter is given only the home screen, the waypoint DAO and
       * Particule.
       */
      private FleetFiveWorksheetPackageCountPresenter injectFleetFiveWorksheetPackageCountPresenter(
          FleetFiveWorksheetPackageCountPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveWorksheetPackageCountPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetPackageCountPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        FleetFiveWorksheetPackageCountPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        return instance;
      }

      /**
       * The smallest list here: mParticle and the home screen are the only fields this method
       * sets.
       */
      private FleetFiveWorksheetPackageInfoPresenter injectFleetFiveWorksheetPackageInfoPresenter(
          FleetFiveWorksheetPackageInfoPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveWorksheetPackageInfoPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // The same object that came in is returned, so the caller can use the result directly or
        // keep its own reference. Both refer to one presenter.
        return instance;
      }
    }

  }
}
