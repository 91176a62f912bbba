package com.jalnolin.android.courier;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.bunyan.BunyanDao;
import com.jalnolin.android.courier.deeplink.ReferralCodeSharer;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry;
import com.jalnolin.android.courier.experiments.ExperimentArrivalDeadline;
import com.jalnolin.android.courier.experiments.ExperimentBackgroundCheckDurationDefault;
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification;
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1;
import com.jalnolin.android.courier.experiments.ExperimentEarningsDeliverySupportIssueButton;
import com.jalnolin.android.courier.experiments.ExperimentEnableCourierSyncAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging;
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEnableRequestThresholdReachedAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert;
import com.jalnolin.android.courier.experiments.ExperimentInstantDepositsKillSwitch;
import com.jalnolin.android.courier.experiments.ExperimentMapsNavigateWithAddress;
import com.jalnolin.android.courier.experiments.ExperimentNonContactImageUploadValues;
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut;
import com.jalnolin.android.courier.experiments.ExperimentRadarAnimationVisibility;
import com.jalnolin.android.courier.experiments.ExperimentReferralUiImprovements;
import com.jalnolin.android.courier.experiments.ExperimentScanIdMaxAttempts;
import com.jalnolin.android.courier.experiments.ExperimentShouldDeferFenceConditionEvaluation;
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.experiments.ExperimentWeeklySummaryV1;
import com.jalnolin.android.courier.fresco.FrescoConfigurationUtil;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardTokenizer;
import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.mapapp.WazeManager;
import com.jalnolin.android.courier.model.PolylineConfig;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.CellDataSharedPreferences;
import com.jalnolin.android.courier.persistence.EventAckSharedPreferences;
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.persistence.LocationSharedPreferences;
import com.jalnolin.android.courier.persistence.MotionDataSharedPreferences;
import com.jalnolin.android.courier.persistence.PLOSAlertAcksSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.persistence.ServerTimeSharedPreferences;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences;
import com.jalnolin.android.courier.retrofit.GoogleApi;
import com.jalnolin.android.courier.retrofit.GoogleRestClient;
import com.jalnolin.android.courier.retrofit.LongTimeoutRestClient;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.NetworkMetrics;
import com.jalnolin.android.courier.retrofit.NetworkPayloadInterceptor;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.retrofit.RestClient;
import com.jalnolin.android.courier.retrofit.WaypointApi;
import com.jalnolin.android.courier.service.BatteryDataManager;
import com.jalnolin.android.courier.service.NetworkObserver;
import com.jalnolin.android.courier.utils.AddressUtils;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.AzimuthOrientationEmitter;
import com.jalnolin.android.courier.utils.BarcodeManager;
import com.jalnolin.android.courier.utils.BarcodeUtil;
import com.jalnolin.android.courier.utils.BubbleManager;
import com.jalnolin.android.courier.utils.BuildConfigWrapper;
import com.jalnolin.android.courier.utils.CameraController;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.GoogleDao;
import com.jalnolin.android.courier.utils.GoogleMapUtil;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.ImageUtil;
import com.jalnolin.android.courier.utils.IntentUtil;
import com.jalnolin.android.courier.utils.LogOverlayManager;
import com.jalnolin.android.courier.utils.NetworkStatsUtil;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.PackageUtil;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.PhoneUtils;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.RxUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UriUtil;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;
import com.jalnolin.android.courier.webservice.WebServiceUtil;
import com.jalnolin.android.experiment.ExperimentDataManager;
import com.jalnolin.android.experiment.ExperimentManager;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;

import rx.Scheduler;
import rx.subjects.BehaviorSubject;

