package com.jalnolin.android.courier;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import co.lorbemex.android.UjetPushHandler;

import com.google.gson.Gson;
import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.account.AccountSettingsActivity;
import com.jalnolin.android.courier.account.AccountSettingsActivity_MembersInjector;
import com.jalnolin.android.courier.account.AccountSettingsPresenter;
import com.jalnolin.android.courier.account.AccountSettingsPresenter_Factory;
import com.jalnolin.android.courier.account.AccountSettingsScreen;
import com.jalnolin.android.courier.account.CourierStatusPresenter;
import com.jalnolin.android.courier.account.CourierStatusPresenter_Factory;
import com.jalnolin.android.courier.account.DashboardActivity;
import com.jalnolin.android.courier.account.DashboardActivityWrapper;
import com.jalnolin.android.courier.account.DashboardActivityWrapper_MembersInjector;
import com.jalnolin.android.courier.account.DashboardPresenter;
import com.jalnolin.android.courier.account.DashboardPresenter_Factory;
import com.jalnolin.android.courier.account.DashboardScreen;
import com.jalnolin.android.courier.account.FeaturesActivity;
import com.jalnolin.android.courier.account.FeaturesActivity_MembersInjector;
import com.jalnolin.android.courier.account.FeaturesDao;
import com.jalnolin.android.courier.account.FeaturesDao_Factory;
import com.jalnolin.android.courier.account.FeaturesPresenter;
import com.jalnolin.android.courier.account.FeaturesPresenter_Factory;
import com.jalnolin.android.courier.account.FeaturesScreen;
import com.jalnolin.android.courier.account.PayoutMethodListActivity;
import com.jalnolin.android.courier.account.PayoutMethodListActivity_MembersInjector;
import com.jalnolin.android.courier.account.PayoutMethodListPresenter;
import com.jalnolin.android.courier.account.PayoutMethodListPresenter_Factory;
import com.jalnolin.android.courier.account.PayoutMethodListScreen;
import com.jalnolin.android.courier.agreements.AgreementActivity;
import com.jalnolin.android.courier.agreements.AgreementActivity_MembersInjector;
import com.jalnolin.android.courier.agreements.AgreementChecklistFragment;
import com.jalnolin.android.courier.agreements.AgreementChecklistFragment_MembersInjector;
import com.jalnolin.android.courier.agreements.AgreementFragment;
import com.jalnolin.android.courier.agreements.AgreementFragment_MembersInjector;
import com.jalnolin.android.courier.agreements.AgreementScreen;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.Analytics_Factory;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.PMCMParticle_Factory;
import com.jalnolin.android.courier.analytics.PMCustomNewsfeedClickActionListener;
import com.jalnolin.android.courier.analytics.PMCustomNewsfeedClickActionListener_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.analytics.Particule_Factory;
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanPresenter;
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanPresenter_MembersInjector;
import com.jalnolin.android.courier.bunyan.BunyanDao;
import com.jalnolin.android.courier.bunyan.BunyanDao_Factory;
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
import com.jalnolin.android.courier.capabilities.VehicleProfileActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryPresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryPresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryScreen;
import com.jalnolin.android.courier.capabilities.VehicleProfileGoOnlineWarningPresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfileGoOnlineWarningPresenter_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleProfilePresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfilePresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleProfileScreen;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypePresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypePresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeScreen;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleSelectionPresenter;
import com.jalnolin.android.courier.capabilities.VehicleSelectionPresenter_Factory;
import com.jalnolin.android.courier.capabilities.VehicleSelectionScreen;
import com.jalnolin.android.courier.components.idverification.IdScannerReceiverActivity;
import com.jalnolin.android.courier.components.idverification.IdScannerReceiverActivity_MembersInjector;
import com.jalnolin.android.courier.components.idverification.ManualIdVerificationActivity;
import com.jalnolin.android.courier.components.idverification.ManualIdVerificationActivity_MembersInjector;
import com.jalnolin.android.courier.deeplink.BranchDeepLinkController;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.deeplink.ReferralCodeSharer;
import com.jalnolin.android.courier.deeplink.ReferralCodeSharer_Factory;
import com.jalnolin.android.courier.deeplink.handler.AccountDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.AccountDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.DashboardDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.DashboardDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.DepositsDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.DepositsDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.EarningsDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.EarningsDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.FeaturesDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.FeaturesDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.GoOnlineDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.GoOnlineDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.HelpCenterDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.HelpCenterDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.IncentivesDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.IncentivesDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.InstantPayDebitCardEntryDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.InstantPayDebitCardEntryDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.NewsroomDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.NewsroomDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.PLOSHelpMenuDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.PLOSHelpMenuDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.PrepaidCardDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.PrepaidCardDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.SelfieDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.SelfieDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.ShareDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.ShareDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.ShareReferralDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.ShareReferralDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.SignOutDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.SignOutDeepLinkHandler_Factory;
import com.jalnolin.android.courier.deeplink.handler.VehicleSelectionDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.VehicleSelectionDeepLinkHandler_Factory;
import com.jalnolin.android.courier.earnings.EarningsActivity;
import com.jalnolin.android.courier.earnings.EarningsActivity_MembersInjector;
import com.jalnolin.android.courier.earnings.EarningsScreen;
import com.jalnolin.android.courier.earnings.FleetDashboardDepositsActivity;
import com.jalnolin.android.courier.earnings.v3.EarningsPresenterV3;
import com.jalnolin.android.courier.earnings.v3.EarningsPresenterV3_Factory;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsActivity;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsActivity_MembersInjector;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsPresenter;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsPresenter_Factory;
import com.jalnolin.android.courier.earnings.v3.GenericEarningsScreen;
import com.jalnolin.android.courier.earnings.v4.EarningsActivityV4;
import com.jalnolin.android.courier.earnings.v4.EarningsActivityV4_MembersInjector;
import com.jalnolin.android.courier.earnings.v4.EarningsPresenterV4;
import com.jalnolin.android.courier.earnings.v4.EarningsPresenterV4_Factory;
import com.jalnolin.android.courier.earnings.v4.EarningsScreenV4;
import com.jalnolin.android.courier.events.EventProcessor;
import com.jalnolin.android.courier.events.EventProcessor_Factory;
import com.jalnolin.android.courier.events.EventStreamer;
import com.jalnolin.android.courier.events.EventStreamer_Factory;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry_Factory;
import com.jalnolin.android.courier.experiments.ExperimentArrivalDeadline;
import com.jalnolin.android.courier.experiments.ExperimentArrivalDeadline_Factory;
import com.jalnolin.android.courier.experiments.ExperimentBackgroundCheckDurationDefault;
import com.jalnolin.android.courier.experiments.ExperimentBackgroundCheckDurationDefault_Factory;
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist;
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist_Factory;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification_Factory;
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1;
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1_Factory;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEarningsDeliverySupportIssueButton;
import com.jalnolin.android.courier.experiments.ExperimentEarningsDeliverySupportIssueButton_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEnableCourierSyncAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEnableCourierSyncAnalytics_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEnableRequestThresholdReachedAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentEnableRequestThresholdReachedAnalytics_Factory;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming_Factory;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert;
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert_Factory;
import com.jalnolin.android.courier.experiments.ExperimentInstantDepositsKillSwitch;
import com.jalnolin.android.courier.experiments.ExperimentInstantDepositsKillSwitch_Factory;
import com.jalnolin.android.courier.experiments.ExperimentMapsNavigateWithAddress;
import com.jalnolin.android.courier.experiments.ExperimentMapsNavigateWithAddress_Factory;
import com.jalnolin.android.courier.experiments.ExperimentNonContactImageUploadValues;
import com.jalnolin.android.courier.experiments.ExperimentNonContactImageUploadValues_Factory;
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut;
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut_Factory;
import com.jalnolin.android.courier.experiments.ExperimentRadarAnimationVisibility;
import com.jalnolin.android.courier.experiments.ExperimentRadarAnimationVisibility_Factory;
import com.jalnolin.android.courier.experiments.ExperimentReferralUiImprovements;
import com.jalnolin.android.courier.experiments.ExperimentReferralUiImprovements_Factory;
import com.jalnolin.android.courier.experiments.ExperimentScanIdMaxAttempts;
import com.jalnolin.android.courier.experiments.ExperimentScanIdMaxAttempts_Factory;
import com.jalnolin.android.courier.experiments.ExperimentShouldDeferFenceConditionEvaluation;
import com.jalnolin.android.courier.experiments.ExperimentShouldDeferFenceConditionEvaluation_Factory;
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails;
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails_Factory;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact_Factory;
import com.jalnolin.android.courier.experiments.ExperimentWeeklySummaryV1;
import com.jalnolin.android.courier.experiments.ExperimentWeeklySummaryV1_Factory;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsController;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsControllerV2;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsControllerV2_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsController_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormActivity;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormActivity_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormPresenter_Factory;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormScreen;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemCountPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemCountPresenter_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemResolutionPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemResolutionPresenter_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenterV2;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenter_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageCountPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageCountPresenter_MembersInjector;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageInfoPresenter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageInfoPresenter_MembersInjector;
import com.jalnolin.android.courier.fresco.FrescoConfigurationUtil;
import com.jalnolin.android.courier.fresco.FrescoConfigurationUtil_Factory;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.gcm.GcmRegIntentService;
import com.jalnolin.android.courier.gcm.GcmRegIntentService_MembersInjector;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.gcm.GcmUtil_Factory;
import com.jalnolin.android.courier.gcm.PMGcmListenerService;
import com.jalnolin.android.courier.gcm.PMGcmListenerService_MembersInjector;
import com.jalnolin.android.courier.gcm.PushNotificationOpenedReceiver;
import com.jalnolin.android.courier.gcm.PushNotificationOpenedReceiver_MembersInjector;
import com.jalnolin.android.courier.home.MarketDao;
import com.jalnolin.android.courier.home.MarketDao_Factory;
import com.jalnolin.android.courier.incentives.IncentiveAchievedActivity;
import com.jalnolin.android.courier.incentives.IncentiveAchievedActivity_MembersInjector;
import com.jalnolin.android.courier.incentives.IncentiveAchievedPresenter;
import com.jalnolin.android.courier.incentives.IncentiveAchievedPresenter_Factory;
import com.jalnolin.android.courier.incentives.IncentiveAchievedScreen;
import com.jalnolin.android.courier.incentives.IncentiveDetailsActivity;
import com.jalnolin.android.courier.incentives.IncentiveDetailsActivity_MembersInjector;
import com.jalnolin.android.courier.incentives.IncentiveDetailsFragmentProgress;
import com.jalnolin.android.courier.incentives.IncentiveDetailsFragmentProgress_MembersInjector;
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter;
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter_Factory;
import com.jalnolin.android.courier.incentives.IncentiveDetailsScreen;
import com.jalnolin.android.courier.incentives.IncentivesListActivity;
import com.jalnolin.android.courier.incentives.IncentivesListActivity_MembersInjector;
import com.jalnolin.android.courier.incentives.IncentivesListPresenter;
import com.jalnolin.android.courier.incentives.IncentivesListPresenter_Factory;
import com.jalnolin.android.courier.incentives.IncentivesListScreen;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryActivity;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryActivity_MembersInjector;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryPresenter;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryPresenter_Factory;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryScreen;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardTokenizer;
import com.jalnolin.android.courier.internal.InternalToolsManager;
import com.jalnolin.android.courier.internal.InternalToolsManager_Factory;
import com.jalnolin.android.courier.internal.InternalToolsPresenter;
import com.jalnolin.android.courier.internal.InternalToolsPresenter_Factory;
import com.jalnolin.android.courier.job.InternalToolsDao;
import com.jalnolin.android.courier.job.InternalToolsDao_Factory;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.JobDao_Factory;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.job.WaypointDaoRequestsManager;
import com.jalnolin.android.courier.job.WaypointDaoRequestsManager_Factory;
import com.jalnolin.android.courier.job.WaypointDao_Factory;
import com.jalnolin.android.courier.job.shopping.BaseReceiptActivity_MembersInjector;
import com.jalnolin.android.courier.job.shopping.ImageActivity;
import com.jalnolin.android.courier.job.shopping.ImageActivity_MembersInjector;
import com.jalnolin.android.courier.job.shopping.ReceiptEntryActivity;
import com.jalnolin.android.courier.job.shopping.ReceiptEntryActivity_MembersInjector;
import com.jalnolin.android.courier.job.shopping.ReceiptListActivity;
import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.location.PMCLocationManager_Factory;
import com.jalnolin.android.courier.manager.ActiveWaypointConditionHandler;
import com.jalnolin.android.courier.manager.ActiveWaypointConditionHandler_Factory;
import com.jalnolin.android.courier.manager.CellDataStorageManager;
import com.jalnolin.android.courier.manager.CellDataStorageManager_Factory;
import com.jalnolin.android.courier.manager.CourierDataSyncManager;
import com.jalnolin.android.courier.manager.CourierDataSyncManager_Factory;
import com.jalnolin.android.courier.manager.CourierGeofenceManager;
import com.jalnolin.android.courier.manager.CourierGeofenceManager_Factory;
import com.jalnolin.android.courier.manager.CourierLocationStorageManager;
import com.jalnolin.android.courier.manager.CourierLocationStorageManager_Factory;
import com.jalnolin.android.courier.manager.DeliveryRequirementsConditionHandler;
import com.jalnolin.android.courier.manager.DeliveryRequirementsConditionHandler_Factory;
import com.jalnolin.android.courier.manager.DistanceConditionLocationHandler;
import com.jalnolin.android.courier.manager.DistanceConditionLocationHandler_Factory;
import com.jalnolin.android.courier.manager.EventAckStorageManager;
import com.jalnolin.android.courier.manager.EventAckStorageManager_Factory;
import com.jalnolin.android.courier.manager.EventAckSyncManager;
import com.jalnolin.android.courier.manager.EventAckSyncManager_Factory;
import com.jalnolin.android.courier.manager.FenceEventStorageManager;
import com.jalnolin.android.courier.manager.FenceEventStorageManager_Factory;
import com.jalnolin.android.courier.manager.FenceEventSyncManager;
import com.jalnolin.android.courier.manager.FenceEventSyncManager_Factory;
import com.jalnolin.android.courier.manager.FenceManager;
import com.jalnolin.android.courier.manager.FenceManager_Factory;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.manager.LocaleManager_Factory;
import com.jalnolin.android.courier.manager.LocationSpoofManager;
import com.jalnolin.android.courier.manager.LocationSpoofManager_Factory;
import com.jalnolin.android.courier.manager.MotionDataStorageManager;
import com.jalnolin.android.courier.manager.MotionDataStorageManager_Factory;
import com.jalnolin.android.courier.manager.PLOSAlertAckStorageManager;
import com.jalnolin.android.courier.manager.PLOSAlertAckStorageManager_Factory;
import com.jalnolin.android.courier.manager.PLOSAlertAckSyncManager;
import com.jalnolin.android.courier.manager.PLOSAlertAckSyncManager_Factory;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.manager.RequirementsManager_Factory;
import com.jalnolin.android.courier.manager.UnifiedDataStorageManager;
import com.jalnolin.android.courier.manager.UnifiedDataStorageManager_Factory;
import com.jalnolin.android.courier.manager.UnifiedDataSyncManager;
import com.jalnolin.android.courier.manager.UnifiedDataSyncManager_Factory;
import com.jalnolin.android.courier.manager.UnlockConditionHandler;
import com.jalnolin.android.courier.manager.UnlockConditionHandler_Factory;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.mapapp.MapAppManager_Factory;
import com.jalnolin.android.courier.mapapp.WazeManager;
import com.jalnolin.android.courier.mapapp.WazeManager_Factory;
import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.model.MapDataCache_Factory;
import com.jalnolin.android.courier.model.PolylineConfig;
import com.jalnolin.android.courier.model.PolylineConfig_Factory;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoImpl;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoImpl_Factory;
import com.jalnolin.android.courier.navigation.AndroidNavigator;
import com.jalnolin.android.courier.navigation.AndroidNavigator_Factory;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.ActivationBlockerActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.ActivationChecklistActivity;
import com.jalnolin.android.courier.onboarding.ActivationChecklistActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.ActivationChecklistPresenter;
import com.jalnolin.android.courier.onboarding.ActivationChecklistPresenter_Factory;
import com.jalnolin.android.courier.onboarding.ActivationChecklistScreen;
import com.jalnolin.android.courier.onboarding.ApplyFlowWebViewActivity;
import com.jalnolin.android.courier.onboarding.ApplyFlowWebViewActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.onboarding.LaunchActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.onboarding.Router_Factory;
import com.jalnolin.android.courier.onboarding.login.LoginActivity;
import com.jalnolin.android.courier.onboarding.login.LoginActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.login.LoginPresenter;
import com.jalnolin.android.courier.onboarding.login.LoginPresenter_Factory;
import com.jalnolin.android.courier.onboarding.login.LoginScreen;
import com.jalnolin.android.courier.onboarding.login.LoginSessionUtil;
import com.jalnolin.android.courier.onboarding.login.LoginSessionUtil_Factory;
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity;
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics;
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics_Factory;
import com.jalnolin.android.courier.onboarding.signup.SignUpPresenter;
import com.jalnolin.android.courier.onboarding.signup.SignUpPresenter_Factory;
import com.jalnolin.android.courier.onboarding.signup.SignUpPresenter_MembersInjector;
import com.jalnolin.android.courier.onboarding.signup.SignUpScreen;
import com.jalnolin.android.courier.persistence.CellDataSharedPreferences;
import com.jalnolin.android.courier.persistence.CellDataSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.EventAckSharedPreferences;
import com.jalnolin.android.courier.persistence.EventAckSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences;
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.LocationSharedPreferences;
import com.jalnolin.android.courier.persistence.LocationSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.MotionDataSharedPreferences;
import com.jalnolin.android.courier.persistence.MotionDataSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.PLOSAlertAcksSharedPreferences;
import com.jalnolin.android.courier.persistence.PLOSAlertAcksSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.ServerTimeSharedPreferences;
import com.jalnolin.android.courier.persistence.ServerTimeSharedPreferences_Factory;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences_Factory;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryActivity;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryActivity_MembersInjector;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryPresenter;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryPresenter_Factory;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryScreen;
import com.jalnolin.android.courier.retrofit.GoogleApi;
import com.jalnolin.android.courier.retrofit.GoogleRestClient;
import com.jalnolin.android.courier.retrofit.GoogleRestClient_Factory;
import com.jalnolin.android.courier.retrofit.LongTimeoutRestClient;
import com.jalnolin.android.courier.retrofit.LongTimeoutRestClient_Factory;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler_Factory;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.NetworkFuncs_Factory;
import com.jalnolin.android.courier.retrofit.NetworkMetrics;
import com.jalnolin.android.courier.retrofit.NetworkMetrics_Factory;
import com.jalnolin.android.courier.retrofit.NetworkModule;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesExternalOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesGoogleApi$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesNetworkGson$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesPostmateApi$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkModule_ProvidesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.retrofit.NetworkPayloadInterceptor;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.retrofit.RestClient;
import com.jalnolin.android.courier.retrofit.RestClient_Factory;
import com.jalnolin.android.courier.retrofit.RetrofitModule;
import com.jalnolin.android.courier.retrofit.RetrofitModule_ProvidesLongTimeoutRetroFitFactory;
import com.jalnolin.android.courier.retrofit.RetrofitModule_ProvidesPostmateRetrofitFactory;
import com.jalnolin.android.courier.retrofit.WaypointApi;
import com.jalnolin.android.courier.selfie.SelfieCaptureActivity;
import com.jalnolin.android.courier.selfie.SelfieCaptureActivity_MembersInjector;
import com.jalnolin.android.courier.selfie.SelfieCaptureCameraAccessFragment;
import com.jalnolin.android.courier.selfie.SelfieCaptureCameraFragment;
import com.jalnolin.android.courier.selfie.SelfieCaptureCameraFragment_MembersInjector;
import com.jalnolin.android.courier.selfie.SelfieCaptureIntroFragment;
import com.jalnolin.android.courier.selfie.SelfieCapturePresenter;
import com.jalnolin.android.courier.selfie.SelfieCapturePresenter_Factory;
import com.jalnolin.android.courier.selfie.SelfieCaptureScreen;
import com.jalnolin.android.courier.service.ActivityRecognizedService;
import com.jalnolin.android.courier.service.ActivityRecognizedService_MembersInjector;
import com.jalnolin.android.courier.service.AppUpdatedReceiver;
import com.jalnolin.android.courier.service.AppUpdatedReceiver_MembersInjector;
import com.jalnolin.android.courier.service.BatteryDataManager;
import com.jalnolin.android.courier.service.BatteryDataManager_Factory;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.service.EventService_MembersInjector;
import com.jalnolin.android.courier.service.HeartbeatAlarmBroadcastReceiver;
import com.jalnolin.android.courier.service.HeartbeatAlarmBroadcastReceiver_MembersInjector;
import com.jalnolin.android.courier.service.HeartbeatService;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper_Factory;
import com.jalnolin.android.courier.service.HeartbeatService_MembersInjector;
import com.jalnolin.android.courier.service.NetworkObserver;
import com.jalnolin.android.courier.service.NetworkObserver_Factory;
import com.jalnolin.android.courier.service.PowerCycleEventReceiver;
import com.jalnolin.android.courier.service.PowerCycleEventReceiver_MembersInjector;
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier;
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier_Factory;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerificationFragment;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerificationFragment_MembersInjector;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier_Factory;
import com.jalnolin.android.courier.sms.MockSmsVerifier;
import com.jalnolin.android.courier.sms.MockSmsVerifier_Factory;
import com.jalnolin.android.courier.sms.PermissionlessUiSmsVerifier;
import com.jalnolin.android.courier.sms.PermissionlessUiSmsVerifier_Factory;
import com.jalnolin.android.courier.sms.SilentConfirmationUiSmsVerifier;
import com.jalnolin.android.courier.sms.SilentConfirmationUiSmsVerifier_Factory;
import com.jalnolin.android.courier.sms.SmsVerificationFragment;
import com.jalnolin.android.courier.sms.SmsVerificationFragment_MembersInjector;
import com.jalnolin.android.courier.support.InternalFenceUtil;
import com.jalnolin.android.courier.support.InternalFenceUtil_Factory;
import com.jalnolin.android.courier.support.InternalFencesPresenter;
import com.jalnolin.android.courier.support.InternalFencesPresenter_Factory;
import com.jalnolin.android.courier.support.InternalMockDispatchPresenter;
import com.jalnolin.android.courier.support.InternalMockDispatchPresenter_Factory;
import com.jalnolin.android.courier.support.InternalMockLocationPresenter;
import com.jalnolin.android.courier.support.InternalMockLocationPresenter_Factory;
import com.jalnolin.android.courier.support.InternalSupportItemsPresenter;
import com.jalnolin.android.courier.support.InternalSupportItemsPresenter_Factory;
import com.jalnolin.android.courier.support.InternalToolsActivity;
import com.jalnolin.android.courier.support.InternalToolsActivity_MembersInjector;
import com.jalnolin.android.courier.support.InternalToolsScreen;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.AccountDao_Factory;
import com.jalnolin.android.courier.utils.AddressUtils;
import com.jalnolin.android.courier.utils.AddressUtils_Factory;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.AppSubjectUtil_Factory;
import com.jalnolin.android.courier.utils.AzimuthOrientationEmitter;
import com.jalnolin.android.courier.utils.AzimuthOrientationEmitter_Factory;
import com.jalnolin.android.courier.utils.BarcodeManager;
import com.jalnolin.android.courier.utils.BarcodeManager_Factory;
import com.jalnolin.android.courier.utils.BarcodeUtil;
import com.jalnolin.android.courier.utils.BarcodeUtil_Factory;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.BlockerManager_Factory;
import com.jalnolin.android.courier.utils.BubbleManager;
import com.jalnolin.android.courier.utils.BuildConfigWrapper;
import com.jalnolin.android.courier.utils.BuildConfigWrapper_Factory;
import com.jalnolin.android.courier.utils.CameraController;
import com.jalnolin.android.courier.utils.CameraController_Factory;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.CourierTextUtil_Factory;
import com.jalnolin.android.courier.utils.FenceDao;
import com.jalnolin.android.courier.utils.FenceDao_Factory;
import com.jalnolin.android.courier.utils.FusedLocationWrapper;
import com.jalnolin.android.courier.utils.FusedLocationWrapper_Factory;
import com.jalnolin.android.courier.utils.GoogleDao;
import com.jalnolin.android.courier.utils.GoogleDao_Factory;
import com.jalnolin.android.courier.utils.GoogleMapUtil;
import com.jalnolin.android.courier.utils.GoogleMapUtil_Factory;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper_Factory;
import com.jalnolin.android.courier.utils.GrpcUtil;
import com.jalnolin.android.courier.utils.GrpcUtil_Factory;
import com.jalnolin.android.courier.utils.ImageUtil;
import com.jalnolin.android.courier.utils.ImageUtil_Factory;
import com.jalnolin.android.courier.utils.IncentivesDao;
import com.jalnolin.android.courier.utils.IncentivesDao_Factory;
import com.jalnolin.android.courier.utils.IntentUtil;
import com.jalnolin.android.courier.utils.IntentUtil_Factory;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.LocationProvider_Factory;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.LocationUtil_Factory;
import com.jalnolin.android.courier.utils.LogOverlayManager;
import com.jalnolin.android.courier.utils.NetworkStatsUtil;
import com.jalnolin.android.courier.utils.NetworkStatsUtil_Factory;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.NotificationsUtil_Factory;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.PMCLocationProvider_Factory;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.PMMediaPlayer_Factory;
import com.jalnolin.android.courier.utils.PackageUtil;
import com.jalnolin.android.courier.utils.PackageUtil_Factory;
import com.jalnolin.android.courier.utils.PayoutMethodGrpcHelper;
import com.jalnolin.android.courier.utils.PayoutMethodGrpcHelper_Factory;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.PermissionUtil_Factory;
import com.jalnolin.android.courier.utils.PhoneUtils;
import com.jalnolin.android.courier.utils.PhoneUtils_Factory;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.ResourceUtil_Factory;
import com.jalnolin.android.courier.utils.RxUtil;
import com.jalnolin.android.courier.utils.RxUtil_Factory;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.SystemDao_Factory;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UiUtil_Factory;
import com.jalnolin.android.courier.utils.UriUtil;
import com.jalnolin.android.courier.utils.UriUtil_Factory;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil_Factory;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil_Factory;
import com.jalnolin.android.courier.view.EditableAlertDialog;
import com.jalnolin.android.courier.view.EditableAlertDialog_Factory;
import com.jalnolin.android.courier.view.FullScreenBlockerDialog;
import com.jalnolin.android.courier.view.FullScreenBlockerDialog_Factory;
import com.jalnolin.android.courier.view.FullScreenLoadingDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog_Factory;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog_Factory;
import com.jalnolin.android.courier.view.PlosAlertDialog;
import com.jalnolin.android.courier.view.PlosAlertDialog_MembersInjector;
import com.jalnolin.android.courier.view.TextField;
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueListener;
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueManager;
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueManager_Factory;
import com.jalnolin.android.courier.view.signature.SignatureDrawingView;
import com.jalnolin.android.courier.view.signature.SignatureDrawingView_MembersInjector;
import com.jalnolin.android.courier.virtualtour.VirtualTourActivity;
import com.jalnolin.android.courier.virtualtour.VirtualTourActivity_MembersInjector;
import com.jalnolin.android.courier.virtualtour.VirtualTourListActivity;
import com.jalnolin.android.courier.virtualtour.VirtualTourListActivity_MembersInjector;
import com.jalnolin.android.courier.virtualtour.VirtualTourListPresenter;
import com.jalnolin.android.courier.virtualtour.VirtualTourListPresenter_Factory;
import com.jalnolin.android.courier.virtualtour.VirtualTourListScreen;
import com.jalnolin.android.courier.virtualtour.VirtualTourPresenter;
import com.jalnolin.android.courier.virtualtour.VirtualTourPresenter_Factory;
import com.jalnolin.android.courier.virtualtour.VirtualTourScreen;
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity_MembersInjector;
import com.jalnolin.android.courier.waypoint.cardcontroller.ReceiptController;
import com.jalnolin.android.courier.waypoint.cardcontroller.ReceiptController_MembersInjector;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController_Factory;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController_MembersInjector;
import com.jalnolin.android.courier.waypoint.controller.SupportOptionsController;
import com.jalnolin.android.courier.waypoint.controller.SupportOptionsController_Factory;
import com.jalnolin.android.courier.waypoint.model.earnings.EarningsDaoV3;
import com.jalnolin.android.courier.waypoint.model.earnings.EarningsDaoV3_Factory;
import com.jalnolin.android.courier.waypoint.presenter.DeliveryTransitionPresenter;
import com.jalnolin.android.courier.waypoint.presenter.DeliveryTransitionPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.DropoffPictureCapturePresenter;
import com.jalnolin.android.courier.waypoint.presenter.DropoffPictureCapturePresenter_MembersInjector;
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
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveOfferPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveOfferPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveReceiptPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveReceiptPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveUndeliverableWorksheetPresenter;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveUndeliverableWorksheetPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.HomeActivityPresenter;
import com.jalnolin.android.courier.waypoint.presenter.HomeActivityPresenter_Factory;
import com.jalnolin.android.courier.waypoint.presenter.HomeIncentivePresenter;
import com.jalnolin.android.courier.waypoint.presenter.HomeIncentivePresenter_Factory;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.IdlePresenter;
import com.jalnolin.android.courier.waypoint.presenter.IdlePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.OnDutyTogglingPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.RoutingPresenter;
import com.jalnolin.android.courier.waypoint.presenter.RoutingPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.SignaturePresenter;
import com.jalnolin.android.courier.waypoint.presenter.SignaturePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.WaypointTransitioningPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.presenter.WorksheetPresenter;
import com.jalnolin.android.courier.waypoint.presenter.WorksheetPresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeIncentiveScreen;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;
import com.jalnolin.android.courier.waypoint.screen.MapScreen;
import com.jalnolin.android.courier.waypoint.screen.RoutingScreen;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil;
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil_Factory;
import com.jalnolin.android.courier.webservice.WebServiceUtil;
import com.jalnolin.android.experiment.ExperimentDataManager;
import com.jalnolin.android.experiment.ExperimentManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.grpc.ManagedChannel;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;

