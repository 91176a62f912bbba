/*
 * Builds the courier app's object graph: one Provider or MembersInjector per dependency, used to
 * hand out shared services and to fill the fields of platform-created objects such as activities,
 * services, receivers, views and fragments. Builder checks the modules, then initialize assigns
 * the app-wide providers in dependency order, so each factory captures providers that already
 * exist. plus(ActivityModule) opens a nested ActivityComponentImpl whose cached objects live as
 * long as it does, and its plus(FragmentModule) opens a FragmentComponentImpl below that. Inner
 * classes read the enclosing instances' provider fields directly, so every level shares the same
 * app-wide singletons.
 */
package com.jalnolin.android.courier;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.account.AccountActivity;
import com.jalnolin.android.courier.account.AccountActivity_MembersInjector;
import com.jalnolin.android.courier.account.AccountPresenter;
import com.jalnolin.android.courier.account.AccountPresenter_Factory;
import com.jalnolin.android.courier.account.AccountScreen;
import com.jalnolin.android.courier.agreements.AgreementActivity;
import com.jalnolin.android.courier.agreements.AgreementActivity_MembersInjector;
import com.jalnolin.android.courier.agreements.AgreementChecklistFragment;
import com.jalnolin.android.courier.agreements.AgreementChecklistFragment_MembersInjector;
import com.jalnolin.android.courier.agreements.AgreementFragment;
import com.jalnolin.android.courier.agreements.AgreementFragment_MembersInjector;
import com.jalnolin.android.courier.agreements.AgreementScreen;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.capabilities.DriverInformationActivity;
import com.jalnolin.android.courier.capabilities.DriverInformationActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.DriverInformationPresenter;
import com.jalnolin.android.courier.capabilities.DriverInformationPresenter_Factory;
import com.jalnolin.android.courier.capabilities.DriverInformationScreen;
import com.jalnolin.android.courier.capabilities.VehicleInsuranceActivity;
import com.jalnolin.android.courier.capabilities.VehicleInsuranceActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleInsurancePresenter;
import com.jalnolin.android.courier.capabilities.VehicleInsurancePresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleInsuranceScreen;
import com.jalnolin.android.courier.capabilities.VehicleIntroActivity;
import com.jalnolin.android.courier.capabilities.VehicleIntroActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleIntroPresenter;
import com.jalnolin.android.courier.capabilities.VehicleIntroPresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleIntroScreen;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleSelectionPresenter;
import com.jalnolin.android.courier.capabilities.VehicleSelectionPresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleSelectionScreen;
import com.jalnolin.android.courier.components.idverification.IdScannerReceiverActivity;
import com.jalnolin.android.courier.components.idverification.IdScannerReceiverActivity_MembersInjector;
import com.jalnolin.android.courier.components.idverification.ManualIdVerificationActivity;
import com.jalnolin.android.courier.components.idverification.ManualIdVerificationActivity_MembersInjector;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.gcm.GcmRegIntentService;
import com.jalnolin.android.courier.gcm.GcmRegIntentService_MembersInjector;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.gcm.GcmUtil_Factory;
import com.jalnolin.android.courier.gcm.PMGcmListenerService;
import com.jalnolin.android.courier.gcm.PMGcmListenerService_MembersInjector;
import com.jalnolin.android.courier.gcm.PMInstanceIDListenerService;
import com.jalnolin.android.courier.gcm.PMInstanceIDListenerService_MembersInjector;
import com.jalnolin.android.courier.help.FleetHelpActivity;
import com.jalnolin.android.courier.help.FleetHelpActivity_MembersInjector;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.home.BaseActivityPresenter_Factory;
import com.jalnolin.android.courier.home.BaseActivityScreen;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.home.BasePostmateActivity_MembersInjector;
import com.jalnolin.android.courier.home.CurrentJobsCardScreen;
import com.jalnolin.android.courier.home.CurrentJobsPresenter;
import com.jalnolin.android.courier.home.CurrentJobsPresenter_Factory;
import com.jalnolin.android.courier.home.CurrentJobsViewHolder;
import com.jalnolin.android.courier.home.CurrentJobsViewHolder_MembersInjector;
import com.jalnolin.android.courier.home.HappeningNowActivity;
import com.jalnolin.android.courier.home.HappeningNowActivity_MembersInjector;
import com.jalnolin.android.courier.home.HappeningNowCardScreen;
import com.jalnolin.android.courier.home.HappeningNowPresenter;
import com.jalnolin.android.courier.home.HappeningNowPresenter_Factory;
import com.jalnolin.android.courier.home.HappeningNowScreen;
import com.jalnolin.android.courier.home.HappeningNowViewHolder;
import com.jalnolin.android.courier.home.HappeningNowViewHolderPresenter;
import com.jalnolin.android.courier.home.HappeningNowViewHolderPresenter_Factory;
import com.jalnolin.android.courier.home.HappeningNowViewHolder_MembersInjector;
import com.jalnolin.android.courier.home.HomeActivity;
import com.jalnolin.android.courier.home.HomeActivityAdapter;
import com.jalnolin.android.courier.home.HomeActivityAdapter_Factory;
import com.jalnolin.android.courier.home.HomeActivityPresenter;
import com.jalnolin.android.courier.home.HomeActivityPresenter_Factory;
import com.jalnolin.android.courier.home.HomeActivity_MembersInjector;
import com.jalnolin.android.courier.home.HomeScreen;
import com.jalnolin.android.courier.home.MarketDao;
import com.jalnolin.android.courier.home.MarketDao_Factory;
import com.jalnolin.android.courier.home.OperatorActivity;
import com.jalnolin.android.courier.home.OperatorActivityPresenter;
import com.jalnolin.android.courier.home.OperatorActivityPresenter_Factory;
import com.jalnolin.android.courier.home.OperatorActivity_MembersInjector;
import com.jalnolin.android.courier.home.OperatorScreen;
import com.jalnolin.android.courier.job.DispatchActivity;
import com.jalnolin.android.courier.job.DispatchActivity_MembersInjector;
import com.jalnolin.android.courier.job.DispatchPresenter;
import com.jalnolin.android.courier.job.DispatchPresenter_Factory;
import com.jalnolin.android.courier.job.DispatchScreen;
import com.jalnolin.android.courier.job.JobActivity;
import com.jalnolin.android.courier.job.JobActivityPresenter;
import com.jalnolin.android.courier.job.JobActivityPresenter_Factory;
import com.jalnolin.android.courier.job.JobActivityScreen;
import com.jalnolin.android.courier.job.JobActivity_MembersInjector;
import com.jalnolin.android.courier.job.JobAddressView;
import com.jalnolin.android.courier.job.JobAddressView_MembersInjector;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.JobDao_Factory;
import com.jalnolin.android.courier.job.checkout.InstructionsActivity;
import com.jalnolin.android.courier.job.checkout.InstructionsActivity_MembersInjector;
import com.jalnolin.android.courier.job.checkout.InstructionsPresenter_Factory;
import com.jalnolin.android.courier.job.checkout.InstructionsScreen;
import com.jalnolin.android.courier.job.checkout.PayoutActivity;
import com.jalnolin.android.courier.job.checkout.PayoutActivity_MembersInjector;
import com.jalnolin.android.courier.job.checkout.rating.RatingActivity;
import com.jalnolin.android.courier.job.checkout.rating.RatingActivity_MembersInjector;
import com.jalnolin.android.courier.job.checkout.rating.RatingPresenter;
import com.jalnolin.android.courier.job.checkout.rating.RatingPresenter_Factory;
import com.jalnolin.android.courier.job.checkout.rating.RatingScreen;
import com.jalnolin.android.courier.job.progress.JobDetailActivity;
import com.jalnolin.android.courier.job.progress.JobDetailActivity_MembersInjector;
import com.jalnolin.android.courier.job.progress.JobDetailPresenter;
import com.jalnolin.android.courier.job.progress.JobDetailPresenter_Factory;
import com.jalnolin.android.courier.job.progress.JobDetailScreen;
import com.jalnolin.android.courier.job.progress.JobPickupInstructionPresenter;
import com.jalnolin.android.courier.job.progress.JobPickupInstructionPresenter_Factory;
import com.jalnolin.android.courier.job.progress.JobPickupInstructionScreen;
import com.jalnolin.android.courier.job.progress.JobPickupInstructionsActivity;
import com.jalnolin.android.courier.job.progress.JobPickupInstructionsActivity_MembersInjector;
import com.jalnolin.android.courier.job.progress.JobProgressActivity;
import com.jalnolin.android.courier.job.progress.JobProgressActivity_MembersInjector;
import com.jalnolin.android.courier.job.shopping.ImageActivity;
import com.jalnolin.android.courier.job.shopping.JobShoppingListActivity;
import com.jalnolin.android.courier.job.shopping.JobShoppingListActivity_MembersInjector;
import com.jalnolin.android.courier.job.shopping.ReceiptActivity;
import com.jalnolin.android.courier.job.shopping.ReceiptActivity_MembersInjector;
import com.jalnolin.android.courier.job.shopping.ReceiptsActivity;
import com.jalnolin.android.courier.job.shopping.ReceiptsActivity_MembersInjector;
import com.jalnolin.android.courier.manager.CourierLocationManager;
import com.jalnolin.android.courier.manager.CourierLocationManager_MembersInjector;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.model.MapDataCache_Factory;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoImpl;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoImpl_Factory;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoMock;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoMock_Factory;
import com.jalnolin.android.courier.navigation.IntentFactory;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.registration.LaunchActivity;
import com.jalnolin.android.courier.registration.LaunchActivity_MembersInjector;
import com.jalnolin.android.courier.registration.LoginActivity;
import com.jalnolin.android.courier.registration.LoginActivity_MembersInjector;
import com.jalnolin.android.courier.registration.LoginPresenter;
import com.jalnolin.android.courier.registration.LoginPresenter_Factory;
import com.jalnolin.android.courier.registration.LoginScreen;
import com.jalnolin.android.courier.registration.LoginSessionUtil;
import com.jalnolin.android.courier.registration.LoginSessionUtil_Factory;
import com.jalnolin.android.courier.retrofit.GoogleApi;
import com.jalnolin.android.courier.retrofit.GoogleRestClient;
import com.jalnolin.android.courier.retrofit.GoogleRestClient_Factory;
import com.jalnolin.android.courier.retrofit.GoogleRestClient_MembersInjector;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler_Factory;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.NetworkFuncs_Factory;
import com.jalnolin.android.courier.retrofit.NetworkModule;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesGoogleApiFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesGoogleRetroFitFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesPostmateApiFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesRetroFitFactory;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.retrofit.RestClient;
import com.jalnolin.android.courier.retrofit.RestClient_Factory;
import com.jalnolin.android.courier.retrofit.RestClient_MembersInjector;
import com.jalnolin.android.courier.retrofit.RetrofitHelper;
import com.jalnolin.android.courier.retrofit.RetrofitHelper_Factory;
import com.jalnolin.android.courier.routefeedback.RejectionFeedbackActivity;
import com.jalnolin.android.courier.routefeedback.RejectionFeedbackActivity_MembersInjector;
import com.jalnolin.android.courier.routefeedback.RejectionFeedbackPresenter;
import com.jalnolin.android.courier.routefeedback.RejectionFeedbackPresenter_Factory;
import com.jalnolin.android.courier.routefeedback.RejectionFeedbackPresenter_MembersInjector;
import com.jalnolin.android.courier.routefeedback.RejectionFeedbackScreen;
import com.jalnolin.android.courier.service.ActivityRecognizedService;
import com.jalnolin.android.courier.service.ActivityRecognizedService_MembersInjector;
import com.jalnolin.android.courier.service.AppUpdatedReceiver;
import com.jalnolin.android.courier.service.AppUpdatedReceiver_MembersInjector;
import com.jalnolin.android.courier.service.BaseHeartbeatService;
import com.jalnolin.android.courier.service.BaseHeartbeatService_MembersInjector;
import com.jalnolin.android.courier.service.BatteryObserver;
import com.jalnolin.android.courier.service.BatteryObserver_Factory;
import com.jalnolin.android.courier.service.BatteryObserver_MembersInjector;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.service.EventService_MembersInjector;
import com.jalnolin.android.courier.service.HeartbeatAlarmBroadcastReceiver;
import com.jalnolin.android.courier.service.HeartbeatAlarmBroadcastReceiver_MembersInjector;
import com.jalnolin.android.courier.service.HeartbeatService;
import com.jalnolin.android.courier.service.HeartbeatServiceCompat;
import com.jalnolin.android.courier.service.HeartbeatServiceCompat_MembersInjector;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper_Factory;
import com.jalnolin.android.courier.service.HeartbeatService_MembersInjector;
import com.jalnolin.android.courier.service.LocationProviderChangedReceiver;
import com.jalnolin.android.courier.service.LocationProviderChangedReceiver_MembersInjector;
import com.jalnolin.android.courier.service.NetworkObserver;
import com.jalnolin.android.courier.service.NetworkObserver_Factory;
import com.jalnolin.android.courier.service.PowerCycleEventReceiver;
import com.jalnolin.android.courier.service.PowerCycleEventReceiver_MembersInjector;
import com.jalnolin.android.courier.service.SmsObserver;
import com.jalnolin.android.courier.service.SmsObserver_Factory;
import com.jalnolin.android.courier.support.InternalToolsActivity;
import com.jalnolin.android.courier.support.InternalToolsActivity_MembersInjector;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.AccountDao_Factory;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.ApplicationUtil_Factory;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.BlockerManager_Factory;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.CourierTextUtil_Factory;
import com.jalnolin.android.courier.utils.DateUtil;
import com.jalnolin.android.courier.utils.DateUtil_Factory;
import com.jalnolin.android.courier.utils.FontUtil;
import com.jalnolin.android.courier.utils.FontUtil_Factory;
import com.jalnolin.android.courier.utils.FusedLocationWrapper;
import com.jalnolin.android.courier.utils.FusedLocationWrapper_Factory;
import com.jalnolin.android.courier.utils.GoogleDao;
import com.jalnolin.android.courier.utils.GoogleDao_Factory;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper_Factory;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.LocationProviderFragment;
import com.jalnolin.android.courier.utils.LocationProviderFragment_MembersInjector;
import com.jalnolin.android.courier.utils.LocationProvider_Factory;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.LocationUtil_Factory;
import com.jalnolin.android.courier.utils.PackageUtil;
import com.jalnolin.android.courier.utils.PackageUtil_Factory;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.PermissionUtil_Factory;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.ResourceUtil_Factory;
import com.jalnolin.android.courier.utils.RxUtil;
import com.jalnolin.android.courier.utils.RxUtil_Factory;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.SystemDao_Factory;
import com.jalnolin.android.courier.utils.SystemDao_MembersInjector;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UiUtil_Factory;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil_Factory;
import com.jalnolin.android.courier.view.ClearableEditText;
import com.jalnolin.android.courier.view.ClearableEditText_MembersInjector;
import com.jalnolin.android.courier.view.ConfirmDropoffActivity;
import com.jalnolin.android.courier.view.ConfirmDropoffActivity_MembersInjector;
import com.jalnolin.android.courier.view.ConfirmDropoffPresenter_Factory;
import com.jalnolin.android.courier.view.ConfirmDropoffScreen;
import com.jalnolin.android.courier.view.EditableAlertDialog;
import com.jalnolin.android.courier.view.EditableAlertDialog_Factory;
import com.jalnolin.android.courier.view.FullScreenBlockerDialog_Factory;
import com.jalnolin.android.courier.view.GlanceManager;
import com.jalnolin.android.courier.view.GlanceManager_Factory;
import com.jalnolin.android.courier.view.GlanceScreen;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog_Factory;
import com.jalnolin.android.courier.view.NewDispatchGlance;
import com.jalnolin.android.courier.view.NewDispatchGlance_MembersInjector;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog_Factory;
import com.jalnolin.android.courier.view.dropoffdetailsbottomsheet.DropoffDetailsPresenter_Factory;
import com.jalnolin.android.courier.view.dropoffdetailsbottomsheet.DropoffDetailsViewHolder;
import com.jalnolin.android.courier.view.dropoffdetailsbottomsheet.DropoffDetailsViewHolder_MembersInjector;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueListener;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueManager;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueManager_Factory;
import com.jalnolin.android.courier.view.optionbottomsheet.OptionBottomSheetDialogFragment;
import com.jalnolin.android.courier.view.optionbottomsheet.OptionBottomSheetDialogFragment_MembersInjector;
import com.jalnolin.android.courier.view.optionbottomsheet.OptionBottomSheetScreen;
import com.jalnolin.android.courier.view.optionbottomsheet.OptionIssuePresenter;
import com.jalnolin.android.courier.view.optionbottomsheet.OptionIssuePresenter_Factory;
import com.jalnolin.android.courier.waze.WazeManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import rx.Scheduler;