/**
 * A class that implements the {@link AppComponent}.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Context here, Application at 128 and PMCApplication at 200 are held as three separate
   * providers of related types. A dependency is bound to exactly one of them by its declared type.
   */
  private Provider<Context> providesContext$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PackageUtil> packageUtilProvider;

  private Provider<PolylineConfig> polylineConfigProvider;

  private Provider<Application> providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Three providers of the same Scheduler type exist: computation here, main at 132, and
   * background at 340. Nothing but the field chosen tells them apart, so wiring the wrong one
   * moves work onto a different thread with no type error.
   */
  private Provider<Scheduler> providesComputationScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * This main scheduler is one of three Scheduler providers, and it is the one to use for work
   * that must run on the main thread.
   */
  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * Three Retrofit providers exist: long-timeout here, Jalnolin at 144, and Google at 156. Each
   * API provider must draw on the Retrofit that matches its host and timeouts. Because the type is
   * the same, a mix-up compiles cleanly.
   */
  private Provider<Retrofit> providesLongTimeoutRetroFitProvider;

  /**
   * WaypointApi has two providers: this long-timeout one and the regular one at 142. Callers pick
   * their timeout by picking the field.
   */
  private Provider<WaypointApi> providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ServerTimeSharedPreferences> serverTimeSharedPreferencesProvider;

  private Provider<PostmateApi> providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<WaypointApi> providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Retrofit> providesPostmateRetrofitProvider;

  /**
   * NetworkMetrics, CellDataSharedPreferences at 150 and NetworkStatsUtil at 152 are separate
   * providers. Each one's source of instances can be swapped without touching the others.
   */
  private Provider<NetworkMetrics> networkMetricsProvider;

  private Provider<LongTimeoutRestClient> longTimeoutRestClientProvider;

  private Provider<CellDataSharedPreferences> cellDataSharedPreferencesProvider;

  private Provider<NetworkStatsUtil> networkStatsUtilProvider;

  private Provider<GoogleApi> providesGoogleApi$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Retrofit> providesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<GoogleRestClient> googleRestClientProvider;

  private Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider;

  private Provider<NetworkFuncs> networkFuncsProvider;

  /**
   * Void has no instances, so get() on this provider can only return null. Its use lies in what
   * calling it does, not in the value it hands back.
   */
  private Provider<Void> providesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<BatteryDataManager> batteryDataManagerProvider;

  /**
   * Two Gson providers exist: this network one and the general one at 172. Both have the same
   * type, so serialization behavior follows whichever field a dependency is wired to.
   */
  private Provider<Gson> providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Gson> providesGson$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * A BehaviorSubject hands its latest item to each new subscriber. The AtomicInteger inside is
   * shared by reference, so changing its count does not emit anything; subscribers only hear about
   * a new AtomicInteger pushed through the subject.
   */
  private Provider<BehaviorSubject<AtomicInteger>> providesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ReferralCodeSharer> referralCodeSharerProvider;

  private Provider<NetworkObserver> networkObserverProvider;

  private Provider<BarcodeUtil> barcodeUtilProvider;

  private Provider<MotionDataSharedPreferences> motionDataSharedPreferencesProvider;

  private Provider<Util> providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * NetworkPayloadInterceptor has a provider of its own, apart from the OkHttpClient providers
   * that may use it.
   */
  private Provider<NetworkPayloadInterceptor> providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private Provider<PMCInternalSharedPreferences> pMCInternalSharedPreferencesProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<OverlaySettingsUtils> providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ImageLoaderManager> providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * PMCApplication also comes from this package, alongside the Application provider at 128 and the
   * Context provider at 122.
   */
  private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<CourierTextUtil> courierTextUtilProvider;

  private Provider<NotificationsUtil> notificationsUtilProvider;

  private Provider<PMMediaPlayer> pMMediaPlayerProvider;

  private Provider<SystemDao> systemDaoProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<BarcodeManager> barcodeManagerProvider;

  private Provider<CameraController> cameraControllerProvider;

  private Provider<PhoneUtils> phoneUtilsProvider;

  private Provider<AzimuthOrientationEmitter> azimuthOrientationEmitterProvider;

  private Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider;

  private Provider<ExperimentCOTSubstitutionFlow1_1> experimentCOTSubstitutionFlow1_1Provider;

  private Provider<ExperimentOfflineMapZoomOut> experimentOfflineMapZoomOutProvider;

  private Provider<ExperimentMapsNavigateWithAddress> experimentMapsNavigateWithAddressProvider;

  private Provider<ExperimentEventStreaming> experimentEventStreamingProvider;

  private Provider<ExperimentEnableCourierSyncAnalytics> experimentEnableCourierSyncAnalyticsProvider;

  /**
   * ExperimentDao is referenced without an import, so it resolves from this class's own package.
   */
  private Provider<ExperimentDao> experimentDaoProvider;

  private Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider;

  private Provider<ExperimentGoOfflineAlert> experimentGoOfflineAlertProvider;

  private Provider<ExperimentShouldDeferFenceConditionEvaluation> experimentShouldDeferFenceConditionEvaluationProvider;

  private Provider<BunyanDao> bunyanDaoProvider;

  private Provider<ExperimentNonContactImageUploadValues> experimentNonContactImageUploadValuesProvider;

  private Provider<ExperimentArrivalDeadline> experimentArrivalDeadlineProvider;

  private Provider<ExperimentEnableRequestThresholdReachedAnalytics> experimentEnableRequestThresholdReachedAnalyticsProvider;

  private Provider<ExperimentEnableOfferAcceptRequestAnalytics> experimentEnableOfferAcceptRequestAnalyticsProvider;

  private Provider<ExperimentBackgroundCheckDurationDefault> experimentBackgroundCheckDurationDefaultProvider;

  private Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider;

  private Provider<ExperimentRadarAnimationVisibility> experimentRadarAnimationVisibilityProvider;

  private Provider<LocationSharedPreferences> locationSharedPreferencesProvider;

  private Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider;

  private Provider<PLOSAlertAcksSharedPreferences> pLOSAlertAcksSharedPreferencesProvider;

  private Provider<PMCLocationManager> pMCLocationManagerProvider;

  private Provider<AddressUtils> addressUtilsProvider;

  private Provider<GoogleDao> googleDaoProvider;

  private Provider<LogOverlayManager> providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  /**
   * GoogleApiClientWrapper likewise has no import and resolves from this class's own package.
   */
  private Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;

  private Provider<ReactiveLocationProvider> providesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Particule> particuleProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<BubbleManager> providesBubbleManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<IntentUtil> intentUtilProvider;

  private Provider<AppSubjectUtil> appSubjectUtilProvider;

  /**
   * Three OkHttpClient providers exist: long-timeout Jalnolin here, external at 308, and
   * Jalnolin at 342. They are separate so that one client's settings do not carry over to
   * another's calls.
   */
  private Provider<OkHttpClient> providesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ExperimentScanIdMaxAttempts> experimentScanIdMaxAttemptsProvider;

  private Provider<ImageUtil> imageUtilProvider;

  private Provider<EventAckSharedPreferences> eventAckSharedPreferencesProvider;

  private Provider<UjetSharedPreferences> ujetSharedPreferencesProvider;

  private Provider<ExperimentEarningsDeliverySupportIssueButton> experimentEarningsDeliverySupportIssueButtonProvider;

  private Provider<InstantPayDebitCardTokenizer> providesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ExperimentInstantDepositsKillSwitch> experimentInstantDepositsKillSwitchProvider;

  private Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider;

  private Provider<UriUtil> uriUtilProvider;

  private Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  private Provider<WebServiceUtil> providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<OkHttpClient> providesExternalOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<GcmUtil> gcmUtilProvider;

  private Provider<MapAppManager> mapAppManagerProvider;

  /**
   * ExperimentDataManager at 314 and ExperimentManager at 324 both come from the shared experiment
   * package. They are wired here next to the app's own Experiment* providers.
   */
  private Provider<ExperimentDataManager> providesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ExperimentShowOfferOrderDetails> experimentShowOfferOrderDetailsProvider;

  private Provider<ExperimentBarcodeBlacklist> experimentBarcodeBlacklistProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<ExperimentWeeklySummaryV1> experimentWeeklySummaryV1Provider;

  private Provider<ExperimentManager> providesExperimentManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<PMCWaypointSharedPreferences> pMCWaypointSharedPreferencesProvider;

  private Provider<ExperimentBubbleNotification> experimentBubbleNotificationProvider;

  private Provider<ExperimentReferralUiImprovements> experimentReferralUiImprovementsProvider;

  private Provider<FrescoConfigurationUtil> frescoConfigurationUtilProvider;

  private Provider<GoogleMapUtil> googleMapUtilProvider;

  private Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  /**
   * This background scheduler is the third Scheduler provider. It must not be confused with the
   * computation one at 130 or the main one at 132.
   */
  private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<OkHttpClient> providesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<RestClient> restClientProvider;

  private Provider<RxUtil> rxUtilProvider;

  private Provider<UiUtil> uiUtilProvider;

  private Provider<WazeManager> wazeManagerProvider;

  /**
   * The constructor is private, so an instance can only be made through the nested Builder. The
   * builder passed in holds the inputs that the two initialize steps read.
   */
  private DaggerAppComponent(Builder builder) {
    // Every provider field below is non-final and has no initializer, so it stays null until one
    // of these steps assigns it. Keep initialize ahead of initialize2, so that a provider assigned
    // in the first step is not null when the second step reads it.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Returns a new {@link Builder} that can be used to initialize {@link DaggerAppComponent}.
   */
  public static Builder builder() {
    // Each call returns a fresh Builder, so separate callers never share builder state.
    return new Builder();
  }
}
