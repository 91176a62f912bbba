package com.jalnolin.android.courier;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsController;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsControllerV2;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsControllerV2_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsController_MembersInjector;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.ApplyFlowWebViewActivity;
import com.jalnolin.android.courier.onboarding.ApplyFlowWebViewActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.waypoint.cardcontroller.ReceiptController;
import com.jalnolin.android.courier.waypoint.cardcontroller.ReceiptController_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveReceiptPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveReceiptPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveUndeliverableWorksheetPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveUndeliverableWorksheetPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.WaypointTransitioningPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Root component holding app-wide providers. Each nested level below can read these fields
 * directly, so a provider declared here is shared by every user and activity component created
 * from this instance.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<MapAppManager> mapAppManagerProvider;
    private Provider<NetworkErrorHandler> networkErrorHandlerProvider;
    private Provider<PMCMParticle> pMCMParticleProvider;
    private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;
    private Provider<Particule> particuleProvider;
    private Provider<PermissionUtil> permissionUtilProvider;
    private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;
    private Provider<ImageLoaderManager> providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider;
    private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;
    private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;
    private Provider<WebServiceUtil> providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider;
    private Provider<ResourceUtil> resourceUtilProvider;
    private Provider<UiUtil> uiUtilProvider;

    /**
     * User-level component with providers for account, locale, requirements, routing and waypoint
     * data. Activity components reach these fields through the enclosing instance, so they see
     * this user's providers and no other's.
     */
    private final class UserComponentImpl implements UserComponent {
        private Provider<AccountDao> accountDaoProvider;
        private Provider<LocaleManager> localeManagerProvider;
        private Provider<RequirementsManager> requirementsManagerProvider;
        private Provider<Router> routerProvider;
        private Provider<UserSubjectUtil> userSubjectUtilProvider;
        private Provider<WaypointDao> waypointDaoProvider;

        /**
         * Activity-level component nested inside UserComponentImpl. Its inject methods mix
         * providers from all three levels: its own fields, UserComponentImpl's through the
         * implicit outer reference, and app-wide ones through DaggerAppComponent.this. Because it
         * is a non-static inner class, an instance can only exist inside a UserComponentImpl.
         */
        private final class ActivityComponentImpl implements ActivityComponent {
            private Provider<MaterialAlertDialog> materialAlertDialogProvider;
            private Provider<PMCLocationProvider> pMCLocationProvider;
            private Provider<PlaceHolderPresenterWithBack> placeHolderPresenterWithBackProvider;
            private Provider<PlayServiceDialog> playServiceDialogProvider;
            private Provider<HomeScreen> providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;
            private Provider<UIControlsScreen> providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

            /**
             * Fills fields from the base class outward: the HomeStatePresenter analytics field,
             * then the WaypointTransitioningPresenter fields, then this presenter's home screen,
             * image loader and map app manager. The same instance is returned after its fields are
             * set, and no new object is created.
             */
            private FleetFiveUndeliverableWorksheetPresenter injectFleetFiveUndeliverableWorksheetPresenter(FleetFiveUndeliverableWorksheetPresenter instance) {
                HomeStatePresenter_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
                WaypointTransitioningPresenter_MembersInjector.injectUiControlsScreen(instance, providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                WaypointTransitioningPresenter_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
                WaypointTransitioningPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
                WaypointTransitioningPresenter_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
                WaypointTransitioningPresenter_MembersInjector.injectMainScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                // This unqualified name resolves to DaggerAppComponent's field, because neither
                // inner class declares its own networkErrorHandlerProvider. It is the same field
                // that other methods reach through DaggerAppComponent.this.
                WaypointTransitioningPresenter_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
                WaypointTransitioningPresenter_MembersInjector.injectRequirementsManager(instance, requirementsManagerProvider.get());
                FleetFiveUndeliverableWorksheetPresenter_MembersInjector.injectHomeScreen(instance, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetFiveUndeliverableWorksheetPresenter_MembersInjector.injectImageLoader(instance, DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetFiveUndeliverableWorksheetPresenter_MembersInjector.injectMapAppManager(instance, DaggerAppComponent.this.mapAppManagerProvider.get());
                return instance;
            }

            /**
             * Only the analytics field from HomeStatePresenter is set, then this presenter's own
             * navigator, waypoint DAO and main-thread scheduler.
             */
            private FleetFiveReceiptPresenter injectFleetFiveReceiptPresenter(FleetFiveReceiptPresenter instance) {
                HomeStatePresenter_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
                // The navigator comes from getAndroidNavigator(), not from the providesNavigator
                // provider the order-details controllers use.
                FleetFiveReceiptPresenter_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.getAndroidNavigator());
                FleetFiveReceiptPresenter_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
                FleetFiveReceiptPresenter_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                return instance;
            }

            /**
             * All five fields are set directly through ReceiptController's own injector; no
             * base-class injector is called first.
             */
            private ReceiptController injectReceiptController(ReceiptController instance) {
                // Same as the receipt presenter: the navigator comes from getAndroidNavigator()
                // rather than the providesNavigator provider.
                ReceiptController_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.getAndroidNavigator());
                ReceiptController_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
                ReceiptController_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
                ReceiptController_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
                ReceiptController_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                return instance;
            }

            /**
             * Needs only app-level providers: UI utility, navigator and image loader.
             */
            private FleetFiveOrderDetailsController injectFleetFiveOrderDetailsController(FleetFiveOrderDetailsController instance) {
                FleetFiveOrderDetailsController_MembersInjector.injectUiUtil(instance, DaggerAppComponent.this.uiUtilProvider.get());
                FleetFiveOrderDetailsController_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetFiveOrderDetailsController_MembersInjector.injectImageLoader(instance, DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                return instance;
            }

            /**
             * Same three fields as the first order-details controller, plus a user-level waypoint
             * DAO. That makes this controller depend on the user component, which the first one
             * does not.
             */
            private FleetFiveOrderDetailsControllerV2 injectFleetFiveOrderDetailsControllerV2(FleetFiveOrderDetailsControllerV2 instance) {
                FleetFiveOrderDetailsControllerV2_MembersInjector.injectUiUtil(instance, DaggerAppComponent.this.uiUtilProvider.get());
                FleetFiveOrderDetailsControllerV2_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetFiveOrderDetailsControllerV2_MembersInjector.injectImageLoader(instance, DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetFiveOrderDetailsControllerV2_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
                return instance;
            }

            /**
             * Sets fields layer by layer: BaseFleetActivity members, then
             * FleetDashboardWebViewActivity members, then this activity's own waypoint DAO and
             * location provider. Each get() runs at injection time, so every provider field used
             * here must already be assigned, or get() throws NullPointerException.
             */
            private CountryAwareFleetDashboardWebViewActivity injectCountryAwareFleetDashboardWebViewActivity(CountryAwareFleetDashboardWebViewActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
                // Locale manager is the one base-activity field read from the user component;
                // every other base field comes from app or activity providers.
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance, DaggerAppComponent.UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                // materialAlertDialogProvider.get() is called a second time here, for a field
                // separate from the one at the top. Whether both fields hold one dialog or two
                // depends on that provider's scoping.
                FleetDashboardWebViewActivity_MembersInjector.injectAlertDialog(instance, materialAlertDialogProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectWebServiceUtil(instance, DaggerAppComponent.this.providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectPresenter(instance, placeHolderPresenterWithBackProvider.get());
                // The main scheduler goes into this field and into BaseFleetActivity's main-thread
                // field above, so the activity ends up with two references from the same provider.
                FleetDashboardWebViewActivity_MembersInjector.injectMainScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                // The IO scheduler field is filled from the background scheduler provider; no
                // separate IO provider is declared.
                FleetDashboardWebViewActivity_MembersInjector.injectIoScheduler(instance, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
                CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectPmcLocationProvider(instance, pMCLocationProvider.get());
                return instance;
            }

            /**
             * Same first two layers as the country-aware method, but it stops there: the waypoint
             * DAO and location provider are never set on this activity.
             */
            private FleetDashboardWebViewActivity injectFleetDashboardWebViewActivity(FleetDashboardWebViewActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance, DaggerAppComponent.UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectAlertDialog(instance, materialAlertDialogProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectWebServiceUtil(instance, DaggerAppComponent.this.providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectPresenter(instance, placeHolderPresenterWithBackProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectMainScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectIoScheduler(instance, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                return instance;
            }

            /**
             * Runs all four layers in order: base activity, dashboard web view, country-aware
             * fields, then this activity's account DAO and router. The last two come from
             * user-level providers, so this activity can only be injected while a
             * UserComponentImpl exists.
             */
            private ApplyFlowWebViewActivity injectApplyFlowWebViewActivity(ApplyFlowWebViewActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance, DaggerAppComponent.UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectAlertDialog(instance, materialAlertDialogProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectWebServiceUtil(instance, DaggerAppComponent.this.providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectPresenter(instance, placeHolderPresenterWithBackProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectMainScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                FleetDashboardWebViewActivity_MembersInjector.injectIoScheduler(instance, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
                CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectPmcLocationProvider(instance, pMCLocationProvider.get());
                ApplyFlowWebViewActivity_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
                ApplyFlowWebViewActivity_MembersInjector.injectRouter(instance, routerProvider.get());
                return instance;
            }
        }
    }
}