/**
 * Implements PMCComponent with one field per binding. A provider wrapped in ScopedProvider returns
 * the same object on every get() for the life of this component instance. An unwrapped factory
 * builds a fresh object each time it is asked. The order in which fields are declared does not
 * matter. The order in which initialize assigns them does, because each factory keeps the provider
 * references it is given at creation.
 */
public final class DaggerPMCComponent implements PMCComponent {
  /**
   * Cached application Context from AppModule. It feeds preferences, the Jalnolin OkHttpClient,
   * ResourceUtil, the network, battery and SMS observers, AccountDao, SystemDao and LocationUtil.
   * The activity component later passes it to the GoogleApiClient, ConfirmDropoff and Instructions
   * presenters, so it is the first field assigned in initialize.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Gson bound by providesGson. In this class its only consumer is PMCSharedPreferences. REST
   * clients, DAOs and the mock preferences take providesNetworkGsonProvider instead. Both fields
   * are Provider<Gson>, so swapping them in an argument list would still compile and only change
   * behaviour at run time.
   */
  private Provider<Gson> providesGsonProvider;

  /**
   * The single PMCSharedPreferences instance, built from Context and the preferences Gson. JobDao,
   * AccountDao, SystemDao, MarketDao, CapabilitiesDaoImpl, the OkHttpClient module method, the
   * capabilities chooser and many injectors all read it, so a value written through one of them is
   * seen by all the others.
   */
  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  /**
   * OkHttpClient for the app's own API, built by AppModule from Context and preferences. It is
   * injected into RestClient and into PMCApplication. The Google chain uses
   * providesExternalOkHttpClientProvider instead, whose module method takes no inputs from this
   * graph.
   */
  private Provider<OkHttpClient> providesJalnolinOkHttpClientProvider;

  /**
   * Sets the injected OkHttpClient field of RestClient. It is not called here. It is handed to
   * RestClient_Factory, which applies it to each RestClient that factory produces. Because the
   * client provider is cached, every RestClient receives the same client.
   */
  private MembersInjector<RestClient> restClientMembersInjector;

  /**
   * Plain Application binding, separate from providesPMCApplicationProvider. GcmUtil, the internal
   * preferences, PermissionUtil, the Play-services wrapper, UiUtil, PackageUtil and RestClient
   * take this one rather than the PMCApplication-typed binding.
   */
  private Provider<Application> providesApplicationProvider;

  private Provider<Gson> providesNetworkGsonProvider;

  /**
   * The single RestClient, at the root of the app-API chain. Retrofit is built from it, and
   * PostmateApi is built from both. JobDao, AccountDao, SystemDao, MarketDao and
   * CapabilitiesDaoImpl reach the network through that PostmateApi. LoginSessionUtil also takes
   * the RestClient directly.
   */
  private Provider<RestClient> restClientProvider;

  private Provider<Retrofit> providesRetroFitProvider;

  private Provider<PostmateApi> providesPostmateApiProvider;

  /**
   * Background Scheduler. It has the same type as providesMainSchedulerProvider and is told apart
   * only by which field is passed, so each argument position in the factories below must be
   * checked by hand.
   */
  private Provider<Scheduler> providesBackgroundSchedulerProvider;

  private Provider<Scheduler> providesMainSchedulerProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  /**
   * RxUtil combines Retrofit with ResourceUtil. NetworkErrorHandler and the network, battery and
   * SMS observers all take it, so it must be assigned before any of them.
   */
  private Provider<RxUtil> rxUtilProvider;

  /**
   * Application binding typed as PMCApplication. app() returns this cached value.
   * NetworkErrorHandler, Navigator, BlockerManager, LoginSessionUtil and several injectors depend
   * on it rather than on the plain Application binding.
   */
  private Provider<PMCApplication> providesPMCApplicationProvider;

  private Provider<CourierTextUtil> courierTextUtilProvider;

  /**
   * One NetworkErrorHandler for the whole component. DAOs, presenters, services and injectors all
   * receive this instance, so any state it keeps is shared app-wide.
   */
  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<NetworkObserver> networkObserverProvider;

  private Provider<NetworkFuncs> networkFuncsProvider;

  /**
   * One JobDao for the component. Activity presenters, injectors, the GCM listener and the
   * heartbeat services all read the same instance, so job data it holds is visible across screens
   * and services.
   */
  private Provider<JobDao> jobDaoProvider;

  private Provider<GcmUtil> gcmUtilProvider;

  private Provider<PMCInternalSharedPreferences> pMCInternalSharedPreferencesProvider;

  private Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<SmsObserver> smsObserverProvider;

  /**
   * Applies the analytics object to BatteryObserver's injected field. BatteryObserver_Factory runs
   * it after building each instance; it is not called directly.
   */
  private MembersInjector<BatteryObserver> batteryObserverMembersInjector;

  private Provider<BatteryObserver> batteryObserverProvider;

  /**
   * The single AccountDao. It takes fourteen providers, including JobDao and BatteryObserver, so
   * it can only be assigned after all of them. LocationUtil, CapabilitiesDaoImpl, BlockerManager
   * and many presenters depend on it in turn.
   */
  private Provider<AccountDao> accountDaoProvider;

  private Provider<ApplicationUtil> applicationUtilProvider;

  private Provider<PMCMParticle> providesMParticleProvider;

  /**
   * Not cached, so each get() builds a new CapabilitiesDaoImpl. In this class its only reader is
   * providesCapabilitiesDaoProvider, and that provider is cached.
   */
  private Provider<CapabilitiesDaoImpl> capabilitiesDaoImplProvider;

  /**
   * Cached MockSharedPreference built from Context and the network Gson. It backs
   * CapabilitiesDaoMock only.
   */
  private Provider<MockSharedPreference> mockSharedPreferenceProvider;

  private Provider<CapabilitiesDaoMock> capabilitiesDaoMockProvider;

  /**
   * The CapabilitiesDao the rest of the app sees. AppModule chooses between the real
   * implementation and the mock, with preferences also passed in. Because the result is cached,
   * the choice is fixed from the first get() until this component is dropped.
   */
  private Provider<CapabilitiesDao> providesCapabilitiesDaoProvider;

  private Provider<IntentFactory> providesIntentFactoryProvider;

  /**
   * Navigator built from PMCApplication and IntentFactory. PermissionUtil, BlockerManager, many
   * presenters and several activity injectors hold this one instance.
   */
  private Provider<Navigator> providesNavigatorProvider;

  private MembersInjector<SystemDao> systemDaoMembersInjector;

  /**
   * The single SystemDao. It gathers GCM, the network, battery and SMS observers, the API and
   * preferences. Its own injector supplies the error handler as a field.
   */
  private Provider<SystemDao> systemDaoProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<LocationUtil> locationUtilProvider;

  private Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  /**
   * BlockerManager ties account state, location, Play-services availability, navigation and
   * permissions together with a full-screen blocker dialog. It reaches the app only through
   * PMCApplication's injector.
   */
  private Provider<BlockerManager> blockerManagerProvider;

  /**
   * Fills PMCApplication's fields. The leading noOp() stands for the parent type, which
   * contributes no injected fields. The six providers that follow are all cached, so the
   * application object holds the same JobDao, CapabilitiesDao, AccountDao, analytics object,
   * OkHttpClient and BlockerManager that other consumers receive.
   */
  private MembersInjector<PMCApplication> pMCApplicationMembersInjector;

  private Provider<Resources> providesResourceProvider;

  private Provider<FontUtil> fontUtilProvider;

  private MembersInjector<ClearableEditText> clearableEditTextMembersInjector;

  private MembersInjector<JobAddressView> jobAddressViewMembersInjector;

  private MembersInjector<GcmRegIntentService> gcmRegIntentServiceMembersInjector;

  private MembersInjector<PMGcmListenerService> pMGcmListenerServiceMembersInjector;

  private MembersInjector<PMInstanceIDListenerService> pMInstanceIDListenerServiceMembersInjector;

  private MembersInjector<EventService> eventServiceMembersInjector;

  private MembersInjector<BaseHeartbeatService> baseHeartbeatServiceMembersInjector;

  /**
   * FusedLocationWrapper takes no inputs. HeartbeatService's injector and every activity
   * component's LocationProvider share this one instance.
   */
  private Provider<FusedLocationWrapper> fusedLocationWrapperProvider;

  private MembersInjector<HeartbeatService> heartbeatServiceMembersInjector;

  private MembersInjector<HeartbeatServiceCompat> heartbeatServiceCompatMembersInjector;

  private MembersInjector<ActivityRecognizedService> activityRecognizedServiceMembersInjector;

  private MembersInjector<HeartbeatAlarmBroadcastReceiver> heartbeatAlarmBroadcastReceiverMembersInjector;

  private MembersInjector<LocationProviderChangedReceiver> locationProviderChangedReceiverMembersInjector;

  private MembersInjector<PowerCycleEventReceiver> powerCycleEventReceiverMembersInjector;

  private MembersInjector<AppUpdatedReceiver> appUpdatedReceiverMembersInjector;

  private MembersInjector<NewDispatchGlance> newDispatchGlanceMembersInjector;

  private MembersInjector<PMMapFragment> pMMapFragmentMembersInjector;

  private MembersInjector<LocationProviderFragment> locationProviderFragmentMembersInjector;

  private MembersInjector<CourierLocationManager> courierLocationManagerMembersInjector;

  /**
   * OkHttpClient for Google calls. Its module method takes nothing from this graph, so it is
   * independent of preferences and of the app-API client.
   */
  private Provider<OkHttpClient> providesExternalOkHttpClientProvider;

  private MembersInjector<GoogleRestClient> googleRestClientMembersInjector;

  /**
   * Cached GoogleRestClient. The Google Retrofit and GoogleApi are built from it, and
   * LoginSessionUtil also takes it alongside the app-API RestClient.
   */
  private Provider<GoogleRestClient> googleRestClientProvider;

  private Provider<LoginSessionUtil> loginSessionUtilProvider;

  private Provider<Retrofit> providesGoogleRetroFitProvider;

  private Provider<GoogleApi> providesGoogleApiProvider;

  private Provider<GoogleDao> googleDaoProvider;

  private Provider<UiUtil> uiUtilProvider;

  /**
   * Picasso from AppModule. It is returned by getPicasso() and injected into ReceiptsActivity, so
   * both use one cached image loader.
   */
  private Provider<Picasso> providesPicassoProvider;

  private Provider<MarketDao> marketDaoProvider;

  private Provider<PackageUtil> packageUtilProvider;

  /**
   * App-wide MapDataCache with no inputs. HomeActivity, HappeningNowActivity,
   * HappeningNowViewHolder and both HappeningNow presenters receive this same instance. It lives
   * in the outer component, so data stored from one activity component can be read from another.
   */
  private Provider<MapDataCache> mapDataCacheProvider;

  private Provider<DateUtil> dateUtilProvider;

  /**
   * DeepLinkController from AppModule. Only LaunchActivity's injector reads it.
   */
  private Provider<DeepLinkController> providesDeepLinkControllerProvider;

  /**
   * Reached only through Builder.build, which has already rejected a missing appModule and filled
   * in a default networkModule. The assert runs only when assertions are enabled on the VM.
   * initialize must complete before any provision or inject method is used, and the constructor
   * ensures that.
   */
  private DaggerPMCComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the component, for example builder().appModule(module).build(). The
   * Builder constructor is private, so this is the only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the outer provider and injector fields once each, in dependency order. Each factory
   * stores the provider objects it receives at that moment. A field passed before its own
   * assignment would be captured as null and fail on the first get(). For example, moving the
   * restClientMembersInjector line below restClientProvider would give RestClient_Factory a null
   * injector. No service is built here: instances appear lazily on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider wraps the module factory, so AppModule's method runs once and later get()
    // calls return the stored Context. The builder's appModule is captured here, which is why
    // build refuses to continue without one.
    this.providesContextProvider =
        ScopedProvider.create(AppModule_ProvidesContextFactory.create(builder.appModule));

    this.providesGsonProvider =
        ScopedProvider.create(AppModule_ProvidesGsonFactory.create(builder.appModule));

    // PMCSharedPreferences needs Context and the preferences Gson, so it has to follow the two
    // lines above.
    this.pMCSharedPreferencesProvider =
        ScopedProvider.create(
            PMCSharedPreferences_Factory.create(providesContextProvider, providesGsonProvider));

    // The app-API OkHttpClient reads preferences, so it comes after them. RestClient's injector
    // and PMCApplication's injector later capture this provider.
    this.providesJalnolinOkHttpClientProvider =
        ScopedProvider.create(
            AppModule_ProvidesJalnolinOkHttpClientFactory.create(
                builder.appModule, providesContextProvider, pMCSharedPreferencesProvider));

    this.restClientMembersInjector =
        RestClient_MembersInjector.create(providesJalnolinOkHttpClientProvider);

    this.providesApplicationProvider =
        ScopedProvider.create(AppModule_ProvidesApplicationFactory.create(builder.appModule));

    // Network Gson. It is kept apart from providesGsonProvider and used for REST parsing, DAOs,
    // RetrofitHelper and the mock preferences.
    this.providesNetworkGsonProvider =
        ScopedProvider.create(AppModule_ProvidesNetworkGsonFactory.create(builder.appModule));

    // RestClient_Factory receives the members injector together with preferences, Application and
    // the network Gson. That is how RestClient gets both constructor inputs and an injected
    // OkHttpClient field. The factory builds the object first and then applies the injector.
    this.restClientProvider =
        ScopedProvider.create(
            RestClient_Factory.create(
                restClientMembersInjector,
                pMCSharedPreferencesProvider,
                providesApplicationProvider,
                providesNetworkGsonProvider));

    // Retrofit for the app API, built by NetworkModule from the RestClient. If the builder was
    // given no NetworkModule, this is the default instance created in build.
    this.providesRetroFitProvider =
        ScopedProvider.create(
            NetworkModule_ProvidesRetroFitFactory.create(builder.networkModule, restClientProvider));

    // PostmateApi needs both the RestClient and the Retrofit built from it. Both fields are
    // assigned above, so the factory captures real providers. Every DAO that talks to the app API
    // goes through this one cached instance.
    this.providesPostmateApiProvider =
        ScopedProvider.create(
            NetworkModule_ProvidesPostmateApiFactory.create(
                builder.networkModule, restClientProvider, providesRetroFitProvider));

    // Two Scheduler bindings come next. Factories take them positionally, so JobDao, for instance,
    // receives the background scheduler third and the main scheduler fourth. Swapping them would
    // compile and only misroute threading at run time.
    this.providesBackgroundSchedulerProvider =
        ScopedProvider.create(AppModule_ProvidesBackgroundSchedulerFactory.create(builder.appModule));

    this.providesMainSchedulerProvider =
        ScopedProvider.create(AppModule_ProvidesMainSchedulerFactory.create(builder.appModule));

    // ResourceUtil is built from Context. It is assigned here because RxUtil on the next line
    // needs it. NetworkErrorHandler, SmsObserver, BlockerManager and many activity-level
    // presenters and dialogs also share it.
    this.resourceUtilProvider =
        ScopedProvider.create(ResourceUtil_Factory.create(providesContextProvider));

    this.rxUtilProvider =
        ScopedProvider.create(RxUtil_Factory.create(providesRetroFitProvider, resourceUtilProvider));

    this.providesPMCApplicationProvider =
        ScopedProvider.create(AppModule_ProvidesPMCApplicationFactory.create(builder.appModule));

