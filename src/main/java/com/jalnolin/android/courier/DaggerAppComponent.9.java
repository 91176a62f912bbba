package com.jalnolin.android.courier;

import com.jalnolin.android.courier.account.AccountSettingsActivity;
import com.jalnolin.android.courier.account.DashboardActivity;
import com.jalnolin.android.courier.account.DashboardActivityWrapper;
import com.jalnolin.android.courier.account.FeaturesActivity;
import com.jalnolin.android.courier.account.PayoutMethodListActivity;
import com.jalnolin.android.courier.agreements.AgreementActivity;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanPresenter;
import com.jalnolin.android.courier.capabilities.DriverInformationActivity;
import com.jalnolin.android.courier.capabilities.VehicleInsuranceActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileGoOnlineWarningPresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeActivity;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity;
import com.jalnolin.android.courier.components.idverification.IdScannerReceiverActivity;
import com.jalnolin.android.courier.components.idverification.ManualIdVerificationActivity;
import com.jalnolin.android.courier.earnings.EarningsActivity;
import com.jalnolin.android.courier.earnings.FleetDashboardDepositsActivity;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsActivity;
import com.jalnolin.android.courier.earnings.v4.EarningsActivityV4;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsController;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsControllerV2;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormActivity;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemCountPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemResolutionPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenterV2;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageCountPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageInfoPresenter;
import com.jalnolin.android.courier.incentives.IncentiveAchievedActivity;
import com.jalnolin.android.courier.incentives.IncentiveDetailsActivity;
import com.jalnolin.android.courier.incentives.IncentivesListActivity;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryActivity;
import com.jalnolin.android.courier.job.shopping.ImageActivity;
import com.jalnolin.android.courier.job.shopping.ReceiptEntryActivity;
import com.jalnolin.android.courier.job.shopping.ReceiptListActivity;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.ActivationChecklistActivity;
import com.jalnolin.android.courier.onboarding.ApplyFlowWebViewActivity;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.onboarding.login.LoginActivity;
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryActivity;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.selfie.SelfieCaptureActivity;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerificationFragment;
import com.jalnolin.android.courier.sms.SmsVerificationFragment;
import com.jalnolin.android.courier.support.InternalToolsActivity;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.virtualtour.VirtualTourActivity;
import com.jalnolin.android.courier.virtualtour.VirtualTourListActivity;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.cardcontroller.ReceiptController;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController;
import com.jalnolin.android.courier.waypoint.presenter.DeliveryTransitionPresenter;
import com.jalnolin.android.courier.waypoint.presenter.DropoffPictureCapturePresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveCNAPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveContactCustomerPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveHelpOptionsPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveIdVerificationPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveItineraryPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveOfferPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveReceiptPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveUndeliverableWorksheetPresenter;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter;
import com.jalnolin.android.courier.waypoint.presenter.IdlePresenter;
import com.jalnolin.android.courier.waypoint.presenter.RoutingPresenter;
import com.jalnolin.android.courier.waypoint.presenter.SignaturePresenter;
import com.jalnolin.android.courier.waypoint.presenter.WorksheetPresenter;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Root of the component graph. It holds the application-wide providers, and the nested user and
 * activity components read them directly through Java inner-class access, so no provider is passed
 * down explicitly.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field is a javax.inject Provider, and get() is called at injection time. Whether a caller
   * receives a shared or a fresh object depends on the binding behind the provider, not on this
   * class.
   */
  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Particule> particuleProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Non-static inner class, so every UserComponentImpl is tied to one DaggerAppComponent instance
   * and can read its providers. The user-level providers, userSubjectUtilProvider and
   * localeManagerProvider, sit here below the application level.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<LocaleManager> localeManagerProvider;

    /**
     * Non-static inner class of UserComponentImpl, so it reaches both user-level and
     * application-level providers, and an activity component cannot exist without an enclosing
     * user component. Only the two dialog providers belong to this level.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<PlayServiceDialog> playServiceDialogProvider;

      /**
       * Builds a new FragmentComponentImpl on every call and caches nothing. Two calls yield two
       * separate fragment components, both with this activity component as their parent.
       */
      @Override
      public FragmentComponent plus(FragmentModule module) {
        return new FragmentComponentImpl(module);
      }

      /**
       * Java picks the inject overload from the argument's static type at compile time. An
       * activity held in a variable typed BaseFleetActivity lands here and receives only the base
       * members, even when a more specific overload exists for its runtime class.
       */
      @Override
      public void inject(BaseFleetActivity activity) {
        injectBaseFleetActivity(activity);
      }

      /**
       * Each concrete type has its own overload that delegates to a matching private method. A new
       * type that should receive its own members needs both an overload and a delegate.
       */
      @Override
      public void inject(FeaturesActivity activity) {
        injectFeaturesActivity(activity);
      }

      @Override
      public void inject(EarningsActivity activity) {
        injectEarningsActivity(activity);
      }

      @Override
      public void inject(EarningsActivityV4 v) {
        injectEarningsActivityV4(v);
      }

      @Override
      public void inject(VirtualTourListActivity activity) {
        injectVirtualTourListActivity(activity);
      }

      @Override
      public void inject(GenericEarningsActivity activity) {
        injectGenericEarningsActivity(activity);
      }

      @Override
      public void inject(IncentiveDetailsActivity activity) {
        injectIncentiveDetailsActivity(activity);
      }

      @Override
      public void inject(IncentiveAchievedActivity activity) {
        injectIncentiveAchievedActivity(activity);
      }

      @Override
      public void inject(IncentivesListActivity activity) {
        injectIncentivesListActivity(activity);
      }

      @Override
      public void inject(FleetFiveReplaceItemsFormActivity activity) {
        injectFleetFiveReplaceItemsFormActivity(activity);
      }

      @Override
      public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
      }

      @Override
      public void inject(SignUpActivity activity) {
        injectSignUpActivity(activity);
      }

      @Override
      public void inject(PrepaidCardEntryActivity activity) {
        injectPrepaidCardEntryActivity(activity);
      }

      @Override
      public void inject(InstantPayDebitCardEntryActivity activity) {
        injectInstantPayDebitCardEntryActivity(activity);
      }

      @Override
      public void inject(SelfieCaptureActivity activity) {
        injectSelfieCaptureActivity(activity);
      }

      @Override
      public void inject(ActivationChecklistActivity activity) {
        injectActivationChecklistActivity(activity);
      }

      @Override
      public void inject(VirtualTourActivity activity) {
        injectVirtualTourActivity(activity);
      }

      @Override
      public void inject(VehicleSelectionActivity activity) {
        injectVehicleSelectionActivity(activity);
      }

      @Override
      public void inject(DriverInformationActivity activity) {
        injectDriverInformationActivity(activity);
      }

      @Override
      public void inject(VehicleInsuranceActivity activity) {
        injectVehicleInsuranceActivity(activity);
      }

      @Override
      public void inject(VehicleProfileEntryActivity activity) {
        injectVehicleProfileEntryActivity(activity);
      }

      @Override
      public void inject(VehicleProfileActivity activity) {
        injectVehicleProfileActivity(activity);
      }

      @Override
      public void inject(VehicleProfileSwitchVehicleTypeActivity activity) {
        injectVehicleProfileSwitchVehicleTypeActivity(activity);
      }

      @Override
      public void inject(ReceiptEntryActivity activity) {
        injectReceiptEntryActivity(activity);
      }

      @Override
      public void inject(ReceiptListActivity activity) {
        injectReceiptListActivity(activity);
      }

      @Override
      public void inject(ImageActivity activity) {
        injectImageActivity(activity);
      }

      @Override
      public void inject(DashboardActivity activity) {
        injectDashboardActivity(activity);
      }

      @Override
      public void inject(DashboardActivityWrapper wrapper) {
        injectDashboardActivityWrapper(wrapper);
      }

      @Override
      public void inject(AccountSettingsActivity activity) {
        injectAccountSettingsActivity(activity);
      }

      @Override
      public void inject(PayoutMethodListActivity activity) {
        injectPayoutMethodListActivity(activity);
      }

      @Override
      public void inject(NewsroomActivity activity) {
        injectNewsroomActivity(activity);
      }

      @Override
      public void inject(InternalToolsActivity activity) {
        injectInternalToolsActivity(activity);
      }

      @Override
      public void inject(ForgotPasswordActivity activity) {
        injectForgotPasswordActivity(activity);
      }

      @Override
      public void inject(LaunchActivity activity) {
        injectLaunchActivity(activity);
      }

      @Override
      public void inject(AgreementActivity activity) {
        injectAgreementActivity(activity);
      }

      @Override
      public void inject(ManualIdVerificationActivity activity) {
        injectManualIdVerificationActivity(activity);
      }

      @Override
      public void inject(IdScannerReceiverActivity activity) {
        injectIdScannerReceiverActivity(activity);
      }

      @Override
      public void inject(ShareReferralActivity activity) {
        injectShareReferralActivity(activity);
      }

      @Override
      public void inject(WebViewActivity activity) {
        injectWebViewActivity(activity);
      }

      @Override
      public void inject(FleetSupportWebViewActivity activity) {
        injectFleetSupportWebViewActivity(activity);
      }

      /**
       * Presenters and controllers are injected through this same activity component, not through
       * a component of their own, so they share its providers with the activities.
       */
      @Override
      public void inject(BaseActivityPresenter presenter) {
        injectBaseActivityPresenter(presenter);
      }

      @Override
      public void inject(HomeActivity activity) {
        injectHomeActivity(activity);
      }

      @Override
      public void inject(HomeStateController controller) {
        injectHomeStateController(controller);
      }

      @Override
      public void inject(HomeStatePresenter presenter) {
        injectHomeStatePresenter(presenter);
      }

      @Override
      public void inject(IdlePresenter presenter) {
        injectIdlePresenter(presenter);
      }

      @Override
      public void inject(VehicleProfileGoOnlineWarningPresenter presenter) {
        injectVehicleProfileGoOnlineWarningPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveOfferPresenter presenter) {
        injectFleetFiveOfferPresenter(presenter);
      }

      @Override
      public void inject(RoutingPresenter presenter) {
        injectRoutingPresenter(presenter);
      }

      @Override
      public void inject(WorksheetPresenter presenter) {
        injectWorksheetPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveJobPresenter presenter) {
        injectFleetFiveJobPresenter(presenter);
      }

      @Override
      public void inject(DeliveryTransitionPresenter presenter) {
        injectDeliveryTransitionPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveWorksheetOrderDetailsPresenter presenter) {
        injectFleetFiveWorksheetOrderDetailsPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveWorksheetOrderDetailsPresenterV2 v) {
        injectFleetFiveWorksheetOrderDetailsPresenterV2(v);
      }

      @Override
      public void inject(FleetFiveWorksheetPackageCountPresenter presenter) {
        injectFleetFiveWorksheetPackageCountPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveWorksheetPackageInfoPresenter presenter) {
        injectFleetFiveWorksheetPackageInfoPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveUnavailableItemCountPresenter presenter) {
        injectFleetFiveUnavailableItemCountPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveUnavailableItemResolutionPresenter presenter) {
        injectFleetFiveUnavailableItemResolutionPresenter(presenter);
      }

      @Override
      public void inject(SignaturePresenter presenter) {
        injectSignaturePresenter(presenter);
      }

      @Override
      public void inject(FleetFiveIdVerificationPresenter presenter) {
        injectFleetFiveIdVerificationPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveItineraryPresenter presenter) {
        injectFleetFiveItineraryPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveHelpOptionsPresenter presenter) {
        injectFleetFiveHelpOptionsPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveContactCustomerPresenter presenter) {
        injectFleetFiveContactCustomerPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveCNAPresenter presenter) {
        injectFleetFiveCNAPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveUndeliverableWorksheetPresenter presenter) {
        injectFleetFiveUndeliverableWorksheetPresenter(presenter);
      }

      @Override
      public void inject(FleetFiveReceiptPresenter presenter) {
        injectFleetFiveReceiptPresenter(presenter);
      }

      @Override
      public void inject(ReceiptController controller) {
        injectReceiptController(controller);
      }

      @Override
      public void inject(FleetFiveOrderDetailsController controller) {
        injectFleetFiveOrderDetailsController(controller);
      }

      @Override
      public void inject(FleetFiveOrderDetailsControllerV2 v) {
        injectFleetFiveOrderDetailsControllerV2(v);
      }

      @Override
      public void inject(CountryAwareFleetDashboardWebViewActivity activity) {
        injectCountryAwareFleetDashboardWebViewActivity(activity);
      }

      @Override
      public void inject(FleetDashboardWebViewActivity activity) {
        injectFleetDashboardWebViewActivity(activity);
      }

      @Override
      public void inject(ApplyFlowWebViewActivity activity) {
        injectApplyFlowWebViewActivity(activity);
      }

      @Override
      public void inject(FleetDashboardDepositsActivity activity) {
        injectFleetDashboardDepositsActivity(activity);
      }

      /**
       * Fragments are injected here directly rather than through plus(FragmentModule), so they get
       * this activity component's bindings and nothing from a FragmentModule.
       */
      @Override
      public void inject(SmsVerificationFragment fragment) {
        injectSmsVerificationFragment(fragment);
      }

      @Override
      public void inject(LegacyManualSmsVerificationFragment fragment) {
        injectLegacyManualSmsVerificationFragment(fragment);
      }

      @Override
      public void inject(FleetFiveWorksheetBarcodeScanPresenter presenter) {
        injectFleetFiveWorksheetBarcodeScanPresenter(presenter);
      }

      @Override
      public void inject(DropoffPictureCapturePresenter presenter) {
        injectDropoffPictureCapturePresenter(presenter);
      }

      /**
       * Sets each member in a fixed order from its provider and returns the same instance it was
       * given. If one get() throws, the members already set stay set and the later ones are left
       * untouched, leaving the activity partly injected.
       */
      private BaseFleetActivity injectBaseFleetActivity(BaseFleetActivity instance) {
        // The two dialogs come from this activity-level component. The handler, permission,
        // resource, scheduler, analytics, preferences and navigator providers come from the
        // application level, and the subject util and locale manager come from the user level.
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
            instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
            instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        // This is the only rx Scheduler the activity receives here, so anything it schedules
        // through this member runs on whatever this provider supplies.
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // Particule and PMCMParticle are separate members filled from separate providers, and each
        // must be bound for injection to complete.
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        // Navigator is the last member set, so if any earlier get() throws, the activity is left
        // without one.
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // inject(BaseFleetActivity) discards this return value. Returning the instance adds no
        // state beyond the members set above.
        return instance;
      }
    }
  }
}
