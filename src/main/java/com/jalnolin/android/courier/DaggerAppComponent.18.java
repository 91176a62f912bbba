package com.jalnolin.android.courier;

import com.google.gson.Gson;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert;
import com.jalnolin.android.courier.experiments.ExperimentScanIdMaxAttempts;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemCountPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemCountPresenter_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemResolutionPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemResolutionPresenter_MembersInjector;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.PhoneUtils;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.controller.SupportOptionsController;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveCNAPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveCNAPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveContactCustomerPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveContactCustomerPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveHelpOptionsPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveHelpOptionsPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveIdVerificationPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveIdVerificationPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveItineraryPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveItineraryPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.OnDutyTogglingPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.SignaturePresenter;
import com.jalnolin.android.courier.waypoint.presenter.SignaturePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.WaypointTransitioningPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Root of a three-level nesting: app-wide providers live here, per-user ones in UserComponentImpl,
 * per-activity ones in ActivityComponentImpl. Each inner instance holds a reference to its
 * enclosing one, so an activity-level injector always resolves app and user dependencies through
 * the exact user and app components that created it. Every provider field must be assigned before
 * any inject method runs, or the get() call throws NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Analytics> analyticsProvider;
  private Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider;
  private Provider<ExperimentCOTSubstitutionFlow1_1> experimentCOTSubstitutionFlow1_1Provider;
  private Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider;
  private Provider<ExperimentScanIdMaxAttempts> experimentScanIdMaxAttemptsProvider;
  private Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider;
  private Provider<MapAppManager> mapAppManagerProvider;
  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private Provider<PMCMParticle> pMCMParticleProvider;
  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;
  private Provider<PMCWaypointSharedPreferences> pMCWaypointSharedPreferencesProvider;
  private Provider<Particule> particuleProvider;
  private Provider<PhoneUtils> phoneUtilsProvider;
  private Provider<ImageLoaderManager> providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider;
  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;
  private Provider<Gson> providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider;
  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;
  private Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Non-static inner class, so it can only exist inside a DaggerAppComponent instance and reads
   * that instance's providers through DaggerAppComponent.this.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<LocationUtil> locationUtilProvider;
    private Provider<OperatorController> operatorControllerProvider;
    private Provider<RequirementsManager> requirementsManagerProvider;
    private Provider<UserSubjectUtil> userSubjectUtilProvider;
    private Provider<WaypointDao> waypointDaoProvider;

    /**
     * Inner to UserComponentImpl, so an activity component cannot outlive or switch the user
     * component it was created from. Waypoint, location, operator and requirement dependencies
     * therefore always belong to that user.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<MaterialAlertDialog> materialAlertDialogProvider;
      private Provider<ActivityScopeLocationProvider> providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider;
      private Provider<HomeScreen> providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;
      private Provider<MapControlsScreen> providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;
      private Provider<RxPermissions> providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider;
      private Provider<UIControlsScreen> providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;
      private Provider<SupportOptionsController> supportOptionsControllerProvider;
      private Provider<WaypointBlockingUtil> waypointBlockingUtilProvider;

      /**
       * Fills the presenter's fields in place and returns the same instance. Each get() is called
       * once per injection, so whether two presenters share an object depends on the provider, not
       * on this method.
       */
      private FleetFiveUnavailableItemCountPresenter injectFleetFiveUnavailableItemCountPresenter(
          FleetFiveUnavailableItemCountPresenter presenter) {
        // Members of the HomeStatePresenter supertype are set before the presenter's own. Every
        // inject method here starts with this call, so base-class fields are always filled first.
        HomeStatePresenter_MembersInjector.injectMParticle(
            presenter, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveUnavailableItemCountPresenter_MembersInjector.injectHomeScreen(
            presenter, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveUnavailableItemCountPresenter_MembersInjector.injectWaypointDao(
            presenter, UserComponentImpl.this.waypointDaoProvider.get());
        FleetFiveUnavailableItemCountPresenter_MembersInjector.injectAnalytics(
            presenter, DaggerAppComponent.this.analyticsProvider.get());
        // The navigator comes from a component method rather than a stored provider. It is the
        // only dependency here obtained that way.
        FleetFiveUnavailableItemCountPresenter_MembersInjector.injectNavigator(
            presenter, getAndroidNavigator());
        FleetFiveUnavailableItemCountPresenter_MembersInjector.injectExperimentCOTSubstitutionFlow1_1(
            presenter, DaggerAppComponent.this.experimentCOTSubstitutionFlow1_1Provider.get());
        return presenter;
      }

      /**
       * Same shape as the unavailable-item count presenter but without the navigator or
       * substitution experiment. Adding a dependency to one does not add it to the other.
       */
      private FleetFiveUnavailableItemResolutionPresenter injectFleetFiveUnavailableItemResolutionPresenter(
          FleetFiveUnavailableItemResolutionPresenter presenter) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            presenter, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveUnavailableItemResolutionPresenter_MembersInjector.injectHomeScreen(
            presenter, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveUnavailableItemResolutionPresenter_MembersInjector.injectWaypointDao(
            presenter, UserComponentImpl.this.waypointDaoProvider.get());
        FleetFiveUnavailableItemResolutionPresenter_MembersInjector.injectAnalytics(
            presenter, DaggerAppComponent.this.analyticsProvider.get());
        return presenter;
      }

      /**
       * Receives the activity-scoped alert dialog provider, so this presenter can only be injected
       * from an activity component.
       */
      private SignaturePresenter injectSignaturePresenter(SignaturePresenter presenter) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            presenter, DaggerAppComponent.this.pMCMParticleProvider.get());
        SignaturePresenter_MembersInjector.injectHomeScreen(
            presenter, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        SignaturePresenter_MembersInjector.injectMaterialAlertDialog(
            presenter, materialAlertDialogProvider.get());
        SignaturePresenter_MembersInjector.injectWaypointDao(
            presenter, UserComponentImpl.this.waypointDaoProvider.get());
        return presenter;
      }

      /**
       * Takes the network Gson from the app component. Replacing it with a different Gson instance
       * would change how this presenter serializes and parses.
       */
      private FleetFiveIdVerificationPresenter injectFleetFiveIdVerificationPresenter(
          FleetFiveIdVerificationPresenter presenter) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            presenter, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveIdVerificationPresenter_MembersInjector.injectGson(
            presenter,
            DaggerAppComponent.this.providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveIdVerificationPresenter_MembersInjector.injectWaypointDao(
            presenter, UserComponentImpl.this.waypointDaoProvider.get());
        FleetFiveIdVerificationPresenter_MembersInjector.injectPmcSharedPreferences(
            presenter, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
        // Same main-thread Scheduler provider as the other presenters. Swapping it here alone
        // would make this presenter deliver results on a different thread from the rest of the
        // screen.
        FleetFiveIdVerificationPresenter_MembersInjector.injectMainThreadScheduler(
            presenter,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveIdVerificationPresenter_MembersInjector.injectNetworkErrorHandler(
            presenter, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        FleetFiveIdVerificationPresenter_MembersInjector.injectResourceUtil(
            presenter, DaggerAppComponent.this.resourceUtilProvider.get());
        FleetFiveIdVerificationPresenter_MembersInjector.injectMaterialAlertDialog(
            presenter, materialAlertDialogProvider.get());
        FleetFiveIdVerificationPresenter_MembersInjector.injectExperimentScanIdMaxAttempts(
            presenter, DaggerAppComponent.this.experimentScanIdMaxAttemptsProvider.get());
        FleetFiveIdVerificationPresenter_MembersInjector.injectParticule(
            presenter, DaggerAppComponent.this.particuleProvider.get());
        return presenter;
      }

      /**
       * Injected as an OnDutyTogglingPresenter first, then with its own members. The base setters
       * all run before any FleetFiveItineraryPresenter setter, in supertype-to-subtype order.
       */
      private FleetFiveItineraryPresenter injectFleetFiveItineraryPresenter(
          FleetFiveItineraryPresenter presenter) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            presenter, DaggerAppComponent.this.pMCMParticleProvider.get());
        // The home screen reaches this presenter through the base-class setter only. There is no
        // FleetFiveItineraryPresenter-level home-screen injection.
        OnDutyTogglingPresenter_MembersInjector.injectHomeScreen(
            presenter, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // The location provider is activity-scoped, while locationUtil below comes from the user
        // component. The two are separate objects from different lifetimes.
        OnDutyTogglingPresenter_MembersInjector.injectLocationProvider(
            presenter,
            providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectOperatorController(
            presenter, UserComponentImpl.this.operatorControllerProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectLocationUtil(
            presenter, UserComponentImpl.this.locationUtilProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectResourceUtil(
            presenter, DaggerAppComponent.this.resourceUtilProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectNetworkErrorHandler(
            presenter, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectMaterialAlertDialog(
            presenter, materialAlertDialogProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectExperimentGoOfflineAlert(
            presenter, DaggerAppComponent.this.experimentGoOfflineAlertProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectMainThreadScheduler(
            presenter,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // Subtype members start here, after every OnDutyTogglingPresenter field is set.
        FleetFiveItineraryPresenter_MembersInjector.injectMapControlsScreen(
            presenter, providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // This is the waypoint-specific preferences type, not PMCSharedPreferences.
        // FleetFiveCNAPresenter's injectSharedPreferences takes the other type despite the
        // matching setter name.
        FleetFiveItineraryPresenter_MembersInjector.injectSharedPreferences(
            presenter, DaggerAppComponent.this.pMCWaypointSharedPreferencesProvider.get());
        FleetFiveItineraryPresenter_MembersInjector.injectWaypointDao(
            presenter, UserComponentImpl.this.waypointDaoProvider.get());
        FleetFiveItineraryPresenter_MembersInjector.injectParticule(
            presenter, DaggerAppComponent.this.particuleProvider.get());
        return presenter;
      }

      /**
       * Mixes activity-level providers (support options, waypoint blocking) with the app-level
       * application instance, so it too needs an activity component.
       */
      private FleetFiveHelpOptionsPresenter injectFleetFiveHelpOptionsPresenter(
          FleetFiveHelpOptionsPresenter presenter) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            presenter, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveHelpOptionsPresenter_MembersInjector.injectHomeScreen(
            presenter, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveHelpOptionsPresenter_MembersInjector.injectSupportOptionsController(
            presenter, supportOptionsControllerProvider.get());
        FleetFiveHelpOptionsPresenter_MembersInjector.injectWaypointBlockingUtil(
            presenter, waypointBlockingUtilProvider.get());
        FleetFiveHelpOptionsPresenter_MembersInjector.injectParticule(
            presenter, DaggerAppComponent.this.particuleProvider.get());
        // Receives the PMCApplication itself rather than an activity, so anything it holds through
        // this reference is not tied to the activity lifetime.
        FleetFiveHelpOptionsPresenter_MembersInjector.injectApplication(
            presenter,
            DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return presenter;
      }

      /**
       * Widest dependency set among these presenters. It pulls from all three levels: app (image
       * loader, phone utils, analytics), user (waypoint DAO, user subject) and activity (home
       * screen, RxPermissions).
       */
      private FleetFiveContactCustomerPresenter injectFleetFiveContactCustomerPresenter(
          FleetFiveContactCustomerPresenter presenter) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            presenter, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveContactCustomerPresenter_MembersInjector.injectImageLoader(
            presenter,
            DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveContactCustomerPresenter_MembersInjector.injectHomeScreen(
            presenter, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveContactCustomerPresenter_MembersInjector.injectPhoneUtils(
            presenter, DaggerAppComponent.this.phoneUtilsProvider.get());
        FleetFiveContactCustomerPresenter_MembersInjector.injectWaypointDao(
            presenter, UserComponentImpl.this.waypointDaoProvider.get());
        FleetFiveContactCustomerPresenter_MembersInjector.injectUserSubjectUtil(
            presenter, UserComponentImpl.this.userSubjectUtilProvider.get());
        // RxPermissions comes from the activity component, so permission requests are bound to the
        // activity that owns this component.
        FleetFiveContactCustomerPresenter_MembersInjector.injectRxPermissions(
            presenter, providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveContactCustomerPresenter_MembersInjector.injectMainScheduler(
            presenter,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveContactCustomerPresenter_MembersInjector.injectExperimentUnavailableItemsForceContact(
            presenter, DaggerAppComponent.this.experimentUnavailableItemsForceContactProvider.get());
        FleetFiveContactCustomerPresenter_MembersInjector.injectParticule(
            presenter, DaggerAppComponent.this.particuleProvider.get());
        FleetFiveContactCustomerPresenter_MembersInjector.injectAnalytics(
            presenter, DaggerAppComponent.this.analyticsProvider.get());
        return presenter;
      }

      /**
       * Injected as a WaypointTransitioningPresenter first, then as FleetFiveCNAPresenter. All
       * seven base setters run before the subtype ones.
       */
      private FleetFiveCNAPresenter injectFleetFiveCNAPresenter(FleetFiveCNAPresenter presenter) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            presenter, DaggerAppComponent.this.pMCMParticleProvider.get());
        // The base class receives the UI controls screen, while the subtype receives the home
        // screen below. The presenter ends up holding both.
        WaypointTransitioningPresenter_MembersInjector.injectUiControlsScreen(
            presenter, providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectWaypointDao(
            presenter, UserComponentImpl.this.waypointDaoProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMaterialAlertDialog(
            presenter, materialAlertDialogProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectParticule(
            presenter, DaggerAppComponent.this.particuleProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMainScheduler(
            presenter,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectNetworkErrorHandler(
            presenter, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectRequirementsManager(
            presenter, UserComponentImpl.this.requirementsManagerProvider.get());
        // First subtype-level setter. Everything above it belongs to
        // WaypointTransitioningPresenter.
        FleetFiveCNAPresenter_MembersInjector.injectHomeScreen(
            presenter, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // Plain PMCSharedPreferences, unlike the itinerary presenter, which receives
        // PMCWaypointSharedPreferences under the same setter name.
        FleetFiveCNAPresenter_MembersInjector.injectSharedPreferences(
            presenter, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
        FleetFiveCNAPresenter_MembersInjector.injectExperimentCNAEnforceContactV1(
            presenter, DaggerAppComponent.this.experimentCNAEnforceContactV1Provider.get());
        FleetFiveCNAPresenter_MembersInjector.injectImageLoader(
            presenter,
            DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveCNAPresenter_MembersInjector.injectUserSubjectUtil(
            presenter, UserComponentImpl.this.userSubjectUtilProvider.get());
        FleetFiveCNAPresenter_MembersInjector.injectMapAppManager(
            presenter, DaggerAppComponent.this.mapAppManagerProvider.get());
        return presenter;
      }
    }
  }
}
