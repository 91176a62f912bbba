package com.jalnolin.android.courier;

import com.jalnolin.android.courier.agreements.AgreementActivity;
import com.jalnolin.android.courier.agreements.AgreementActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.components.idverification.IdScannerReceiverActivity;
import com.jalnolin.android.courier.components.idverification.IdScannerReceiverActivity_MembersInjector;
import com.jalnolin.android.courier.components.idverification.ManualIdVerificationActivity;
import com.jalnolin.android.courier.components.idverification.ManualIdVerificationActivity_MembersInjector;
import com.jalnolin.android.courier.deeplink.ReferralCodeSharer;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.onboarding.LaunchActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BuildConfigWrapper;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Root of a three-level injector: app-wide providers live here, UserComponentImpl adds per-user
 * providers, and ActivityComponentImpl adds per-screen ones. An inner level reads any outer
 * provider; an outer level never reads an inner one.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * App-level providers. They are shared by every UserComponentImpl and ActivityComponentImpl
   * created under this instance.
   */
  private Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<Particule> particuleProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<WebServiceUtil> providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ReferralCodeSharer> referralCodeSharerProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Non-static, so each instance is bound to one DaggerAppComponent and reaches its providers
   * through the implicit outer reference.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * User-level providers. They are only reachable from this class and the activity component
     * nested inside it.
     */
    private Provider<AccountDao> accountDaoProvider;

    private Provider<LocaleManager> localeManagerProvider;

    private Provider<CapabilitiesDao> providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<Router> routerProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<WaypointDao> waypointDaoProvider;

    /**
     * Innermost level. Each inject method below fills one activity type from providers at all
     * three levels and calls get() on each provider separately per field. Whether two fields end
     * up holding one object depends on each provider's scope.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      /**
       * Screen-level providers. Nothing outside this class can see them.
       */
      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<PlaceHolderPresenter> placeHolderPresenterProvider;

      private Provider<PlaceHolderPresenterWithBack> placeHolderPresenterWithBackProvider;

      private Provider<PlayServiceDialog> playServiceDialogProvider;

      /**
       * Injects the twelve BaseFleetActivity fields first, then LaunchActivity's own. A field
       * added to BaseFleetActivity needs a matching call in every inject method of this class.
       */
      private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
        // Uses the screen-level dialog provider. The network error handler on the next call comes
        // from the app level.
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance, playServiceDialogProvider.get());
        // User-level value. Its source is the enclosing UserComponentImpl, not the app component.
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        // The scheduler is taken from the app level. Every activity type receives it from the same
        // provider.
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // LaunchActivity's own fields start here. They mix the user-level DAOs and router with the
        // screen-level presenter.
        LaunchActivity_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        LaunchActivity_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
        LaunchActivity_MembersInjector.injectCapabilitiesDao(
            instance, providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // A second get() on the provider already used for the base-class SharedPreferences field.
        // Both fields only hold the same object if that provider returns a shared instance.
        LaunchActivity_MembersInjector.injectPmcSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        LaunchActivity_MembersInjector.injectRouter(instance, routerProvider.get());
        LaunchActivity_MembersInjector.injectPresenter(instance, placeHolderPresenterProvider.get());
        // Taken from a UserComponentImpl method rather than a provider. The qualified this names
        // the enclosing user component explicitly.
        LaunchActivity_MembersInjector.injectDeepLinkController(
            instance, UserComponentImpl.this.getDeepLinkController());
        // Returns the same object it was given, with its fields set, so a caller can inject and
        // use it in one expression.
        return instance;
      }

      /**
       * Base-class fields first, then AgreementActivity's account DAO, presenter and particle
       * field.
       */
      private AgreementActivity injectAgreementActivity(AgreementActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        AgreementActivity_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        AgreementActivity_MembersInjector.injectPresenter(
            instance, placeHolderPresenterProvider.get());
        // Reads the same provider as the base-class MParticle field two calls earlier. The two
        // fields therefore only differ if that provider hands out new instances.
        AgreementActivity_MembersInjector.injectParticle(instance, pMCMParticleProvider.get());
        return instance;
      }

      /**
       * This and the two web-view methods use the WithBack presenter provider. The other activity
       * types use the plain one.
       */
      private ManualIdVerificationActivity injectManualIdVerificationActivity(
          ManualIdVerificationActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // Only the waypoint DAO is injected here, not the account DAO, unlike LaunchActivity and
        // ShareReferralActivity.
        ManualIdVerificationActivity_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        ManualIdVerificationActivity_MembersInjector.injectPresenter(
            instance, placeHolderPresenterWithBackProvider.get());
        return instance;
      }

      /**
       * Besides the base-class fields, this activity receives the application object itself.
       */
      private IdScannerReceiverActivity injectIdScannerReceiverActivity(
          IdScannerReceiverActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // App-level provider. The value is the same type for every user component under this app
        // component.
        IdScannerReceiverActivity_MembersInjector.injectMApplication(
            instance, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        IdScannerReceiverActivity_MembersInjector.injectPresenter(
            instance, placeHolderPresenterProvider.get());
        return instance;
      }

      /**
       * The only inject method that reads the app-level ReferralCodeSharer provider.
       */
      private ShareReferralActivity injectShareReferralActivity(ShareReferralActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        ShareReferralActivity_MembersInjector.injectAccountDao(
            instance, accountDaoProvider.get());
        ShareReferralActivity_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        // Reached from the activity level through the implicit outer references of both enclosing
        // classes.
        ShareReferralActivity_MembersInjector.injectReferralCodeSharer(
            instance, referralCodeSharerProvider.get());
        ShareReferralActivity_MembersInjector.injectPresenter(
            instance, placeHolderPresenterProvider.get());
        return instance;
      }

      /**
       * WebViewActivity's own fields are its WithBack presenter and the web service helper.
       */
      private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WebViewActivity_MembersInjector.injectPresenter(
            instance, placeHolderPresenterWithBackProvider.get());
        // App-level provider, shared with FleetSupportWebViewActivity below.
        WebViewActivity_MembersInjector.injectWebServiceUtil(
            instance, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      /**
       * Fills the base-class fields, then WebViewActivity's fields, then its own. A field added to
       * WebViewActivity needs a call here as well as in injectWebViewActivity.
       */
      private FleetSupportWebViewActivity injectFleetSupportWebViewActivity(
          FleetSupportWebViewActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // Reuses WebViewActivity's injector. These calls compile only because
        // FleetSupportWebViewActivity is accepted where that injector expects a WebViewActivity.
        WebViewActivity_MembersInjector.injectPresenter(
            instance, placeHolderPresenterWithBackProvider.get());
        WebViewActivity_MembersInjector.injectWebServiceUtil(
            instance, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // FleetSupportWebViewActivity's own fields start here.
        FleetSupportWebViewActivity_MembersInjector.injectBuildConfigWrapper(
            instance, buildConfigWrapperProvider.get());
        // A second get() on the provider already used for the base-class SharedPreferences field,
        // as in injectLaunchActivity.
        FleetSupportWebViewActivity_MembersInjector.injectPmcSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        return instance;
      }
    }
  }
}