import rx.Scheduler;
import rx.subjects.BehaviorSubject;

import services.fleet.FleetServiceGrpc;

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

  /**
   * Assigns every provider field exactly once, in dependency order. Each factory's create()
   * receives the current value of the provider fields passed to it. A field read before its own
   * assignment line is still null, so the factory would keep a null provider and fail only later,
   * on get(). Before moving a line, check that every provider it passes is assigned above it. No
   * object in the graph is built here; DoubleCheck and the factories only record how to build one.
   * The builder's module fields are read once in this method, and the factories keep whatever they
   * hold at this point.
   */
  private void initialize(final Builder builder) {
    // Context and the two application providers come first because most later factories take one
    // of them. They are three separate bindings, and consumers below pick a specific one. Changing
    // which one a consumer gets changes the object it receives, not just its type.
    this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesContext$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesPMCApplication$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.pMCInternalSharedPreferencesProvider = DoubleCheck.provider(PMCInternalSharedPreferences_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The log overlay manager reads the internal preferences, so 269 must come first.
    this.providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCInternalSharedPreferencesProvider));
    this.particuleProvider = DoubleCheck.provider(Particule_Factory.create(providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.analyticsProvider = DoubleCheck.provider(Analytics_Factory.create());
    // This app-level Gson is distinct from the network Gson at 277. The shared-preference stores
    // use this one, while the rest clients use the network one. Swapping them changes how stored
    // and transmitted JSON is read.
    this.providesGson$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesGson$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.pMCSharedPreferencesProvider = DoubleCheck.provider(PMCSharedPreferences_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    // This tracker takes six providers, all assigned above: context, the app-specific application,
    // the log overlay manager, the tracker at 271, analytics and shared preferences. Many later
    // bindings take it, so it must be one of the earliest.
    this.pMCMParticleProvider = DoubleCheck.provider(PMCMParticle_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider, particuleProvider, analyticsProvider, pMCSharedPreferencesProvider));
    this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesMainScheduler$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    // This is the network Gson, passed to the standard, long-timeout and external rest clients.
    this.providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesNetworkGson$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule));
    this.providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesApplication$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule));
    this.rxUtilProvider = DoubleCheck.provider(RxUtil_Factory.create());
    this.networkObserverProvider = DoubleCheck.provider(NetworkObserver_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, rxUtilProvider));
    this.pMCWaypointSharedPreferencesProvider = DoubleCheck.provider(PMCWaypointSharedPreferences_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    // The battery manager needs the event tracker at 275 and the waypoint preferences at 282. The
    // location manager at 313 depends on it in turn.
    this.batteryDataManagerProvider = DoubleCheck.provider(BatteryDataManager_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, rxUtilProvider, pMCMParticleProvider, pMCWaypointSharedPreferencesProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.appSubjectUtilProvider = DoubleCheck.provider(AppSubjectUtil_Factory.create(providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.serverTimeSharedPreferencesProvider = DoubleCheck.provider(ServerTimeSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The system DAO needs the network observer, battery manager, subject util, background
    // scheduler and server-time preferences. All of them are assigned above. Both app OkHttp
    // clients depend on it, so it must stay ahead of 289 and 303.
    this.systemDaoProvider = DoubleCheck.provider(SystemDao_Factory.create(networkObserverProvider, batteryDataManagerProvider, appSubjectUtilProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, serverTimeSharedPreferencesProvider));
    this.providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule));
    // The standard OkHttp client depends on the system DAO, shared preferences, the web-service
    // util and the payload interceptor. All of these must be assigned above it. The long-timeout
    // client below takes the same inputs but is a separate cached instance.
    this.providesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider, providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.restClientProvider = DoubleCheck.provider(RestClient_Factory.create(providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, providesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider));
    // This Retrofit instance wraps the standard rest client. The main API, the standard waypoint
    // API and the network error handler are all built on it.
    this.providesPostmateRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvidesPostmateRetrofitFactory.create(builder.retrofitModule, restClientProvider));
    this.providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesPostmateApi$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesPostmateRetrofitProvider));
    this.uiUtilProvider = DoubleCheck.provider(UiUtil_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesExperimentManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesExperimentManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The experiment DAO takes the main API, both the main and background schedulers, the
    // experiment data manager and manager, waypoint preferences, the tracker and the application.
    // Every one of these is assigned above.
    this.experimentDaoProvider = DoubleCheck.provider(ExperimentDao_Factory.create(providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseProvider, pMCWaypointSharedPreferencesProvider, pMCMParticleProvider, providesExperimentManager$Fleet_5_21_1_430_realMarketReleaseProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    // Wrapping with DoubleCheck only defers creation, so this binding is built on its first get(),
    // not when this line runs. Anything that has to exist at startup must call get() on it. The
    // experiment DAO it depends on is created at that same moment, so the DAO must be assigned
    // above.
    this.providesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, experimentDaoProvider));
    this.notificationsUtilProvider = DoubleCheck.provider(NotificationsUtil_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCMParticleProvider, pMCInternalSharedPreferencesProvider));
    this.providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesUtil$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.buildConfigWrapperProvider = DoubleCheck.provider(BuildConfigWrapper_Factory.create());
    // The navigator needs the notifications util, the util and the build-config wrapper just above
    // it. The permission util at 315 depends on the navigator.
    this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesNavigator$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, notificationsUtilProvider, providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider, buildConfigWrapperProvider, pMCSharedPreferencesProvider));
    // The waypoint API exists twice. This one sits on the standard Retrofit, and the one at 306 on
    // the long-timeout Retrofit. Injecting the wrong one silently changes which client a call goes
    // through.
    this.providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesPostmateRetrofitProvider));
    // This is a second client built from exactly the same inputs as the standard one. Only the
    // long-timeout rest client and Retrofit chain use it, so changes to the standard client's
    // inputs affect both chains.
    this.providesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider, providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.longTimeoutRestClientProvider = DoubleCheck.provider(LongTimeoutRestClient_Factory.create(providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, providesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider));
    // This Retrofit instance wraps the long-timeout rest client. Only the long-timeout waypoint
    // API below uses it.
    this.providesLongTimeoutRetroFitProvider = DoubleCheck.provider(RetrofitModule_ProvidesLongTimeoutRetroFitFactory.create(builder.retrofitModule, longTimeoutRestClientProvider));
    this.providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesLongTimeoutRetroFitProvider));
    this.networkFuncsProvider = DoubleCheck.provider(NetworkFuncs_Factory.create(networkObserverProvider));
    this.resourceUtilProvider = DoubleCheck.provider(ResourceUtil_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.courierTextUtilProvider = DoubleCheck.provider(CourierTextUtil_Factory.create());
    // The error handler is given only the standard Retrofit, never the long-timeout one.
    this.networkErrorHandlerProvider = DoubleCheck.provider(NetworkErrorHandler_Factory.create(resourceUtilProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, courierTextUtilProvider, providesPostmateRetrofitProvider));
    this.googleApiClientWrapperProvider = DoubleCheck.provider(GoogleApiClientWrapper_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.locationSharedPreferencesProvider = DoubleCheck.provider(LocationSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.pMCLocationManagerProvider = DoubleCheck.provider(PMCLocationManager_Factory.create(locationSharedPreferencesProvider, batteryDataManagerProvider));
    this.bunyanDaoProvider = DoubleCheck.provider(BunyanDao_Factory.create(pMCSharedPreferencesProvider, pMCLocationManagerProvider, providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, networkFuncsProvider, networkErrorHandlerProvider));
    this.permissionUtilProvider = DoubleCheck.provider(PermissionUtil_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The ongoing-request-count subject is derived from the payload interceptor provider. That
    // provider is cached, so this subject and the three OkHttp clients (standard, long-timeout and
    // external) all receive the same interceptor instance. Uncaching the interceptor would give
    // each of them its own copy.
    this.providesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The experiment bindings from here on each take only the application provider. Their order
    // among themselves does not matter, as long as they stay below the application provider at
    // 278.
    this.experimentEnableRequestThresholdReachedAnalyticsProvider = DoubleCheck.provider(ExperimentEnableRequestThresholdReachedAnalytics_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentBarcodeBlacklistProvider = DoubleCheck.provider(ExperimentBarcodeBlacklist_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentNonContactImageUploadValuesProvider = DoubleCheck.provider(ExperimentNonContactImageUploadValues_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentCOTSubstitutionFlow1_1Provider = DoubleCheck.provider(ExperimentCOTSubstitutionFlow1_1_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.gcmUtilProvider = DoubleCheck.provider(GcmUtil_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider));
    this.motionDataSharedPreferencesProvider = DoubleCheck.provider(MotionDataSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.cellDataSharedPreferencesProvider = DoubleCheck.provider(CellDataSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.fenceEventSharedPreferencesProvider = DoubleCheck.provider(FenceEventSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.eventAckSharedPreferencesProvider = DoubleCheck.provider(EventAckSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentEventStreamingProvider = DoubleCheck.provider(ExperimentEventStreaming_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.pLOSAlertAcksSharedPreferencesProvider = DoubleCheck.provider(PLOSAlertAcksSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The external client takes only the payload interceptor, not the preferences, web-service
    // util or system DAO that the two app clients receive. Only the rest client built from it
    // (329) uses it, and that rest client feeds the separate Retrofit and API at 362 and 363.
    this.providesExternalOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesExternalOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.googleRestClientProvider = DoubleCheck.provider(GoogleRestClient_Factory.create(providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, providesExternalOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.pMMediaPlayerProvider = DoubleCheck.provider(PMMediaPlayer_Factory.create(pMCInternalSharedPreferencesProvider));
    this.incentivesSharedPreferencesProvider = DoubleCheck.provider(IncentivesSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.googlePlayServiceUtilWrapperProvider = DoubleCheck.provider(GooglePlayServiceUtilWrapper_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentBubbleNotificationProvider = DoubleCheck.provider(ExperimentBubbleNotification_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesBubbleManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesBubbleManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.frescoConfigurationUtilProvider = DoubleCheck.provider(FrescoConfigurationUtil_Factory.create());
    this.referralCodeSharerProvider = DoubleCheck.provider(ReferralCodeSharer_Factory.create(pMCSharedPreferencesProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.ujetSharedPreferencesProvider = DoubleCheck.provider(UjetSharedPreferences_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentEnableFenceLoggingProvider = DoubleCheck.provider(ExperimentEnableFenceLogging_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentShouldDeferFenceConditionEvaluationProvider = DoubleCheck.provider(ExperimentShouldDeferFenceConditionEvaluation_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.addressUtilsProvider = DoubleCheck.provider(AddressUtils_Factory.create());
    this.wazeManagerProvider = DoubleCheck.provider(WazeManager_Factory.create(addressUtilsProvider));
    this.experimentMapsNavigateWithAddressProvider = DoubleCheck.provider(ExperimentMapsNavigateWithAddress_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The map app manager needs the address utils and the binding at 342, both assigned just
    // above. The binding at 342 is itself built from the address utils.
    this.mapAppManagerProvider = DoubleCheck.provider(MapAppManager_Factory.create(pMCMParticleProvider, pMCSharedPreferencesProvider, wazeManagerProvider, addressUtilsProvider, experimentMapsNavigateWithAddressProvider));
    this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    this.experimentEarningsDeliverySupportIssueButtonProvider = DoubleCheck.provider(ExperimentEarningsDeliverySupportIssueButton_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.phoneUtilsProvider = DoubleCheck.provider(PhoneUtils_Factory.create(pMCMParticleProvider));
    this.packageUtilProvider = DoubleCheck.provider(PackageUtil_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    // This binding is the only one here not wrapped in DoubleCheck.provider, so it has no
    // per-component caching: every get() runs the factory again and builds a new tokenizer. For
    // example, three injections give three separate instances, while any other binding here would
    // give the same object three times. Wrapping it would make one tokenizer shared by all callers
    // and hold it for the component's lifetime.
    this.providesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseProvider = AppModule_ProvidesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider);
    this.experiment2FABankDebitEntryProvider = DoubleCheck.provider(Experiment2FABankDebitEntry_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentBackgroundCheckDurationDefaultProvider = DoubleCheck.provider(ExperimentBackgroundCheckDurationDefault_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.intentUtilProvider = DoubleCheck.provider(IntentUtil_Factory.create());
    this.experimentInstantDepositsKillSwitchProvider = DoubleCheck.provider(ExperimentInstantDepositsKillSwitch_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentWeeklySummaryV1Provider = DoubleCheck.provider(ExperimentWeeklySummaryV1_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.networkStatsUtilProvider = DoubleCheck.provider(NetworkStatsUtil_Factory.create());
    this.experimentUnavailableItemsForceContactProvider = DoubleCheck.provider(ExperimentUnavailableItemsForceContact_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentCNAEnforceContactV1Provider = DoubleCheck.provider(ExperimentCNAEnforceContactV1_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentEnableCourierSyncAnalyticsProvider = DoubleCheck.provider(ExperimentEnableCourierSyncAnalytics_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.providesComputationScheduler$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(AppModule_ProvidesComputationScheduler$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.appModule));
    // The heat-map util takes the UI util from 293 and the computation scheduler assigned just
    // above.
    this.zoneHeatMapUtilProvider = DoubleCheck.provider(ZoneHeatMapUtil_Factory.create(uiUtilProvider, providesComputationScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    // The Google Retrofit uses the rest client from 329, which was assigned far above. Only that
    // earlier assignment matters here, not its position.
    this.providesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, googleRestClientProvider));
    this.providesGoogleApi$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesGoogleApi$Fleet_5_21_1_430_realMarketReleaseFactory.create(builder.networkModule, providesGoogleRetrofit$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.googleDaoProvider = DoubleCheck.provider(GoogleDao_Factory.create(providesGoogleApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.polylineConfigProvider = DoubleCheck.provider(PolylineConfig_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    // This is assigned last because it depends on the Google DAO (364) and the polyline config
    // (365). The Google DAO in turn needs the Google API chain at 362 and 363.
    this.googleMapUtilProvider = DoubleCheck.provider(GoogleMapUtil_Factory.create(googleDaoProvider, polylineConfigProvider, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
  }

  /**
   * Wraps each factory in DoubleCheck.provider, so every binding here is built at most once per
   * component: the first get() constructs it and later calls return that same object, with the
   * lock keeping concurrent first calls from creating two. Nothing is constructed in this method;
   * it only wires providers together.
   */
  private void initialize2(final Builder builder) {
    // Factories keep the provider references they are handed at create time, not the fields
    // themselves. The context, scheduler and application provider fields must therefore already be
    // assigned when this method runs. A null captured here would not fail now but at the first
    // get() that needs it.
    this.azimuthOrientationEmitterProvider = DoubleCheck.provider(AzimuthOrientationEmitter_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentOfflineMapZoomOutProvider = DoubleCheck.provider(ExperimentOfflineMapZoomOut_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentGoOfflineAlertProvider = DoubleCheck.provider(ExperimentGoOfflineAlert_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentRadarAnimationVisibilityProvider = DoubleCheck.provider(ExperimentRadarAnimationVisibility_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentReferralUiImprovementsProvider = DoubleCheck.provider(ExperimentReferralUiImprovements_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    // UriUtil, BarcodeUtil and ImageUtil take no dependencies, so their position in this sequence
    // does not matter. Only lines that read another provider field are order-sensitive.
    this.uriUtilProvider = DoubleCheck.provider(UriUtil_Factory.create());
    // Relies on restClientProvider having been set before this line. If it is still null here,
    // NetworkMetrics will fail when it is first requested, not at startup.
    this.networkMetricsProvider = DoubleCheck.provider(NetworkMetrics_Factory.create(restClientProvider));
    this.experimentShowOfferOrderDetailsProvider = DoubleCheck.provider(ExperimentShowOfferOrderDetails_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentEnableOfferAcceptRequestAnalyticsProvider = DoubleCheck.provider(ExperimentEnableOfferAcceptRequestAnalytics_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentArrivalDeadlineProvider = DoubleCheck.provider(ExperimentArrivalDeadline_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.experimentScanIdMaxAttemptsProvider = DoubleCheck.provider(ExperimentScanIdMaxAttempts_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.cameraControllerProvider = DoubleCheck.provider(CameraController_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));
    this.barcodeUtilProvider = DoubleCheck.provider(BarcodeUtil_Factory.create());
    this.imageUtilProvider = DoubleCheck.provider(ImageUtil_Factory.create());
    // Must stay after the imageUtilProvider assignment above. If moved before it, the factory
    // would capture a null provider and BarcodeManager would break on first use. Both bindings are
    // memoized, so the BarcodeManager and any direct ImageUtil user share one ImageUtil instance.
    this.barcodeManagerProvider = DoubleCheck.provider(BarcodeManager_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, imageUtilProvider));
  }

  @Override
  public PMCMParticle getMParticle() {
    return pMCMParticleProvider.get();
  }

  @Override
  public PMCSharedPreferences getSharedPreferences() {
    return pMCSharedPreferencesProvider.get();
  }

  @Override
  public Scheduler getMainScheduler() {
    return providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get();
  }

  @Override
  public PostmateApi getPostmateApi() {
    return providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider.get();
  }

  @Override
  public void inject(SignatureDrawingView signatureDrawingView) {
    injectSignatureDrawingView(signatureDrawingView);
  }

  /**
   * The bound type is Void, so the returned value carries no information. The only purpose of
   * calling this is to make that provider run once; repeat calls go through the same provider.
   */
  @Override
  public Void initEagerSingletons() {
    return providesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseProvider.get();
  }

  @Override
  public void inject(PMWebViewClient pmWebViewClient) {
    injectPMWebViewClient(pmWebViewClient);
  }

  /**
   * Each call builds a new UserComponentImpl with its own providers. Objects scoped to it are
   * therefore shared only within one user component, never across two plus() calls. App-level
   * providers are reused by all of them.
   */
  @Override
  public UserComponent plus(UserModule userModule) {
    return new UserComponentImpl(userModule);
  }

  /**
   * Field injection for a view that is not built by this component. uiUtil is resolved at the time
   * of the call, so the instance must be injected before it reads that field.
   */
  private SignatureDrawingView injectSignatureDrawingView(SignatureDrawingView instance) {
    SignatureDrawingView_MembersInjector.injectUiUtil(instance, uiUtilProvider.get());
    return instance;
  }

  /**
   * Sets the three fields one after another from the app-level providers. Each get() resolves at
   * this point, so the web service util and navigator bindings must be usable before a client is
   * injected.
   */
  private PMWebViewClient injectPMWebViewClient(PMWebViewClient instance) {
    PMWebViewClient_MembersInjector.injectWebServiceUtil(instance, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider.get());
    PMWebViewClient_MembersInjector.injectNavigator(instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
    PMWebViewClient_MembersInjector.injectApplication(instance, providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
    return instance;
  }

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
   * A non-static inner class, so it reaches app-level bindings through DaggerAppComponent.this.
   * Every instance therefore keeps its parent component reachable for as long as the instance is
   * alive.
   */
  private final class UserComponentImpl implements UserComponent {
    private final UserModule userModule;

    private final GrpcNetworkModule grpcNetworkModule;

    private Provider<ActivityLifecycleChangeHandler> activityLifecycleChangeHandlerProvider;

    private Provider<ManagedChannel> providesChannel$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<FleetServiceGrpc.FleetServiceStub> providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<GrpcNetworkModule.FleetServiceStubWrapper> providesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<BranchDeepLinkController> providesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<MarketDao> marketDaoProvider;

    private Provider<GrpcUtil> grpcUtilProvider;

    private Provider<LoginSessionUtil> loginSessionUtilProvider;

    private Provider<OperatorController> operatorControllerProvider;

    private Provider<Router> routerProvider;

    private Provider<DepositsDeepLinkHandler> depositsDeepLinkHandlerProvider;

    private Provider<EarningsDeepLinkHandler> earningsDeepLinkHandlerProvider;

    private Provider<IncentivesDeepLinkHandler> incentivesDeepLinkHandlerProvider;

    private Provider<VehicleSelectionDeepLinkHandler> vehicleSelectionDeepLinkHandlerProvider;

    private Provider<DashboardDeepLinkHandler> dashboardDeepLinkHandlerProvider;

    private Provider<GoOnlineDeepLinkHandler> goOnlineDeepLinkHandlerProvider;

    private Provider<SignOutDeepLinkHandler> signOutDeepLinkHandlerProvider;

    private Provider<AccountDeepLinkHandler> accountDeepLinkHandlerProvider;

    private Provider<FeaturesDeepLinkHandler> featuresDeepLinkHandlerProvider;

    private Provider<HelpCenterDeepLinkHandler> helpCenterDeepLinkHandlerProvider;

    private Provider<ShareDeepLinkHandler> shareDeepLinkHandlerProvider;

    private Provider<ShareReferralDeepLinkHandler> shareReferralDeepLinkHandlerProvider;

    private Provider<NewsroomDeepLinkHandler> newsroomDeepLinkHandlerProvider;

    private Provider<SelfieDeepLinkHandler> selfieDeepLinkHandlerProvider;

    private Provider<InstantPayDebitCardEntryDeepLinkHandler> instantPayDebitCardEntryDeepLinkHandlerProvider;

    private Provider<PLOSHelpMenuDeepLinkHandler> pLOSHelpMenuDeepLinkHandlerProvider;

    private Provider<PrepaidCardDeepLinkHandler> prepaidCardDeepLinkHandlerProvider;

    private Provider<DeepLinkHandlerArrayFactory> deepLinkHandlerArrayFactoryProvider;

    private Provider<InternalToolsDao> internalToolsDaoProvider;

    private Provider<EarningsDaoV3> earningsDaoV3Provider;

    private Provider<IncentivesDao> incentivesDaoProvider;

    private Provider<FeaturesDao> featuresDaoProvider;

    private Provider<CapabilitiesDao> providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<CapabilitiesDaoImpl> capabilitiesDaoImplProvider;

    private Provider<AccountDao> accountDaoProvider;

    private Provider<FleetApiHeaderInterceptor> fleetApiHeaderInterceptorProvider;

    private Provider<RequirementsManager> requirementsManagerProvider;

    private Provider<LocationUtil> locationUtilProvider;

    private Provider<SubDeepLinkControllerArrayFactory> subDeepLinkControllerArrayFactoryProvider;

    private Provider<DeepLinkController> providesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<EventStreamer> eventStreamerProvider;

    private Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

    private Provider<CellDataStorageManager> cellDataStorageManagerProvider;

    private Provider<MotionDataStorageManager> motionDataStorageManagerProvider;

    private Provider<UnifiedDataStorageManager> unifiedDataStorageManagerProvider;

    private Provider<CourierLocationStorageManager> courierLocationStorageManagerProvider;

    private Provider<FenceEventStorageManager> fenceEventStorageManagerProvider;

    private Provider<EventAckStorageManager> eventAckStorageManagerProvider;

    private Provider<UnifiedDataSyncManager> unifiedDataSyncManagerProvider;

    private Provider<CourierGeofenceManager> courierGeofenceManagerProvider;

    private Provider<FenceEventSyncManager> fenceEventSyncManagerProvider;

    private Provider<EventAckSyncManager> eventAckSyncManagerProvider;

    private Provider<CourierDataSyncManager> courierDataSyncManagerProvider;

    private Provider<EventProcessor> eventProcessorProvider;

    private Provider<FenceDao> fenceDaoProvider;

    private Provider<FenceManager> fenceManagerProvider;

    private Provider<PayoutMethodGrpcHelper> payoutMethodGrpcHelperProvider;

    private Provider<LocationSpoofManager> locationSpoofManagerProvider;

    private Provider<LocaleManager> localeManagerProvider;

    private Provider<JobDao> jobDaoProvider;

    private Provider<WaypointDao> waypointDaoProvider;

    private Provider<FleetApiTraceIdProvider> fleetApiTraceIdProvider;

    private Provider<WaypointDaoRequestsManager> waypointDaoRequestsManagerProvider;

    private Provider<FusedLocationWrapper> fusedLocationWrapperProvider;

    private Provider<PLOSAlertAckStorageManager> pLOSAlertAckStorageManagerProvider;

    private Provider<PLOSAlertAckSyncManager> pLOSAlertAckSyncManagerProvider;

    private Provider<ActiveWaypointConditionHandler> activeWaypointConditionHandlerProvider;

    private Provider<DeliveryRequirementsConditionHandler> deliveryRequirementsConditionHandlerProvider;

    private Provider<DistanceConditionLocationHandler> distanceConditionLocationHandlerProvider;

    private Provider<UnlockConditionHandler> unlockConditionHandlerProvider;

    private Provider<FullScreenBlockerDialog> fullScreenBlockerDialogProvider;

    private Provider<BlockerManager> blockerManagerProvider;

    private UserComponentImpl(UserModule userModule) {
      // Throws NullPointerException on a null module. Without this check the failure would surface
      // later, inside initialize() or a provider method, far from the bad call.
      Preconditions.checkNotNull(userModule);
      this.userModule = userModule;
      // A new GrpcNetworkModule is created for every user component, so channel and stub bindings
      // built from it are not shared between user components.
      this.grpcNetworkModule = new GrpcNetworkModule();
      // Runs last because initialize() reads userModule and grpcNetworkModule; calling it before
      // the two assignments above would hand providers null modules.
      initialize();
    }

    /**
     * Not memoized: every call asks the module for a new DeepLinkController and pulls the handler
     * and sub-controller arrays from their providers again. Callers that need one shared
     * controller must use the provider field instead.
     */
    private DeepLinkController getDeepLinkController() {
      // The mParticle instance comes from the outer component, so all user components report
      // through the same app-level binding.
      DeepLinkController instance = userModule.providesDeepLinkController$Fleet_5_21_1_430_realMarketRelease(deepLinkHandlerArrayFactoryProvider.get(), DaggerAppComponent.this.pMCMParticleProvider.get(), subDeepLinkControllerArrayFactoryProvider.get());
      // Converts a null from the module method into an immediate NullPointerException with this
      // message. A null would otherwise reach callers that assume a value is always present.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
    }

    /**
     * Also unscoped: each call invokes the module method again with the current application
     * instance, and the result is not stored.
     */
    private UjetPushHandler getUjetPushHandler() {
      // Reads the application through the outer component's provider, so this handler depends on
      // an app-level binding and does not depend on any user-level state.
      UjetPushHandler instance = userModule.providesUjetPushHandler$Fleet_5_21_1_430_realMarketRelease(DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
    }

    /**
     * Assignment order here is dependency order. A field's value is read when it is passed to
     * create(), so a line that runs before the field it passes has been assigned hands over null.
     * Move a line only to a place below every line that assigns a provider it uses. Providers
     * wrapped in DoubleCheck.provider build their object on the first get() and return that same
     * object for the life of this component. Bare factory providers build a new object on every
     * get().
     */
    private void initialize() {
      // Built first because waypointDao and loginSessionUtil take this same scoped instance.
      this.heartbeatServiceWrapperProvider = DoubleCheck.provider(HeartbeatServiceWrapper_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCInternalSharedPreferencesProvider));

      // Nearly every user-scoped manager below takes this provider, so it has to stay near the
      // top.
      this.userSubjectUtilProvider = DoubleCheck.provider(UserSubjectUtil_Factory.create(pMCSharedPreferencesProvider));

      // Needs userSubjectUtil from the line above. waypointDao and loginSessionUtil later receive
      // this same instance.
      this.courierGeofenceManagerProvider = DoubleCheck.provider(CourierGeofenceManager_Factory.create(pMCSharedPreferencesProvider, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCMParticleProvider, userSubjectUtilProvider, googleApiClientWrapperProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider));

      // Receives the ongoing-request count subject. It has to be assigned before waypointDao,
      // which takes it.
      this.waypointDaoRequestsManagerProvider = DoubleCheck.provider(WaypointDaoRequestsManager_Factory.create(providesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseProvider, networkErrorHandlerProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, particuleProvider, experimentEnableRequestThresholdReachedAnalyticsProvider));

      this.requirementsManagerProvider = DoubleCheck.provider(RequirementsManager_Factory.create(resourceUtilProvider));

      // Takes both WaypointApi providers and the four scoped providers assigned just above. Most
      // later lines depend on waypointDao, so anything it needs must be assigned above this line.
      this.waypointDaoProvider = DoubleCheck.provider(WaypointDao_Factory.create(providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider, networkErrorHandlerProvider, pMCWaypointSharedPreferencesProvider, heartbeatServiceWrapperProvider, courierGeofenceManagerProvider, pMCMParticleProvider, systemDaoProvider, bunyanDaoProvider, permissionUtilProvider, userSubjectUtilProvider, particuleProvider, pMCSharedPreferencesProvider, waypointDaoRequestsManagerProvider, experimentBarcodeBlacklistProvider, experimentNonContactImageUploadValuesProvider, experimentCOTSubstitutionFlow1_1Provider, requirementsManagerProvider));

      // Needs waypointDao, so it is placed after it.
      this.localeManagerProvider = DoubleCheck.provider(LocaleManager_Factory.create(providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, waypointDaoProvider, pMCMParticleProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, pMCInternalSharedPreferencesProvider));

      this.courierLocationStorageManagerProvider = DoubleCheck.provider(CourierLocationStorageManager_Factory.create(systemDaoProvider, userSubjectUtilProvider, locationSharedPreferencesProvider, batteryDataManagerProvider, pMCLocationManagerProvider, pMCSharedPreferencesProvider, appSubjectUtilProvider));

      // This same motion storage manager also goes to unifiedDataStorageManager and
      // courierDataSyncManager.
      this.motionDataStorageManagerProvider = DoubleCheck.provider(MotionDataStorageManager_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider, userSubjectUtilProvider, motionDataSharedPreferencesProvider, appSubjectUtilProvider));

      // This same cell storage manager also goes to unifiedDataStorageManager and
      // courierDataSyncManager.
      this.cellDataStorageManagerProvider = DoubleCheck.provider(CellDataStorageManager_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider, userSubjectUtilProvider, cellDataSharedPreferencesProvider, appSubjectUtilProvider));

      // The same instance goes to unifiedDataStorageManager, fenceEventSyncManager and
      // fenceManager.
      this.fenceEventStorageManagerProvider = DoubleCheck.provider(FenceEventStorageManager_Factory.create(systemDaoProvider, userSubjectUtilProvider, fenceEventSharedPreferencesProvider, appSubjectUtilProvider));

      // The same instance is shared by unifiedDataStorageManager, eventAckSyncManager and
      // eventProcessor.
      this.eventAckStorageManagerProvider = DoubleCheck.provider(EventAckStorageManager_Factory.create(systemDaoProvider, userSubjectUtilProvider, eventAckSharedPreferencesProvider, experimentEventStreamingProvider, appSubjectUtilProvider));

      this.pLOSAlertAckStorageManagerProvider = DoubleCheck.provider(PLOSAlertAckStorageManager_Factory.create(systemDaoProvider, userSubjectUtilProvider, pLOSAlertAcksSharedPreferencesProvider, appSubjectUtilProvider));

      // Aggregates the six storage managers above and must follow all six. Because each of them is
      // scoped, it holds the same instances that the sync managers and eventProcessor receive.
      this.unifiedDataStorageManagerProvider = DoubleCheck.provider(UnifiedDataStorageManager_Factory.create(courierLocationStorageManagerProvider, motionDataStorageManagerProvider, cellDataStorageManagerProvider, fenceEventStorageManagerProvider, eventAckStorageManagerProvider, pLOSAlertAckStorageManagerProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, systemDaoProvider));

      // One trace id source per component. The header interceptor and eventStreamer receive the
      // same instance.
      this.fleetApiTraceIdProvider = DoubleCheck.provider(FleetApiTraceIdProvider_Factory.create());

      // Depends on waypointDao, so the whole gRPC chain below sits after it.
      this.fleetApiHeaderInterceptorProvider = DoubleCheck.provider(FleetApiHeaderInterceptor_Factory.create(waypointDaoProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider, fleetApiTraceIdProvider));

      // The stub wrapper is scoped, so the fleet API stub and the channel built from it both come
      // from one wrapper instance.
      this.providesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(GrpcNetworkModule_ProvidesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseFactory.create(grpcNetworkModule, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider, fleetApiHeaderInterceptorProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider));

      // payoutMethodGrpcHelper, eventAckSyncManager, pLOSAlertAckSyncManager and eventStreamer all
      // get this one stub.
      this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(GrpcNetworkModule_ProvidesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseFactory.create(grpcNetworkModule, providesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Scoped, and shared by every gRPC-backed manager below.
      this.grpcUtilProvider = DoubleCheck.provider(GrpcUtil_Factory.create(userSubjectUtilProvider, experimentDaoProvider));

      // accountDao needs this helper, which is why the gRPC chain is set up before accountDao.
      this.payoutMethodGrpcHelperProvider = DoubleCheck.provider(PayoutMethodGrpcHelper_Factory.create(providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider, grpcUtilProvider));

      // Needs unifiedDataStorageManager and payoutMethodGrpcHelper, both assigned above. Router,
      // blockerManager, loginSessionUtil, shareDeepLinkHandler and operatorController take this
      // same instance afterwards.
      this.accountDaoProvider = DoubleCheck.provider(AccountDao_Factory.create(providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, pMCSharedPreferencesProvider, pMCWaypointSharedPreferencesProvider, gcmUtilProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, networkErrorHandlerProvider, DaggerAppComponent.this.networkFuncsProvider, DaggerAppComponent.this.pMCMParticleProvider, userSubjectUtilProvider, waypointDaoProvider, unifiedDataStorageManagerProvider, experimentDaoProvider, providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, payoutMethodGrpcHelperProvider, providesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseProvider));

      this.marketDaoProvider = DoubleCheck.provider(MarketDao_Factory.create(DaggerAppComponent.this.providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider));

      this.eventAckSyncManagerProvider = DoubleCheck.provider(EventAckSyncManager_Factory.create(networkErrorHandlerProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider, eventAckStorageManagerProvider, grpcUtilProvider, providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Takes the eventAckStorageManager and eventAckSyncManager instances built above. It works
      // on the same objects that unifiedDataStorageManager and unifiedDataSyncManager hold.
      this.eventProcessorProvider = DoubleCheck.provider(EventProcessor_Factory.create(DaggerAppComponent.this.systemDaoProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider, pMCMParticleProvider, DaggerAppComponent.this.appSubjectUtilProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, eventAckStorageManagerProvider, eventAckSyncManagerProvider));

      // Also takes restClientProvider and googleRestClientProvider from the app component. Its
      // user-scoped inputs, including accountDao, waypointDao, marketDao, eventProcessor,
      // courierGeofenceManager and heartbeatServiceWrapper, must all be assigned above.
      this.loginSessionUtilProvider = DoubleCheck.provider(LoginSessionUtil_Factory.create(DaggerAppComponent.this.gcmUtilProvider, DaggerAppComponent.this.pMCWaypointSharedPreferencesProvider, accountDaoProvider, waypointDaoProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider, DaggerAppComponent.this.systemDaoProvider, heartbeatServiceWrapperProvider, DaggerAppComponent.this.restClientProvider, DaggerAppComponent.this.googleRestClientProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.pMMediaPlayerProvider, courierGeofenceManagerProvider, marketDaoProvider, experimentDaoProvider, eventProcessorProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, userSubjectUtilProvider, DaggerAppComponent.this.fenceEventSharedPreferencesProvider, DaggerAppComponent.this.incentivesSharedPreferencesProvider));

      // Needs waypointDao. activityLifecycleChangeHandler, deliveryRequirementsConditionHandler
      // and fenceManager take this same instance.
      this.jobDaoProvider = DoubleCheck.provider(JobDao_Factory.create(DaggerAppComponent.this.pMCSharedPreferencesProvider, providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, networkErrorHandlerProvider, waypointDaoProvider));

      // Unscoped, so each get() builds a new CapabilitiesDaoImpl. Consumers use the scoped
      // providesCapabilitiesDao on the next line rather than this provider.
      this.capabilitiesDaoImplProvider = CapabilitiesDaoImpl_Factory.create(waypointDaoProvider, pMCSharedPreferencesProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider, networkErrorHandlerProvider);

      // Scoped wrapper over the impl provider. activityLifecycleChangeHandler is the line that
      // takes it.
      this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(UserModule_ProvidesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseFactory.create(userModule, pMCSharedPreferencesProvider, capabilitiesDaoImplProvider));

      // Scoped and shared by blockerManager and distanceConditionLocationHandler.
      this.locationUtilProvider = DoubleCheck.provider(LocationUtil_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, permissionUtilProvider));

      // Unscoped, so blockerManager's provider receives a new dialog on every get().
      this.fullScreenBlockerDialogProvider = FullScreenBlockerDialog_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, userSubjectUtilProvider);

      // Needs accountDao and waypointDao. blockerManager takes it next.
      this.routerProvider = DoubleCheck.provider(Router_Factory.create(accountDaoProvider, waypointDaoProvider, pMCSharedPreferencesProvider));

      // Has to follow locationUtil, fullScreenBlockerDialog and router, all of which it takes.
      this.blockerManagerProvider = DoubleCheck.provider(BlockerManager_Factory.create(providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, accountDaoProvider, waypointDaoProvider, locationUtilProvider, DaggerAppComponent.this.googlePlayServiceUtilWrapperProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.resourceUtilProvider, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, userSubjectUtilProvider, fullScreenBlockerDialogProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider, permissionUtilProvider, routerProvider, DaggerAppComponent.this.pMCMParticleProvider));

      // Needs jobDao, the scoped capabilities provider, blockerManager and eventProcessor.
      // incentivesDao takes it next, so this line cannot move below that one.
      this.activityLifecycleChangeHandlerProvider = DoubleCheck.provider(ActivityLifecycleChangeHandler_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, jobDaoProvider, waypointDaoProvider, providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider, accountDaoProvider, DaggerAppComponent.this.particuleProvider, blockerManagerProvider, DaggerAppComponent.this.pMMediaPlayerProvider, userSubjectUtilProvider, DaggerAppComponent.this.providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.googleApiClientWrapperProvider, DaggerAppComponent.this.systemDaoProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider, eventProcessorProvider, pMCSharedPreferencesProvider, DaggerAppComponent.this.experimentBubbleNotificationProvider, DaggerAppComponent.this.providesBubbleManager$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Depends on activityLifecycleChangeHandler. It must come before the incentives deep link
      // handler that takes it.
      this.incentivesDaoProvider = DoubleCheck.provider(IncentivesDao_Factory.create(DaggerAppComponent.this.providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.incentivesSharedPreferencesProvider, DaggerAppComponent.this.pMCLocationManagerProvider, activityLifecycleChangeHandlerProvider, DaggerAppComponent.this.networkErrorHandlerProvider, DaggerAppComponent.this.systemDaoProvider, DaggerAppComponent.this.appSubjectUtilProvider, userSubjectUtilProvider));

      // Every deep link handler provider from here to the array factory is unscoped, so each get()
      // builds a new handler.
      this.accountDeepLinkHandlerProvider = AccountDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.depositsDeepLinkHandlerProvider = DepositsDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.earningsDeepLinkHandlerProvider = EarningsDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.featuresDeepLinkHandlerProvider = FeaturesDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.goOnlineDeepLinkHandlerProvider = GoOnlineDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.helpCenterDeepLinkHandlerProvider = HelpCenterDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesApplication$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.newsroomDeepLinkHandlerProvider = NewsroomDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      // Also takes accountDao and waypointDao, and referralCodeSharerProvider from the app
      // component.
      this.shareDeepLinkHandlerProvider = ShareDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.referralCodeSharerProvider, accountDaoProvider, waypointDaoProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.shareReferralDeepLinkHandlerProvider = ShareReferralDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.signOutDeepLinkHandlerProvider = SignOutDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.vehicleSelectionDeepLinkHandlerProvider = VehicleSelectionDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider);

      // Needs incentivesDao, which is assigned above.
      this.incentivesDeepLinkHandlerProvider = IncentivesDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, incentivesDaoProvider);

      this.selfieDeepLinkHandlerProvider = SelfieDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.prepaidCardDeepLinkHandlerProvider = PrepaidCardDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.instantPayDebitCardEntryDeepLinkHandlerProvider = InstantPayDebitCardEntryDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.dashboardDeepLinkHandlerProvider = DashboardDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      this.pLOSHelpMenuDeepLinkHandlerProvider = PLOSHelpMenuDeepLinkHandler_Factory.create(DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider);

      // Scoped, giving one array factory per component even though each handler provider is
      // unscoped. All seventeen handler providers must be assigned before this line.
      this.deepLinkHandlerArrayFactoryProvider = DoubleCheck.provider(DeepLinkHandlerArrayFactory_Factory.create(accountDeepLinkHandlerProvider, depositsDeepLinkHandlerProvider, earningsDeepLinkHandlerProvider, featuresDeepLinkHandlerProvider, goOnlineDeepLinkHandlerProvider, helpCenterDeepLinkHandlerProvider, newsroomDeepLinkHandlerProvider, shareDeepLinkHandlerProvider, shareReferralDeepLinkHandlerProvider, signOutDeepLinkHandlerProvider, vehicleSelectionDeepLinkHandlerProvider, incentivesDeepLinkHandlerProvider, selfieDeepLinkHandlerProvider, prepaidCardDeepLinkHandlerProvider, instantPayDebitCardEntryDeepLinkHandlerProvider, dashboardDeepLinkHandlerProvider, pLOSHelpMenuDeepLinkHandlerProvider));

      // Unscoped, so each get() builds a new controller. The scoped
      // subDeepLinkControllerArrayFactory on the next line wraps it.
      this.providesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider = UserModule_ProvidesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory.create(userModule, deepLinkHandlerArrayFactoryProvider, DaggerAppComponent.this.pMCMParticleProvider, DaggerAppComponent.this.pMCSharedPreferencesProvider);

      this.subDeepLinkControllerArrayFactoryProvider = DoubleCheck.provider(SubDeepLinkControllerArrayFactory_Factory.create(providesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Shares the motion and cell storage manager instances with unifiedDataStorageManager.
      // operatorController and unifiedDataSyncManager take this same instance.
      this.courierDataSyncManagerProvider = DoubleCheck.provider(CourierDataSyncManager_Factory.create(networkErrorHandlerProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider, motionDataStorageManagerProvider, cellDataStorageManagerProvider, accountDaoProvider, pMCInternalSharedPreferencesProvider));

      this.operatorControllerProvider = DoubleCheck.provider(OperatorController_Factory.create(providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider, accountDaoProvider, waypointDaoProvider, systemDaoProvider, courierDataSyncManagerProvider, DaggerAppComponent.this.batteryDataManagerProvider, DaggerAppComponent.this.networkObserverProvider, networkErrorHandlerProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      // The channel comes from the same scoped stub wrapper as the fleet API stub.
      this.providesChannel$Fleet_5_21_1_430_realMarketReleaseProvider = DoubleCheck.provider(GrpcNetworkModule_ProvidesChannel$Fleet_5_21_1_430_realMarketReleaseFactory.create(grpcNetworkModule, providesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Uses the stub, the channel and the trace id, all tied to the one scoped wrapper chain. It
      // also uses eventProcessor.
      this.eventStreamerProvider = DoubleCheck.provider(EventStreamer_Factory.create(eventProcessorProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, pMCMParticleProvider, experimentEventStreamingProvider, providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider, providesChannel$Fleet_5_21_1_430_realMarketReleaseProvider, fleetApiTraceIdProvider, grpcUtilProvider, waypointDaoProvider, DaggerAppComponent.this.systemDaoProvider, userSubjectUtilProvider));

      this.fusedLocationWrapperProvider = DoubleCheck.provider(FusedLocationWrapper_Factory.create(permissionUtilProvider));

      // fenceEventSyncManager needs this, so it is assigned first.
      this.fenceDaoProvider = DoubleCheck.provider(FenceDao_Factory.create(providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, waypointDaoProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      // The same instance goes to unifiedDataSyncManager and fenceManager.
      this.fenceEventSyncManagerProvider = DoubleCheck.provider(FenceEventSyncManager_Factory.create(networkErrorHandlerProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider, fenceEventStorageManagerProvider, experimentEnableFenceLoggingProvider, DaggerAppComponent.this.analyticsProvider, fenceDaoProvider));

      // Gets the shared fleet API stub and grpcUtil, as eventAckSyncManager does.
      this.pLOSAlertAckSyncManagerProvider = DoubleCheck.provider(PLOSAlertAckSyncManager_Factory.create(networkErrorHandlerProvider, providesGson$Fleet_5_21_1_430_realMarketReleaseProvider, pLOSAlertAckStorageManagerProvider, grpcUtilProvider, providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Aggregates the four sync managers, all of which are assigned above.
      this.unifiedDataSyncManagerProvider = DoubleCheck.provider(UnifiedDataSyncManager_Factory.create(fenceEventSyncManagerProvider, courierDataSyncManagerProvider, eventAckSyncManagerProvider, pLOSAlertAckSyncManagerProvider));

      this.unlockConditionHandlerProvider = DoubleCheck.provider(UnlockConditionHandler_Factory.create(waypointDaoProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      this.activeWaypointConditionHandlerProvider = DoubleCheck.provider(ActiveWaypointConditionHandler_Factory.create(providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, waypointDaoProvider));

      this.distanceConditionLocationHandlerProvider = DoubleCheck.provider(DistanceConditionLocationHandler_Factory.create(DaggerAppComponent.this.pMCLocationManagerProvider, locationUtilProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      this.deliveryRequirementsConditionHandlerProvider = DoubleCheck.provider(DeliveryRequirementsConditionHandler_Factory.create(userSubjectUtilProvider, jobDaoProvider, waypointDaoProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

      // Takes the four condition handlers from the lines just above, plus the fence storage and
      // sync managers. It must stay below all of them.
      this.fenceManagerProvider = DoubleCheck.provider(FenceManager_Factory.create(waypointDaoProvider, jobDaoProvider, fenceEventStorageManagerProvider, fenceEventSyncManagerProvider, unlockConditionHandlerProvider, activeWaypointConditionHandlerProvider, distanceConditionLocationHandlerProvider, deliveryRequirementsConditionHandlerProvider, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.analyticsProvider, experimentShouldDeferFenceConditionEvaluationProvider, experimentEnableFenceLoggingProvider, DaggerAppComponent.this.systemDaoProvider, DaggerAppComponent.this.particuleProvider));

      this.locationSpoofManagerProvider = DoubleCheck.provider(LocationSpoofManager_Factory.create(waypointDaoProvider, DaggerAppComponent.this.particuleProvider));

      this.featuresDaoProvider = DoubleCheck.provider(FeaturesDao_Factory.create(DaggerAppComponent.this.providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider, DaggerAppComponent.this.pMCMParticleProvider, userSubjectUtilProvider));

      // Gets only the second WaypointApi provider, not providesWaypointApi.
      this.earningsDaoV3Provider = DoubleCheck.provider(EarningsDaoV3_Factory.create(DaggerAppComponent.this.providesLongTimeoutWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.networkFuncsProvider));

      // Unscoped. It takes both the handler array factory and the sub controller array factory, so
      // it must follow both.
      this.providesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider = UserModule_ProvidesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory.create(userModule, deepLinkHandlerArrayFactoryProvider, DaggerAppComponent.this.pMCMParticleProvider, subDeepLinkControllerArrayFactoryProvider);

      this.internalToolsDaoProvider = DoubleCheck.provider(InternalToolsDao_Factory.create(DaggerAppComponent.this.providesWaypointApi$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));
    }

    /**
     * Calling get() on these three providers forces their objects to be built now rather than on
     * first use. Java evaluates arguments left to right, so LocaleManager is resolved first, then
     * LoginSessionUtil, then IncentivesDao. Any dependency between them has to fit that order.
     */
    @Override
    public Unit eagerlyInitializeObjects() {
      // The Unit result has no meaning of its own; only the side effect of building the three
      // objects matters here.
      return userModule.providesEagerlyInitializedObjects$Fleet_5_21_1_430_realMarketRelease(localeManagerProvider.get(), loginSessionUtilProvider.get(), incentivesDaoProvider.get());
    }

    /**
     * Each inject overload sets fields on an object that already exists. Android creates the
     * application, services and receivers itself, so a constructor cannot receive these
     * dependencies. The helper's return value is discarded.
     */
    @Override
    public void inject(PMCApplication application) {
      injectPMCApplication(application);
    }

    @Override
    public void inject(GcmRegIntentService gcmRegIntentService) {
      injectGcmRegIntentService(gcmRegIntentService);
    }

    @Override
    public void inject(PMGcmListenerService pmGcmListenerService) {
      injectPMGcmListenerService(pmGcmListenerService);
    }

    @Override
    public void inject(EventService eventService) {
      injectEventService(eventService);
    }

    @Override
    public void inject(HeartbeatService heartbeatService) {
      injectHeartbeatService(heartbeatService);
    }

    @Override
    public void inject(ActivityRecognizedService activityRecognizedService) {
      injectActivityRecognizedService(activityRecognizedService);
    }

    @Override
    public void inject(HeartbeatAlarmBroadcastReceiver heartbeatAlarmBroadcastReceiver) {
      injectHeartbeatAlarmBroadcastReceiver(heartbeatAlarmBroadcastReceiver);
    }

    @Override
    public void inject(PowerCycleEventReceiver powerCycleEventReceiver) {
      injectPowerCycleEventReceiver(powerCycleEventReceiver);
    }

    @Override
    public void inject(AppUpdatedReceiver appUpdatedReceiver) {
      injectAppUpdatedReceiver(appUpdatedReceiver);
    }

    @Override
    public void inject(PMCustomNewsfeedClickActionListener listener) {
      injectPMCustomNewsfeedClickActionListener(listener);
    }

    @Override
    public void inject(PlosAlertDialog dialog) {
      injectPlosAlertDialog(dialog);
    }

    /**
     * Goes through the provider on every call, so callers get whatever that binding's scope gives
     * and should not expect a fresh object.
     */
    @Override
    public UserSubjectUtil userSubjectUtil() {
      return userSubjectUtilProvider.get();
    }

    @Override
    public void inject(PushNotificationOpenedReceiver pushNotificationOpenedReceiver) {
      injectPushNotificationOpenedReceiver(pushNotificationOpenedReceiver);
    }

    @Override
    public void inject(BaseIncentiveFragment baseIncentiveFragment) {
      injectBaseIncentiveFragment(baseIncentiveFragment);
    }

    /**
     * The static MembersInjector helpers assign the fields directly, so every injected field in
     * PMCApplication must stay non-private. The calls run in the order written, and any provider
     * whose get() builds an object does so at that moment.
     */
    private PMCApplication injectPMCApplication(PMCApplication instance) {
      PMCApplication_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      PMCApplication_MembersInjector.injectMAccountDao(instance, accountDaoProvider.get());
      PMCApplication_MembersInjector.injectMWaypointDao(instance, waypointDaoProvider.get());
      PMCApplication_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      PMCApplication_MembersInjector.injectMOkHttpClient(instance, DaggerAppComponent.this.providesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      PMCApplication_MembersInjector.injectMBlockerManager(instance, blockerManagerProvider.get());
      PMCApplication_MembersInjector.injectGoogleApiClientWrapper(instance, DaggerAppComponent.this.googleApiClientWrapperProvider.get());
      PMCApplication_MembersInjector.injectActivityLifecycleChangeHandler(instance, activityLifecycleChangeHandlerProvider.get());
      // Unlike the rest, this value comes straight from the module method on every injection, with
      // no Provider in between. A null return throws NullPointerException with this message
      // instead of leaving the field unset.
      PMCApplication_MembersInjector.injectLocationProviderChangedReceiver(instance, Preconditions.checkNotNull(userModule.providesLocationProviderChangedReceiver$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method"));
      PMCApplication_MembersInjector.injectFrescoConfigurationUtil(instance, DaggerAppComponent.this.frescoConfigurationUtilProvider.get());
      // Built per injection by a factory method of this component rather than fetched from a
      // stored provider.
      PMCApplication_MembersInjector.injectDeepLinkController(instance, getDeepLinkController());
      PMCApplication_MembersInjector.injectOperatorController(instance, operatorControllerProvider.get());
      PMCApplication_MembersInjector.injectGcmUtil(instance, DaggerAppComponent.this.gcmUtilProvider.get());
      PMCApplication_MembersInjector.injectUjetSharedPreferences(instance, DaggerAppComponent.this.ujetSharedPreferencesProvider.get());
      PMCApplication_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
      return instance;
    }

    private GcmRegIntentService injectGcmRegIntentService(GcmRegIntentService instance) {
      GcmRegIntentService_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
      GcmRegIntentService_MembersInjector.injectGcmUtil(instance, DaggerAppComponent.this.gcmUtilProvider.get());
      GcmRegIntentService_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
      GcmRegIntentService_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
      GcmRegIntentService_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      return instance;
    }

    /**
     * This listener gets both the PMCApplication binding and injected singletons from the same
     * graph. The application must already be set up by the time this service is injected, or the
     * providers it reads from are not ready.
     */
    private PMGcmListenerService injectPMGcmListenerService(PMGcmListenerService instance) {
      PMGcmListenerService_MembersInjector.injectApplication(instance, DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      PMGcmListenerService_MembersInjector.injectNotificationsUtil(instance, DaggerAppComponent.this.notificationsUtilProvider.get());
      PMGcmListenerService_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      PMGcmListenerService_MembersInjector.injectGson(instance, DaggerAppComponent.this.providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      PMGcmListenerService_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
      PMGcmListenerService_MembersInjector.injectGcmUtil(instance, DaggerAppComponent.this.gcmUtilProvider.get());
      PMGcmListenerService_MembersInjector.injectGooglePlayServiceUtilWrapper(instance, DaggerAppComponent.this.googlePlayServiceUtilWrapperProvider.get());
      // Created through a factory method of this component, like the deep link controller, so it
      // is not taken from a provider field.
      PMGcmListenerService_MembersInjector.injectUjetPushHandler(instance, getUjetPushHandler());
      return instance;
    }

    private EventService injectEventService(EventService instance) {
      // The two schedulers are separate bindings of the same Scheduler type, told apart by their
      // provides methods. Swapping them would put background work on the main thread.
      EventService_MembersInjector.injectMMainScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      EventService_MembersInjector.injectMBackgroundScheduler(instance, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      EventService_MembersInjector.injectMNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
      EventService_MembersInjector.injectMWaypointDao(instance, waypointDaoProvider.get());
      EventService_MembersInjector.injectEventProcessor(instance, eventProcessorProvider.get());
      EventService_MembersInjector.injectEventStreamer(instance, eventStreamerProvider.get());
      EventService_MembersInjector.injectExperimentEventStreaming(instance, DaggerAppComponent.this.experimentEventStreamingProvider.get());
      return instance;
    }

    /**
     * HeartbeatService takes the largest set of dependencies. It reaches providers at both user
     * and app level, so it can only be injected after the user component exists.
     */
    private HeartbeatService injectHeartbeatService(HeartbeatService instance) {
      HeartbeatService_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
      HeartbeatService_MembersInjector.injectMAccountDao(instance, accountDaoProvider.get());
      HeartbeatService_MembersInjector.injectMNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
      // The same locationUtilProvider feeds two fields, mLocationUtil here and locationUtil below.
      // With an unscoped binding they could hold different instances.
      HeartbeatService_MembersInjector.injectMLocationUtil(instance, locationUtilProvider.get());
      HeartbeatService_MembersInjector.injectMSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
      HeartbeatService_MembersInjector.injectMInternalSharedPreferences(instance, DaggerAppComponent.this.pMCInternalSharedPreferencesProvider.get());
      HeartbeatService_MembersInjector.injectMGson(instance, DaggerAppComponent.this.providesNetworkGson$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      HeartbeatService_MembersInjector.injectMFusedLocationWrapper(instance, fusedLocationWrapperProvider.get());
      HeartbeatService_MembersInjector.injectMUserSubjectUtil(instance, userSubjectUtilProvider.get());
      HeartbeatService_MembersInjector.injectMPMCMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      HeartbeatService_MembersInjector.injectMCourierLocationStorageManager(instance, courierLocationStorageManagerProvider.get());
      HeartbeatService_MembersInjector.injectUnifiedDataStorageManager(instance, unifiedDataStorageManagerProvider.get());
      HeartbeatService_MembersInjector.injectCellDataStorageManager(instance, cellDataStorageManagerProvider.get());
      HeartbeatService_MembersInjector.injectUnifiedDataSyncManager(instance, unifiedDataSyncManagerProvider.get());
      HeartbeatService_MembersInjector.injectCourierGeofenceManager(instance, courierGeofenceManagerProvider.get());
      HeartbeatService_MembersInjector.injectFenceManager(instance, fenceManagerProvider.get());
      HeartbeatService_MembersInjector.injectGoogleApiClientWrapper(instance, DaggerAppComponent.this.googleApiClientWrapperProvider.get());
      // Injected under the names mainThreadScheduler and ioScheduler, but these are the same main
      // and background bindings EventService receives.
      HeartbeatService_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      HeartbeatService_MembersInjector.injectIoScheduler(instance, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      HeartbeatService_MembersInjector.injectNotificationsUtil(instance, DaggerAppComponent.this.notificationsUtilProvider.get());
      HeartbeatService_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
      HeartbeatService_MembersInjector.injectLocationUtil(instance, locationUtilProvider.get());
      // The application is taken from the app-level binding, not from the service's own context.
      HeartbeatService_MembersInjector.injectApplication(instance, DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
      HeartbeatService_MembersInjector.injectEventStreamer(instance, eventStreamerProvider.get());
      // Both experiment flags come from the app-level graph, so every user-level consumer reads
      // the same provider.
      HeartbeatService_MembersInjector.injectExperimentEventStreaming(instance, DaggerAppComponent.this.experimentEventStreamingProvider.get());
      HeartbeatService_MembersInjector.injectExperimentEnableFenceLogging(instance, DaggerAppComponent.this.experimentEnableFenceLoggingProvider.get());
      HeartbeatService_MembersInjector.injectLocationSpoofManager(instance, locationSpoofManagerProvider.get());
      return instance;
    }

    private ActivityRecognizedService injectActivityRecognizedService(ActivityRecognizedService instance) {
      ActivityRecognizedService_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
      ActivityRecognizedService_MembersInjector.injectMotionDataManager(instance, motionDataStorageManagerProvider.get());
      return instance;
    }

    /**
     * The alarm receiver gets only the wrapper and the waypoint DAO. Anything else it touches has
     * to be reached through those two.
     */
    private HeartbeatAlarmBroadcastReceiver injectHeartbeatAlarmBroadcastReceiver(HeartbeatAlarmBroadcastReceiver instance) {
      HeartbeatAlarmBroadcastReceiver_MembersInjector.injectWrapper(instance, heartbeatServiceWrapperProvider.get());
      HeartbeatAlarmBroadcastReceiver_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
      return instance;
    }

    private PowerCycleEventReceiver injectPowerCycleEventReceiver(PowerCycleEventReceiver instance) {
      // Uses the app-level SystemDao only, so this receiver does not depend on any user-level
      // binding.
      PowerCycleEventReceiver_MembersInjector.injectSystemDao(instance, DaggerAppComponent.this.systemDaoProvider.get());
      return instance;
    }

    private AppUpdatedReceiver injectAppUpdatedReceiver(AppUpdatedReceiver instance) {
      AppUpdatedReceiver_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
      AppUpdatedReceiver_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
      return instance;
    }

    /**
     * Each call builds a new activity-level component holding the given module. Nothing is cached,
     * so two activities never share an ActivityComponentImpl.
     */
    @Override
    public ActivityComponent plus(ActivityModule activityModule) {
      return new ActivityComponentImpl(activityModule);
    }

    /**
     * Field injection for a listener that was built elsewhere. It fills the fields of the same
     * instance and returns it, so the call can be chained. Each provider's get() runs once per
     * call, in the order shown. No step reads a field set by an earlier step, so the order
     * carries no dependency.
     */
    private PMCustomNewsfeedClickActionListener injectPMCustomNewsfeedClickActionListener(PMCustomNewsfeedClickActionListener listener) {
        // The listener's IO scheduler gets the background scheduler, and the next line gives
        // it the main scheduler. Both arguments are Scheduler, so swapping the two providers
        // would still compile but would move its network work onto the main thread.
        PMCustomNewsfeedClickActionListener_MembersInjector.injectMIOScheduler(listener, (Scheduler) DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        PMCustomNewsfeedClickActionListener_MembersInjector.injectMMainThreadScheduler(listener, (Scheduler) DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        PMCustomNewsfeedClickActionListener_MembersInjector.injectMPMCApplication(listener, (PMCApplication) DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        PMCustomNewsfeedClickActionListener_MembersInjector.injectMResourceUtil(listener, (ResourceUtil) DaggerAppComponent.this.resourceUtilProvider.get());
        PMCustomNewsfeedClickActionListener_MembersInjector.injectMParticle(listener, (PMCMParticle) DaggerAppComponent.this.pMCMParticleProvider.get());
        // The API and its error handler are injected side by side, so the listener's calls can
        // report failures through the shared handler.
        PMCustomNewsfeedClickActionListener_MembersInjector.injectMPostmateApi(listener, (PostmateApi) DaggerAppComponent.this.providesPostmateApi$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        PMCustomNewsfeedClickActionListener_MembersInjector.injectMNetworkErrorHandler(listener, (NetworkErrorHandler) DaggerAppComponent.this.networkErrorHandlerProvider.get());
        return listener;
    }

    /**
     * The sync and storage managers come from user-level providers. For that reason this
     * dialog can only be injected through a user component, not the application graph.
     * Analytics still comes from the enclosing application component.
     */
    private PlosAlertDialog injectPlosAlertDialog(PlosAlertDialog dialog) {
        // The sync manager is taken before the storage manager. Neither injection reads the
        // other, so this order does not matter either.
        PlosAlertDialog_MembersInjector.injectSyncManager(dialog, this.pLOSAlertAckSyncManagerProvider.get());
        PlosAlertDialog_MembersInjector.injectStorageManager(dialog, this.pLOSAlertAckStorageManagerProvider.get());
        PlosAlertDialog_MembersInjector.injectAnalytics(dialog, (Analytics) DaggerAppComponent.this.analyticsProvider.get());
        return dialog;
    }

    /**
     * Needs only application-level dependencies. It sits here because it is reached through
     * UserComponent.
     */
    private PushNotificationOpenedReceiver injectPushNotificationOpenedReceiver(PushNotificationOpenedReceiver receiver) {
        PushNotificationOpenedReceiver_MembersInjector.injectNotificationsUtil(receiver, (NotificationsUtil) DaggerAppComponent.this.notificationsUtilProvider.get());
        PushNotificationOpenedReceiver_MembersInjector.injectMParticle(receiver, (PMCMParticle) DaggerAppComponent.this.pMCMParticleProvider.get());
        return receiver;
    }

    /**
     * Mixes levels: the navigator and Particule come from the application graph, and the
     * waypoint DAO comes from this user graph. The fragment therefore cannot be injected
     * before a user component exists.
     */
    private BaseIncentiveFragment injectBaseIncentiveFragment(BaseIncentiveFragment fragment) {
        BaseIncentiveFragment_MembersInjector.injectNavigator(fragment, (Navigator) DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseIncentiveFragment_MembersInjector.injectParticule(fragment, (Particule) DaggerAppComponent.this.particuleProvider.get());
        BaseIncentiveFragment_MembersInjector.injectWaypointDao(fragment, this.waypointDaoProvider.get());
        return fragment;
    }

    @Override
    public void inject(TextField field) {
    }

    @Override
    public void inject(PMCSharedPreferences preferences) {
    }

    @Override
    public void inject(WazeManager manager) {
    }

    /**
     * Inner class of UserComponentImpl. It sees application-level providers through
     * DaggerAppComponent.this, user-level ones through UserComponentImpl.this, and its own
     * activity-level providers. There is one instance per ActivityModule passed in.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<ActivationChecklistPresenter> activationChecklistPresenterProvider;

      private Provider<AdaptableSmsVerifier> adaptableSmsVerifierProvider;

      private Provider<AndroidNavigator> androidNavigatorProvider;

      private Provider<CourierStatusPresenter> courierStatusPresenterProvider;

      private Provider<DashboardPresenter> dashboardPresenterProvider;

      private Provider<DeliveryIssueManager> deliveryIssueManagerProvider;

      private Provider<DriverInformationPresenter> driverInformationPresenterProvider;

      private Provider<EarningsPresenterV3> earningsPresenterV3Provider;

      private Provider<EditableAlertDialog> editableAlertDialogProvider;

      private Provider<FeaturesPresenter> featuresPresenterProvider;

      private Provider<GenericEarningsPresenter> genericEarningsPresenterProvider;

      private Provider<HomeActivityPresenter> homeActivityPresenterProvider;

      private Provider<HomeIncentivePresenter> homeIncentivePresenterProvider;

      private Provider<HomeStateController> homeStateControllerProvider;

      private Provider<InstantPayDebitCardEntryPresenter> instantPayDebitCardEntryPresenterProvider;

      private Provider<InternalFenceUtil> internalFenceUtilProvider;

      private Provider<InternalFencesPresenter> internalFencesPresenterProvider;

      private Provider<InternalMockDispatchPresenter> internalMockDispatchPresenterProvider;

      private Provider<InternalMockLocationPresenter> internalMockLocationPresenterProvider;

      private Provider<InternalSupportItemsPresenter> internalSupportItemsPresenterProvider;

      private Provider<InternalToolsManager> internalToolsManagerProvider;

      private Provider<InternalToolsPresenter> internalToolsPresenterProvider;

      private Provider<LegacyManualSmsVerifier> legacyManualSmsVerifierProvider;

      /**
       * Both locationProvider and pMCLocationProvider are held separately. A binding must
       * name the one it means, because their types differ.
       */
      private Provider<LocationProvider> locationProvider;

      private Provider<LoginPresenter> loginPresenterProvider;

      private Provider<MapDataCache> mapDataCacheProvider;

      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<MockSmsVerifier> mockSmsVerifierProvider;

      private Provider<PMCLocationProvider> pMCLocationProvider;

      private Provider<PermissionlessUiSmsVerifier> permissionlessUiSmsVerifierProvider;

      private Provider<PlaceHolderPresenter> placeHolderPresenterProvider;

      private Provider<PlaceHolderPresenterWithBack> placeHolderPresenterWithBackProvider;

      private Provider<PlayServiceDialog> playServiceDialogProvider;

      private Provider<PrepaidCardEntryPresenter> prepaidCardEntryPresenterProvider;

      private Provider<VehicleProfileSwitchVehicleTypeScreen> provideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<DashboardScreen> providesAccountScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<AccountSettingsScreen> providesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<ActivationChecklistScreen> providesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      /**
       * Activity-level binding. Anything built from it holds the Activity, so it must not be
       * kept past this component's lifetime.
       */
      private Provider<Activity> providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<ActivityScopeLocationProvider> providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<AgreementScreen> providesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<BaseActivityScreen> providesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<DeliveryIssueListener> providesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<DriverInformationScreen> providesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<EarningsScreen> providesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<EarningsScreenV4> providesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<FleetFiveReplaceItemsFormScreen> providesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<GenericEarningsScreen> providesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<HomeActivity> providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<HomeIncentiveScreen> providesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<HomeScreen> providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<IncentiveAchievedScreen> providesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<IncentiveDetailsScreen> providesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<IncentivesListScreen> providesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<InstantPayDebitCardEntryScreen> providesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<InternalToolsScreen> providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<LoginScreen> providesLoginScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<MapControlsScreen> providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<MapScreen> providesMapScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<PayoutMethodListScreen> providesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<PlaceHolderScreenWithBack> providesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<FeaturesScreen> providesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<PrepaidCardEntryScreen> providesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<RoutingScreen> providesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<RxPermissions> providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<SelfieCaptureScreen> providesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<SignUpScreen> providesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<UIControlsScreen> providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<VehicleInsuranceScreen> providesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<VehicleProfileEntryScreen> providesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<VehicleProfileScreen> providesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<VehicleSelectionScreen> providesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<VirtualTourListScreen> providesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<VirtualTourScreen> providesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseProvider;

      private Provider<SelfieCapturePresenter> selfieCapturePresenterProvider;

      private Provider<SignUpAnalytics> signUpAnalyticsProvider;

      private Provider<SilentConfirmationUiSmsVerifier> silentConfirmationUiSmsVerifierProvider;

      private Provider<SupportOptionsController> supportOptionsControllerProvider;

      private Provider<VehicleInsurancePresenter> vehicleInsurancePresenterProvider;

      private Provider<VehicleSelectionPresenter> vehicleSelectionPresenterProvider;

      private Provider<VirtualTourListPresenter> virtualTourListPresenterProvider;

      private Provider<VirtualTourPresenter> virtualTourPresenterProvider;

      private Provider<WaypointBlockingUtil> waypointBlockingUtilProvider;

      /**
       * Final, and set once in the constructor before any provider is set up.
       */
      private final ActivityModule activityModule;

      /**
       * checkNotNull throws NullPointerException for a null module before initialize() runs.
       * A component is therefore never half-built from a missing module.
       */
      private ActivityComponentImpl(ActivityModule module) {
          // The module is assigned before initialize(), so anything initialize() reads from
          // it is already set.
          this.activityModule = Preconditions.checkNotNull(module);
          initialize();
      }

      /**
       * Builds a new presenter on each call from seven arguments drawn from all three
       * levels. Particule, both schedulers and the error handler come from the application
       * graph. The incentives DAO comes from the user graph. The activity and the details
       * screen come from this component. The order must match the factory's parameter list.
       * The main and background schedulers are both Scheduler, so swapping the two would
       * compile and still run work on the wrong thread. Member injection is applied after
       * construction, so fields it sets are not yet set inside the constructor.
       */
      private IncentiveDetailsPresenter getIncentiveDetailsPresenter() {
          return injectIncentiveDetailsPresenter(IncentiveDetailsPresenter_Factory.newIncentiveDetailsPresenter((Particule) DaggerAppComponent.this.particuleProvider.get(), (IncentivesDao) UserComponentImpl.this.incentivesDaoProvider.get(), this.providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider.get(), (Scheduler) DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(), (Scheduler) DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get(), (NetworkErrorHandler) DaggerAppComponent.this.networkErrorHandlerProvider.get(), this.providesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get()));
      }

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

      // Builds the activity-scoped providers from the activity module and the user and app scoped providers.
      private void initialize() {

        // Assigned first because most factories below take it, and create() copies the field's
        // value at call time. A factory created above this line would hold null. Nothing is built
        // here: DoubleCheck only creates the dialog on the first get(), then hands back that same
        // object on every later get().
        materialAlertDialogProvider =
            DoubleCheck.provider(
                MaterialAlertDialog_Factory.create(
                    DaggerAppComponent.this.resourceUtilProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider));

        // Many factories below read this activity binding, including the RxPermissions, dialog and
        // presenter factories. It must be assigned before any of them or they capture null.
        providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesActivity$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        // Built from the activity binding, unlike the material alert dialog, which is built from
        // the application provider and resource util.
        playServiceDialogProvider =
            DoubleCheck.provider(
                PlayServiceDialog_Factory.create(
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider));

        // Screen bindings like this read activityModule; DoubleCheck caches the first screen
        // returned, so repeated gets in this component yield one object.
        providesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // The preferences screen binding and materialAlertDialogProvider must already be assigned.
        // PMCMParticle and Particule are separate types, so mixing them up fails to compile.
        featuresPresenterProvider =
            DoubleCheck.provider(
                FeaturesPresenter_Factory.create(
                    providesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.mapAppManagerProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.featuresDaoProvider,
                    DaggerAppComponent.this.providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Needs the earnings screen binding assigned just above, and the user-scoped
        // EarningsDaoV3.
        earningsPresenterV3Provider =
            DoubleCheck.provider(
                EarningsPresenterV3_Factory.create(
                    providesEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.earningsDaoV3Provider,
                    DaggerAppComponent.this.systemDaoProvider,
                    DaggerAppComponent.this.networkObserverProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Uses the app-level context provider rather than the activity binding.
        genericEarningsPresenterProvider =
            DoubleCheck.provider(
                GenericEarningsPresenter_Factory.create(
                    providesGenericEarningsScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        virtualTourListPresenterProvider =
            DoubleCheck.provider(
                VirtualTourListPresenter_Factory.create(
                    providesVirtualTourListScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesIncentiveDetailsScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesIncentiveAchievedScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesIncentivesListScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesFleetFiveReplaceItemsFormScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesLoginScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesLoginScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        // Built before the adaptable verifier and the login presenter, which both take this
        // provider.
        legacyManualSmsVerifierProvider =
            DoubleCheck.provider(
                LegacyManualSmsVerifier_Factory.create(
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.phoneUtilsProvider,
                    DaggerAppComponent.this.packageUtilProvider,
                    DaggerAppComponent.this.particuleProvider));

        // Not wrapped in DoubleCheck, so each get() builds a new AndroidNavigator. The two SMS
        // verifiers below get this unscoped provider, not a shared cached navigator.
        androidNavigatorProvider =
            AndroidNavigator_Factory.create(
                DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                DaggerAppComponent.this.notificationsUtilProvider,
                DaggerAppComponent.this.providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider,
                DaggerAppComponent.this.buildConfigWrapperProvider,
                DaggerAppComponent.this.pMCSharedPreferencesProvider);

        permissionlessUiSmsVerifierProvider =
            DoubleCheck.provider(
                PermissionlessUiSmsVerifier_Factory.create(
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    androidNavigatorProvider,
                    UserComponentImpl.this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.grpcUtilProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.resourceUtilProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.particuleProvider));

        // Same dependency list as the permissionless verifier above plus RxUtil first; the
        // scheduler pair again runs main, then background.
        silentConfirmationUiSmsVerifierProvider =
            DoubleCheck.provider(
                SilentConfirmationUiSmsVerifier_Factory.create(
                    DaggerAppComponent.this.rxUtilProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    androidNavigatorProvider,
                    UserComponentImpl.this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.grpcUtilProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.resourceUtilProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.particuleProvider));

        // Depends only on the shared preferences provider.
        mockSmsVerifierProvider =
            DoubleCheck.provider(
                MockSmsVerifier_Factory.create(DaggerAppComponent.this.pMCSharedPreferencesProvider));

        // Must follow the four verifier providers it takes. legacyManualSmsVerifierProvider is the
        // same cached provider later handed straight to LoginPresenter, so any get() on either
        // path returns one legacy verifier per activity component.
        adaptableSmsVerifierProvider =
            DoubleCheck.provider(
                AdaptableSmsVerifier_Factory.create(
                    legacyManualSmsVerifierProvider,
                    permissionlessUiSmsVerifierProvider,
                    silentConfirmationUiSmsVerifierProvider,
                    mockSmsVerifierProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider));

        pMCLocationProvider =
            DoubleCheck.provider(
                PMCLocationProvider_Factory.create(
                    DaggerAppComponent.this.providesReactiveLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCLocationManagerProvider));

        // Receives both the adaptable and the legacy verifier providers; the legacy one is the
        // same DoubleCheck passed into AdaptableSmsVerifier_Factory. Also takes
        // pMCLocationProvider, which within this method no other factory receives.
        loginPresenterProvider =
            DoubleCheck.provider(
                LoginPresenter_Factory.create(
                    providesLoginScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.googlePlayServiceUtilWrapperProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    materialAlertDialogProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.particuleProvider,
                    UserComponentImpl.this.providesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                    adaptableSmsVerifierProvider,
                    legacyManualSmsVerifierProvider,
                    UserComponentImpl.this.routerProvider,
                    UserComponentImpl.this.locationUtilProvider,
                    UserComponentImpl.this.blockerManagerProvider,
                    pMCLocationProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        signUpAnalyticsProvider =
            DoubleCheck.provider(
                SignUpAnalytics_Factory.create(DaggerAppComponent.this.particuleProvider));

        providesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Takes the user-scoped API stub and gRPC util together with the prepaid card entry screen
        // binding above.
        prepaidCardEntryPresenterProvider =
            DoubleCheck.provider(
                PrepaidCardEntryPresenter_Factory.create(
                    providesPrepaidCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.particuleProvider,
                    UserComponentImpl.this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.grpcUtilProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Gets both Analytics and Particule providers, the app-scoped debit card tokenizer and the
        // 2FA bank debit entry experiment. Main scheduler comes before background here as well.
        instantPayDebitCardEntryPresenterProvider =
            DoubleCheck.provider(
                InstantPayDebitCardEntryPresenter_Factory.create(
                    providesInstantPayDebitCardEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.analyticsProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.providesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.grpcUtilProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.fleetApiTraceIdProvider,
                    DaggerAppComponent.this.experiment2FABankDebitEntryProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesRxPermissions$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule, providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider));

        selfieCapturePresenterProvider =
            DoubleCheck.provider(
                SelfieCapturePresenter_Factory.create(
                    providesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Gets the background check duration default experiment along with the user-scoped
        // account, waypoint and user subject providers.
        activationChecklistPresenterProvider =
            DoubleCheck.provider(
                ActivationChecklistPresenter_Factory.create(
                    providesActivationChecklistScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.systemDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.experimentBackgroundCheckDurationDefaultProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        virtualTourPresenterProvider =
            DoubleCheck.provider(
                VirtualTourPresenter_Factory.create(
                    providesVirtualTourScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // The vehicle selection, driver information and vehicle insurance presenters all read the
        // same user-scoped capabilities DAO provider.
        vehicleSelectionPresenterProvider =
            DoubleCheck.provider(
                VehicleSelectionPresenter_Factory.create(
                    providesVehicleSelectionScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        driverInformationPresenterProvider =
            DoubleCheck.provider(
                DriverInformationPresenter_Factory.create(
                    providesDriverInformationScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        vehicleInsurancePresenterProvider =
            DoubleCheck.provider(
                VehicleInsurancePresenter_Factory.create(
                    providesVehicleInsuranceScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVehicleProfileEntryScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesVehicleProfileScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        provideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideVehicleProfileSwitchVehicleTypeScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        placeHolderPresenterWithBackProvider =
            DoubleCheck.provider(
                PlaceHolderPresenterWithBack_Factory.create(
                    providesPlaceHolderScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        placeHolderPresenterProvider =
            DoubleCheck.provider(
                PlaceHolderPresenter_Factory.create(
                    providesBaseActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesAccountScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesAccountScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Created before dashboardPresenterProvider, which takes it as an argument. Through
        // DoubleCheck, the dashboard and any other injection of the status presenter in this
        // component get the same object.
        courierStatusPresenterProvider =
            DoubleCheck.provider(
                CourierStatusPresenter_Factory.create(
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    providesAccountScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesUtil$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesContext$Fleet_5_21_1_430_realMarketReleaseProvider));

        // Must follow courierStatusPresenterProvider and the account screen binding. Gets the
        // instant deposits kill switch and the weekly summary experiments, plus the user-scoped
        // trace id provider.
        dashboardPresenterProvider =
            DoubleCheck.provider(
                DashboardPresenter_Factory.create(
                    providesAccountScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.incentivesSharedPreferencesProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    courierStatusPresenterProvider,
                    UserComponentImpl.this.fleetApiTraceIdProvider,
                    DaggerAppComponent.this.experimentInstantDepositsKillSwitchProvider,
                    DaggerAppComponent.this.experimentWeeklySummaryV1Provider,
                    DaggerAppComponent.this.resourceUtilProvider));

        providesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesPayoutMethodListScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Takes only the application provider; no activity binding is involved.
        editableAlertDialogProvider =
            DoubleCheck.provider(
                EditableAlertDialog_Factory.create(
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider));

        providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        internalToolsPresenterProvider =
            DoubleCheck.provider(
                InternalToolsPresenter_Factory.create(
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        // Shared by the support items and fences presenters below. Both therefore use one fence
        // util per activity component, and it must be created before them.
        internalFenceUtilProvider =
            DoubleCheck.provider(
                InternalFenceUtil_Factory.create(
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.fenceEventStorageManagerProvider));

        internalSupportItemsPresenterProvider =
            DoubleCheck.provider(
                InternalSupportItemsPresenter_Factory.create(
                    UserComponentImpl.this.waypointDaoProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    internalFenceUtilProvider,
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider));

        internalFencesPresenterProvider =
            DoubleCheck.provider(
                InternalFencesPresenter_Factory.create(
                    UserComponentImpl.this.waypointDaoProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    internalFenceUtilProvider,
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider));

        internalMockDispatchPresenterProvider =
            DoubleCheck.provider(
                InternalMockDispatchPresenter_Factory.create(
                    materialAlertDialogProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.userSubjectUtilProvider));

        // Uses the app-level package util rather than any user-scoped provider.
        internalMockLocationPresenterProvider =
            DoubleCheck.provider(
                InternalMockLocationPresenter_Factory.create(
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    providesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.packageUtilProvider));

        providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesHomeScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        providesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesHomeActivity$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Shared by the home incentive and home activity presenters below, so both must be created
        // after it. Through DoubleCheck, both see one HomeStateController per activity component.
        homeStateControllerProvider =
            DoubleCheck.provider(
                HomeStateController_Factory.create(
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    DaggerAppComponent.this.systemDaoProvider,
                    UserComponentImpl.this.marketDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    DaggerAppComponent.this.pMCWaypointSharedPreferencesProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.experimentUnavailableItemsForceContactProvider,
                    DaggerAppComponent.this.experimentCNAEnforceContactV1Provider,
                    UserComponentImpl.this.requirementsManagerProvider));

        // Gets both the home screen and the home incentive screen bindings, plus the shared
        // homeStateControllerProvider created just above.
        homeIncentivePresenterProvider =
            DoubleCheck.provider(
                HomeIncentivePresenter_Factory.create(
                    providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesHomeIncentiveScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    homeStateControllerProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        // Read by homeActivityPresenterProvider and mapDataCacheProvider, so it has to be assigned
        // before both. It is a separate binding from pMCLocationProvider and locationProvider.
        providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // The factory takes no dependencies; DoubleCheck still caches the one manager, so the home
        // activity presenter gets the same instance on each get().
        internalToolsManagerProvider =
            DoubleCheck.provider(InternalToolsManager_Factory.create());

        // Must follow the home screen, home activity, activity-scope location and home state
        // controller bindings. Also gets the user-scoped operator controller and the courier sync
        // analytics experiment.
        homeActivityPresenterProvider =
            DoubleCheck.provider(
                HomeActivityPresenter_Factory.create(
                    providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    homeStateControllerProvider,
                    UserComponentImpl.this.operatorControllerProvider,
                    DaggerAppComponent.this.systemDaoProvider,
                    UserComponentImpl.this.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    DaggerAppComponent.this.providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.accountDaoProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.googlePlayServiceUtilWrapperProvider,
                    DaggerAppComponent.this.pMCMParticleProvider,
                    DaggerAppComponent.this.particuleProvider,
                    DaggerAppComponent.this.experimentEnableCourierSyncAnalyticsProvider,
                    providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCSharedPreferencesProvider,
                    internalToolsManagerProvider,
                    DaggerAppComponent.this.pMMediaPlayerProvider,
                    providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.resourceUtilProvider));

        locationProvider =
            DoubleCheck.provider(
                LocationProvider_Factory.create(
                    UserComponentImpl.this.fusedLocationWrapperProvider,
                    playServiceDialogProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCLocationManagerProvider));

        providesMapScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesMapScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        // Must be assigned before the map controls screen binding, which takes this provider. Like
        // every DoubleCheck here, the cache is built only on its first get().
        mapDataCacheProvider =
            DoubleCheck.provider(
                MapDataCache_Factory.create(
                    providesMapScreen$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.pMCWaypointSharedPreferencesProvider,
                    DaggerAppComponent.this.zoneHeatMapUtilProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    DaggerAppComponent.this.systemDaoProvider,
                    UserComponentImpl.this.locationUtilProvider,
                    DaggerAppComponent.this.googleMapUtilProvider,
                    DaggerAppComponent.this.uiUtilProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.permissionUtilProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.azimuthOrientationEmitterProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.experimentOfflineMapZoomOutProvider));

        // This module method gets the cache provider, not a cache instance, so the map data cache
        // is not built at this point.
        providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule, mapDataCacheProvider));

        providesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory.create(
                    activityModule));

        // Takes the activity binding, the waypoint DAO, the material alert dialog and Particule,
        // all assigned earlier.
        waypointBlockingUtilProvider =
            DoubleCheck.provider(
                WaypointBlockingUtil_Factory.create(
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    UserComponentImpl.this.waypointDaoProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.particuleProvider));

        providesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        // Built before supportOptionsController, which takes it. It depends on the delivery issue
        // listener binding just above and the user-scoped job DAO.
        deliveryIssueManagerProvider =
            DoubleCheck.provider(
                DeliveryIssueManager_Factory.create(
                    providesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseProvider,
                    materialAlertDialogProvider,
                    DaggerAppComponent.this.resourceUtilProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.networkErrorHandlerProvider,
                    UserComponentImpl.this.jobDaoProvider));

        // Must follow deliveryIssueManagerProvider and the RxPermissions binding. Gets the job DAO
        // and fence event storage from the user scope and UJET preferences from the app scope.
        supportOptionsControllerProvider =
            DoubleCheck.provider(
                SupportOptionsController_Factory.create(
                    UserComponentImpl.this.waypointDaoProvider,
                    UserComponentImpl.this.jobDaoProvider,
                    UserComponentImpl.this.fenceEventStorageManagerProvider,
                    DaggerAppComponent.this.phoneUtilsProvider,
                    UserComponentImpl.this.userSubjectUtilProvider,
                    deliveryIssueManagerProvider,
                    materialAlertDialogProvider,
                    providesActivity$Fleet_5_21_1_430_realMarketReleaseProvider,
                    providesRxPermissions$Fleet_5_21_1_430_realMarketReleaseProvider,
                    DaggerAppComponent.this.ujetSharedPreferencesProvider,
                    DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider));

        providesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));

        providesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvidesEarningsScreenV4$Fleet_5_21_1_430_realMarketReleaseFactory
                    .create(
                        activityModule));
      }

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

      /**
       * Fills the BaseFleetActivity fields first, then the ActivationBlockerActivity fields,
       * then the screen's own presenter. The fields are plain setters, so nothing is
       * available on the instance until this method has run. If any get() throws, the
       * instance keeps whatever was set before that call and the rest stay unset.
       */
      private ActivationChecklistActivity injectActivationChecklistActivity(
              ActivationChecklistActivity instance) {
          BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                  materialAlertDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                  networkErrorHandlerProvider.get());
          BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                  playServiceDialogProvider.get());
          // The qualified UserComponentImpl.this reference picks the provider held by the
          // enclosing user graph. All activity graphs built from one user graph therefore
          // draw from the same per-user providers.
          BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                  UserComponentImpl.this.userSubjectUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                  permissionUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                  resourceUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                  providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          BaseFleetActivity_MembersInjector.injectParticule(instance,
                  particuleProvider.get());
          BaseFleetActivity_MembersInjector.injectMParticle(instance,
                  pMCMParticleProvider.get());
          BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                  UserComponentImpl.this.localeManagerProvider.get());
          BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                  pMCSharedPreferencesProvider.get());
          BaseFleetActivity_MembersInjector.injectNavigator(instance,
                  providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          // These three blocker-level fields are injected for this screen and the selfie
          // screen, but not for the other screens in this class. Moving a screen to or from
          // ActivationBlockerActivity means adding or removing these calls.
          ActivationBlockerActivity_MembersInjector.injectAccountDao(instance,
                  UserComponentImpl.this.accountDaoProvider.get());
          ActivationBlockerActivity_MembersInjector.injectGooglePlayServiceUtilWrapper(instance,
                  googlePlayServiceUtilWrapperProvider.get());
          ActivationBlockerActivity_MembersInjector.injectApplication(instance,
                  providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          // The presenter is requested last, after every inherited field is set. A failure
          // while building it leaves the base fields in place but the presenter unset.
          ActivationChecklistActivity_MembersInjector.injectPresenter(instance,
                  activationChecklistPresenterProvider.get());
          // The same instance that was passed in is handed back, so a caller can inject and
          // use it in one expression.
          return instance;
      }

      /**
       * Same sequence as the checklist screen: base fields, blocker fields, then presenter.
       * Only the presenter provider differs.
       */
      private SelfieCaptureActivity injectSelfieCaptureActivity(
              SelfieCaptureActivity instance) {
          BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                  materialAlertDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                  networkErrorHandlerProvider.get());
          BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                  playServiceDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                  UserComponentImpl.this.userSubjectUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                  permissionUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                  resourceUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                  providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          BaseFleetActivity_MembersInjector.injectParticule(instance,
                  particuleProvider.get());
          BaseFleetActivity_MembersInjector.injectMParticle(instance,
                  pMCMParticleProvider.get());
          BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                  UserComponentImpl.this.localeManagerProvider.get());
          BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                  pMCSharedPreferencesProvider.get());
          BaseFleetActivity_MembersInjector.injectNavigator(instance,
                  providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          // The selfie screen receives the account, Play-services wrapper and application
          // objects through the blocker-level injector, like the checklist screen.
          ActivationBlockerActivity_MembersInjector.injectAccountDao(instance,
                  UserComponentImpl.this.accountDaoProvider.get());
          ActivationBlockerActivity_MembersInjector.injectGooglePlayServiceUtilWrapper(instance,
                  googlePlayServiceUtilWrapperProvider.get());
          ActivationBlockerActivity_MembersInjector.injectApplication(instance,
                  providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          SelfieCaptureActivity_MembersInjector.injectPresenter(instance,
                  selfieCapturePresenterProvider.get());
          return instance;
      }

      /**
       * Base fields plus presenter only. No blocker-level fields are set here, so this
       * screen gets no account, Play-services wrapper or application object from this
       * method.
       */
      private VirtualTourActivity injectVirtualTourActivity(VirtualTourActivity instance) {
          BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                  materialAlertDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                  networkErrorHandlerProvider.get());
          BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                  playServiceDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                  UserComponentImpl.this.userSubjectUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                  permissionUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                  resourceUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                  providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          BaseFleetActivity_MembersInjector.injectParticule(instance,
                  particuleProvider.get());
          BaseFleetActivity_MembersInjector.injectMParticle(instance,
                  pMCMParticleProvider.get());
          BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                  UserComponentImpl.this.localeManagerProvider.get());
          BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                  pMCSharedPreferencesProvider.get());
          BaseFleetActivity_MembersInjector.injectNavigator(instance,
                  providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          // This is the only screen-specific field for the virtual tour. Everything else
          // comes from the shared base sequence above.
          VirtualTourActivity_MembersInjector.injectPresenter(instance,
                  virtualTourPresenterProvider.get());
          return instance;
      }

      /**
       * Base fields plus presenter only, with the same layout as the virtual tour method.
       */
      private VehicleSelectionActivity injectVehicleSelectionActivity(
              VehicleSelectionActivity instance) {
          BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                  materialAlertDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                  networkErrorHandlerProvider.get());
          BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                  playServiceDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                  UserComponentImpl.this.userSubjectUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                  permissionUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                  resourceUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                  providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          BaseFleetActivity_MembersInjector.injectParticule(instance,
                  particuleProvider.get());
          BaseFleetActivity_MembersInjector.injectMParticle(instance,
                  pMCMParticleProvider.get());
          BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                  UserComponentImpl.this.localeManagerProvider.get());
          BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                  pMCSharedPreferencesProvider.get());
          BaseFleetActivity_MembersInjector.injectNavigator(instance,
                  providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          VehicleSelectionActivity_MembersInjector.injectPresenter(instance,
                  vehicleSelectionPresenterProvider.get());
          return instance;
      }

      /**
       * Base fields, then two screen-specific fields: the presenter and the UI helper.
       */
      private DriverInformationActivity injectDriverInformationActivity(
              DriverInformationActivity instance) {
          BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                  materialAlertDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                  networkErrorHandlerProvider.get());
          BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                  playServiceDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                  UserComponentImpl.this.userSubjectUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                  permissionUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                  resourceUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                  providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          BaseFleetActivity_MembersInjector.injectParticule(instance,
                  particuleProvider.get());
          BaseFleetActivity_MembersInjector.injectMParticle(instance,
                  pMCMParticleProvider.get());
          BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                  UserComponentImpl.this.localeManagerProvider.get());
          BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                  pMCSharedPreferencesProvider.get());
          BaseFleetActivity_MembersInjector.injectNavigator(instance,
                  providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          // The presenter is set before the UI helper. Both are plain field sets, so neither
          // is usable until this method returns.
          DriverInformationActivity_MembersInjector.injectPresenter(instance,
                  driverInformationPresenterProvider.get());
          // The UI helper is app-wide. Every call draws from the same root provider that the
          // vehicle insurance screen uses.
          DriverInformationActivity_MembersInjector.injectUiUtil(instance,
                  uiUtilProvider.get());
          return instance;
      }

      /**
       * Base fields, then the presenter, then the experiment object. Both screen-specific
       * values are read from providers on different layers: the presenter from this activity
       * graph and the experiment from the root graph.
       */
      private InstantPayDebitCardEntryActivity injectInstantPayDebitCardEntryActivity(
              InstantPayDebitCardEntryActivity instance) {
          BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                  materialAlertDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                  networkErrorHandlerProvider.get());
          BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                  playServiceDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                  UserComponentImpl.this.userSubjectUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                  permissionUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                  resourceUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                  providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          BaseFleetActivity_MembersInjector.injectParticule(instance,
                  particuleProvider.get());
          BaseFleetActivity_MembersInjector.injectMParticle(instance,
                  pMCMParticleProvider.get());
          BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                  UserComponentImpl.this.localeManagerProvider.get());
          BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                  pMCSharedPreferencesProvider.get());
          BaseFleetActivity_MembersInjector.injectNavigator(instance,
                  providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          InstantPayDebitCardEntryActivity_MembersInjector.injectPresenter(instance,
                  instantPayDebitCardEntryPresenterProvider.get());
          // The experiment object comes from the app-wide provider rather than from this
          // activity graph. Its lifetime follows however that root provider is bound.
          InstantPayDebitCardEntryActivity_MembersInjector.injectExperiment2FABankDebitEntry(instance,
                  experiment2FABankDebitEntryProvider.get());
          return instance;
      }

      /**
       * Base fields, then the presenter and UI helper, in the same shape as the driver
       * information method.
       */
      private VehicleInsuranceActivity injectVehicleInsuranceActivity(
              VehicleInsuranceActivity instance) {
          BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                  materialAlertDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                  networkErrorHandlerProvider.get());
          BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                  playServiceDialogProvider.get());
          BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                  UserComponentImpl.this.userSubjectUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                  permissionUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                  resourceUtilProvider.get());
          BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                  providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          BaseFleetActivity_MembersInjector.injectParticule(instance,
                  particuleProvider.get());
          BaseFleetActivity_MembersInjector.injectMParticle(instance,
                  pMCMParticleProvider.get());
          BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                  UserComponentImpl.this.localeManagerProvider.get());
          BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                  pMCSharedPreferencesProvider.get());
          BaseFleetActivity_MembersInjector.injectNavigator(instance,
                  providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
          // If this get() throws, the UI helper below is never set, although all base fields
          // already are.
          VehicleInsuranceActivity_MembersInjector.injectPresenter(instance,
                  vehicleInsurancePresenterProvider.get());
          VehicleInsuranceActivity_MembersInjector.injectUiUtil(instance,
                  uiUtilProvider.get());
          return instance;
      }

      /**
       * Presenters here only receive ResourceUtil from the app-level provider. The instance is
       * returned unchanged so the call can be chained with construction.
       */
      private VehicleProfileEntryPresenter injectVehicleProfileEntryPresenter(VehicleProfileEntryPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        return instance;
      }

      /**
       * The twelve BaseFleetActivity fields come first and in the same order for every activity
       * below. The class-specific fields come after. Keep new base fields in this shared block, or
       * activities will be injected inconsistently.
       */
      private VehicleProfileEntryActivity injectVehicleProfileEntryActivity(VehicleProfileEntryActivity instance) {
        // Each field is fetched with its own get() call. Whether two activities share a
        // MaterialAlertDialog or PlayServiceDialog depends on how that provider is scoped, not on
        // this method.
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, UserComponentImpl.this.userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, UserComponentImpl.this.localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // The presenter comes from getVehicleProfileEntryPresenter() rather than a provider field,
        // unlike the receipt and image activities further down.
        VehicleProfileEntryActivity_MembersInjector.injectPresenter(instance, getVehicleProfileEntryPresenter());
        return instance;
      }

      private VehicleProfilePresenter injectVehicleProfilePresenter(VehicleProfilePresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        return instance;
      }

      private VehicleProfileActivity injectVehicleProfileActivity(VehicleProfileActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, UserComponentImpl.this.userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, UserComponentImpl.this.localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        VehicleProfileActivity_MembersInjector.injectPresenter(instance, getVehicleProfilePresenter());
        return instance;
      }

      /**
       * Same shape as the other presenter methods. Only ResourceUtil is set, from the app-level
       * provider.
       */
      private VehicleProfileSwitchVehicleTypePresenter injectVehicleProfileSwitchVehicleTypePresenter(VehicleProfileSwitchVehicleTypePresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        return instance;
      }

      private VehicleProfileSwitchVehicleTypeActivity injectVehicleProfileSwitchVehicleTypeActivity(VehicleProfileSwitchVehicleTypeActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, UserComponentImpl.this.userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, UserComponentImpl.this.localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        VehicleProfileSwitchVehicleTypeActivity_MembersInjector.injectPresenter(instance, getVehicleProfileSwitchVehicleTypePresenter());
        return instance;
      }

      /**
       * ReceiptEntryActivity gets the base fields, then the BaseReceiptActivity fields, then its
       * own. This is the widest set in this component.
       */
      private ReceiptEntryActivity injectReceiptEntryActivity(ReceiptEntryActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, UserComponentImpl.this.userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, UserComponentImpl.this.localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // The WaypointDao comes from the user-level component. A receipt screen therefore sees the
        // waypoint data of the user component it was injected from.
        BaseReceiptActivity_MembersInjector.injectWaypointDao(instance, UserComponentImpl.this.waypointDaoProvider.get());
        // The receipt activities take the back-enabled placeholder presenter. ImageActivity takes
        // the plain one.
        BaseReceiptActivity_MembersInjector.injectPresenter(instance, placeHolderPresenterWithBackProvider.get());
        // A FullScreenLoadingDialog is built directly with new, not through a provider. Each
        // injected ReceiptEntryActivity always gets its own dialog, never one shared with another
        // activity.
        ReceiptEntryActivity_MembersInjector.injectFullScreenLoadingDialog(instance, new FullScreenLoadingDialog());
        // The io scheduler is the app's background scheduler. The activity also keeps the
        // main-thread scheduler from the base block, so it holds both.
        ReceiptEntryActivity_MembersInjector.injectIoScheduler(instance, DaggerAppComponent.this.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        ReceiptEntryActivity_MembersInjector.injectIntentUtil(instance, DaggerAppComponent.this.intentUtilProvider.get());
        return instance;
      }

      /**
       * Same as ReceiptEntryActivity up to the BaseReceiptActivity fields. It adds no loading
       * dialog, io scheduler or IntentUtil of its own.
       */
      private ReceiptListActivity injectReceiptListActivity(ReceiptListActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, UserComponentImpl.this.userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, UserComponentImpl.this.localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseReceiptActivity_MembersInjector.injectWaypointDao(instance, UserComponentImpl.this.waypointDaoProvider.get());
        BaseReceiptActivity_MembersInjector.injectPresenter(instance, placeHolderPresenterWithBackProvider.get());
        return instance;
      }

      /**
       * ImageActivity gets the base fields plus the placeholder presenter without back handling.
       */
      private ImageActivity injectImageActivity(ImageActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, UserComponentImpl.this.userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, UserComponentImpl.this.localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        ImageActivity_MembersInjector.injectPresenter(instance, placeHolderPresenterProvider.get());
        return instance;
      }

      /**
       * DashboardActivity receives only the base fields. No presenter is injected here, so it does
       * not get the DashboardPresenter.
       */
      private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, UserComponentImpl.this.userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, DaggerAppComponent.this.permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, DaggerAppComponent.this.particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, UserComponentImpl.this.localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, DaggerAppComponent.this.pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      /**
       * The wrapper gets only the DashboardPresenter and none of the BaseFleetActivity fields.
       * Code in it must not expect those fields to be set by this method.
       */
      private DashboardActivityWrapper injectDashboardActivityWrapper(DashboardActivityWrapper instance) {
        DashboardActivityWrapper_MembersInjector.injectPresenter(instance, dashboardPresenterProvider.get());
        return instance;
      }

      /**
       * Like the vehicle presenters, only ResourceUtil is injected.
       */
      private AccountSettingsPresenter injectAccountSettingsPresenter(AccountSettingsPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, DaggerAppComponent.this.resourceUtilProvider.get());
        return instance;
      }

      /**
       * The twelve BaseFleetActivity fields are set first and the subclass field last. The same
       * twelve base calls recur in every activity method below, so a field added to
       * BaseFleetActivity needs its call in each of them. Otherwise it stays unset for every
       * activity whose method lacks it.
       */
      private AccountSettingsActivity injectAccountSettingsActivity(
          AccountSettingsActivity instance) {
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
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // The presenter comes from a method of this component rather than from a provider field,
        // so it is obtained only after all base fields are set.
        AccountSettingsActivity_MembersInjector.injectPresenter(instance, getAccountSettingsPresenter());
        return instance;
      }

      /**
       * Only the ResourceUtil field declared for BaseActivityPresenter is set here. No other field
       * of the presenter is touched by this method.
       */
      private PayoutMethodListPresenter injectPayoutMethodListPresenter(
          PayoutMethodListPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        return instance;
      }

      private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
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
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // ForgotPasswordActivity also gets AccountDao from the user-level provider. Its presenter
        // comes from placeHolderPresenterWithBackProvider, not the plain placeholder provider used
        // for NewsroomActivity.
        ForgotPasswordActivity_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        ForgotPasswordActivity_MembersInjector.injectPresenter(
            instance, placeHolderPresenterWithBackProvider.get());
        return instance;
      }

      private NewsroomActivity injectNewsroomActivity(NewsroomActivity instance) {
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
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // MParticle is set twice: once as the base field above and once as this class's own field,
        // through two separate get() calls. The two fields hold the same object only if the
        // provider returns one shared instance.
        NewsroomActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        NewsroomActivity_MembersInjector.injectPlaceHolderPresenter(
            instance, placeHolderPresenterProvider.get());
        return instance;
      }

      private PayoutMethodListActivity injectPayoutMethodListActivity(
          PayoutMethodListActivity instance) {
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
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // As with AccountSettingsActivity, the presenter comes from a component method rather than
        // a provider field. The experiment object is the only app-level dependency added on top of
        // the base fields.
        PayoutMethodListActivity_MembersInjector.injectPresenter(
            instance, getPayoutMethodListPresenter());
        PayoutMethodListActivity_MembersInjector.injectExperiment2FABankDebitEntry(
            instance, experiment2FABankDebitEntryProvider.get());
        return instance;
      }

      /**
       * This activity takes the most fields of any here: the base fields, then storage, DAOs,
       * overlay and battery helpers, five internal presenters and two schedulers. The order of
       * these calls matters only if some provider's get() has side effects.
       */
      private InternalToolsActivity injectInternalToolsActivity(InternalToolsActivity instance) {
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
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(
            instance, pMCSharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(
            instance, providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        InternalToolsActivity_MembersInjector.injectNetworkStatsUtil(
            instance, networkStatsUtilProvider.get());
        // PMCSharedPreferences is requested again for this class's own field, separate from the
        // base injectSharedPreferences call above. Whether both fields share one object depends on
        // what the provider returns.
        InternalToolsActivity_MembersInjector.injectSharedPreference(
            instance, pMCSharedPreferencesProvider.get());
        InternalToolsActivity_MembersInjector.injectInternalSharedPreferences(
            instance, pMCInternalSharedPreferencesProvider.get());
        // WaypointDao, AccountDao and InternalToolsDao come from the enclosing user component.
        // This method therefore needs a live UserComponentImpl as well as the app-level providers.
        InternalToolsActivity_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
        InternalToolsActivity_MembersInjector.injectEditableAlertDialog(
            instance, editableAlertDialogProvider.get());
        InternalToolsActivity_MembersInjector.injectLogOverlayManager(
            instance, providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        InternalToolsActivity_MembersInjector.injectOverlaySettingsUtils(
            instance, providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        InternalToolsActivity_MembersInjector.injectBatteryDataManager(
            instance, batteryDataManagerProvider.get());
        InternalToolsActivity_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        InternalToolsActivity_MembersInjector.injectInternalToolsDao(
            instance, internalToolsDaoProvider.get());
        InternalToolsActivity_MembersInjector.injectWaypointSharedPreferences(
            instance, pMCWaypointSharedPreferencesProvider.get());
        InternalToolsActivity_MembersInjector.injectLocationSharedPreference(
            instance, locationSharedPreferencesProvider.get());
        InternalToolsActivity_MembersInjector.injectFenceEventSharedPreferences(
            instance, fenceEventSharedPreferencesProvider.get());
        // The five internal presenters come from this activity component's own providers. Each
        // get() call fills exactly one field.
        InternalToolsActivity_MembersInjector.injectPresenter(instance, internalToolsPresenterProvider.get());
        InternalToolsActivity_MembersInjector.injectInternalSupportItemsPresenter(
            instance, internalSupportItemsPresenterProvider.get());
        InternalToolsActivity_MembersInjector.injectInternalFencesPresenter(
            instance, internalFencesPresenterProvider.get());
        InternalToolsActivity_MembersInjector.injectInternalMockDispatchPresenter(
            instance, internalMockDispatchPresenterProvider.get());
        InternalToolsActivity_MembersInjector.injectInternalMockLocationPresenter(
            instance, internalMockLocationPresenterProvider.get());
        // This main scheduler and the base injectMainThreadScheduler value come from the same
        // provider, but through separate get() calls.
        InternalToolsActivity_MembersInjector.injectMainScheduler(
            instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // The IoScheduler field is filled from the background scheduler provider, not the main
        // one. Pointing it at the main provider would give this activity the same scheduler for
        // both fields.
        InternalToolsActivity_MembersInjector.injectIoScheduler(
            instance, providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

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

      /**
       * Only the resource utility is filled; every other member of BaseActivityPresenter is left
       * as it was. The same instance is returned so a caller can inject and use it in one
       * expression.
       */
      private BaseActivityPresenter injectBaseActivityPresenter(BaseActivityPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        return instance;
      }

      /**
       * Members from BaseFleetActivity are filled first, then those declared on HomeActivity. Each
       * get() runs in this order, so a provider that throws leaves the activity partly injected,
       * with the earlier fields already set.
       */
      private HomeActivity injectHomeActivity(HomeActivity instance) {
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
        // This is built directly rather than through a provider, so every HomeActivity injected
        // here receives its own dialog and no other object shares it.
        HomeActivity_MembersInjector.injectFullscreenLoadingDialog(instance, new FullScreenLoadingDialog());
        HomeActivity_MembersInjector.injectIncentivePresenter(instance, homeIncentivePresenterProvider.get());
        HomeActivity_MembersInjector.injectPresenter(instance, homeActivityPresenterProvider.get());
        HomeActivity_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
        HomeActivity_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        // This is the plain LocationProvider from this component's own field. IdlePresenter below
        // receives the ActivityScopeLocationProvider binding instead, so the two can be different
        // objects.
        HomeActivity_MembersInjector.injectLocationProvider(instance, locationProvider.get());
        HomeActivity_MembersInjector.injectGoogleApiClientWrapper(instance, googleApiClientWrapperProvider.get());
        HomeActivity_MembersInjector.injectGooglePlayServiceWrapper(instance, googlePlayServiceUtilWrapperProvider.get());
        HomeActivity_MembersInjector.injectMediaPlayer(instance, pMMediaPlayerProvider.get());
        HomeActivity_MembersInjector.injectApplication(instance, providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        HomeActivity_MembersInjector.injectLocationSpoofManager(instance, locationSpoofManagerProvider.get());
        HomeActivity_MembersInjector.injectMapControlsScreen(instance, providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      private HomeStateController injectHomeStateController(HomeStateController instance) {
        // The activity comes from the activity-level provider, not from the caller, so the
        // controller is tied to whichever HomeActivity this component supplies.
        HomeStateController_MembersInjector.injectActivity(instance, providesHomeActivity$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        HomeStateController_MembersInjector.injectExperimentUnavailableItemsForceContact(instance, experimentUnavailableItemsForceContactProvider.get());
        HomeStateController_MembersInjector.injectExperimentCNAEnforceContactV1(instance, experimentCNAEnforceContactV1Provider.get());
        HomeStateController_MembersInjector.injectRequirementsManager(instance, requirementsManagerProvider.get());
        return instance;
      }

      /**
       * The base presenter needs only the analytics object. The presenters below repeat this same
       * call first, so the shared member is set before their own.
       */
      private HomeStatePresenter injectHomeStatePresenter(HomeStatePresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        return instance;
      }

      /**
       * Three layers are filled in order: HomeStatePresenter members, then OnDutyTogglingPresenter
       * members, then IdlePresenter's own. Keeping the base layers first matches the other inject
       * methods, and means a failing get() stops with the shared members already set.
       */
      private IdlePresenter injectIdlePresenter(IdlePresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectHomeScreen(instance, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectLocationProvider(instance, providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectOperatorController(instance, operatorControllerProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectLocationUtil(instance, locationUtilProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectExperimentGoOfflineAlert(instance, experimentGoOfflineAlertProvider.get());
        OnDutyTogglingPresenter_MembersInjector.injectMainThreadScheduler(instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // MapControlsScreen, HomeScreen and the main scheduler come from the same providers that
        // HomeActivity uses. Whether they are the same objects depends on whether those providers
        // return a cached instance.
        IdlePresenter_MembersInjector.injectMapControlsScreen(instance, providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        IdlePresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
        IdlePresenter_MembersInjector.injectRadarAnimationVisibilityExperiment(instance, experimentRadarAnimationVisibilityProvider.get());
        IdlePresenter_MembersInjector.injectExperimentReferralUiImprovements(instance, experimentReferralUiImprovementsProvider.get());
        IdlePresenter_MembersInjector.injectExperimentOfflineMapZoomOut(instance, experimentOfflineMapZoomOutProvider.get());
        return instance;
      }

      /**
       * Only the HomeStatePresenter member is shared with the other presenters; the rest are
       * specific to this warning presenter.
       */
      private VehicleProfileGoOnlineWarningPresenter injectVehicleProfileGoOnlineWarningPresenter(VehicleProfileGoOnlineWarningPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        VehicleProfileGoOnlineWarningPresenter_MembersInjector.injectHomeScreen(instance, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        VehicleProfileGoOnlineWarningPresenter_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        VehicleProfileGoOnlineWarningPresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
        return instance;
      }

      /**
       * This is the largest set of members in this component. A failure in any of the eighteen
       * get() calls stops injection at that point, leaving later fields unset.
       */
      private FleetFiveOfferPresenter injectFleetFiveOfferPresenter(FleetFiveOfferPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, pMCMParticleProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectHomeScreen(instance, providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectMapControlsScreen(instance, providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectUriUtil(instance, uriUtilProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectMediaPlayer(instance, pMMediaPlayerProvider.get());
        // Context comes from the app-level provider rather than any activity-level binding, so it
        // cannot be assumed to be the HomeActivity.
        FleetFiveOfferPresenter_MembersInjector.injectContext(instance, providesContext$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectNetworkMetrics(instance, networkMetricsProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectSystemDao(instance, systemDaoProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectMainScheduler(instance, providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectNetworkFuncs(instance, networkFuncsProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectImageLoader(instance, providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectExperimentShowOfferOrderDetails(instance, experimentShowOfferOrderDetailsProvider.get());
        FleetFiveOfferPresenter_MembersInjector.injectExperimentEnableOfferAcceptRequestAnalytics(instance, experimentEnableOfferAcceptRequestAnalyticsProvider.get());
        return instance;
      }

      /**
       * Fills the fields of an already constructed RoutingPresenter and returns that same object.
       * Each field is filled with one get() call made now, so a provider that fails throws here
       * rather than on first use. Whether two presenters end up sharing an object depends on how
       * that provider is scoped, not on this method.
       */
      private RoutingPresenter injectRoutingPresenter(RoutingPresenter instance) {
        // Every inject method starts with this call. The same static injector accepts every
        // presenter type here, so the mParticle field belongs to a common supertype, and supertype
        // fields are injected before subtype fields. A new field on that supertype needs a
        // matching first call in every method below.
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        RoutingPresenter_MembersInjector.injectScreen(
            instance,
            providesRoutingScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        RoutingPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        RoutingPresenter_MembersInjector.injectMapControlsScreen(
            instance,
            providesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        RoutingPresenter_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        RoutingPresenter_MembersInjector.injectMapAppManager(
            instance, DaggerAppComponent.this.mapAppManagerProvider.get());
        RoutingPresenter_MembersInjector.injectLocationUtil(
            instance, locationUtilProvider.get());
        // The location provider comes from the activity level, while LocationUtil just above comes
        // from the user level. Moving either binding to another level changes how long the object
        // lives relative to this presenter.
        RoutingPresenter_MembersInjector.injectLocationProvider(
            instance,
            providesActivityScopeLocationProvider$Fleet_5_21_1_430_realMarketReleaseProvider
                .get());
        RoutingPresenter_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        RoutingPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        RoutingPresenter_MembersInjector.injectSystemDao(
            instance, DaggerAppComponent.this.systemDaoProvider.get());
        RoutingPresenter_MembersInjector.injectMainThreadScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        RoutingPresenter_MembersInjector.injectNetworkErrorHandler(
            instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        RoutingPresenter_MembersInjector.injectSharedPreferences(
            instance, DaggerAppComponent.this.pMCWaypointSharedPreferencesProvider.get());
        RoutingPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        RoutingPresenter_MembersInjector.injectGoogleDao(
            instance, DaggerAppComponent.this.googleDaoProvider.get());
        RoutingPresenter_MembersInjector.injectExperimentArrivalDeadline(
            instance, DaggerAppComponent.this.experimentArrivalDeadlineProvider.get());
        RoutingPresenter_MembersInjector.injectRequirementsManager(
            instance, requirementsManagerProvider.get());
        return instance;
      }

      /**
       * Injection runs in three layers, in supertype-to-subtype order: the mParticle field first,
       * then the WaypointTransitioningPresenter fields, then the WorksheetPresenter fields. A
       * field added to the middle layer belongs in the middle block, not after the worksheet
       * fields.
       */
      private WorksheetPresenter injectWorksheetPresenter(WorksheetPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        // These seven calls fill the WaypointTransitioningPresenter fields. They mix
        // activity-scoped values (UI controls screen, alert dialog), user-scoped values (waypoint
        // DAO, requirements manager) and app-wide values.
        WaypointTransitioningPresenter_MembersInjector.injectUiControlsScreen(
            instance,
            providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMainScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectNetworkErrorHandler(
            instance, DaggerAppComponent.this.networkErrorHandlerProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectRequirementsManager(
            instance, requirementsManagerProvider.get());
        // From here on only WorksheetPresenter fields are set. The blocking util is the one
        // activity-level dependency in this block.
        WorksheetPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WorksheetPresenter_MembersInjector.injectMapAppManager(
            instance, DaggerAppComponent.this.mapAppManagerProvider.get());
        WorksheetPresenter_MembersInjector.injectImageLoader(
            instance,
            DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        WorksheetPresenter_MembersInjector.injectWaypointBlockingUtil(
            instance, waypointBlockingUtilProvider.get());
        WorksheetPresenter_MembersInjector.injectExperimentUnavailableItemsForceContact(
            instance, DaggerAppComponent.this.experimentUnavailableItemsForceContactProvider.get());
        WorksheetPresenter_MembersInjector.injectResourceUtil(
            instance, DaggerAppComponent.this.resourceUtilProvider.get());
        WorksheetPresenter_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.analyticsProvider.get());
        return instance;
      }

      /**
       * Besides mParticle, this presenter gets two screens, the waypoint DAO, the main scheduler
       * and the image loader. Any other field it declares stays unset by this method.
       */
      private FleetFiveJobPresenter injectFleetFiveJobPresenter(FleetFiveJobPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectUiControlsScreen(
            instance,
            providesUIControlsScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectMainThreadScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveJobPresenter_MembersInjector.injectImageLoader(
            instance,
            DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        return instance;
      }

      /**
       * This is the only inject method here that supplies the map screen.
       */
      private DeliveryTransitionPresenter injectDeliveryTransitionPresenter(
          DeliveryTransitionPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        DeliveryTransitionPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        DeliveryTransitionPresenter_MembersInjector.injectMapScreen(
            instance,
            providesMapScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        DeliveryTransitionPresenter_MembersInjector.injectImageLoader(
            instance,
            DaggerAppComponent.this.providesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        DeliveryTransitionPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        return instance;
      }

      /**
       * The longest field list of the order-details presenters. It is the only one of them given
       * ExperimentBarcodeBlacklist, and one of two methods here, together with the worksheet
       * presenter, given ExperimentUnavailableItemsForceContact.
       */
      private FleetFiveWorksheetOrderDetailsPresenter injectFleetFiveWorksheetOrderDetailsPresenter(
          FleetFiveWorksheetOrderDetailsPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectUiUtil(
            instance, DaggerAppComponent.this.uiUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectNavigator(
            instance,
            DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectMainScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.analyticsProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectExperimentUnavailableItemsForceContact(
            instance, DaggerAppComponent.this.experimentUnavailableItemsForceContactProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectResourceUtil(
            instance, DaggerAppComponent.this.resourceUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectExperimentBarcodeBlacklist(
            instance, DaggerAppComponent.this.experimentBarcodeBlacklistProvider.get());
        FleetFiveWorksheetOrderDetailsPresenter_MembersInjector.injectRequirementsManager(
            instance, requirementsManagerProvider.get());
        return instance;
      }

      /**
       * Same fields as the method above except the two experiment objects (unavailable items force
       * contact and barcode blacklist), which this method never sets. Keep the two lists in step
       * with each presenter's own injector, not with each other.
       */
      private FleetFiveWorksheetOrderDetailsPresenterV2 injectFleetFiveWorksheetOrderDetailsPresenterV2(
          FleetFiveWorksheetOrderDetailsPresenterV2 instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectMaterialAlertDialog(
            instance, materialAlertDialogProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectUiUtil(
            instance, DaggerAppComponent.this.uiUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectNavigator(
            instance,
            DaggerAppComponent.this.providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectMainScheduler(
            instance,
            DaggerAppComponent.this.providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.analyticsProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectUserSubjectUtil(
            instance, userSubjectUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectResourceUtil(
            instance, DaggerAppComponent.this.resourceUtilProvider.get());
        FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector.injectRequirementsManager(
            instance, requirementsManagerProvider.get());
        return instance;
      }

      /**
       * Besides mParticle, this presenter is given only the home screen, the waypoint DAO and
       * Particule.
       */
      private FleetFiveWorksheetPackageCountPresenter injectFleetFiveWorksheetPackageCountPresenter(
          FleetFiveWorksheetPackageCountPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveWorksheetPackageCountPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        FleetFiveWorksheetPackageCountPresenter_MembersInjector.injectWaypointDao(
            instance, waypointDaoProvider.get());
        FleetFiveWorksheetPackageCountPresenter_MembersInjector.injectParticule(
            instance, DaggerAppComponent.this.particuleProvider.get());
        return instance;
      }

      /**
       * The smallest list here: mParticle and the home screen are the only fields this method
       * sets.
       */
      private FleetFiveWorksheetPackageInfoPresenter injectFleetFiveWorksheetPackageInfoPresenter(
          FleetFiveWorksheetPackageInfoPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(
            instance, DaggerAppComponent.this.pMCMParticleProvider.get());
        FleetFiveWorksheetPackageInfoPresenter_MembersInjector.injectHomeScreen(
            instance,
            providesHomeScreen$Fleet_5_21_1_430_realMarketReleaseProvider.get());
        // The same object that came in is returned, so the caller can use the result directly or
        // keep its own reference. Both refer to one presenter.
        return instance;
      }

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
          FleetFiveReceiptPresenter_MembersInjector.injectNavigator(instance, getAndroidNavigator());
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
          ReceiptController_MembersInjector.injectNavigator(instance, getAndroidNavigator());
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
