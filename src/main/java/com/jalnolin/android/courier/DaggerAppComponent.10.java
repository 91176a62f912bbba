package com.jalnolin.android.courier;
import com.jalnolin.android.courier.account.FeaturesActivity;
import com.jalnolin.android.courier.account.FeaturesActivity_MembersInjector;
import com.jalnolin.android.courier.account.FeaturesPresenter;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.earnings.EarningsActivity;
import com.jalnolin.android.courier.earnings.EarningsActivity_MembersInjector;
import com.jalnolin.android.courier.earnings.v3.EarningsPresenterV3;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsActivity;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsActivity_MembersInjector;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsPresenter;
import com.jalnolin.android.courier.earnings.v4.EarningsActivityV4;
import com.jalnolin.android.courier.earnings.v4.EarningsActivityV4_MembersInjector;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification;
import com.jalnolin.android.courier.experiments.ExperimentEarningsDeliverySupportIssueButton;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.incentives.IncentiveAchievedPresenter;
import com.jalnolin.android.courier.incentives.IncentiveDetailsActivity;
import com.jalnolin.android.courier.incentives.IncentiveDetailsActivity_MembersInjector;
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.LogOverlayManager;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.virtualtour.VirtualTourListActivity;
import com.jalnolin.android.courier.virtualtour.VirtualTourListActivity_MembersInjector;
import com.jalnolin.android.courier.virtualtour.VirtualTourListPresenter;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Implements AppComponent by holding one Provider per app-wide dependency and filling activity and
 * presenter fields from them. Every provider field must be assigned before any inject method runs;
 * a null field fails with a NullPointerException at its get() call, partway through filling an
 * instance.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<Particule> particuleProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ImageLoaderManager> providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<OverlaySettingsUtils> providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<LogOverlayManager> providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ExperimentBubbleNotification> experimentBubbleNotificationProvider;

  private Provider<ExperimentEarningsDeliverySupportIssueButton> experimentEarningsDeliverySupportIssueButtonProvider;

  /**
   * This is a non-static inner class, so it reads the enclosing component's providers directly. It
   * adds user-level providers (userSubjectUtilProvider, localeManagerProvider) that only code
   * nested in this class can reach.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<LocaleManager> localeManagerProvider;

    /**
     * Nested one level deeper, so its inject methods can mix activity-level, user-level and
     * app-level providers in a single method. injectEarningsActivity does this when it reads
     * materialAlertDialogProvider, userSubjectUtilProvider and networkErrorHandlerProvider.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<FeaturesPresenter> featuresPresenterProvider;

      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<PlayServiceDialog> playServiceDialogProvider;

      private Provider<EarningsPresenterV3> earningsPresenterV3Provider;

      private Provider<VirtualTourListPresenter> virtualTourListPresenterProvider;

      private Provider<GenericEarningsPresenter> genericEarningsPresenterProvider;

      /**
       * Each activity inject method first fills the twelve BaseFleetActivity fields in the same
       * order, then the fields declared on the concrete activity. get() runs once per field at
       * call time, so the activity receives whatever each provider yields at that moment. The
       * method returns the same instance it was given, so a caller can inject and use it in one
       * expression.
       */
      private EarningsActivity injectEarningsActivity(EarningsActivity instance) {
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
        // EarningsActivity takes the v3 presenter. GenericEarningsActivity and EarningsActivityV4
        // take GenericEarningsPresenter instead.
        EarningsActivity_MembersInjector.injectPresenterV3(instance, earningsPresenterV3Provider.get());
        EarningsActivity_MembersInjector.injectImageLoader(instance, providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      /**
       * Beyond the base fields, FeaturesActivity receives the log overlay manager, overlay
       * settings utils and the bubble-notification experiment.
       */
      private FeaturesActivity injectFeaturesActivity(FeaturesActivity instance) {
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
        // This is the only method that reads featuresPresenterProvider.
        FeaturesActivity_MembersInjector.injectPresenter(instance, featuresPresenterProvider.get());
        FeaturesActivity_MembersInjector.injectLogOverlayManager(instance, providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FeaturesActivity_MembersInjector.injectOverlaySettingsUtils(instance, providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FeaturesActivity_MembersInjector.injectExperimentBubbleNotification(instance, experimentBubbleNotificationProvider.get());
        return instance;
      }

      /**
       * Fills the base fields, then its presenter, the image loader and the
       * delivery-support-button experiment.
       */
      private GenericEarningsActivity injectGenericEarningsActivity(
          GenericEarningsActivity instance) {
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
        // This reads the same presenter provider as injectEarningsActivityV4. Both activities get
        // their GenericEarningsPresenter from genericEarningsPresenterProvider.
        GenericEarningsActivity_MembersInjector.injectPresenter(instance, genericEarningsPresenterProvider.get());
        GenericEarningsActivity_MembersInjector.injectImageLoader(instance, providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        GenericEarningsActivity_MembersInjector.injectDeliverySupportButtonExperiment(instance, experimentEarningsDeliverySupportIssueButtonProvider.get());
        return instance;
      }

      /**
       * Apart from the injector class it calls, this matches injectGenericEarningsActivity field
       * for field and provider for provider. A change to one usually needs the same change in the
       * other.
       */
      private EarningsActivityV4 injectEarningsActivityV4(EarningsActivityV4 instance) {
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
        EarningsActivityV4_MembersInjector.injectPresenter(instance, genericEarningsPresenterProvider.get());
        EarningsActivityV4_MembersInjector.injectImageLoader(instance, providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        EarningsActivityV4_MembersInjector.injectDeliverySupportButtonExperiment(instance, experimentEarningsDeliverySupportIssueButtonProvider.get());
        return instance;
      }

      /**
       * VirtualTourListActivity gets only one field beyond the base set, its presenter.
       */
      private VirtualTourListActivity injectVirtualTourListActivity(VirtualTourListActivity instance) {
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
        VirtualTourListActivity_MembersInjector.injectPresenter(instance, virtualTourListPresenterProvider.get());
        return instance;
      }

      /**
       * Presenters get just one field here, resourceUtil, through the BaseActivityPresenter
       * injector. None of the activity-level fields are set on them.
       */
      private IncentiveDetailsPresenter injectIncentiveDetailsPresenter(
          IncentiveDetailsPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        return instance;
      }

      /**
       * This does the same as injectIncentiveDetailsPresenter but for IncentiveAchievedPresenter.
       * Both fill resourceUtil from the same provider.
       */
      private IncentiveAchievedPresenter injectIncentiveAchievedPresenter(
          IncentiveAchievedPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        return instance;
      }

      /**
       * Fills the base fields like the other activity methods. The presenter is the one
       * difference, noted below.
       */
      private IncentiveDetailsActivity injectIncentiveDetailsActivity(
          IncentiveDetailsActivity instance) {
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
        // The presenter comes from a call to getIncentiveDetailsPresenter() rather than from a
        // provider field. Whatever that method builds or returns is what this activity holds.
        IncentiveDetailsActivity_MembersInjector.injectPresenter(instance, getIncentiveDetailsPresenter());
        return instance;
      }
    }
  }
}