    // CourierTextUtil takes no inputs. Caching it means NetworkErrorHandler and the login and
    // confirm-dropoff presenters share one instance.
    this.courierTextUtilProvider =
        ScopedProvider.create(CourierTextUtil_Factory.create());

    // NetworkErrorHandler depends on RxUtil, ResourceUtil, PMCApplication and CourierTextUtil, all
    // assigned above. Nearly every DAO and presenter set up later takes it, which is why it sits
    // early in the sequence.
    this.networkErrorHandlerProvider =
        ScopedProvider.create(
            NetworkErrorHandler_Factory.create(
                rxUtilProvider,
                resourceUtilProvider,
                providesPMCApplicationProvider,
                courierTextUtilProvider));

    // NetworkObserver combines Context with RxUtil. NetworkFuncs below wraps it, and SystemDao
    // takes it directly.
    this.networkObserverProvider =
        ScopedProvider.create(NetworkObserver_Factory.create(providesContextProvider, rxUtilProvider));

    // NetworkFuncs depends only on the observer. JobDao, AccountDao, CapabilitiesDaoImpl and
    // MarketDao take it, so it must come before all four.
    this.networkFuncsProvider =
        ScopedProvider.create(NetworkFuncs_Factory.create(networkObserverProvider));

    // JobDao takes seven providers, and each must already be assigned. That is why JobDao follows
    // NetworkErrorHandler and NetworkFuncs. AccountDao later takes JobDao, so this line must stay
    // above AccountDao's.
    this.jobDaoProvider =
        ScopedProvider.create(
            JobDao_Factory.create(
                pMCSharedPreferencesProvider,
                providesPostmateApiProvider,
                providesBackgroundSchedulerProvider,
                providesMainSchedulerProvider,
                providesNetworkGsonProvider,
                networkErrorHandlerProvider,
                networkFuncsProvider));

    // GcmUtil is built from the plain Application and preferences. AccountDao, SystemDao,
    // LoginSessionUtil and several GCM injectors take this instance.
    this.gcmUtilProvider =
        ScopedProvider.create(
            GcmUtil_Factory.create(providesApplicationProvider, pMCSharedPreferencesProvider));

    // Internal preferences are a separate store from PMCSharedPreferences and are built from
    // Application only. The heartbeat wrapper, the heartbeat service injectors and
    // InternalToolsActivity read them.
    this.pMCInternalSharedPreferencesProvider =
        ScopedProvider.create(PMCInternalSharedPreferences_Factory.create(providesApplicationProvider));

    // HeartbeatServiceWrapper uses Context and the internal preferences. AccountDao,
    // LoginSessionUtil, the GCM listener, the alarm receiver and the account presenter all share
    // this instance.
    this.heartbeatServiceWrapperProvider =
        ScopedProvider.create(
            HeartbeatServiceWrapper_Factory.create(
                providesContextProvider, pMCInternalSharedPreferencesProvider));

    // RetrofitHelper needs only the network Gson. It is assigned here because AccountDao, a few
    // lines down, consumes it.
    this.retrofitHelperProvider =
        ScopedProvider.create(RetrofitHelper_Factory.create(providesNetworkGsonProvider));

    // The analytics object from AppModule, built with Context. BatteryObserver's injector on the
    // next line needs it, so it is placed before that line.
    this.providesMParticleProvider =
        ScopedProvider.create(
            AppModule_ProvidesMParticleFactory.create(builder.appModule, providesContextProvider));

    this.batteryObserverMembersInjector = BatteryObserver_MembersInjector.create(providesMParticleProvider);

    // BatteryObserver_Factory gets the injector plus Context and RxUtil. The resulting cached
    // observer is shared by AccountDao, SystemDao and CourierLocationManager's injector.
    this.batteryObserverProvider =
        ScopedProvider.create(
            BatteryObserver_Factory.create(
                batteryObserverMembersInjector, providesContextProvider, rxUtilProvider));

    // ApplicationUtil takes no inputs. It is assigned just before AccountDao, which lists it as
    // its last input.
    this.applicationUtilProvider =
        ScopedProvider.create(ApplicationUtil_Factory.create());

    // AccountDao's fourteen inputs span the API, preferences, GCM, schedulers, JobDao, the
    // heartbeat wrapper, RetrofitHelper, BatteryObserver, NetworkFuncs, analytics and
    // ApplicationUtil. Each of them is assigned above. LocationUtil, CapabilitiesDaoImpl and
    // CapabilitiesDaoMock depend on AccountDao, so they come after it.
    this.accountDaoProvider =
        ScopedProvider.create(
            AccountDao_Factory.create(
                providesPostmateApiProvider,
                providesContextProvider,
                pMCSharedPreferencesProvider,
                gcmUtilProvider,
                providesBackgroundSchedulerProvider,
                providesNetworkGsonProvider,
                networkErrorHandlerProvider,
                jobDaoProvider,
                heartbeatServiceWrapperProvider,
                retrofitHelperProvider,
                batteryObserverProvider,
                networkFuncsProvider,
                providesMParticleProvider,
                applicationUtilProvider));

    // Real capabilities store. It is left uncached on purpose here because
    // providesCapabilitiesDaoProvider caches whatever AppModule returns. It needs AccountDao, the
    // API, the background scheduler and the network helpers.
    this.capabilitiesDaoImplProvider =
        CapabilitiesDaoImpl_Factory.create(
            accountDaoProvider,
            pMCSharedPreferencesProvider,
            providesBackgroundSchedulerProvider,
            providesPostmateApiProvider,
            providesNetworkGsonProvider,
            networkFuncsProvider,
            networkErrorHandlerProvider);

    // Cached MockSharedPreference from Context and the network Gson. It is assigned before
    // CapabilitiesDaoMock, which reads it.
    this.mockSharedPreferenceProvider =
        ScopedProvider.create(
            MockSharedPreference_Factory.create(providesContextProvider, providesNetworkGsonProvider));

    // Uncached CapabilitiesDaoMock built from AccountDao and the mock preferences. Like the real
    // implementation, it reaches the app only through providesCapabilitiesDaoProvider.
    this.capabilitiesDaoMockProvider =
        CapabilitiesDaoMock_Factory.create(accountDaoProvider, mockSharedPreferenceProvider);

    // AppModule receives preferences and providers for both implementations and returns one of
    // them. The cached result is what HomeActivityPresenter, the vehicle, driver and account
    // presenters, LaunchActivity, PMCApplication and OptionIssuePresenter all see.
    this.providesCapabilitiesDaoProvider =
        ScopedProvider.create(
            AppModule_ProvidesCapabilitiesDaoFactory.create(
                builder.appModule,
                pMCSharedPreferencesProvider,
                capabilitiesDaoImplProvider,
                capabilitiesDaoMockProvider));

    this.providesIntentFactoryProvider =
        ScopedProvider.create(AppModule_ProvidesIntentFactoryFactory.create(builder.appModule));

    // Navigator is built by AppModule from PMCApplication and IntentFactory. It must come before
    // PermissionUtil and BlockerManager, which both take it.
    this.providesNavigatorProvider =
        ScopedProvider.create(
            AppModule_ProvidesNavigatorFactory.create(
                builder.appModule, providesPMCApplicationProvider, providesIntentFactoryProvider));

    // SystemDao's injected field is NetworkErrorHandler. The injector is handed to
    // SystemDao_Factory below, so the field is set on each instance that factory builds.
    this.systemDaoMembersInjector = SystemDao_MembersInjector.create(networkErrorHandlerProvider);

    // SmsObserver uses Context, RxUtil and ResourceUtil. It is placed here because SystemDao,
    // next, needs it, and nothing earlier reads it.
    this.smsObserverProvider =
        ScopedProvider.create(
            SmsObserver_Factory.create(providesContextProvider, rxUtilProvider, resourceUtilProvider));

    // SystemDao gathers eleven providers: GCM, the network, battery and SMS observers, the
    // background scheduler, ApplicationUtil, the API, preferences and the error handler.
    // GlanceManager and several presenters later share this instance.
    this.systemDaoProvider =
        ScopedProvider.create(
            SystemDao_Factory.create(
                systemDaoMembersInjector,
                providesContextProvider,
                gcmUtilProvider,
                networkObserverProvider,
                batteryObserverProvider,
                smsObserverProvider,
                providesBackgroundSchedulerProvider,
                applicationUtilProvider,
                providesPostmateApiProvider,
                pMCSharedPreferencesProvider,
                networkErrorHandlerProvider));

    // PermissionUtil is not cached, so each get() builds a new one from Application and Navigator.
    // LocationUtil and BlockerManager each receive this provider.
    this.permissionUtilProvider =
        PermissionUtil_Factory.create(providesApplicationProvider, providesNavigatorProvider);

    this.locationUtilProvider =
        ScopedProvider.create(
            LocationUtil_Factory.create(
                providesContextProvider, permissionUtilProvider, accountDaoProvider));

    this.googlePlayServiceUtilWrapperProvider =
        ScopedProvider.create(GooglePlayServiceUtilWrapper_Factory.create(providesApplicationProvider));

    // BlockerManager gathers ten inputs. The full-screen blocker dialog factory is created inline
    // rather than stored in a field, and it is not wrapped in ScopedProvider, so only this
    // BlockerManager factory holds it.
    this.blockerManagerProvider =
        ScopedProvider.create(
            BlockerManager_Factory.create(
                accountDaoProvider,
                locationUtilProvider,
                googlePlayServiceUtilWrapperProvider,
                providesMainSchedulerProvider,
                resourceUtilProvider,
                providesPMCApplicationProvider,
                applicationUtilProvider,
                FullScreenBlockerDialog_Factory.create(),
                providesNavigatorProvider,
                permissionUtilProvider));

    // PMCApplication's injector is assigned only after BlockerManager, the last of its inputs,
    // exists. inject(PMCApplication) uses this field.
    this.pMCApplicationMembersInjector =
        PMCApplication_MembersInjector.create(
            MembersInjectors.noOp(),
            jobDaoProvider,
            providesCapabilitiesDaoProvider,
            accountDaoProvider,
            providesMParticleProvider,
            providesJalnolinOkHttpClientProvider,
            blockerManagerProvider);

    // Resources from AppModule. In this class FontUtil is its only consumer.
    this.providesResourceProvider =
        ScopedProvider.create(AppModule_ProvidesResourceFactory.create(builder.appModule));

    // FontUtil is built from Resources. It is cached, so ClearableEditText and JobAddressView
    // share one instance.
    this.fontUtilProvider =
        ScopedProvider.create(FontUtil_Factory.create(providesResourceProvider));

    // View injectors. A ClearableEditText passed to inject gets FontUtil, and a JobAddressView
    // gets LocationUtil and FontUtil. noOp() means their parent view types contribute no injected
    // fields.
    this.clearableEditTextMembersInjector =
        ClearableEditText_MembersInjector.create(
            MembersInjectors.noOp(), fontUtilProvider);

    this.jobAddressViewMembersInjector =
        JobAddressView_MembersInjector.create(
            MembersInjectors.noOp(), locationUtilProvider, fontUtilProvider);

    // GCM registration service fields: preferences, GcmUtil and the error handler. Because the
    // providers are cached, the service works on the same GcmUtil as AccountDao and SystemDao.
    this.gcmRegIntentServiceMembersInjector =
        GcmRegIntentService_MembersInjector.create(
            MembersInjectors.noOp(),
            pMCSharedPreferencesProvider,
            gcmUtilProvider,
            networkErrorHandlerProvider);

