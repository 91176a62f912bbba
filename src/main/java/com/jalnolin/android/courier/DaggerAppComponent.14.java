package com.jalnolin.android.courier;
import com.jalnolin.android.courier.account.AccountSettingsActivity;
import com.jalnolin.android.courier.account.AccountSettingsActivity_MembersInjector;
import com.jalnolin.android.courier.account.PayoutMethodListActivity;
import com.jalnolin.android.courier.account.PayoutMethodListActivity_MembersInjector;
import com.jalnolin.android.courier.account.PayoutMethodListPresenter;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry;
import com.jalnolin.android.courier.internal.InternalToolsPresenter;
import com.jalnolin.android.courier.job.InternalToolsDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences;
import com.jalnolin.android.courier.persistence.LocationSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.service.BatteryDataManager;
import com.jalnolin.android.courier.support.InternalFencesPresenter;
import com.jalnolin.android.courier.support.InternalMockDispatchPresenter;
import com.jalnolin.android.courier.support.InternalMockLocationPresenter;
import com.jalnolin.android.courier.support.InternalSupportItemsPresenter;
import com.jalnolin.android.courier.support.InternalToolsActivity;
import com.jalnolin.android.courier.support.InternalToolsActivity_MembersInjector;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LogOverlayManager;
import com.jalnolin.android.courier.utils.NetworkStatsUtil;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.EditableAlertDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Root of the component tree. UserComponentImpl and ActivityComponentImpl are non-static inner
 * classes. Each activity component is therefore tied to one user component, and that user
 * component to one instance of this class, so inner code reads the providers declared here
 * directly.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * None of these provider fields is final. Each must hold a provider before any inject method
   * below calls get() on it, or that call throws NullPointerException.
   */
  private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<ResourceUtil> resourceUtilProvider;

  private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Scheduler> providesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<OverlaySettingsUtils> providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<LogOverlayManager> providesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<BatteryDataManager> batteryDataManagerProvider;

  private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

  private Provider<PMCInternalSharedPreferences> pMCInternalSharedPreferencesProvider;

  private Provider<NetworkStatsUtil> networkStatsUtilProvider;

  private Provider<PMCWaypointSharedPreferences> pMCWaypointSharedPreferencesProvider;

  private Provider<LocationSharedPreferences> locationSharedPreferencesProvider;

  private Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider;

  private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

  private Provider<Particule> particuleProvider;

  private Provider<PMCMParticle> pMCMParticleProvider;

  private Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider;

  /**
   * Adds providers for DAOs and user-level helpers on top of the app-wide ones.
   * ActivityComponentImpl reads these fields alongside the outer ones.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<AccountDao> accountDaoProvider;

    private Provider<WaypointDao> waypointDaoProvider;

    private Provider<InternalToolsDao> internalToolsDaoProvider;

    private Provider<UserSubjectUtil> userSubjectUtilProvider;

    private Provider<LocaleManager> localeManagerProvider;

    /**
     * Field injection for activities and presenters. Each inject method sets fields on the
     * instance passed in and returns that same object, so callers can keep using either reference.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private Provider<MaterialAlertDialog> materialAlertDialogProvider;

      private Provider<PlayServiceDialog> playServiceDialogProvider;

      private Provider<EditableAlertDialog> editableAlertDialogProvider;

      private Provider<InternalToolsPresenter> internalToolsPresenterProvider;

      private Provider<InternalSupportItemsPresenter> internalSupportItemsPresenterProvider;

      private Provider<InternalMockLocationPresenter> internalMockLocationPresenterProvider;

      private Provider<InternalMockDispatchPresenter> internalMockDispatchPresenterProvider;

      private Provider<InternalFencesPresenter> internalFencesPresenterProvider;

      private Provider<PlaceHolderPresenter> placeHolderPresenterProvider;

      private Provider<PlaceHolderPresenterWithBack> placeHolderPresenterWithBackProvider;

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
    }
  }
}
