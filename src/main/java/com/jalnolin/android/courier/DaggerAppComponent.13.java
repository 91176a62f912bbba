package com.jalnolin.android.courier;

import com.jalnolin.android.courier.account.AccountSettingsPresenter;
import com.jalnolin.android.courier.account.DashboardActivity;
import com.jalnolin.android.courier.account.DashboardActivityWrapper;
import com.jalnolin.android.courier.account.DashboardActivityWrapper_MembersInjector;
import com.jalnolin.android.courier.account.DashboardPresenter;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.capabilities.VehicleProfileActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryPresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfilePresenter;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypePresenter;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.job.shopping.BaseReceiptActivity_MembersInjector;
import com.jalnolin.android.courier.job.shopping.ImageActivity;
import com.jalnolin.android.courier.job.shopping.ImageActivity_MembersInjector;
import com.jalnolin.android.courier.job.shopping.ReceiptEntryActivity;
import com.jalnolin.android.courier.job.shopping.ReceiptEntryActivity_MembersInjector;
import com.jalnolin.android.courier.job.shopping.ReceiptListActivity;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.IntentUtil;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.FullScreenLoadingDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Root component holding the app-wide providers. Everything reached through
 * DaggerAppComponent.this in the nested components comes from these fields, so the app-level ones
 * are shared by every user and activity component made from this instance.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<IntentUtil> intentUtilProvider;

  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<Particule> particuleProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  /**
   * Background scheduler. Only ReceiptEntryActivity receives it, as its io scheduler. Every base
   * activity instead gets the main-thread scheduler below, so swapping these two fields moves work
   * between threads.
   */
  private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  /**
   * User-level component. It is a non-static inner class, so it always holds a reference to its
   * DaggerAppComponent and cannot exist without one. Its own fields supply the locale, user
   * subject and waypoint bindings that app-level code here never reads.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<LocaleManager> localeManagerProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<WaypointDao> waypointDaoProvider;

    /**
     * Activity-level component, nested inside UserComponentImpl. It can therefore draw on all
     * three levels: its own providers, UserComponentImpl.this and DaggerAppComponent.this. Each
     * injection below reads from the level that owns that binding.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<DashboardPresenter> dashboardPresenterProvider;

      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<PlaceHolderPresenter> placeHolderPresenterProvider;

      private Provider<PlaceHolderPresenterWithBack> placeHolderPresenterWithBackProvider;

      private Provider<PlayServiceDialog> playServiceDialogProvider;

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
    }
  }
}
