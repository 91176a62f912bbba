package com.jalnolin.android.courier;

import android.app.Activity;

import com.google.gson.Gson;
import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.account.AccountSettingsPresenter;
import com.jalnolin.android.courier.account.AccountSettingsPresenter_Factory;
import com.jalnolin.android.courier.account.AccountSettingsScreen;
import com.jalnolin.android.courier.account.PayoutMethodListPresenter;
import com.jalnolin.android.courier.account.PayoutMethodListPresenter_Factory;
import com.jalnolin.android.courier.account.PayoutMethodListScreen;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryPresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryPresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryScreen;
import com.jalnolin.android.courier.capabilities.VehicleProfilePresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfilePresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleProfileScreen;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypePresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypePresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeScreen;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormPresenter_Factory;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormScreen;
import com.jalnolin.android.courier.incentives.IncentiveAchievedPresenter;
import com.jalnolin.android.courier.incentives.IncentiveAchievedPresenter_Factory;
import com.jalnolin.android.courier.incentives.IncentiveAchievedScreen;
import com.jalnolin.android.courier.incentives.IncentivesListPresenter;
import com.jalnolin.android.courier.incentives.IncentivesListPresenter_Factory;
import com.jalnolin.android.courier.incentives.IncentivesListScreen;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.AndroidNavigator;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics;
import com.jalnolin.android.courier.onboarding.signup.SignUpPresenter;
import com.jalnolin.android.courier.onboarding.signup.SignUpPresenter_Factory;
import com.jalnolin.android.courier.onboarding.signup.SignUpScreen;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.BuildConfigWrapper;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.IncentivesDao;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds the app-wide providers. The nested user and activity components read these fields through
 * the outer instance rather than keeping their own references.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Analytics> analyticsProvider;

  private Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<NotificationsUtil> notificationsUtilProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<Particule> particuleProvider;

  private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Gson> providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Util> providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * This is an inner, non-static class holding the user-level providers. ActivityComponentImpl
   * instances are created inside it and read these fields directly.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<AccountDao> accountDaoProvider;

    private Provider<BlockerManager> blockerManagerProvider;

    private Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

    private Provider<IncentivesDao> incentivesDaoProvider;

    private Provider<LocationUtil> locationUtilProvider;

    private Provider<CapabilitiesDao>
        providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<Router> routerProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<WaypointDao> waypointDaoProvider;

    /**
     * This is an inner, non-static class. Its methods read the user-level DAO providers of
     * UserComponentImpl and the app-level providers of DaggerAppComponent straight from the
     * enclosing instances. An instance therefore exists only inside both and keeps them reachable
     * while it lives.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<PMCLocationProvider> pMCLocationProvider;

      private Provider<AdaptableSmsVerifier> adaptableSmsVerifierProvider;

      private Provider<LegacyManualSmsVerifier> legacyManualSmsVerifierProvider;

      private Provider<SignUpAnalytics> signUpAnalyticsProvider;

      /**
       * The Activity binding lives on this activity component, so every presenter built here
       * receives the Activity of this component.
       */
      private Provider<Activity> providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<SignUpScreen> providesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<PayoutMethodListScreen>
          providesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<IncentivesListScreen>
          providesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<VehicleProfileSwitchVehicleTypeScreen>
          provideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<VehicleProfileScreen>
          providesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<VehicleProfileEntryScreen>
          providesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<IncentiveAchievedScreen>
          providesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<AccountSettingsScreen>
          providesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<FleetFiveReplaceItemsFormScreen>
          providesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      /**
       * The presenter is constructed through its factory first, and its members are injected
       * afterward. Injected fields are therefore still unset while the constructor runs. Every
       * get...Presenter method below follows this order.
       */
      private IncentiveAchievedPresenter getIncentiveAchievedPresenter() {
        return injectIncentiveAchievedPresenter(
            IncentiveAchievedPresenter_Factory.newIncentiveAchievedPresenter(
                providesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                particuleProvider.get(),
                incentivesSharedPreferencesProvider.get()));
      }

      /**
       * Returns a fresh AndroidNavigator on each call, since nothing is cached here. All five
       * dependencies come from app-level providers.
       */
      private AndroidNavigator getAndroidNavigator() {
        return new AndroidNavigator(
            providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
            notificationsUtilProvider.get(),
            providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
            buildConfigWrapperProvider.get(),
            pMCSharedPreferencesProvider.get());
      }

      /**
       * Builds a new presenter and, through getAndroidNavigator(), a new AndroidNavigator on every
       * call. The other presenters get their Navigator from
       * providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider instead. The main scheduler
       * is passed before the background one. Both are Scheduler, so swapping them would still
       * compile and only change behavior at run time.
       */
      private IncentivesListPresenter getIncentivesListPresenter() {
        return injectIncentivesListPresenter(
            IncentivesListPresenter_Factory.newIncentivesListPresenter(
                providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                providesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                incentivesDaoProvider.get(),
                particuleProvider.get(),
                incentivesSharedPreferencesProvider.get(),
                userSubjectUtilProvider.get(),
                networkErrorHandlerProvider.get(),
                providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                getAndroidNavigator()));
      }

      /**
       * This is the only presenter in this class given Analytics from analyticsProvider rather
       * than Particule.
       */
      private FleetFiveReplaceItemsFormPresenter getFleetFiveReplaceItemsFormPresenter() {
        return injectFleetFiveReplaceItemsFormPresenter(
            FleetFiveReplaceItemsFormPresenter_Factory.newFleetFiveReplaceItemsFormPresenter(
                providesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseProvider
                    .get(),
                waypointDaoProvider.get(),
                analyticsProvider.get()));
      }

      /**
       * Arguments bind by position to the factory's 22 parameters, so the order here must match it
       * exactly. The deep link controller is a method of the enclosing user component, reached
       * through UserComponentImpl.this.
       */
      private SignUpPresenter getSignUpPresenter() {
        return injectSignUpPresenter(
            SignUpPresenter_Factory.newSignUpPresenter(
                providesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                pMCSharedPreferencesProvider.get(),
                materialAlertDialogProvider.get(),
                providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                signUpAnalyticsProvider.get(),
                providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                accountDaoProvider.get(),
                googlePlayServiceUtilWrapperProvider.get(),
                providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                networkErrorHandlerProvider.get(),
                userSubjectUtilProvider.get(),
                pMCMParticleProvider.get(),
                particuleProvider.get(),
                UserComponentImpl.this.getDeepLinkController(),
                providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                adaptableSmsVerifierProvider.get(),
                legacyManualSmsVerifierProvider.get(),
                routerProvider.get(),
                locationUtilProvider.get(),
                blockerManagerProvider.get(),
                pMCLocationProvider.get()));
      }

      /**
       * The navigator comes before the main scheduler here, but after it in
       * getVehicleProfilePresenter. Follow each factory's own parameter order rather than copying
       * between methods.
       */
      private VehicleProfileEntryPresenter getVehicleProfileEntryPresenter() {
        return injectVehicleProfileEntryPresenter(
            VehicleProfileEntryPresenter_Factory.newVehicleProfileEntryPresenter(
                providesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                waypointDaoProvider.get(),
                accountDaoProvider.get(),
                providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                pMCSharedPreferencesProvider.get(),
                providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                particuleProvider.get()));
      }

      /**
       * The main scheduler comes before the navigator here, the reverse of
       * getVehicleProfileEntryPresenter.
       */
      private VehicleProfilePresenter getVehicleProfilePresenter() {
        return injectVehicleProfilePresenter(
            VehicleProfilePresenter_Factory.newVehicleProfilePresenter(
                providesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                waypointDaoProvider.get(),
                accountDaoProvider.get(),
                providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                particuleProvider.get()));
      }

      /**
       * The screen comes from this activity component, while CapabilitiesDao and WaypointDao come
       * from the enclosing user component.
       */
      private VehicleProfileSwitchVehicleTypePresenter getVehicleProfileSwitchVehicleTypePresenter() {
        return injectVehicleProfileSwitchVehicleTypePresenter(
            VehicleProfileSwitchVehicleTypePresenter_Factory
                .newVehicleProfileSwitchVehicleTypePresenter(
                    provideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseProvider
                        .get(),
                    providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                    waypointDaoProvider.get(),
                    providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                    particuleProvider.get()));
      }

      /**
       * This is the only presenter here that receives HeartbeatServiceWrapper. The Activity is the
       * last of its twelve arguments.
       */
      private AccountSettingsPresenter getAccountSettingsPresenter() {
        return injectAccountSettingsPresenter(
            AccountSettingsPresenter_Factory.newAccountSettingsPresenter(
                providesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                accountDaoProvider.get(),
                waypointDaoProvider.get(),
                providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                particuleProvider.get(),
                userSubjectUtilProvider.get(),
                networkErrorHandlerProvider.get(),
                heartbeatServiceWrapperProvider.get(),
                providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider.get()));
      }

      /**
       * Uses the same activity-level MaterialAlertDialog provider as getSignUpPresenter.
       */
      private PayoutMethodListPresenter getPayoutMethodListPresenter() {
        return injectPayoutMethodListPresenter(
            PayoutMethodListPresenter_Factory.newPayoutMethodListPresenter(
                providesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                accountDaoProvider.get(),
                providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get(),
                particuleProvider.get(),
                userSubjectUtilProvider.get(),
                materialAlertDialogProvider.get(),
                providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get()));
      }
    }
  }
}
