package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormActivity;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormActivity_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormPresenter;
import com.jalnolin.android.courier.incentives.IncentiveAchievedActivity;
import com.jalnolin.android.courier.incentives.IncentiveAchievedActivity_MembersInjector;
import com.jalnolin.android.courier.incentives.IncentivesListActivity;
import com.jalnolin.android.courier.incentives.IncentivesListActivity_MembersInjector;
import com.jalnolin.android.courier.incentives.IncentivesListPresenter;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.ActivationBlockerActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.login.LoginActivity;
import com.jalnolin.android.courier.onboarding.login.LoginActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.login.LoginPresenter;
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity;
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.signup.SignUpPresenter;
import com.jalnolin.android.courier.onboarding.signup.SignUpPresenter_MembersInjector;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryActivity;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryActivity_MembersInjector;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryPresenter;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Root component holding the app-wide providers. Every .get() below is a fresh call on its
 * provider, so whether two injected fields share one instance depends on how that provider is
 * scoped.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<Particule> particuleProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<UiUtil> uiUtilProvider;

  /**
   * Non-static inner class, so it reads the outer component's providers directly. A
   * UserComponentImpl can only exist inside a DaggerAppComponent instance.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * These three providers live at the user level. Anything injected from them is only available
     * to objects built through this user component.
     */
    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<LocaleManager> localeManagerProvider;

    private Provider<AccountDao> accountDaoProvider;

    /**
     * Nested one level further, so an activity injection mixes sources: user-subject, locale and
     * account objects come from the enclosing user component, and everything else from the app
     * component.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<LoginPresenter> loginPresenterProvider;

      private Provider<PlayServiceDialog> playServiceDialogProvider;

      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<PrepaidCardEntryPresenter> prepaidCardEntryPresenterProvider;

      private Provider<PMCLocationProvider> pMCLocationProvider;

      /**
       * Fills fields on a presenter that already exists and returns that same instance, so the
       * call can be used inline.
       */
      private SignUpPresenter injectSignUpPresenter(SignUpPresenter instance) {
        // Base presenter members go in before the SignUpPresenter's own, matching the class
        // hierarchy.
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance,
            resourceUtilProvider.get());
        // The same background scheduler provider also feeds SignUpActivity's own ioScheduler
        // below, through a separate get() call.
        SignUpPresenter_MembersInjector.injectIoScheduler(instance,
            providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      /**
       * The activity is created by the platform, so its dependencies are set after construction.
       * None of these fields can be relied on before this method has run on the instance.
       */
      private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
        // The BaseFleetActivity members come first and in the same sequence for every activity
        // here. When adding a base field, add it to each inject method so no activity is left with
        // it unset.
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance,
            materialAlertDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance,
            networkErrorHandlerProvider.get());

        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance,
            playServiceDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance,
            userSubjectUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance,
            permissionUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectResourceUtil(
            instance,
            resourceUtilProvider.get());

        // The main scheduler is injected twice into SignUpActivity, here as the base field and
        // again below as the subclass's own mainScheduler. Each comes from its own get() call.
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance,
            providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        BaseFleetActivity_MembersInjector.injectParticule(
            instance,
            particuleProvider.get());

        BaseFleetActivity_MembersInjector.injectMParticle(
            instance,
            pMCMParticleProvider.get());

        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance,
            localeManagerProvider.get());

        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance,
            pMCSharedPreferencesProvider.get());

        BaseFleetActivity_MembersInjector.injectNavigator(
            instance,
            providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        // The sign-up presenter comes from a component method rather than a provider field, unlike
        // LoginActivity's presenter.
        SignUpActivity_MembersInjector.injectPresenter(
            instance,
            getSignUpPresenter());

        SignUpActivity_MembersInjector.injectUiUtil(
            instance,
            uiUtilProvider.get());

        // Only SignUpActivity among these activities gets the location provider. That provider is
        // held at the activity level, so it is not shared across user components.
        SignUpActivity_MembersInjector.injectPmcLocationProvider(
            instance,
            pMCLocationProvider.get());

        SignUpActivity_MembersInjector.injectMainScheduler(
            instance,
            providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        // The activity and its presenter each receive the background scheduler through separate
        // get() calls.
        SignUpActivity_MembersInjector.injectIoScheduler(
            instance,
            providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        return instance;
      }

      /**
       * It gets the full set of base members plus only a presenter. It has no extra fields of its
       * own here.
       */
      private IncentiveAchievedActivity injectIncentiveAchievedActivity(
          IncentiveAchievedActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance,
            materialAlertDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance,
            networkErrorHandlerProvider.get());

        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance,
            playServiceDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance,
            userSubjectUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance,
            permissionUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectResourceUtil(
            instance,
            resourceUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance,
            providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        BaseFleetActivity_MembersInjector.injectParticule(
            instance,
            particuleProvider.get());

        BaseFleetActivity_MembersInjector.injectMParticle(
            instance,
            pMCMParticleProvider.get());

        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance,
            localeManagerProvider.get());

        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance,
            pMCSharedPreferencesProvider.get());

        BaseFleetActivity_MembersInjector.injectNavigator(
            instance,
            providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        IncentiveAchievedActivity_MembersInjector.injectPresenter(
            instance,
            getIncentiveAchievedPresenter());

        return instance;
      }

      /**
       * The only presenter member set here is the base resource util. Any other
       * IncentivesListPresenter field is outside this method.
       */
      private IncentivesListPresenter injectIncentivesListPresenter(
          IncentivesListPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance,
            resourceUtilProvider.get());
        return instance;
      }

      private IncentivesListActivity injectIncentivesListActivity(
          IncentivesListActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance,
            materialAlertDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance,
            networkErrorHandlerProvider.get());

        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance,
            playServiceDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance,
            userSubjectUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance,
            permissionUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectResourceUtil(
            instance,
            resourceUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance,
            providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        BaseFleetActivity_MembersInjector.injectParticule(
            instance,
            particuleProvider.get());

        BaseFleetActivity_MembersInjector.injectMParticle(
            instance,
            pMCMParticleProvider.get());

        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance,
            localeManagerProvider.get());

        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance,
            pMCSharedPreferencesProvider.get());

        BaseFleetActivity_MembersInjector.injectNavigator(
            instance,
            providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        // The presenter is set last, after all base members are in place.
        IncentivesListActivity_MembersInjector.injectPresenter(
            instance,
            getIncentivesListPresenter());

        return instance;
      }

      /**
       * Same pattern as the incentives-list presenter: only the base presenter's resource util is
       * injected.
       */
      private FleetFiveReplaceItemsFormPresenter injectFleetFiveReplaceItemsFormPresenter(
          FleetFiveReplaceItemsFormPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance,
            resourceUtilProvider.get());
        return instance;
      }

      private FleetFiveReplaceItemsFormActivity injectFleetFiveReplaceItemsFormActivity(
          FleetFiveReplaceItemsFormActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance,
            materialAlertDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance,
            networkErrorHandlerProvider.get());

        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance,
            playServiceDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance,
            userSubjectUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance,
            permissionUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectResourceUtil(
            instance,
            resourceUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance,
            providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        BaseFleetActivity_MembersInjector.injectParticule(
            instance,
            particuleProvider.get());

        BaseFleetActivity_MembersInjector.injectMParticle(
            instance,
            pMCMParticleProvider.get());

        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance,
            localeManagerProvider.get());

        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance,
            pMCSharedPreferencesProvider.get());

        BaseFleetActivity_MembersInjector.injectNavigator(
            instance,
            providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        FleetFiveReplaceItemsFormActivity_MembersInjector.injectPresenter(
            instance,
            getFleetFiveReplaceItemsFormPresenter());

        return instance;
      }

      /**
       * LoginActivity takes its presenter straight from a provider and gets the UI util. Unlike
       * SignUpActivity, it gets no schedulers beyond the base one.
       */
      private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance,
            materialAlertDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance,
            networkErrorHandlerProvider.get());

        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance,
            playServiceDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance,
            userSubjectUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance,
            permissionUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectResourceUtil(
            instance,
            resourceUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance,
            providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        BaseFleetActivity_MembersInjector.injectParticule(
            instance,
            particuleProvider.get());

        BaseFleetActivity_MembersInjector.injectMParticle(
            instance,
            pMCMParticleProvider.get());

        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance,
            localeManagerProvider.get());

        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance,
            pMCSharedPreferencesProvider.get());

        BaseFleetActivity_MembersInjector.injectNavigator(
            instance,
            providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        LoginActivity_MembersInjector.injectPresenter(
            instance,
            loginPresenterProvider.get());

        LoginActivity_MembersInjector.injectUiUtil(
            instance,
            uiUtilProvider.get());

        return instance;
      }

      /**
       * The three-stage order here is base activity members, then ActivationBlockerActivity
       * members, then PrepaidCardEntryActivity's presenter. Applying the ActivationBlockerActivity
       * injector to this instance means PrepaidCardEntryActivity is treated as that type.
       */
      private PrepaidCardEntryActivity injectPrepaidCardEntryActivity(
          PrepaidCardEntryActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance,
            materialAlertDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance,
            networkErrorHandlerProvider.get());

        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance,
            playServiceDialogProvider.get());

        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance,
            userSubjectUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectPermissionUtil(
            instance,
            permissionUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectResourceUtil(
            instance,
            resourceUtilProvider.get());

        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance,
            providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        BaseFleetActivity_MembersInjector.injectParticule(
            instance,
            particuleProvider.get());

        BaseFleetActivity_MembersInjector.injectMParticle(
            instance,
            pMCMParticleProvider.get());

        BaseFleetActivity_MembersInjector.injectLocaleManager(
            instance,
            localeManagerProvider.get());

        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance,
            pMCSharedPreferencesProvider.get());

        BaseFleetActivity_MembersInjector.injectNavigator(
            instance,
            providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        // These members are set between the base members and the presenter. Reordering them would
        // break the superclass-first sequence used throughout this component.
        ActivationBlockerActivity_MembersInjector.injectAccountDao(
            instance,
            accountDaoProvider.get());

        // This uses the app-level Play services wrapper, while the account DAO above comes from
        // the user component.
        ActivationBlockerActivity_MembersInjector.injectGooglePlayServiceUtilWrapper(
            instance,
            googlePlayServiceUtilWrapperProvider.get());

        // This injects the application object itself, from the app-level provider.
        ActivationBlockerActivity_MembersInjector.injectApplication(
            instance,
            providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());

        // The presenter is last, so every inherited member is already set when it is assigned.
        PrepaidCardEntryActivity_MembersInjector.injectPresenter(
            instance,
            prepaidCardEntryPresenterProvider.get());

        return instance;
      }
    }
  }
}