    // The GCM listener receives the heartbeat wrapper, JobDao, AccountDao and PMCApplication.
    // These are the same cached instances the UI reads, so a message handled here can change state
    // a screen then displays.
    this.pMGcmListenerServiceMembersInjector =
        PMGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(),
            heartbeatServiceWrapperProvider,
            jobDaoProvider,
            accountDaoProvider,
            providesPMCApplicationProvider);

    this.pMInstanceIDListenerServiceMembersInjector =
        PMInstanceIDListenerService_MembersInjector.create(
            MembersInjectors.noOp(), gcmUtilProvider);

    // EventService receives both schedulers, passed main first and then background, together with
    // preferences, the error handler and PMCApplication.
    this.eventServiceMembersInjector =
        EventService_MembersInjector.create(
            MembersInjectors.noOp(),
            pMCSharedPreferencesProvider,
            providesMainSchedulerProvider,
            providesBackgroundSchedulerProvider,
            networkErrorHandlerProvider,
            providesPMCApplicationProvider);

    // Base heartbeat injector covering JobDao, SystemDao, AccountDao, the error handler,
    // LocationUtil and both preference stores. It is reused as the parent of HeartbeatService's
    // and HeartbeatServiceCompat's injectors below, so a change here affects both services.
    this.baseHeartbeatServiceMembersInjector =
        BaseHeartbeatService_MembersInjector.create(
            MembersInjectors.noOp(),
            jobDaoProvider,
            systemDaoProvider,
            accountDaoProvider,
            networkErrorHandlerProvider,
            locationUtilProvider,
            pMCSharedPreferencesProvider,
            pMCInternalSharedPreferencesProvider);

    this.fusedLocationWrapperProvider =
        ScopedProvider.create(FusedLocationWrapper_Factory.create());

    // HeartbeatService fields are the base heartbeat fields plus FusedLocationWrapper. The wrapper
    // was assigned on the line above, which this depends on.
    this.heartbeatServiceMembersInjector =
        HeartbeatService_MembersInjector.create(
            baseHeartbeatServiceMembersInjector, fusedLocationWrapperProvider);

    // HeartbeatServiceCompat gets the base fields plus the internal preferences, which the base
    // injector also supplies under its own field.
    this.heartbeatServiceCompatMembersInjector =
        HeartbeatServiceCompat_MembersInjector.create(
            baseHeartbeatServiceMembersInjector, pMCInternalSharedPreferencesProvider);

    this.activityRecognizedServiceMembersInjector =
        ActivityRecognizedService_MembersInjector.create(
            MembersInjectors.noOp(), providesMParticleProvider);

    // The alarm receiver holds the heartbeat wrapper and AccountDao. Receivers get fresh
    // injections per instance, but the objects injected are the shared cached ones.
    this.heartbeatAlarmBroadcastReceiverMembersInjector =
        HeartbeatAlarmBroadcastReceiver_MembersInjector.create(
            MembersInjectors.noOp(), heartbeatServiceWrapperProvider, accountDaoProvider);

    this.locationProviderChangedReceiverMembersInjector =
        LocationProviderChangedReceiver_MembersInjector.create(
            MembersInjectors.noOp(), providesPMCApplicationProvider);

    this.powerCycleEventReceiverMembersInjector =
        PowerCycleEventReceiver_MembersInjector.create(
            MembersInjectors.noOp(), pMCSharedPreferencesProvider);

    this.appUpdatedReceiverMembersInjector =
        AppUpdatedReceiver_MembersInjector.create(
            MembersInjectors.noOp(), accountDaoProvider);

    // NewDispatchGlance receives ApplicationUtil and JobDao.
    this.newDispatchGlanceMembersInjector =
        NewDispatchGlance_MembersInjector.create(
            MembersInjectors.noOp(), applicationUtilProvider, jobDaoProvider);

    // PMMapFragment receives the error handler and LocationUtil. It is injected through this
    // app-level component rather than FragmentComponentImpl.
    this.pMMapFragmentMembersInjector =
        PMMapFragment_MembersInjector.create(
            MembersInjectors.noOp(), networkErrorHandlerProvider, locationUtilProvider);

    this.locationProviderFragmentMembersInjector =
        LocationProviderFragment_MembersInjector.create(
            MembersInjectors.noOp(), locationUtilProvider);

    // CourierLocationManager's injector is created from four providers with no leading parent-type
    // injector. It needs the cached BatteryObserver and SystemDao, so it must stay after both.
    this.courierLocationManagerMembersInjector =
        CourierLocationManager_MembersInjector.create(
            pMCSharedPreferencesProvider, accountDaoProvider, systemDaoProvider, batteryObserverProvider);

    this.providesExternalOkHttpClientProvider =
        ScopedProvider.create(AppModule_ProvidesExternalOkHttpClientFactory.create(builder.appModule));

    // Start of the Google chain: the external client is injected into GoogleRestClient, Retrofit
    // is built from that client, GoogleApi from both, and GoogleDao from GoogleApi. None of it
    // uses the app-API RestClient.
    this.googleRestClientMembersInjector =
        GoogleRestClient_MembersInjector.create(providesExternalOkHttpClientProvider);

    this.googleRestClientProvider =
        ScopedProvider.create(
            GoogleRestClient_Factory.create(
                googleRestClientMembersInjector, providesNetworkGsonProvider));

    this.loginSessionUtilProvider =
        ScopedProvider.create(
            LoginSessionUtil_Factory.create(
                providesContextProvider,
                gcmUtilProvider,
                accountDaoProvider,
                pMCSharedPreferencesProvider,
                heartbeatServiceWrapperProvider,
                restClientProvider,
                googleRestClientProvider,
                providesPMCApplicationProvider));

    this.providesGoogleRetroFitProvider =
        ScopedProvider.create(
            NetworkModule_ProvidesGoogleRetroFitFactory.create(
                builder.networkModule, googleRestClientProvider));

    // GoogleApi is built from the GoogleRestClient and the Google Retrofit, so both must be
    // assigned first. It is cached, like PostmateApi.
    this.providesGoogleApiProvider =
        ScopedProvider.create(
            NetworkModule_ProvidesGoogleApiFactory.create(
                builder.networkModule, googleRestClientProvider, providesGoogleRetroFitProvider));

    // GoogleDao runs GoogleApi calls with the background scheduler. getGoogleDao() returns this
    // cached instance.
    this.googleDaoProvider =
        ScopedProvider.create(
            GoogleDao_Factory.create(providesGoogleApiProvider, providesBackgroundSchedulerProvider));

    this.uiUtilProvider =
        ScopedProvider.create(UiUtil_Factory.create(providesApplicationProvider));

    this.providesPicassoProvider =
        ScopedProvider.create(AppModule_ProvidesPicassoFactory.create(builder.appModule));

    // MarketDao uses the API, the background scheduler, preferences and NetworkFuncs. The
    // Operator, Home and HappeningNow presenters share it.
    this.marketDaoProvider =
        ScopedProvider.create(
            MarketDao_Factory.create(
                providesPostmateApiProvider,
                providesBackgroundSchedulerProvider,
                pMCSharedPreferencesProvider,
                networkFuncsProvider));

    this.packageUtilProvider =
        ScopedProvider.create(PackageUtil_Factory.create(providesApplicationProvider));

    // MapDataCache is built with no inputs and cached app-wide.
    this.mapDataCacheProvider =
        ScopedProvider.create(MapDataCache_Factory.create());

    // DateUtil takes no inputs. The driver, insurance, agreement and ID-verification code all
    // share this instance.
    this.dateUtilProvider =
        ScopedProvider.create(DateUtil_Factory.create());

    // Last app-level binding. Nothing above reads it, so its position only has to precede plus()
    // calls, which construction already guarantees.
    this.providesDeepLinkControllerProvider =
        ScopedProvider.create(AppModule_ProvidesDeepLinkControllerFactory.create(builder.appModule));
  }

  /**
   * Fills the application's fields from cached providers. Calling it again reassigns the same
   * instances rather than creating new ones.
   */
  @Override
  public void inject(PMCApplication app) {
    pMCApplicationMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(ClearableEditText editText) {
    clearableEditTextMembersInjector.injectMembers(editText);
  }

  @Override
  public void inject(JobAddressView jobAddressView) {
    jobAddressViewMembersInjector.injectMembers(jobAddressView);
  }

  @Override
  public void inject(GcmRegIntentService service) {
    gcmRegIntentServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(PMGcmListenerService service) {
    pMGcmListenerServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(PMInstanceIDListenerService service) {
    pMInstanceIDListenerServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(EventService service) {
    eventServiceMembersInjector.injectMembers(service);
  }

  /**
   * Overloads are chosen by the argument's static type. Passing a HeartbeatService through a
   * BaseHeartbeatService reference lands here and fills only the base fields, not
   * FusedLocationWrapper.
   */
  @Override
  public void inject(BaseHeartbeatService service) {
    baseHeartbeatServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(HeartbeatService service) {
    heartbeatServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(HeartbeatServiceCompat service) {
    heartbeatServiceCompatMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(ActivityRecognizedService service) {
    activityRecognizedServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(HeartbeatAlarmBroadcastReceiver receiver) {
    heartbeatAlarmBroadcastReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(LocationProviderChangedReceiver receiver) {
    locationProviderChangedReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(PowerCycleEventReceiver receiver) {
    powerCycleEventReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(AppUpdatedReceiver receiver) {
    appUpdatedReceiverMembersInjector.injectMembers(receiver);
  }

  /**
   * Uses a no-op injector, so the call performs no field assignments on the preferences object.
   */
  @Override
  public void inject(PMCSharedPreferences pmcSharedPreferences) {
    MembersInjectors.<PMCSharedPreferences>noOp().injectMembers(pmcSharedPreferences);
  }

  @Override
  public void inject(NewDispatchGlance newDispatchGlance) {
    newDispatchGlanceMembersInjector.injectMembers(newDispatchGlance);
  }

  @Override
  public void inject(PMMapFragment pmMapFragment) {
    pMMapFragmentMembersInjector.injectMembers(pmMapFragment);
  }

  @Override
  public void inject(LocationProviderFragment retainedFragment) {
    locationProviderFragmentMembersInjector.injectMembers(retainedFragment);
  }

  /**
   * No-op injection: the call sets no fields on the WazeManager passed in.
   */
  @Override
  public void inject(WazeManager manager) {
    MembersInjectors.<WazeManager>noOp().injectMembers(manager);
  }

  /**
   * CourierLocationManager receives preferences, AccountDao, SystemDao and BatteryObserver, each
   * the app-wide cached instance.
   */
  @Override
  public void inject(CourierLocationManager manager) {
    courierLocationManagerMembersInjector.injectMembers(manager);
  }

  /**
   * Provision methods from here on return cached singletons. Repeated calls on the same component
   * return the same object, built on the first call.
   */
  @Override
  public PMCApplication app() {
    return providesPMCApplicationProvider.get();
  }

  @Override
  public PMCSharedPreferences getSharedPreferences() {
    return pMCSharedPreferencesProvider.get();
  }

  /**
   * Returns the app-API client. Its first call triggers construction of the RestClient, the
   * Jalnolin OkHttpClient and preferences, in that dependency order.
   */
  @Override
  public PostmateApi postmateApi() {
    return providesPostmateApiProvider.get();
  }

  /**
   * The first call builds LoginSessionUtil and everything behind it, including AccountDao and both
   * REST clients.
   */
  @Override
  public LoginSessionUtil loginSession() {
    return loginSessionUtilProvider.get();
  }

  @Override
  public JobDao getJobDao() {
    return jobDaoProvider.get();
  }

  @Override
  public AccountDao getAccountDao() {
    return accountDaoProvider.get();
  }

  @Override
  public GoogleDao getGoogleDao() {
    return googleDaoProvider.get();
  }

  @Override
  public NetworkErrorHandler getNetworkErrorHandler() {
    return networkErrorHandlerProvider.get();
  }

  /**
   * Only the main scheduler is exposed here. Code inside the graph receives
   * providesBackgroundSchedulerProvider directly.
   */
  @Override
  public Scheduler getMainScheduler() {
    return providesMainSchedulerProvider.get();
  }

  @Override
  public UiUtil getUIUtil() {
    return uiUtilProvider.get();
  }

  @Override
  public LocationUtil getLocationUtil() {
    return locationUtilProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return providesPicassoProvider.get();
  }

  /**
   * Each call creates a separate ActivityComponentImpl with its own cached presenters, screens and
   * dialogs. Two activities calling plus get distinct presenters but share every app-level
   * singleton. activityModule must not be null, or the nested constructor throws.
   */
  @Override
  public ActivityComponent plus(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Collects the two modules before construction. Fields stay null until set, and build handles
   * the null cases.
   */
  public static final class Builder {
    private AppModule appModule;
    private NetworkModule networkModule;

    private Builder() {}

    /**
     * A missing appModule is fatal because nearly every binding reads from it. A missing
     * networkModule is replaced with a default instance. Each build call returns a new component
     * with its own singletons.
     */
    public PMCComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // Default NetworkModule when none was given. The builder keeps it, so a second build on the
      // same builder reuses this module object.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerPMCComponent(this);
    }

    @SuppressWarnings("unchecked")
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
  }

  /**
   * Per-activity graph. Its scoped providers cache one instance per ActivityComponentImpl, while
   * app-level fields of the enclosing DaggerPMCComponent are read directly and shared. Fragment
   * components created through plus read from this level as well.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Screen from ActivityModule. BaseActivityPresenter below is built from it.
     */
    private Provider<BaseActivityScreen> providesBaseActivityScreenProvider;

    /**
     * One BaseActivityPresenter per activity component. It is injected into the activity through
     * BasePostmateActivity's injector and is also passed to most feature presenters here, so an
     * activity and its presenter hold the same object.
     */
    private Provider<BaseActivityPresenter> baseActivityPresenterProvider;

    private Provider<MaterialAlertDialog> materialAlertDialogProvider;

    private Provider<GlanceScreen> providesGlanceScreenProvider;

    private Provider<GlanceManager> glanceManagerProvider;

    private MembersInjector<BasePostmateActivity> basePostmateActivityMembersInjector;

    private MembersInjector<EarningsActivity> earningsActivityMembersInjector;

    private Provider<OperatorScreen> providesOperatorScreenProvider;

    /**
     * The Activity from ActivityModule. PlayServiceDialog, LoginPresenter and
     * ConfirmDropoffPresenter use it.
     */
    private Provider<Activity> providesActivityProvider;

    private Provider<PlayServiceDialog> playServiceDialogProvider;

    /**
     * LocationProvider combines the app-wide FusedLocationWrapper with this component's
     * PlayServiceDialog. The GoogleApiClient, the job and operator presenters, DispatchActivity
     * and OptionIssuePresenter share it within one activity component.
     */
    private Provider<LocationProvider> locationProvider;

    private Provider<GoogleApiClient> providesGoogleApiClientProvider;

    private Provider<OperatorActivityPresenter> operatorActivityPresenterProvider;

    private MembersInjector<OperatorActivity> operatorActivityMembersInjector;

    private Provider<LoginScreen> providesLoginScreenProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private Provider<HomeScreen> providesHomeScreenProvider;

    private Provider<HomeActivityPresenter> homeActivityPresenterProvider;

    /**
     * HomeActivityAdapter is cached per component and built around the cached
     * HomeActivityPresenter, so the adapter and HomeActivity's presenter field are the same
     * presenter.
     */
    private Provider<HomeActivityAdapter> homeActivityAdapterProvider;

    private MembersInjector<HomeActivity> homeActivityMembersInjector;

    private Provider<HappeningNowScreen> providesHappeningNowScreenProvider;

    private Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider;

    /**
     * Not cached. Each get() builds a new HappeningNowPresenter, so every injected
     * HappeningNowActivity receives its own presenter.
     */
    private Provider<HappeningNowPresenter> happeningNowPresenterProvider;

    private MembersInjector<HappeningNowActivity> happeningNowActivityMembersInjector;

    private Provider<HappeningNowCardScreen> providesHappeningNowCardScreenProvider;

    /**
     * Cached, so every HappeningNowViewHolder injected through the same activity component shares
     * one presenter.
     */
    private Provider<HappeningNowViewHolderPresenter> happeningNowViewHolderPresenterProvider;

    private MembersInjector<HappeningNowViewHolder> happeningNowViewHolderMembersInjector;

    private Provider<CurrentJobsCardScreen> providesCurrentJobsCardScreenProvider;

    /**
     * Cached per component. Every CurrentJobsViewHolder injected through the same activity shares
     * this presenter.
     */
    private Provider<CurrentJobsPresenter> currentJobsPresenterProvider;

    private MembersInjector<CurrentJobsViewHolder> currentJobsViewHolderMembersInjector;

    private Provider<VehicleIntroScreen> providesVehicleIntroScreenProvider;

    private Provider<VehicleIntroPresenter> vehicleIntroPresenterProvider;

    private MembersInjector<VehicleIntroActivity> vehicleIntroActivityMembersInjector;

    private Provider<VehicleSelectionScreen> providesVehicleSelectionScreenProvider;

    private Provider<VehicleSelectionPresenter> vehicleSelectionPresenterProvider;

    private MembersInjector<VehicleSelectionActivity> vehicleSelectionActivityMembersInjector;

    private Provider<DriverInformationScreen> providesDriverInformationScreenProvider;

    private Provider<DriverInformationPresenter> driverInformationPresenterProvider;

    private MembersInjector<DriverInformationActivity> driverInformationActivityMembersInjector;

    private Provider<VehicleInsuranceScreen> providesVehicleInsuranceScreenProvider;

    private Provider<VehicleInsurancePresenter> vehicleInsurancePresenterProvider;

    private MembersInjector<VehicleInsuranceActivity> vehicleInsuranceActivityMembersInjector;

    private Provider<JobActivityScreen> providesJobActivityScreenProvider;

    private Provider<JobActivityPresenter> jobActivityPresenterProvider;

    private MembersInjector<JobActivity> jobActivityMembersInjector;

    private Provider<JobDetailScreen> providesJobDetailScreenProvider;

    private Provider<JobDetailPresenter> jobDetailPresenterProvider;

    private MembersInjector<JobDetailActivity> jobDetailActivityMembersInjector;

    private Provider<JobPickupInstructionScreen> providesJobPickupInstructionScreenProvider;

    private Provider<JobPickupInstructionPresenter> jobPickupInstructionPresenterProvider;

    private MembersInjector<JobPickupInstructionsActivity> jobPickupInstructionsActivityMembersInjector;

    private Provider<JobIssueListener> providesJobIssueListenerProvider;

    /**
     * Not cached. JobProgressActivity, JobShoppingListActivity and each OptionIssuePresenter get
     * separate JobIssueManager instances.
     */
    private Provider<JobIssueManager> jobIssueManagerProvider;

    private MembersInjector<JobProgressActivity> jobProgressActivityMembersInjector;

    private Provider<ConfirmDropoffScreen> providesConfirmDropoffScreenProvider;

    private MembersInjector<ConfirmDropoffActivity> confirmDropoffActivityMembersInjector;

    private MembersInjector<JobShoppingListActivity> jobShoppingListActivityMembersInjector;

    private MembersInjector<ReceiptActivity> receiptActivityMembersInjector;

    private MembersInjector<ReceiptsActivity> receiptsActivityMembersInjector;

    private Provider<RatingScreen> providesRatingActivityProvider;

    private Provider<RatingPresenter> ratingPresenterProvider;

    private MembersInjector<RatingActivity> ratingActivityMembersInjector;

    private MembersInjector<PayoutActivity> payoutActivityMembersInjector;

    private Provider<InstructionsScreen> providesInstructionsScreenProvider;

    private MembersInjector<InstructionsActivity> instructionsActivityMembersInjector;

    private MembersInjector<ImageActivity> imageActivityMembersInjector;

    private Provider<DispatchScreen> providesDispatchActivityProvider;

    private Provider<DispatchPresenter> dispatchPresenterProvider;

    private MembersInjector<DispatchActivity> dispatchActivityMembersInjector;

    private Provider<AccountScreen> providesAccountScreenProvider;

    /**
     * Util from ActivityModule. Shared by AccountPresenter, DropoffDetailsViewHolder and the
     * fragment-level OptionIssuePresenter.
     */
    private Provider<Util> providesUtilProvider;

    private Provider<AccountPresenter> accountPresenterProvider;

    private MembersInjector<AccountActivity> accountActivityMembersInjector;

    private MembersInjector<FleetHelpActivity> fleetHelpActivityMembersInjector;

    private MembersInjector<NewsroomActivity> newsroomActivityMembersInjector;

    private Provider<EditableAlertDialog> editableAlertDialogProvider;

    private MembersInjector<InternalToolsActivity> internalToolsActivityMembersInjector;

    private MembersInjector<ForgotPasswordActivity> forgotPasswordActivityMembersInjector;

    private Provider<RejectionFeedbackPresenter> rejectionFeedbackPresenterProvider;

    private MembersInjector<RejectionFeedbackPresenter> rejectionFeedbackPresenterMembersInjector;

    private Provider<RejectionFeedbackScreen> providesRejectionReasonScreenProvider;

    /**
     * The Event from ActivityModule, cached per component. RejectionFeedbackPresenter is its only
     * reader.
     */
    private Provider<Event> providesEventProvider;

    private MembersInjector<RejectionFeedbackActivity> rejectionFeedbackActivityMembersInjector;

    private Provider<FeatureScreen> providesFeatureScreenProvider;

    private Provider<FeatureActivityPresenter> featureActivityPresenterProvider;

    private MembersInjector<FeatureActivity> featureActivityMembersInjector;

    private MembersInjector<LaunchActivity> launchActivityMembersInjector;

    private MembersInjector<AgreementActivity> agreementActivityMembersInjector;

    private MembersInjector<DropoffDetailsViewHolder> dropoffDetailsViewHolderMembersInjector;

    private MembersInjector<ManualIdVerificationActivity> manualIdVerificationActivityMembersInjector;

    private MembersInjector<IdScannerReceiverActivity> idScannerReceiverActivityMembersInjector;

    /**
     * AgreementScreen cached per activity component. It is read only by the two agreement fragment
     * injectors in FragmentComponentImpl, so both fragments under one activity share the same
     * screen object.
     */
    private Provider<AgreementScreen> providesAgreementScreenProvider;

    private MembersInjector<RestClient> restClientMembersInjector;

    private MembersInjector<BatteryObserver> batteryObserverMembersInjector;

    private MembersInjector<PMCApplication> pMCApplicationMembersInjector;

    private MembersInjector<ClearableEditText> clearableEditTextMembersInjector;

    private MembersInjector<JobAddressView> jobAddressViewMembersInjector;

    private MembersInjector<GcmRegIntentService> gcmRegIntentServiceMembersInjector;

    private MembersInjector<PMGcmListenerService> pMGcmListenerServiceMembersInjector;

    private MembersInjector<PMInstanceIDListenerService> pMInstanceIDListenerServiceMembersInjector;

    private MembersInjector<EventService> eventServiceMembersInjector;

    private MembersInjector<SystemDao> systemDaoMembersInjector;

    private MembersInjector<BaseHeartbeatService> baseHeartbeatServiceMembersInjector;

    private MembersInjector<HeartbeatService> heartbeatServiceMembersInjector;

    private MembersInjector<HeartbeatServiceCompat> heartbeatServiceCompatMembersInjector;

    private MembersInjector<ActivityRecognizedService> activityRecognizedServiceMembersInjector;

    private MembersInjector<HeartbeatAlarmBroadcastReceiver> heartbeatAlarmBroadcastReceiverMembersInjector;

    private MembersInjector<LocationProviderChangedReceiver> locationProviderChangedReceiverMembersInjector;

    private MembersInjector<PowerCycleEventReceiver> powerCycleEventReceiverMembersInjector;

    private MembersInjector<AppUpdatedReceiver> appUpdatedReceiverMembersInjector;

    private MembersInjector<NewDispatchGlance> newDispatchGlanceMembersInjector;

    private MembersInjector<PMMapFragment> pMMapFragmentMembersInjector;

    private MembersInjector<LocationProviderFragment> locationProviderFragmentMembersInjector;

    private MembersInjector<CourierLocationManager> courierLocationManagerMembersInjector;

    private MembersInjector<GoogleRestClient> googleRestClientMembersInjector;

    /**
     * Holder objects from other packages, one per component. initialize assigns a presenter
     * provider onto each, and the injectors read it back from the holder rather than from a field
     * of this class.
     */
    private final com.jalnolin.android.courier.view.ActivityComponentImpl_PackageProxy com_jalnolin_android_courier_view_Proxy = new com.jalnolin.android.courier.view.ActivityComponentImpl_PackageProxy();

    private final com.jalnolin.android.courier.job.checkout.ActivityComponentImpl_PackageProxy com_jalnolin_android_courier_job_checkout_Proxy = new com.jalnolin.android.courier.job.checkout.ActivityComponentImpl_PackageProxy();

    private final com.jalnolin.android.courier.view.dropoffdetailsbottomsheet.ActivityComponentImpl_PackageProxy com_jalnolin_android_courier_view_dropoffdetailsbottomsheet_Proxy = new com.jalnolin.android.courier.view.dropoffdetailsbottomsheet.ActivityComponentImpl_PackageProxy();

    /**
     * Kept so the screen, activity, util and event factories can read it. It is final and set
     * before any initialize method runs.
     */
    private final ActivityModule activityModule;

    /**
     * A null module throws NullPointerException before any field is set. The module must be stored
     * before initialize, because the screen factories capture it.
     */
    private ActivityComponentImpl(final ActivityModule activityModule) {

      if (activityModule == null) {
        throw new NullPointerException();
      }
      this.activityModule = activityModule;

      // The three initialize methods must run in this order. initialize1 reads
      // basePostmateActivityMembersInjector, materialAlertDialogProvider and providesUtilProvider,
      // which initialize sets.
      initialize();
      initialize1();
      initialize2();
    }

    /**
     * Assigns the per-activity providers in dependency order. Screens come before the presenters
     * built from them, and the base activity injector comes before every activity injector that
     * extends it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // Each screen provider is cached, so repeated gets within one activity component return the
      // same screen from ActivityModule.
      this.providesBaseActivityScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesBaseActivityScreenFactory.create(activityModule));

      // Built from the screen above and the app-level ResourceUtil. Most presenters and activity
      // injectors below take it, so it sits near the top.
      this.baseActivityPresenterProvider =
          ScopedProvider.create(
              BaseActivityPresenter_Factory.create(
                  providesBaseActivityScreenProvider, resourceUtilProvider));

      // MaterialAlertDialog per activity component from ResourceUtil and PMCApplication. Login,
      // Home, VehicleSelection, JobDetail, Dispatch, ConfirmDropoff and others share it, as do the
      // fragment injectors.
      this.materialAlertDialogProvider =
          ScopedProvider.create(
              MaterialAlertDialog_Factory.create(resourceUtilProvider, providesPMCApplicationProvider));

      this.providesGlanceScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesGlanceScreenFactory.create(activityModule));

      // GlanceManager combines this component's GlanceScreen with the app-level SystemDao,
      // AccountDao and ApplicationUtil.
      this.glanceManagerProvider =
          ScopedProvider.create(
              GlanceManager_Factory.create(
                  providesGlanceScreenProvider,
                  systemDaoProvider,
                  accountDaoProvider,
                  applicationUtilProvider));

      // Root injector for the activity hierarchy: BaseActivityPresenter, dialog, GlanceManager and
      // ResourceUtil. Most activity injectors below take it as their first argument, so changing
      // these fields affects all of those screens.
      this.basePostmateActivityMembersInjector =
          BasePostmateActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              baseActivityPresenterProvider,
              materialAlertDialogProvider,
              glanceManagerProvider,
              resourceUtilProvider);

      // EarningsActivity gets the base fields plus preferences.
      this.earningsActivityMembersInjector =
          EarningsActivity_MembersInjector.create(
              basePostmateActivityMembersInjector, pMCSharedPreferencesProvider);

      this.providesOperatorScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesOperatorScreenFactory.create(activityModule));

      this.providesActivityProvider =
          ScopedProvider.create(ActivityModule_ProvidesActivityFactory.create(activityModule));

      // PlayServiceDialog is built from this component's Activity. It must precede
      // LocationProvider, which needs it.
      this.playServiceDialogProvider =
          ScopedProvider.create(PlayServiceDialog_Factory.create(providesActivityProvider));

      this.locationProvider =
          ScopedProvider.create(
              LocationProvider_Factory.create(fusedLocationWrapperProvider, playServiceDialogProvider));

      // The GoogleApiClient is built by ActivityModule from Context and the LocationProvider. It
      // is cached, so Operator, Job and Dispatch code within one activity share one client.
      this.providesGoogleApiClientProvider =
          ScopedProvider.create(
              ActivityModule_ProvidesGoogleApiClientFactory.create(
                  activityModule, providesContextProvider, locationProvider));

      // OperatorActivityPresenter takes sixteen providers, mixing app-level DAOs, schedulers and
      // utilities with this component's screen, BaseActivityPresenter, LocationProvider and
      // GoogleApiClient. All of them must already be assigned.
      this.operatorActivityPresenterProvider =
          ScopedProvider.create(
              OperatorActivityPresenter_Factory.create(
                  providesOperatorScreenProvider,
                  uiUtilProvider,
                  systemDaoProvider,
                  accountDaoProvider,
                  marketDaoProvider,
                  resourceUtilProvider,
                  googlePlayServiceUtilWrapperProvider,
                  networkErrorHandlerProvider,
                  applicationUtilProvider,
                  providesMainSchedulerProvider,
                  providesBackgroundSchedulerProvider,
                  baseActivityPresenterProvider,
                  locationProvider,
                  providesGoogleApiClientProvider,
                  providesPMCApplicationProvider,
                  providesNavigatorProvider));

      // OperatorActivity gets the base fields plus its presenter. HomeActivity's injector later
      // builds on this one.
      this.operatorActivityMembersInjector =
          OperatorActivity_MembersInjector.create(
              basePostmateActivityMembersInjector, operatorActivityPresenterProvider);

      this.providesLoginScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesLoginScreenFactory.create(activityModule));

      // LoginPresenter needs the main scheduler but not the background one. It also takes the
      // Activity and this component's MaterialAlertDialog and BaseActivityPresenter.
      this.loginPresenterProvider =
          ScopedProvider.create(
              LoginPresenter_Factory.create(
                  providesLoginScreenProvider,
                  accountDaoProvider,
                  systemDaoProvider,
                  googlePlayServiceUtilWrapperProvider,
                  pMCSharedPreferencesProvider,
                  providesMainSchedulerProvider,
                  networkErrorHandlerProvider,
                  materialAlertDialogProvider,
                  resourceUtilProvider,
                  packageUtilProvider,
                  baseActivityPresenterProvider,
                  providesPMCApplicationProvider,
                  courierTextUtilProvider,
                  providesMParticleProvider,
                  providesActivityProvider));

      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(
              basePostmateActivityMembersInjector, loginPresenterProvider);

      // Home screen chain: screen, presenter, adapter, then the injector. Each step needs the
      // previous one to be assigned.
      this.providesHomeScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesHomeScreenFactory.create(activityModule));

      this.homeActivityPresenterProvider =
          ScopedProvider.create(
              HomeActivityPresenter_Factory.create(
                  providesHomeScreenProvider,
                  marketDaoProvider,
                  systemDaoProvider,
                  jobDaoProvider,
                  providesCapabilitiesDaoProvider,
                  networkErrorHandlerProvider,
                  accountDaoProvider,
                  providesMainSchedulerProvider,
                  applicationUtilProvider,
                  materialAlertDialogProvider,
                  resourceUtilProvider,
                  baseActivityPresenterProvider,
                  providesMParticleProvider));

      // The adapter gets a no-op parent injector and the cached HomeActivityPresenter.
      this.homeActivityAdapterProvider =
          ScopedProvider.create(
              HomeActivityAdapter_Factory.create(
                  MembersInjectors.noOp(),
                  homeActivityPresenterProvider));

      // HomeActivity's injector is built on the operator injector, which is built on the base
      // injector. Injecting a HomeActivity therefore fills base, operator and home fields, the
      // last being the presenter, adapter and app-wide MapDataCache.
      this.homeActivityMembersInjector =
          HomeActivity_MembersInjector.create(
              operatorActivityMembersInjector,
              homeActivityPresenterProvider,
              homeActivityAdapterProvider,
              mapDataCacheProvider);

      this.providesHappeningNowScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesHappeningNowScreenFactory.create(activityModule));

      // ZoneHeatMapUtil is cached per activity component. It combines the app-level UiUtil and
      // LocationUtil and is shared by both HappeningNow presenters.
      this.zoneHeatMapUtilProvider =
          ScopedProvider.create(ZoneHeatMapUtil_Factory.create(uiUtilProvider, locationUtilProvider));

      // Not wrapped in ScopedProvider, so the activity injector obtains a new presenter on each
      // injection. The nine inputs include the app-wide MapDataCache and this component's
      // ZoneHeatMapUtil.
      this.happeningNowPresenterProvider =
          HappeningNowPresenter_Factory.create(
              MembersInjectors.noOp(),
              providesHappeningNowScreenProvider,
              marketDaoProvider,
              accountDaoProvider,
              systemDaoProvider,
              zoneHeatMapUtilProvider,
              networkErrorHandlerProvider,
              mapDataCacheProvider,
              providesMainSchedulerProvider);

      // The activity receives the presenter and the app-wide MapDataCache, the same cache the
      // presenter received.
      this.happeningNowActivityMembersInjector =
          HappeningNowActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              happeningNowPresenterProvider,
              mapDataCacheProvider);

      this.providesHappeningNowCardScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesHappeningNowCardScreenFactory.create(activityModule));

      // Cached per component. Every HappeningNowViewHolder injected here gets this one presenter
      // with the same MapDataCache and heat-map utility.
      this.happeningNowViewHolderPresenterProvider =
          ScopedProvider.create(
              HappeningNowViewHolderPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  providesHappeningNowCardScreenProvider,
                  marketDaoProvider,
                  systemDaoProvider,
                  accountDaoProvider,
                  zoneHeatMapUtilProvider,
                  networkErrorHandlerProvider,
                  mapDataCacheProvider,
                  providesMainSchedulerProvider));

      // View holders are not activities, so the parent slot is noOp() rather than the base
      // activity injector.
      this.happeningNowViewHolderMembersInjector =
          HappeningNowViewHolder_MembersInjector.create(
              MembersInjectors.noOp(),
              happeningNowViewHolderPresenterProvider,
              mapDataCacheProvider);

      this.providesCurrentJobsCardScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesCurrentJobsCardScreenFactory.create(activityModule));

      // CurrentJobsPresenter uses the card screen, AccountDao, JobDao and ResourceUtil, and is
      // cached per activity component.
      this.currentJobsPresenterProvider =
          ScopedProvider.create(
              CurrentJobsPresenter_Factory.create(
                  providesCurrentJobsCardScreenProvider,
                  accountDaoProvider,
                  jobDaoProvider,
                  resourceUtilProvider));

      this.currentJobsViewHolderMembersInjector =
          CurrentJobsViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), currentJobsPresenterProvider);

      this.providesVehicleIntroScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesVehicleIntroScreenFactory.create(activityModule));

      // Vehicle capability flow: each screen has a cached presenter, and each activity injector
      // builds on the base injector.
      this.vehicleIntroPresenterProvider =
          ScopedProvider.create(
              VehicleIntroPresenter_Factory.create(
                  providesVehicleIntroScreenProvider, providesNavigatorProvider));

      this.vehicleIntroActivityMembersInjector =
          VehicleIntroActivity_MembersInjector.create(
              basePostmateActivityMembersInjector, vehicleIntroPresenterProvider);

      this.providesVehicleSelectionScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesVehicleSelectionScreenFactory.create(activityModule));

      // VehicleSelectionPresenter takes ten providers, including the cached CapabilitiesDao and
      // JobDao, and both the dialog and BaseActivityPresenter from this component.
      this.vehicleSelectionPresenterProvider =
          ScopedProvider.create(
              VehicleSelectionPresenter_Factory.create(
                  providesVehicleSelectionScreenProvider,
                  baseActivityPresenterProvider,
                  providesCapabilitiesDaoProvider,
                  accountDaoProvider,
                  networkErrorHandlerProvider,
                  materialAlertDialogProvider,
                  resourceUtilProvider,
                  providesMainSchedulerProvider,
                  providesNavigatorProvider,
                  jobDaoProvider));

      this.vehicleSelectionActivityMembersInjector =
          VehicleSelectionActivity_MembersInjector.create(
              basePostmateActivityMembersInjector, vehicleSelectionPresenterProvider);

      this.providesDriverInformationScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesDriverInformationScreenFactory.create(activityModule));

      // DriverInformationPresenter shares the app-wide DateUtil with its activity's injector,
      // which receives the same DateUtil directly.
      this.driverInformationPresenterProvider =
          ScopedProvider.create(
              DriverInformationPresenter_Factory.create(
                  providesDriverInformationScreenProvider,
                  baseActivityPresenterProvider,
                  providesCapabilitiesDaoProvider,
                  providesMainSchedulerProvider,
                  providesNavigatorProvider,
                  resourceUtilProvider,
                  networkErrorHandlerProvider,
                  dateUtilProvider));

      this.driverInformationActivityMembersInjector =
          DriverInformationActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              driverInformationPresenterProvider,
              dateUtilProvider,
              uiUtilProvider,
              providesNavigatorProvider);

      this.providesVehicleInsuranceScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesVehicleInsuranceScreenFactory.create(activityModule));

      // VehicleInsurancePresenter has the same kind of dependency set as the driver presenter,
      // with DateUtil and NetworkErrorHandler in swapped positions.
      this.vehicleInsurancePresenterProvider =
          ScopedProvider.create(
              VehicleInsurancePresenter_Factory.create(
                  providesVehicleInsuranceScreenProvider,
                  baseActivityPresenterProvider,
                  providesCapabilitiesDaoProvider,
                  resourceUtilProvider,
                  providesMainSchedulerProvider,
                  providesNavigatorProvider,
                  dateUtilProvider,
                  networkErrorHandlerProvider));

      this.vehicleInsuranceActivityMembersInjector =
          VehicleInsuranceActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              vehicleInsurancePresenterProvider,
              dateUtilProvider,
              providesNavigatorProvider,
              uiUtilProvider);

      this.providesJobActivityScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesJobActivityScreenFactory.create(activityModule));

      // JobActivityPresenter is cached per component. JobDetailPresenter and
      // JobPickupInstructionPresenter receive this same instance, so job sub-screens under one
      // activity component share it.
      this.jobActivityPresenterProvider =
          ScopedProvider.create(
              JobActivityPresenter_Factory.create(
                  providesJobActivityScreenProvider,
                  jobDaoProvider,
                  providesMainSchedulerProvider,
                  providesGoogleApiClientProvider,
                  locationProvider,
                  baseActivityPresenterProvider));

      // JobActivity's injector is the parent for the detail, pickup, progress, confirm-dropoff,
      // shopping-list, receipt and receipts injectors, so its eight fields appear on all of them.
      this.jobActivityMembersInjector =
          JobActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              accountDaoProvider,
              jobDaoProvider,
              networkErrorHandlerProvider,
              uiUtilProvider,
              jobActivityPresenterProvider,
              resourceUtilProvider,
              providesMainSchedulerProvider);

      this.providesJobDetailScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesJobDetailScreenFactory.create(activityModule));

      // JobDetailPresenter takes the JobActivityPresenter assigned above, which is why the
      // job-activity block comes first.
      this.jobDetailPresenterProvider =
          ScopedProvider.create(
              JobDetailPresenter_Factory.create(
                  providesJobDetailScreenProvider,
                  jobActivityPresenterProvider,
                  jobDaoProvider,
                  providesMainSchedulerProvider,
                  resourceUtilProvider,
                  networkErrorHandlerProvider,
                  materialAlertDialogProvider));

      // JobDetailActivity gets the job-activity fields plus its own presenter.
      this.jobDetailActivityMembersInjector =
          JobDetailActivity_MembersInjector.create(jobActivityMembersInjector, jobDetailPresenterProvider);

      this.providesJobPickupInstructionScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesJobPickupInstructionScreenFactory.create(activityModule));

      this.jobPickupInstructionPresenterProvider =
          ScopedProvider.create(
              JobPickupInstructionPresenter_Factory.create(
                  providesJobPickupInstructionScreenProvider, jobActivityPresenterProvider));

      this.jobPickupInstructionsActivityMembersInjector =
          JobPickupInstructionsActivity_MembersInjector.create(
              jobActivityMembersInjector, jobPickupInstructionPresenterProvider);

      this.providesJobIssueListenerProvider =
          ScopedProvider.create(ActivityModule_ProvidesJobIssueListenerFactory.create(activityModule));

      // Not cached. JobIssueListener from ActivityModule is cached, so every JobIssueManager built
      // here reports to the same listener.
      this.jobIssueManagerProvider =
          JobIssueManager_Factory.create(
              providesJobIssueListenerProvider,
              materialAlertDialogProvider,
              resourceUtilProvider,
              providesMainSchedulerProvider,
              networkErrorHandlerProvider,
              jobDaoProvider);

      // JobProgressActivity is built on the job injector and adds a JobIssueManager, ResourceUtil,
      // Navigator and analytics.
      this.jobProgressActivityMembersInjector =
          JobProgressActivity_MembersInjector.create(
              jobActivityMembersInjector,
              jobIssueManagerProvider,
              resourceUtilProvider,
              providesNavigatorProvider,
              providesMParticleProvider);

      this.providesConfirmDropoffScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesConfirmDropoffScreenFactory.create(activityModule));

      // The confirm-dropoff presenter provider is stored on the view-package holder. It takes
      // fourteen providers from both levels and is cached per activity component.
      this.com_jalnolin_android_courier_view_Proxy.confirmDropoffPresenterProvider =
          ScopedProvider.create(
              ConfirmDropoffPresenter_Factory.create(
                  providesConfirmDropoffScreenProvider,
                  jobDaoProvider,
                  providesMainSchedulerProvider,
                  providesNavigatorProvider,
                  resourceUtilProvider,
                  providesContextProvider,
                  providesNetworkGsonProvider,
                  materialAlertDialogProvider,
                  networkErrorHandlerProvider,
                  baseActivityPresenterProvider,
                  pMCSharedPreferencesProvider,
                  providesActivityProvider,
                  courierTextUtilProvider,
                  providesMParticleProvider));

      // Reads the presenter provider back from the holder. That holder field must be assigned
      // first, as on the line above.
      this.confirmDropoffActivityMembersInjector =
          ConfirmDropoffActivity_MembersInjector.create(
              jobActivityMembersInjector, com_jalnolin_android_courier_view_Proxy.confirmDropoffPresenterProvider);

      this.jobShoppingListActivityMembersInjector =
          JobShoppingListActivity_MembersInjector.create(jobActivityMembersInjector, jobIssueManagerProvider);

      this.receiptActivityMembersInjector =
          ReceiptActivity_MembersInjector.create(jobActivityMembersInjector, providesMParticleProvider);

      // ReceiptsActivity gets the job-activity fields, the app-wide Picasso and analytics.
      this.receiptsActivityMembersInjector =
          ReceiptsActivity_MembersInjector.create(jobActivityMembersInjector, providesPicassoProvider, providesMParticleProvider);

      this.providesRatingActivityProvider =
          ScopedProvider.create(ActivityModule_ProvidesRatingActivityFactory.create(activityModule));

      // RatingPresenter takes the screen, JobDao, AccountDao and Navigator. RatingActivity builds
      // on the base injector, not the job one.
      this.ratingPresenterProvider =
          ScopedProvider.create(
              RatingPresenter_Factory.create(
                  providesRatingActivityProvider,
                  jobDaoProvider,
                  accountDaoProvider,
                  providesNavigatorProvider));

      this.ratingActivityMembersInjector =
          RatingActivity_MembersInjector.create(basePostmateActivityMembersInjector, ratingPresenterProvider);

      // PayoutActivity fields are injected directly, with no presenter: JobDao, AccountDao, error
      // handler, main scheduler, Navigator and BaseActivityPresenter.
      this.payoutActivityMembersInjector =
          PayoutActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              jobDaoProvider,
              accountDaoProvider,
              networkErrorHandlerProvider,
              providesMainSchedulerProvider,
              providesNavigatorProvider,
              baseActivityPresenterProvider);

      this.providesInstructionsScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesInstructionsScreenFactory.create(activityModule));

      // The instructions presenter provider lives on the checkout-package holder. It is cached per
      // component and built from the screen, Navigator, JobDao and Context.
      this.com_jalnolin_android_courier_job_checkout_Proxy.instructionsPresenterProvider =
          ScopedProvider.create(
              InstructionsPresenter_Factory.create(
                  providesInstructionsScreenProvider,
                  providesNavigatorProvider,
                  jobDaoProvider,
                  providesContextProvider));

      this.instructionsActivityMembersInjector =
          InstructionsActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              com_jalnolin_android_courier_job_checkout_Proxy.instructionsPresenterProvider);

      // ImageActivity has no fields of its own, so it reuses the base injector and receives only
      // BasePostmateActivity's fields.
      this.imageActivityMembersInjector =
          MembersInjectors.delegatingTo(basePostmateActivityMembersInjector);

      this.providesDispatchActivityProvider =
          ScopedProvider.create(ActivityModule_ProvidesDispatchActivityFactory.create(activityModule));

      // DispatchPresenter uses this component's dialog and BaseActivityPresenter. Its activity
      // also receives the shared GoogleApiClient and LocationProvider directly.
      this.dispatchPresenterProvider =
          ScopedProvider.create(
              DispatchPresenter_Factory.create(
                  providesDispatchActivityProvider,
                  jobDaoProvider,
                  resourceUtilProvider,
                  applicationUtilProvider,
                  networkErrorHandlerProvider,
                  materialAlertDialogProvider,
                  providesMainSchedulerProvider,
                  baseActivityPresenterProvider));

      this.dispatchActivityMembersInjector =
          DispatchActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              dispatchPresenterProvider,
              providesGoogleApiClientProvider,
              locationProvider,
              networkErrorHandlerProvider);

      this.providesAccountScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesAccountScreenFactory.create(activityModule));

      this.providesUtilProvider =
          ScopedProvider.create(ActivityModule_ProvidesUtilFactory.create(activityModule));

      // AccountPresenter takes thirteen providers, including LoginSessionUtil, the heartbeat
      // wrapper and this component's Util.
      this.accountPresenterProvider =
          ScopedProvider.create(
              AccountPresenter_Factory.create(
                  providesAccountScreenProvider,
                  providesNavigatorProvider,
                  accountDaoProvider,
                  providesCapabilitiesDaoProvider,
                  resourceUtilProvider,
                  loginSessionUtilProvider,
                  networkErrorHandlerProvider,
                  pMCSharedPreferencesProvider,
                  heartbeatServiceWrapperProvider,
                  providesUtilProvider,
                  providesMainSchedulerProvider,
                  baseActivityPresenterProvider,
                  providesMParticleProvider));

      this.accountActivityMembersInjector =
          AccountActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              accountPresenterProvider,
              providesBackgroundSchedulerProvider);

      this.fleetHelpActivityMembersInjector =
          FleetHelpActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              pMCSharedPreferencesProvider,
              accountDaoProvider);

      // Like ImageActivity, NewsroomActivity only receives the base activity fields.
      this.newsroomActivityMembersInjector =
          MembersInjectors.delegatingTo(basePostmateActivityMembersInjector);

      // EditableAlertDialog is cached per component and built from PMCApplication. Only
      // InternalToolsActivity's injector uses it.
      this.editableAlertDialogProvider =
          ScopedProvider.create(EditableAlertDialog_Factory.create(providesPMCApplicationProvider));

      // InternalToolsActivity's injector takes ten providers, including both preference stores,
      // LoginSessionUtil and JobDao.
      this.internalToolsActivityMembersInjector =
          InternalToolsActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              loginSessionUtilProvider,
              pMCSharedPreferencesProvider,
              pMCInternalSharedPreferencesProvider,
              jobDaoProvider,
              networkErrorHandlerProvider,
              editableAlertDialogProvider,
              baseActivityPresenterProvider,
              providesPMCApplicationProvider,
              providesMainSchedulerProvider);

      this.forgotPasswordActivityMembersInjector =
          ForgotPasswordActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              accountDaoProvider,
              providesMainSchedulerProvider,
              materialAlertDialogProvider,
              networkErrorHandlerProvider,
              baseActivityPresenterProvider,
              providesMParticleProvider);
    }

    /**
     * Second part of the setup. It relies on fields from initialize, such as the base injector and
     * BaseActivityPresenter, so it must run after it.
     */
    private void initialize1() {

      // RejectionFeedbackPresenter's own injector, which supplies AccountDao. It must be assigned
      // before the presenter factory below, which receives it.
      this.rejectionFeedbackPresenterMembersInjector =
          RejectionFeedbackPresenter_MembersInjector.create(accountDaoProvider);

      this.providesRejectionReasonScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesRejectionReasonScreenFactory.create(activityModule));

      this.providesEventProvider =
          ScopedProvider.create(ActivityModule_ProvidesEventFactory.create(activityModule));

      // The presenter factory takes its injector plus the screen, JobDao and Event. The result is
      // cached per activity component.
      this.rejectionFeedbackPresenterProvider =
          ScopedProvider.create(
              RejectionFeedbackPresenter_Factory.create(
                  rejectionFeedbackPresenterMembersInjector,
                  providesRejectionReasonScreenProvider,
                  jobDaoProvider,
                  providesEventProvider));

      this.rejectionFeedbackActivityMembersInjector =
          RejectionFeedbackActivity_MembersInjector.create(
              basePostmateActivityMembersInjector, rejectionFeedbackPresenterProvider);

      this.providesFeatureScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesFeatureScreenFactory.create(activityModule));

      // FeaturePresenter shares this component's dialog and BaseActivityPresenter with the other
      // screens.
      this.featureActivityPresenterProvider =
          ScopedProvider.create(
              FeatureActivityPresenter_Factory.create(
                  providesFeatureScreenProvider,
                  materialAlertDialogProvider,
                  accountDaoProvider,
                  providesMainSchedulerProvider,
                  networkErrorHandlerProvider,
                  resourceUtilProvider,
                  baseActivityPresenterProvider));

      this.featureActivityMembersInjector =
          FeatureActivity_MembersInjector.create(
              basePostmateActivityMembersInjector, featureActivityPresenterProvider);

      // LaunchActivity gets AccountDao, JobDao, CapabilitiesDao, Navigator and the app-wide
      // DeepLinkController on top of the base fields.
      this.launchActivityMembersInjector =
          LaunchActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              accountDaoProvider,
              jobDaoProvider,
              providesCapabilitiesDaoProvider,
              providesNavigatorProvider,
              providesDeepLinkControllerProvider);

      this.agreementActivityMembersInjector =
          AgreementActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              accountDaoProvider,
              baseActivityPresenterProvider,
              providesMParticleProvider);

      // Stored on the bottom-sheet holder and not cached, so each DropoffDetailsViewHolder
      // injection receives a fresh presenter built with Navigator.
      this.com_jalnolin_android_courier_view_dropoffdetailsbottomsheet_Proxy.dropoffDetailsPresenterProvider =
          DropoffDetailsPresenter_Factory.create(providesNavigatorProvider);

      // DropoffDetailsViewHolder's injector has no parent-injector slot. It reads the presenter
      // provider from the holder assigned just above.
      this.dropoffDetailsViewHolderMembersInjector =
          DropoffDetailsViewHolder_MembersInjector.create(
              jobDaoProvider,
              providesUtilProvider,
              providesNavigatorProvider,
              com_jalnolin_android_courier_view_dropoffdetailsbottomsheet_Proxy.dropoffDetailsPresenterProvider,
              baseActivityPresenterProvider);

      // Manual ID verification gets JobDao, DateUtil and analytics.
      this.manualIdVerificationActivityMembersInjector =
          ManualIdVerificationActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              jobDaoProvider,
              dateUtilProvider,
              providesMParticleProvider);

      this.idScannerReceiverActivityMembersInjector =
          IdScannerReceiverActivity_MembersInjector.create(
              basePostmateActivityMembersInjector,
              providesPMCApplicationProvider,
              providesMParticleProvider);

      // Cached so both agreement fragments created under this activity component receive the same
      // AgreementScreen.
      this.providesAgreementScreenProvider =
          ScopedProvider.create(ActivityModule_ProvidesAgreementScreenFactory.create(activityModule));

      this.restClientMembersInjector =
          RestClient_MembersInjector.create(providesJalnolinOkHttpClientProvider);

      this.batteryObserverMembersInjector =
          BatteryObserver_MembersInjector.create(providesMParticleProvider);

      this.pMCApplicationMembersInjector =
          PMCApplication_MembersInjector.create(
              MembersInjectors.noOp(),
              jobDaoProvider,
              providesCapabilitiesDaoProvider,
              accountDaoProvider,
              providesMParticleProvider,
              providesJalnolinOkHttpClientProvider,
              blockerManagerProvider);

      this.clearableEditTextMembersInjector =
          ClearableEditText_MembersInjector.create(
              MembersInjectors.noOp(), fontUtilProvider);

      this.jobAddressViewMembersInjector =
          JobAddressView_MembersInjector.create(
              MembersInjectors.noOp(), locationUtilProvider, fontUtilProvider);

      this.gcmRegIntentServiceMembersInjector =
          GcmRegIntentService_MembersInjector.create(
              MembersInjectors.noOp(),
              pMCSharedPreferencesProvider,
              gcmUtilProvider,
              networkErrorHandlerProvider);

      this.pMGcmListenerServiceMembersInjector =
          PMGcmListenerService_MembersInjector.create(
              MembersInjectors.noOp(),
              heartbeatServiceWrapperProvider,
              jobDaoProvider,
              accountDaoProvider,
              providesPMCApplicationProvider);

      this.pMInstanceIDListenerServiceMembersInjector =
          PMInstanceIDListenerService_MembersInjector.create(
              MembersInjectors.noOp(), gcmUtilProvider);

      this.eventServiceMembersInjector =
          EventService_MembersInjector.create(
              MembersInjectors.noOp(),
              pMCSharedPreferencesProvider,
              providesMainSchedulerProvider,
              providesBackgroundSchedulerProvider,
              networkErrorHandlerProvider,
              providesPMCApplicationProvider);

      this.systemDaoMembersInjector =
          SystemDao_MembersInjector.create(networkErrorHandlerProvider);

      this.baseHeartbeatServiceMembersInjector =
          BaseHeartbeatService_MembersInjector.create(
              MembersInjectors.noOp(),
              jobDaoProvider,
              systemDaoProvider,
              accountDaoProvider,
              networkErrorHandlerProvider,
              locationUtilProvider,
              pMCSharedPreferencesProvider,
              pMCInternalSharedPreferencesProvider);

      this.heartbeatServiceMembersInjector =
          HeartbeatService_MembersInjector.create(
              baseHeartbeatServiceMembersInjector, fusedLocationWrapperProvider);

      this.heartbeatServiceCompatMembersInjector =
          HeartbeatServiceCompat_MembersInjector.create(
              baseHeartbeatServiceMembersInjector, pMCInternalSharedPreferencesProvider);

      this.activityRecognizedServiceMembersInjector =
          ActivityRecognizedService_MembersInjector.create(
              MembersInjectors.noOp(), providesMParticleProvider);

      this.heartbeatAlarmBroadcastReceiverMembersInjector =
          HeartbeatAlarmBroadcastReceiver_MembersInjector.create(
              MembersInjectors.noOp(), heartbeatServiceWrapperProvider, accountDaoProvider);

      this.locationProviderChangedReceiverMembersInjector =
          LocationProviderChangedReceiver_MembersInjector.create(
              MembersInjectors.noOp(), providesPMCApplicationProvider);

      this.powerCycleEventReceiverMembersInjector =
          PowerCycleEventReceiver_MembersInjector.create(
              MembersInjectors.noOp(), pMCSharedPreferencesProvider);

      this.appUpdatedReceiverMembersInjector =
          AppUpdatedReceiver_MembersInjector.create(
              MembersInjectors.noOp(), accountDaoProvider);

      this.newDispatchGlanceMembersInjector =
          NewDispatchGlance_MembersInjector.create(
              MembersInjectors.noOp(), applicationUtilProvider, jobDaoProvider);

      this.pMMapFragmentMembersInjector =
          PMMapFragment_MembersInjector.create(
              MembersInjectors.noOp(), networkErrorHandlerProvider, locationUtilProvider);

      this.locationProviderFragmentMembersInjector =
          LocationProviderFragment_MembersInjector.create(
              MembersInjectors.noOp(), locationUtilProvider);
    }

    private void initialize2() {

      this.courierLocationManagerMembersInjector =
          CourierLocationManager_MembersInjector.create(
              pMCSharedPreferencesProvider, accountDaoProvider, systemDaoProvider, batteryObserverProvider);

      this.googleRestClientMembersInjector =
          GoogleRestClient_MembersInjector.create(providesExternalOkHttpClientProvider);
    }

    /**
     * Fills only BasePostmateActivity fields, even for a subclass instance passed through a
     * base-class reference. The specific overloads below are needed for subclass fields.
     */
    @Override
    public void inject(BasePostmateActivity basePostmateActivity) {
      basePostmateActivityMembersInjector.injectMembers(basePostmateActivity);
    }

    @Override
    public void inject(EarningsActivity earningsActivity) {
      earningsActivityMembersInjector.injectMembers(earningsActivity);
    }

    @Override
    public void inject(OperatorActivity operatorActivity) {
      operatorActivityMembersInjector.injectMembers(operatorActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      loginActivityMembersInjector.injectMembers(loginActivity);
    }

    /**
     * Runs the three-level chain: base fields, then operator fields, then HomeActivity's
     * presenter, adapter and MapDataCache.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
      homeActivityMembersInjector.injectMembers(homeActivity);
    }

    @Override
    public void inject(HappeningNowActivity happeningNowActivity) {
      happeningNowActivityMembersInjector.injectMembers(happeningNowActivity);
    }

    @Override
    public void inject(HappeningNowViewHolder happeningNowViewHolder) {
      happeningNowViewHolderMembersInjector.injectMembers(happeningNowViewHolder);
    }

    @Override
    public void inject(CurrentJobsViewHolder currentJobsViewHolder) {
      currentJobsViewHolderMembersInjector.injectMembers(currentJobsViewHolder);
    }

    @Override
    public void inject(VehicleIntroActivity vehicleIntroActivity) {
      vehicleIntroActivityMembersInjector.injectMembers(vehicleIntroActivity);
    }

    @Override
    public void inject(VehicleSelectionActivity vehicleSelectionActivity) {
      vehicleSelectionActivityMembersInjector.injectMembers(vehicleSelectionActivity);
    }

    @Override
    public void inject(DriverInformationActivity driverInformationActivity) {
      driverInformationActivityMembersInjector.injectMembers(driverInformationActivity);
    }

    @Override
    public void inject(VehicleInsuranceActivity vehicleInsuranceActivity) {
      vehicleInsuranceActivityMembersInjector.injectMembers(vehicleInsuranceActivity);
    }

    /**
     * Fills base and job-activity fields. A JobDetailActivity passed through a JobActivity
     * reference lands here and misses its detail presenter.
     */
    @Override
    public void inject(JobActivity jobActivity) {
      jobActivityMembersInjector.injectMembers(jobActivity);
    }

    @Override
    public void inject(JobDetailActivity jobDetailActivity) {
      jobDetailActivityMembersInjector.injectMembers(jobDetailActivity);
    }

    @Override
    public void inject(JobPickupInstructionsActivity jobPickupInstructionsActivity) {
      jobPickupInstructionsActivityMembersInjector.injectMembers(jobPickupInstructionsActivity);
    }

    @Override
    public void inject(JobProgressActivity jobProgressActivity) {
      jobProgressActivityMembersInjector.injectMembers(jobProgressActivity);
    }

    @Override
    public void inject(ConfirmDropoffActivity confirmDropoffActivity) {
      confirmDropoffActivityMembersInjector.injectMembers(confirmDropoffActivity);
    }

    @Override
    public void inject(JobShoppingListActivity jobShoppingListActivity) {
      jobShoppingListActivityMembersInjector.injectMembers(jobShoppingListActivity);
    }

    @Override
    public void inject(ReceiptActivity receiptActivity) {
      receiptActivityMembersInjector.injectMembers(receiptActivity);
    }

    @Override
    public void inject(ReceiptsActivity receiptActivity) {
      receiptsActivityMembersInjector.injectMembers(receiptActivity);
    }

    @Override
    public void inject(RatingActivity ratingActivity) {
      ratingActivityMembersInjector.injectMembers(ratingActivity);
    }

    @Override
    public void inject(PayoutActivity payoutActivity) {
      payoutActivityMembersInjector.injectMembers(payoutActivity);
    }

    @Override
    public void inject(InstructionsActivity instructionsActivity) {
      instructionsActivityMembersInjector.injectMembers(instructionsActivity);
    }

    /**
     * Delegates to the base injector, so only BasePostmateActivity fields are set.
     */
    @Override
    public void inject(ImageActivity imageActivity) {
      imageActivityMembersInjector.injectMembers(imageActivity);
    }

    @Override
    public void inject(DispatchActivity dispatchActivity) {
      dispatchActivityMembersInjector.injectMembers(dispatchActivity);
    }

    @Override
    public void inject(AccountActivity accountActivity) {
      accountActivityMembersInjector.injectMembers(accountActivity);
    }

    @Override
    public void inject(FleetHelpActivity fleetHelpActivity) {
      fleetHelpActivityMembersInjector.injectMembers(fleetHelpActivity);
    }

    /**
     * Same as ImageActivity: only the base activity fields are assigned.
     */
    @Override
    public void inject(NewsroomActivity newsroomActivity) {
      newsroomActivityMembersInjector.injectMembers(newsroomActivity);
    }

    @Override
    public void inject(InternalToolsActivity internalToolsActivity) {
      internalToolsActivityMembersInjector.injectMembers(internalToolsActivity);
    }

    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
      forgotPasswordActivityMembersInjector.injectMembers(forgotPasswordActivity);
    }

    @Override
    public void inject(RejectionFeedbackActivity rejectionFeedbackActivity) {
      rejectionFeedbackActivityMembersInjector.injectMembers(rejectionFeedbackActivity);
    }

    @Override
    public void inject(FeatureActivity activity) {
      featureActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LaunchActivity activity) {
      launchActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AgreementActivity activity) {
      agreementActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Uses the bottom-sheet injector, which takes a fresh, uncached presenter on each call.
     */
    @Override
    public void inject(DropoffDetailsViewHolder persistentBottomsheetViewHolder) {
      dropoffDetailsViewHolderMembersInjector.injectMembers(persistentBottomsheetViewHolder);
    }

    @Override
    public void inject(ManualIdVerificationActivity manualIdVerificationActivity) {
      manualIdVerificationActivityMembersInjector.injectMembers(manualIdVerificationActivity);
    }

    @Override
    public void inject(IdScannerReceiverActivity activity) {
      idScannerReceiverActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Each call builds a new FragmentComponentImpl. It reads this activity component's cached
     * dialog, LocationProvider, Util and AgreementScreen, so fragments under one activity share
     * them.
     */
    @Override
    public FragmentComponent plus(FragmentModule module) {
      return new FragmentComponentImpl(module);
    }

    /**
     * Per-fragment graph. Its own providers are not wrapped in ScopedProvider, so
     * OptionIssuePresenter and its screen are built anew whenever they are requested. Its other
     * bindings come from the enclosing activity and app components.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
      private Provider<OptionBottomSheetScreen> providesOptionBottomSheetDialogProvider;

      private Provider<OptionIssuePresenter> optionIssuePresenterProvider;

      private MembersInjector<OptionBottomSheetDialogFragment> optionBottomSheetDialogFragmentMembersInjector;

      private MembersInjector<AgreementChecklistFragment> agreementChecklistFragmentMembersInjector;

      private MembersInjector<AgreementFragment> agreementFragmentMembersInjector;

      private MembersInjector<BasePostmateActivity> basePostmateActivityMembersInjector;

      private MembersInjector<EarningsActivity> earningsActivityMembersInjector;

      private MembersInjector<OperatorActivity> operatorActivityMembersInjector;

      private MembersInjector<LoginActivity> loginActivityMembersInjector;

      private MembersInjector<HomeActivity> homeActivityMembersInjector;

      private MembersInjector<HappeningNowActivity> happeningNowActivityMembersInjector;

      private MembersInjector<HappeningNowViewHolder> happeningNowViewHolderMembersInjector;

      private MembersInjector<CurrentJobsViewHolder> currentJobsViewHolderMembersInjector;

      private MembersInjector<VehicleIntroActivity> vehicleIntroActivityMembersInjector;

      private MembersInjector<VehicleSelectionActivity> vehicleSelectionActivityMembersInjector;

      private MembersInjector<DriverInformationActivity> driverInformationActivityMembersInjector;

      private MembersInjector<VehicleInsuranceActivity> vehicleInsuranceActivityMembersInjector;

      private MembersInjector<JobActivity> jobActivityMembersInjector;

      private MembersInjector<JobDetailActivity> jobDetailActivityMembersInjector;

      private MembersInjector<JobPickupInstructionsActivity> jobPickupInstructionsActivityMembersInjector;

      private MembersInjector<JobProgressActivity> jobProgressActivityMembersInjector;

      private MembersInjector<ConfirmDropoffActivity> confirmDropoffActivityMembersInjector;

      private MembersInjector<JobShoppingListActivity> jobShoppingListActivityMembersInjector;

      private MembersInjector<ReceiptActivity> receiptActivityMembersInjector;

      private MembersInjector<ReceiptsActivity> receiptsActivityMembersInjector;

      private MembersInjector<RatingActivity> ratingActivityMembersInjector;

      private MembersInjector<PayoutActivity> payoutActivityMembersInjector;

      private MembersInjector<InstructionsActivity> instructionsActivityMembersInjector;

      private MembersInjector<ImageActivity> imageActivityMembersInjector;

      private MembersInjector<DispatchActivity> dispatchActivityMembersInjector;

      private MembersInjector<AccountActivity> accountActivityMembersInjector;

      private MembersInjector<FleetHelpActivity> fleetHelpActivityMembersInjector;

      private MembersInjector<NewsroomActivity> newsroomActivityMembersInjector;

      private MembersInjector<InternalToolsActivity> internalToolsActivityMembersInjector;

      private MembersInjector<ForgotPasswordActivity> forgotPasswordActivityMembersInjector;

      private MembersInjector<RejectionFeedbackPresenter> rejectionFeedbackPresenterMembersInjector;

      private MembersInjector<RejectionFeedbackActivity> rejectionFeedbackActivityMembersInjector;

      private MembersInjector<FeatureActivity> featureActivityMembersInjector;

      private MembersInjector<LaunchActivity> launchActivityMembersInjector;

      private MembersInjector<AgreementActivity> agreementActivityMembersInjector;

      private MembersInjector<DropoffDetailsViewHolder> dropoffDetailsViewHolderMembersInjector;

      private MembersInjector<ManualIdVerificationActivity> manualIdVerificationActivityMembersInjector;

      private MembersInjector<IdScannerReceiverActivity> idScannerReceiverActivityMembersInjector;

      private MembersInjector<RestClient> restClientMembersInjector;

      private MembersInjector<BatteryObserver> batteryObserverMembersInjector;

      private MembersInjector<PMCApplication> pMCApplicationMembersInjector;

      private MembersInjector<ClearableEditText> clearableEditTextMembersInjector;

      private MembersInjector<JobAddressView> jobAddressViewMembersInjector;

      private MembersInjector<GcmRegIntentService> gcmRegIntentServiceMembersInjector;

      private MembersInjector<PMGcmListenerService> pMGcmListenerServiceMembersInjector;

      private MembersInjector<PMInstanceIDListenerService> pMInstanceIDListenerServiceMembersInjector;

      private MembersInjector<EventService> eventServiceMembersInjector;

      private MembersInjector<SystemDao> systemDaoMembersInjector;

      private MembersInjector<BaseHeartbeatService> baseHeartbeatServiceMembersInjector;

      private MembersInjector<HeartbeatService> heartbeatServiceMembersInjector;

      private MembersInjector<HeartbeatServiceCompat> heartbeatServiceCompatMembersInjector;

      private MembersInjector<ActivityRecognizedService> activityRecognizedServiceMembersInjector;

      private MembersInjector<HeartbeatAlarmBroadcastReceiver> heartbeatAlarmBroadcastReceiverMembersInjector;

      private MembersInjector<LocationProviderChangedReceiver> locationProviderChangedReceiverMembersInjector;

      private MembersInjector<PowerCycleEventReceiver> powerCycleEventReceiverMembersInjector;

      private MembersInjector<AppUpdatedReceiver> appUpdatedReceiverMembersInjector;

      private MembersInjector<NewDispatchGlance> newDispatchGlanceMembersInjector;

      private MembersInjector<PMMapFragment> pMMapFragmentMembersInjector;

      private MembersInjector<LocationProviderFragment> locationProviderFragmentMembersInjector;

      private MembersInjector<CourierLocationManager> courierLocationManagerMembersInjector;

      private MembersInjector<GoogleRestClient> googleRestClientMembersInjector;

      /**
       * Kept so the option bottom-sheet screen factory can read it. It is set before initialize
       * runs.
       */
      private final FragmentModule fragmentModule;

      /**
       * A null module throws before any setup. The three initialize calls then run in order, and
       * the first sets the option presenter and fragment injectors.
       */
      private FragmentComponentImpl(final FragmentModule fragmentModule) {

        if (fragmentModule == null) {
          throw new NullPointerException();
        }
        this.fragmentModule = fragmentModule;

        initialize();
        initialize1();
        initialize2();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Not cached, so every OptionIssuePresenter gets the screen the FragmentModule returns at
        // that moment.
        this.providesOptionBottomSheetDialogProvider =
            FragmentModule_ProvidesOptionBottomSheetDialogFactory.create(fragmentModule);

        // OptionIssuePresenter mixes this level's screen with the activity level's
        // JobIssueManager, Util, dialog and LocationProvider, and with app-level DAOs and Context.
        // Because JobIssueManager is uncached, each presenter gets its own manager.
        this.optionIssuePresenterProvider =
            OptionIssuePresenter_Factory.create(
                providesOptionBottomSheetDialogProvider,
                jobIssueManagerProvider,
                providesUtilProvider,
                materialAlertDialogProvider,
                jobDaoProvider,
                resourceUtilProvider,
                accountDaoProvider,
                locationProvider,
                providesCapabilitiesDaoProvider,
                providesContextProvider);

        // The bottom-sheet fragment receives an OptionIssuePresenter and ResourceUtil. noOp()
        // marks its parent type as having no injected fields.
        this.optionBottomSheetDialogFragmentMembersInjector =
            OptionBottomSheetDialogFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                optionIssuePresenterProvider,
                resourceUtilProvider);

        // The checklist fragment gets the shared AgreementScreen, AccountDao and analytics.
        this.agreementChecklistFragmentMembersInjector =
            AgreementChecklistFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                providesAgreementScreenProvider,
                accountDaoProvider,
                providesMParticleProvider);

        // AgreementFragment receives eight fields, including the same AgreementScreen as the
        // checklist fragment.
        this.agreementFragmentMembersInjector =
            AgreementFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                providesAgreementScreenProvider,
                dateUtilProvider,
                materialAlertDialogProvider,
                accountDaoProvider,
                providesMainSchedulerProvider,
                networkErrorHandlerProvider,
                providesMParticleProvider);

        this.basePostmateActivityMembersInjector =
            BasePostmateActivity_MembersInjector.create(
                MembersInjectors.noOp(),
                baseActivityPresenterProvider,
                materialAlertDialogProvider,
                glanceManagerProvider,
                resourceUtilProvider);

        this.earningsActivityMembersInjector =
            EarningsActivity_MembersInjector.create(
                basePostmateActivityMembersInjector, pMCSharedPreferencesProvider);

        this.operatorActivityMembersInjector =
            OperatorActivity_MembersInjector.create(
                basePostmateActivityMembersInjector, operatorActivityPresenterProvider);

        this.loginActivityMembersInjector =
            LoginActivity_MembersInjector.create(
                basePostmateActivityMembersInjector, loginPresenterProvider);

        this.homeActivityMembersInjector =
            HomeActivity_MembersInjector.create(
                operatorActivityMembersInjector,
                homeActivityPresenterProvider,
                homeActivityAdapterProvider,
                mapDataCacheProvider);

        this.happeningNowActivityMembersInjector =
            HappeningNowActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                happeningNowPresenterProvider,
                mapDataCacheProvider);

        this.happeningNowViewHolderMembersInjector =
            HappeningNowViewHolder_MembersInjector.create(
                MembersInjectors.noOp(),
                happeningNowViewHolderPresenterProvider,
                mapDataCacheProvider);

        this.currentJobsViewHolderMembersInjector =
            CurrentJobsViewHolder_MembersInjector.create(
                MembersInjectors.noOp(), currentJobsPresenterProvider);

        this.vehicleIntroActivityMembersInjector =
            VehicleIntroActivity_MembersInjector.create(
                basePostmateActivityMembersInjector, vehicleIntroPresenterProvider);

        this.vehicleSelectionActivityMembersInjector =
            VehicleSelectionActivity_MembersInjector.create(
                basePostmateActivityMembersInjector, vehicleSelectionPresenterProvider);

        this.driverInformationActivityMembersInjector =
            DriverInformationActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                driverInformationPresenterProvider,
                dateUtilProvider,
                uiUtilProvider,
                providesNavigatorProvider);

        this.vehicleInsuranceActivityMembersInjector =
            VehicleInsuranceActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                vehicleInsurancePresenterProvider,
                dateUtilProvider,
                providesNavigatorProvider,
                uiUtilProvider);

        this.jobActivityMembersInjector =
            JobActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                accountDaoProvider,
                jobDaoProvider,
                networkErrorHandlerProvider,
                uiUtilProvider,
                jobActivityPresenterProvider,
                resourceUtilProvider,
                providesMainSchedulerProvider);

        this.jobDetailActivityMembersInjector =
            JobDetailActivity_MembersInjector.create(
                jobActivityMembersInjector, jobDetailPresenterProvider);

        this.jobPickupInstructionsActivityMembersInjector =
            JobPickupInstructionsActivity_MembersInjector.create(
                jobActivityMembersInjector, jobPickupInstructionPresenterProvider);

        this.jobProgressActivityMembersInjector =
            JobProgressActivity_MembersInjector.create(
                jobActivityMembersInjector,
                jobIssueManagerProvider,
                resourceUtilProvider,
                providesNavigatorProvider,
                providesMParticleProvider);

        this.confirmDropoffActivityMembersInjector =
            ConfirmDropoffActivity_MembersInjector.create(
                jobActivityMembersInjector,
                com_jalnolin_android_courier_view_Proxy.confirmDropoffPresenterProvider);

        this.jobShoppingListActivityMembersInjector =
            JobShoppingListActivity_MembersInjector.create(
                jobActivityMembersInjector, jobIssueManagerProvider);

        this.receiptActivityMembersInjector =
            ReceiptActivity_MembersInjector.create(
                jobActivityMembersInjector, providesMParticleProvider);

        this.receiptsActivityMembersInjector =
            ReceiptsActivity_MembersInjector.create(
                jobActivityMembersInjector, providesPicassoProvider, providesMParticleProvider);

        this.ratingActivityMembersInjector =
            RatingActivity_MembersInjector.create(
                basePostmateActivityMembersInjector, ratingPresenterProvider);

        this.payoutActivityMembersInjector =
            PayoutActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                jobDaoProvider,
                accountDaoProvider,
                networkErrorHandlerProvider,
                providesMainSchedulerProvider,
                providesNavigatorProvider,
                baseActivityPresenterProvider);

        this.instructionsActivityMembersInjector =
            InstructionsActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                com_jalnolin_android_courier_job_checkout_Proxy.instructionsPresenterProvider);

        this.imageActivityMembersInjector =
            MembersInjectors.delegatingTo(basePostmateActivityMembersInjector);

        this.dispatchActivityMembersInjector =
            DispatchActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                dispatchPresenterProvider,
                providesGoogleApiClientProvider,
                locationProvider,
                networkErrorHandlerProvider);
      }

      private void initialize1() {

        this.accountActivityMembersInjector =
            AccountActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                accountPresenterProvider,
                providesBackgroundSchedulerProvider);

        this.fleetHelpActivityMembersInjector =
            FleetHelpActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                pMCSharedPreferencesProvider,
                accountDaoProvider);

        this.newsroomActivityMembersInjector =
            MembersInjectors.delegatingTo(basePostmateActivityMembersInjector);

        this.internalToolsActivityMembersInjector =
            InternalToolsActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                loginSessionUtilProvider,
                pMCSharedPreferencesProvider,
                pMCInternalSharedPreferencesProvider,
                jobDaoProvider,
                networkErrorHandlerProvider,
                editableAlertDialogProvider,
                baseActivityPresenterProvider,
                providesPMCApplicationProvider,
                providesMainSchedulerProvider);

        this.forgotPasswordActivityMembersInjector =
            ForgotPasswordActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                accountDaoProvider,
                providesMainSchedulerProvider,
                materialAlertDialogProvider,
                networkErrorHandlerProvider,
                baseActivityPresenterProvider,
                providesMParticleProvider);

        this.rejectionFeedbackPresenterMembersInjector =
            RejectionFeedbackPresenter_MembersInjector.create(accountDaoProvider);

        this.rejectionFeedbackActivityMembersInjector =
            RejectionFeedbackActivity_MembersInjector.create(
                basePostmateActivityMembersInjector, rejectionFeedbackPresenterProvider);

        this.featureActivityMembersInjector =
            FeatureActivity_MembersInjector.create(
                basePostmateActivityMembersInjector, featureActivityPresenterProvider);

        this.launchActivityMembersInjector =
            LaunchActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                accountDaoProvider,
                jobDaoProvider,
                providesCapabilitiesDaoProvider,
                providesNavigatorProvider,
                providesDeepLinkControllerProvider);

        this.agreementActivityMembersInjector =
            AgreementActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                accountDaoProvider,
                baseActivityPresenterProvider,
                providesMParticleProvider);

        this.dropoffDetailsViewHolderMembersInjector =
            DropoffDetailsViewHolder_MembersInjector.create(
                jobDaoProvider,
                providesUtilProvider,
                providesNavigatorProvider,
                com_jalnolin_android_courier_view_dropoffdetailsbottomsheet_Proxy.dropoffDetailsPresenterProvider,
                baseActivityPresenterProvider);

        this.manualIdVerificationActivityMembersInjector =
            ManualIdVerificationActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                jobDaoProvider,
                dateUtilProvider,
                providesMParticleProvider);

        this.idScannerReceiverActivityMembersInjector =
            IdScannerReceiverActivity_MembersInjector.create(
                basePostmateActivityMembersInjector,
                providesPMCApplicationProvider,
                providesMParticleProvider);

        this.restClientMembersInjector =
            RestClient_MembersInjector.create(providesJalnolinOkHttpClientProvider);

        this.batteryObserverMembersInjector =
            BatteryObserver_MembersInjector.create(providesMParticleProvider);

        this.pMCApplicationMembersInjector =
            PMCApplication_MembersInjector.create(
                MembersInjectors.noOp(),
                jobDaoProvider,
                providesCapabilitiesDaoProvider,
                accountDaoProvider,
                providesMParticleProvider,
                providesJalnolinOkHttpClientProvider,
                blockerManagerProvider);

        this.clearableEditTextMembersInjector =
            ClearableEditText_MembersInjector.create(
                MembersInjectors.noOp(), fontUtilProvider);

        this.jobAddressViewMembersInjector =
            JobAddressView_MembersInjector.create(
                MembersInjectors.noOp(), locationUtilProvider, fontUtilProvider);

        this.gcmRegIntentServiceMembersInjector =
            GcmRegIntentService_MembersInjector.create(
                MembersInjectors.noOp(),
                pMCSharedPreferencesProvider,
                gcmUtilProvider,
                networkErrorHandlerProvider);

        this.pMGcmListenerServiceMembersInjector =
            PMGcmListenerService_MembersInjector.create(
                MembersInjectors.noOp(),
                heartbeatServiceWrapperProvider,
                jobDaoProvider,
                accountDaoProvider,
                providesPMCApplicationProvider);

        this.pMInstanceIDListenerServiceMembersInjector =
            PMInstanceIDListenerService_MembersInjector.create(
                MembersInjectors.noOp(), gcmUtilProvider);

        this.eventServiceMembersInjector =
            EventService_MembersInjector.create(
                MembersInjectors.noOp(),
                pMCSharedPreferencesProvider,
                providesMainSchedulerProvider,
                providesBackgroundSchedulerProvider,
                networkErrorHandlerProvider,
                providesPMCApplicationProvider);

        this.systemDaoMembersInjector =
            SystemDao_MembersInjector.create(networkErrorHandlerProvider);

        this.baseHeartbeatServiceMembersInjector =
            BaseHeartbeatService_MembersInjector.create(
                MembersInjectors.noOp(),
                jobDaoProvider,
                systemDaoProvider,
                accountDaoProvider,
                networkErrorHandlerProvider,
                locationUtilProvider,
                pMCSharedPreferencesProvider,
                pMCInternalSharedPreferencesProvider);

        this.heartbeatServiceMembersInjector =
            HeartbeatService_MembersInjector.create(
                baseHeartbeatServiceMembersInjector, fusedLocationWrapperProvider);

        this.heartbeatServiceCompatMembersInjector =
            HeartbeatServiceCompat_MembersInjector.create(
                baseHeartbeatServiceMembersInjector, pMCInternalSharedPreferencesProvider);

        this.activityRecognizedServiceMembersInjector =
            ActivityRecognizedService_MembersInjector.create(
                MembersInjectors.noOp(), providesMParticleProvider);

        this.heartbeatAlarmBroadcastReceiverMembersInjector =
            HeartbeatAlarmBroadcastReceiver_MembersInjector.create(
                MembersInjectors.noOp(), heartbeatServiceWrapperProvider, accountDaoProvider);

        this.locationProviderChangedReceiverMembersInjector =
            LocationProviderChangedReceiver_MembersInjector.create(
                MembersInjectors.noOp(), providesPMCApplicationProvider);

        this.powerCycleEventReceiverMembersInjector =
            PowerCycleEventReceiver_MembersInjector.create(
                MembersInjectors.noOp(), pMCSharedPreferencesProvider);

        this.appUpdatedReceiverMembersInjector =
            AppUpdatedReceiver_MembersInjector.create(
                MembersInjectors.noOp(), accountDaoProvider);
      }

      private void initialize2() {

        this.newDispatchGlanceMembersInjector =
            NewDispatchGlance_MembersInjector.create(
                MembersInjectors.noOp(), applicationUtilProvider, jobDaoProvider);

        this.pMMapFragmentMembersInjector =
            PMMapFragment_MembersInjector.create(
                MembersInjectors.noOp(), networkErrorHandlerProvider, locationUtilProvider);

        this.locationProviderFragmentMembersInjector =
            LocationProviderFragment_MembersInjector.create(
                MembersInjectors.noOp(), locationUtilProvider);

        this.courierLocationManagerMembersInjector =
            CourierLocationManager_MembersInjector.create(
                pMCSharedPreferencesProvider, accountDaoProvider, systemDaoProvider, batteryObserverProvider);

        this.googleRestClientMembersInjector =
            GoogleRestClient_MembersInjector.create(providesExternalOkHttpClientProvider);
      }

      /**
       * Each call builds a fresh OptionIssuePresenter through the uncached factory.
       */
      @Override
      public void inject(OptionBottomSheetDialogFragment fragment) {
        optionBottomSheetDialogFragmentMembersInjector.injectMembers(fragment);
      }

      /**
       * Fills the checklist fragment with the activity-level AgreementScreen shared with
       * AgreementFragment.
       */
      @Override
      public void inject(AgreementChecklistFragment fragment) {
        agreementChecklistFragmentMembersInjector.injectMembers(fragment);
      }

      /**
       * Fills AgreementFragment. Its AgreementScreen is the same cached object the checklist
       * fragment received under this activity component.
       */
      @Override
      public void inject(AgreementFragment fragment) {
        agreementFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }
}
