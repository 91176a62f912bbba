package com.jalnolin.android.courier;

import android.content.Context;
import com.jalnolin.android.courier.agreements.AgreementChecklistFragment;
import com.jalnolin.android.courier.agreements.AgreementChecklistFragment_MembersInjector;
import com.jalnolin.android.courier.agreements.AgreementFragment;
import com.jalnolin.android.courier.agreements.AgreementFragment_MembersInjector;
import com.jalnolin.android.courier.agreements.AgreementScreen;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanPresenter;
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanPresenter_MembersInjector;
import com.jalnolin.android.courier.earnings.FleetDashboardDepositsActivity;
import com.jalnolin.android.courier.earnings.v4.EarningsPresenterV4;
import com.jalnolin.android.courier.earnings.v4.EarningsPresenterV4_Factory;
import com.jalnolin.android.courier.earnings.v4.EarningsScreenV4;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.incentives.IncentiveDetailsFragmentProgress;
import com.jalnolin.android.courier.incentives.IncentiveDetailsFragmentProgress_MembersInjector;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkModule;
import com.jalnolin.android.courier.retrofit.RetrofitModule;
import com.jalnolin.android.courier.selfie.SelfieCaptureCameraAccessFragment;
import com.jalnolin.android.courier.selfie.SelfieCaptureCameraFragment;
import com.jalnolin.android.courier.selfie.SelfieCaptureCameraFragment_MembersInjector;
import com.jalnolin.android.courier.selfie.SelfieCaptureIntroFragment;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerificationFragment;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerificationFragment_MembersInjector;
import com.jalnolin.android.courier.sms.SmsVerificationFragment;
import com.jalnolin.android.courier.sms.SmsVerificationFragment_MembersInjector;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BarcodeManager;
import com.jalnolin.android.courier.utils.BarcodeUtil;
import com.jalnolin.android.courier.utils.CameraController;
import com.jalnolin.android.courier.utils.IncentivesDao;
import com.jalnolin.android.courier.utils.IntentUtil;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.waypoint.presenter.DropoffPictureCapturePresenter;
import com.jalnolin.android.courier.waypoint.presenter.DropoffPictureCapturePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.webservice.WebServiceUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * App-wide Dagger component. Its providers feed the nested user, activity and fragment components,
 * which reach them through the enclosing instance.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<BarcodeUtil> barcodeUtilProvider;

  private Provider<IntentUtil> intentUtilProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<CameraController> cameraControllerProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<BarcodeManager> barcodeManagerProvider;

  private Provider<Context> providesContext$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ImageLoaderManager>
      providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<WebServiceUtil>
      providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<Particule> particuleProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Collects modules before the component exists. The private constructor limits creation to this
   * class.
   */
  public static final class Builder {
    private AppModule appModule;

    private RetrofitModule retrofitModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * An AppModule is the only module that must be supplied. RetrofitModule and NetworkModule fall
     * back to new default instances when they are not set.
     */
    public AppComponent build() {
      // Fails fast here, so a missing AppModule is caught at build time rather than at first use.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (retrofitModule == null) {
       this.retrofitModule = new RetrofitModule();
      }
      if (networkModule == null) {
       this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected right away, so a module cannot be cleared once set. If the setter is called
     * more than once, the last value wins.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException();
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Same null rule as appModule. Leaving this unset makes build() create a default
     * RetrofitModule.
     */
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      if (retrofitModule == null) {
        throw new NullPointerException();
      }
      this.retrofitModule = retrofitModule;
      return this;
    }

    /**
     * Same null rule. Leaving this unset makes build() create a default NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException();
      }
      this.networkModule = networkModule;
      return this;
    }
  }

  /**
   * A non-static inner class, so it can read the app-level providers. Its own providers hold
   * user-level bindings that the activity and fragment components below reach through
   * UserComponentImpl.this.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<IncentivesDao> incentivesDaoProvider;

    private Provider<AccountDao> accountDaoProvider;

    private Provider<LocaleManager> localeManagerProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<WaypointDao> waypointDaoProvider;

    private Provider<RequirementsManager> requirementsManagerProvider;

    /**
     * Injects activities, presenters and fragments. It can draw on its own providers and on those
     * of the user and app components around it.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<PlayServiceDialog> playServiceDialogProvider;

      private Provider<RxPermissions> providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<HomeScreen> providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<AgreementScreen> providesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<EarningsScreenV4> providesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<PMCLocationProvider> pMCLocationProvider;

      private Provider<PlaceHolderPresenterWithBack> placeHolderPresenterWithBackProvider;

      /**
       * This view has no injected members, so the call does nothing.
       */
      @Override
      public void inject(FleetFiveContactCustomerView fleetFiveContactCustomerView) {}

      /**
       * Members are set base class first, then FleetDashboardWebViewActivity, then
       * CountryAwareFleetDashboardWebViewActivity. That way every level's fields are filled before
       * the subclass fields that build on them.
       */
      private FleetDashboardDepositsActivity injectFleetDashboardDepositsActivity(FleetDashboardDepositsActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, UserComponentImpl.this.userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, UserComponentImpl.this.localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // The alert dialog is drawn again for the web view activity's own field. Whether this is
        // the same object as the base class dialog depends on how materialAlertDialogProvider is
        // scoped, since each get() call follows that scope.
        FleetDashboardWebViewActivity_MembersInjector.injectAlertDialog(instance, materialAlertDialogProvider.get());
        FleetDashboardWebViewActivity_MembersInjector.injectWebServiceUtil(instance, DaggerAppComponent.this.providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetDashboardWebViewActivity_MembersInjector.injectPresenter(instance, placeHolderPresenterWithBackProvider.get());
        // The main scheduler is also fetched twice, once for BaseFleetActivity's field and once
        // for this one. Remove either call and that class's field stays unset.
        FleetDashboardWebViewActivity_MembersInjector.injectMainScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetDashboardWebViewActivity_MembersInjector.injectIoScheduler(instance, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectWaypointDao(instance, UserComponentImpl.this.waypointDaoProvider.get());
        CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectPmcLocationProvider(instance, pMCLocationProvider.get());
        return instance;
      }

      /**
       * Particule is the only member set on this fragment.
       */
      private SmsVerificationFragment injectSmsVerificationFragment(SmsVerificationFragment instance) {
        SmsVerificationFragment_MembersInjector.injectParticule(instance, particuleProvider.get());
        return instance;
      }

      /**
       * As with SmsVerificationFragment, only Particule is set.
       */
      private LegacyManualSmsVerificationFragment injectLegacyManualSmsVerificationFragment(LegacyManualSmsVerificationFragment instance) {
        LegacyManualSmsVerificationFragment_MembersInjector.injectParticule(instance, particuleProvider.get());
        return instance;
      }

      private FleetFiveWorksheetBarcodeScanPresenter injectFleetFiveWorksheetBarcodeScanPresenter(FleetFiveWorksheetBarcodeScanPresenter instance) {
        // The HomeStatePresenter field is injected before the barcode presenter's own fields. This
        // follows the same base-first order as the activity.
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectHomeScreen(instance, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectCameraController(instance, cameraControllerProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectWaypointDao(instance, UserComponentImpl.this.waypointDaoProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectRxPermissions(instance, providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectBarcodeUtil(instance, barcodeUtilProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
        // The navigator comes from getAndroidNavigator(), not from the app-level navigator
        // provider that the deposits activity and the incentive fragment use. Keep that difference
        // in mind if the two are merged.
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectNavigator(instance, getAndroidNavigator());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectBarcodeManager(instance, DaggerAppComponent.this.barcodeManagerProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectRequirementsManager(instance, UserComponentImpl.this.requirementsManagerProvider.get());
        FleetFiveWorksheetBarcodeScanPresenter_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      /**
       * The base presenter field is set first, then the waypoint DAO and the main-thread
       * scheduler.
       */
      private DropoffPictureCapturePresenter injectDropoffPictureCapturePresenter(DropoffPictureCapturePresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        DropoffPictureCapturePresenter_MembersInjector.injectWaypointDao(instance, UserComponentImpl.this.waypointDaoProvider.get());
        DropoffPictureCapturePresenter_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      /**
       * Its inject methods hand each fragment to the matching private injector and return nothing.
       */
      private final class FragmentComponentImpl implements FragmentComponent {
        private final FragmentModule fragmentModule;

        /**
         * A null FragmentModule is refused at construction.
         */
        private FragmentComponentImpl(FragmentModule module) {
          Preconditions.checkNotNull(module);
          this.fragmentModule = module;
        }

        @Override
        public void inject(AgreementChecklistFragment agreementChecklistFragment) {
          injectAgreementChecklistFragment(agreementChecklistFragment);
        }

        @Override
        public void inject(AgreementFragment agreementFragment) {
          injectAgreementFragment(agreementFragment);
        }

        @Override
        public void inject(SelfieCaptureCameraFragment selfieCaptureCameraFragment) {
          injectSelfieCaptureCameraFragment(selfieCaptureCameraFragment);
        }

        @Override
        public void inject(IncentiveDetailsFragmentProgress incentiveDetailsFragmentProgress) {
          injectIncentiveDetailsFragmentProgress(incentiveDetailsFragmentProgress);
        }

        /**
         * No members to inject for this fragment, so the call does nothing.
         */
        @Override
        public void inject(SelfieCaptureCameraAccessFragment selfieCaptureCameraAccessFragment) {}

        /**
         * No members to inject here either, so the call does nothing.
         */
        @Override
        public void inject(SelfieCaptureIntroFragment selfieCaptureIntroFragment) {}

        /**
         * Sets the screen, account DAO and analytics fields. These are the same three bindings
         * AgreementFragment gets, without the dialog and error handler.
         */
        private AgreementChecklistFragment injectAgreementChecklistFragment(AgreementChecklistFragment instance) {
          AgreementChecklistFragment_MembersInjector.injectScreen(instance, providesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          AgreementChecklistFragment_MembersInjector.injectAccountDao(instance, UserComponentImpl.this.accountDaoProvider.get());
          AgreementChecklistFragment_MembersInjector.injectParticle(instance, pMCMParticleProvider.get());
          return instance;
        }

        private AgreementFragment injectAgreementFragment(AgreementFragment instance) {
          AgreementFragment_MembersInjector.injectScreen(instance, providesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          AgreementFragment_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
          AgreementFragment_MembersInjector.injectAccountDao(instance, UserComponentImpl.this.accountDaoProvider.get());
          AgreementFragment_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
          AgreementFragment_MembersInjector.injectParticle(instance, pMCMParticleProvider.get());
          return instance;
        }

        /**
         * Both analytics fields, PMCMParticle and Particule, are set alongside the dialog and
         * intent helper.
         */
        private SelfieCaptureCameraFragment injectSelfieCaptureCameraFragment(SelfieCaptureCameraFragment instance) {
          SelfieCaptureCameraFragment_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
          SelfieCaptureCameraFragment_MembersInjector.injectParticule(instance, particuleProvider.get());
          SelfieCaptureCameraFragment_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
          SelfieCaptureCameraFragment_MembersInjector.injectIntentUtil(instance, intentUtilProvider.get());
          return instance;
        }

        /**
         * Every call builds a new EarningsPresenterV4 from the seven dependencies, in the order
         * the factory takes them. Each injected incentive fragment therefore gets its own
         * presenter.
         */
        private EarningsPresenterV4 getEarningsPresenterV4() {
          return injectEarningsPresenterV4(EarningsPresenterV4_Factory.newEarningsPresenterV4(incentivesDaoProvider.get(), providesContext$Fleet_5_21_1_430_realMarketReleaseProvider.get(), providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get(), providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(), providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(), networkErrorHandlerProvider.get(), providesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseProvider.get()));
        }

        /**
         * ResourceUtil is set only after construction, so the presenter's constructor cannot use
         * it yet.
         */
        private EarningsPresenterV4 injectEarningsPresenterV4(EarningsPresenterV4 instance) {
          BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
          return instance;
        }

        /**
         * BaseIncentiveFragment members are set before this subclass's presenter.
         */
        private IncentiveDetailsFragmentProgress injectIncentiveDetailsFragmentProgress(IncentiveDetailsFragmentProgress instance) {
          BaseIncentiveFragment_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          BaseIncentiveFragment_MembersInjector.injectParticule(instance, particuleProvider.get());
          BaseIncentiveFragment_MembersInjector.injectWaypointDao(instance, UserComponentImpl.this.waypointDaoProvider.get());
          // The earnings presenter is assigned last, after the BaseIncentiveFragment fields, and
          // it is a new instance for each injection.
          IncentiveDetailsFragmentProgress_MembersInjector.injectEarningsPresenter(instance, getEarningsPresenterV4());
          return instance;
        }
      }
    }
  }
}
