/*
 * Fills the dependency fields of an InternalToolsActivity from thirty javax.inject providers
 * handed in at construction. The constructor and the static create factory only store those
 * providers. injectMembers then calls get() on each one and passes the results along. Twelve go to
 * the BaseFleetActivity_MembersInjector helpers, and the rest go to the static setters below,
 * which write the activity's own fields. Base-helper steps always run before the activity's own
 * setters, and every step asks its provider again rather than reusing a held value. Because the
 * setters are public and static, a single field can be written without building the injector at
 * all.
 */
package com.jalnolin.android.courier.support;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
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

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Implements Dagger's MembersInjector, so a component can populate an activity that already
 * exists. It creates no activity itself. Its only state is the final provider references, so one
 * instance can be used for any number of injectMembers calls.
 */
public final class InternalToolsActivity_MembersInjector implements MembersInjector<InternalToolsActivity> {
  /**
   * The first twelve providers, through navigatorProvider, back the values that injectMembers
   * hands to BaseFleetActivity_MembersInjector rather than assigning on the activity directly.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Feeds two targets: the base helper's injectMainThreadScheduler and this class's
   * injectMainScheduler. get() is called once for each, so whether both end up with the same
   * Scheduler object depends on how the provider is bound.
   */
  private final Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * Also used twice: once for the base helper's injectSharedPreferences and once for this class's
   * injectSharedPreference. Each use makes its own get() call, so as above, identity of the two
   * values rests on the provider's binding.
   */
  private final Provider<PMCSharedPreferences> sharedPreferenceAndSharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * From here down, each provider backs exactly one of the static setters declared below, which
   * write fields of InternalToolsActivity itself.
   */
  private final Provider<NetworkStatsUtil> networkStatsUtilProvider;

  private final Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<EditableAlertDialog> editableAlertDialogProvider;

  private final Provider<LogOverlayManager> logOverlayManagerProvider;

  private final Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider;

  private final Provider<BatteryDataManager> batteryDataManagerProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<InternalToolsDao> internalToolsDaoProvider;

  private final Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider;

  private final Provider<LocationSharedPreferences> locationSharedPreferenceProvider;

  private final Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider;

  /**
   * Five presenter providers follow. The four types after this one carry no import, so by Java's
   * rules they resolve to classes in this same support package.
   */
  private final Provider<InternalToolsPresenter> presenterProvider;

  private final Provider<InternalSupportItemsPresenter> internalSupportItemsPresenterProvider;

  private final Provider<InternalFencesPresenter> internalFencesPresenterProvider;

  private final Provider<InternalMockDispatchPresenter> internalMockDispatchPresenterProvider;

  private final Provider<InternalMockLocationPresenter> internalMockLocationPresenterProvider;

  /**
   * Shares the Provider<Scheduler> type with mainSchedulerAndMainThreadSchedulerProvider, so only
   * parameter position tells the two apart. Swapping them in a constructor or create call would
   * still compile and would cross the two schedulers.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Stores the thirty providers without calling get(), so nothing is created until injectMembers
   * runs. No argument is checked here, so a null provider only fails later, with a
   * NullPointerException when injectMembers reaches that provider's get() call.
   */
  public InternalToolsActivity_MembersInjector(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferenceAndSharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<NetworkStatsUtil> networkStatsUtilProvider,
      Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<EditableAlertDialog> editableAlertDialogProvider,
      Provider<LogOverlayManager> logOverlayManagerProvider,
      Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider,
      Provider<BatteryDataManager> batteryDataManagerProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<InternalToolsDao> internalToolsDaoProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<LocationSharedPreferences> locationSharedPreferenceProvider,
      Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider,
      Provider<InternalToolsPresenter> presenterProvider,
      Provider<InternalSupportItemsPresenter> internalSupportItemsPresenterProvider,
      Provider<InternalFencesPresenter> internalFencesPresenterProvider,
      Provider<InternalMockDispatchPresenter> internalMockDispatchPresenterProvider,
      Provider<InternalMockLocationPresenter> internalMockLocationPresenterProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.playServiceDialogProvider = playServiceDialogProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.mainSchedulerAndMainThreadSchedulerProvider = mainSchedulerAndMainThreadSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.mParticleProvider = mParticleProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.sharedPreferenceAndSharedPreferencesProvider = sharedPreferenceAndSharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.networkStatsUtilProvider = networkStatsUtilProvider;
    this.internalSharedPreferencesProvider = internalSharedPreferencesProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.editableAlertDialogProvider = editableAlertDialogProvider;
    this.logOverlayManagerProvider = logOverlayManagerProvider;
    this.overlaySettingsUtilsProvider = overlaySettingsUtilsProvider;
    this.batteryDataManagerProvider = batteryDataManagerProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.internalToolsDaoProvider = internalToolsDaoProvider;
    this.waypointSharedPreferencesProvider = waypointSharedPreferencesProvider;
    this.locationSharedPreferenceProvider = locationSharedPreferenceProvider;
    this.fenceEventSharedPreferencesProvider = fenceEventSharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.internalSupportItemsPresenterProvider = internalSupportItemsPresenterProvider;
    this.internalFencesPresenterProvider = internalFencesPresenterProvider;
    this.internalMockDispatchPresenterProvider = internalMockDispatchPresenterProvider;
    this.internalMockLocationPresenterProvider = internalMockLocationPresenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  /**
   * Runs thirty-two assignment steps from thirty providers, because the main scheduler and
   * shared-preferences providers are each used twice. The steps run strictly in sequence with no
   * rollback. If, say, the fifth get() throws, the first four base values stay set and every later
   * field keeps whatever it held before.
   */
  @Override
  public void injectMembers(InternalToolsActivity instance) {
    // Base values go first, through the helper class, so the BaseFleetActivity part of the object
    // is populated before any subclass setter runs. A null instance therefore reaches this helper
    // before it reaches any setter in this class.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    // First of the two uses of the shared Scheduler provider; the second comes at
    // injectMainScheduler near the end of this method.
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainSchedulerAndMainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferenceAndSharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Activity-specific fields follow, set through the static setters below in the same order the
    // setters are declared.
    injectNetworkStatsUtil(instance, networkStatsUtilProvider.get());
    // Second get() on the shared-preferences provider; the base helper already received a value
    // from it at the injectSharedPreferences step above.
    injectSharedPreference(instance, sharedPreferenceAndSharedPreferencesProvider.get());
    injectInternalSharedPreferences(instance, internalSharedPreferencesProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectEditableAlertDialog(instance, editableAlertDialogProvider.get());
    injectLogOverlayManager(instance, logOverlayManagerProvider.get());
    injectOverlaySettingsUtils(instance, overlaySettingsUtilsProvider.get());
    injectBatteryDataManager(instance, batteryDataManagerProvider.get());
    injectAccountDao(instance, accountDaoProvider.get());
    injectInternalToolsDao(instance, internalToolsDaoProvider.get());
    injectWaypointSharedPreferences(instance, waypointSharedPreferencesProvider.get());
    injectLocationSharedPreference(instance, locationSharedPreferenceProvider.get());
    injectFenceEventSharedPreferences(instance, fenceEventSharedPreferencesProvider.get());
    // From here the five presenters are assigned, after every DAO, preference store and helper
    // field. The setters only store each presenter; nothing in this class attaches it to the
    // activity or calls it.
    injectPresenter(instance, presenterProvider.get());
    injectInternalSupportItemsPresenter(instance, internalSupportItemsPresenterProvider.get());
    injectInternalFencesPresenter(instance, internalFencesPresenterProvider.get());
    injectInternalMockDispatchPresenter(instance, internalMockDispatchPresenterProvider.get());
    injectInternalMockLocationPresenter(instance, internalMockLocationPresenterProvider.get());
    // Second get() on the provider that also fed injectMainThreadScheduler above, this time for
    // the activity's own mainScheduler field.
    injectMainScheduler(instance, mainSchedulerAndMainThreadSchedulerProvider.get());
    // Final step. Once it returns without an exception, every field this injector knows about has
    // been assigned for this activity.
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  /**
   * Static factory with the same thirty parameters, in the same order as the constructor. It
   * returns the injector typed as the MembersInjector interface, so callers see only
   * injectMembers.
   */
  public static MembersInjector<InternalToolsActivity> create(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferenceAndSharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<NetworkStatsUtil> networkStatsUtilProvider,
      Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<EditableAlertDialog> editableAlertDialogProvider,
      Provider<LogOverlayManager> logOverlayManagerProvider,
      Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider,
      Provider<BatteryDataManager> batteryDataManagerProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<InternalToolsDao> internalToolsDaoProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<LocationSharedPreferences> locationSharedPreferenceProvider,
      Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider,
      Provider<InternalToolsPresenter> presenterProvider,
      Provider<InternalSupportItemsPresenter> internalSupportItemsPresenterProvider,
      Provider<InternalFencesPresenter> internalFencesPresenterProvider,
      Provider<InternalMockDispatchPresenter> internalMockDispatchPresenterProvider,
      Provider<InternalMockLocationPresenter> internalMockLocationPresenterProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    // Arguments pass straight through in declaration order. Keeping this list aligned with the
    // constructor matters most for the two Provider<Scheduler> parameters, which the compiler
    // cannot tell apart.
    return new InternalToolsActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainSchedulerAndMainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferenceAndSharedPreferencesProvider, navigatorProvider, networkStatsUtilProvider, internalSharedPreferencesProvider, waypointDaoProvider, editableAlertDialogProvider, logOverlayManagerProvider, overlaySettingsUtilsProvider, batteryDataManagerProvider, accountDaoProvider, internalToolsDaoProvider, waypointSharedPreferencesProvider, locationSharedPreferenceProvider, fenceEventSharedPreferencesProvider, presenterProvider, internalSupportItemsPresenterProvider, internalFencesPresenterProvider, internalMockDispatchPresenterProvider, internalMockLocationPresenterProvider, ioSchedulerProvider);
  }

  /**
   * Each static setter writes one field directly, which compiles only because
   * InternalToolsActivity leaves that field non-private. A null instance throws
   * NullPointerException at the assignment, while a null value is simply stored.
   */
  public static void injectNetworkStatsUtil(InternalToolsActivity instance,
      NetworkStatsUtil networkStatsUtil) {
    instance.networkStatsUtil = networkStatsUtil;
  }

  public static void injectSharedPreference(InternalToolsActivity instance,
      PMCSharedPreferences sharedPreference) {
    // The singular field name keeps this target distinct from the base helper's
    // injectSharedPreferences, even though both take values from the same provider.
    instance.sharedPreference = sharedPreference;
  }

  public static void injectInternalSharedPreferences(InternalToolsActivity instance,
      PMCInternalSharedPreferences internalSharedPreferences) {
    // A separate preferences type from PMCSharedPreferences, stored in its own field;
    // injectMembers sets it right after the shared-preferences step.
    instance.internalSharedPreferences = internalSharedPreferences;
  }

  public static void injectWaypointDao(InternalToolsActivity instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectEditableAlertDialog(InternalToolsActivity instance,
      EditableAlertDialog editableAlertDialog) {
    instance.editableAlertDialog = editableAlertDialog;
  }

  public static void injectLogOverlayManager(InternalToolsActivity instance,
      LogOverlayManager logOverlayManager) {
    instance.logOverlayManager = logOverlayManager;
  }

  public static void injectOverlaySettingsUtils(InternalToolsActivity instance,
      OverlaySettingsUtils overlaySettingsUtils) {
    // Like every setter here, it can be called again after injection to replace the value. The old
    // object is just dropped from the field, with no cleanup call on it.
    instance.overlaySettingsUtils = overlaySettingsUtils;
  }

  public static void injectBatteryDataManager(InternalToolsActivity instance,
      BatteryDataManager batteryDataManager) {
    instance.batteryDataManager = batteryDataManager;
  }

  public static void injectAccountDao(InternalToolsActivity instance, AccountDao accountDao) {
    instance.accountDao = accountDao;
  }

  public static void injectInternalToolsDao(InternalToolsActivity instance,
      InternalToolsDao internalToolsDao) {
    // Sits with the other DAO setters, but injectMembers reaches it after the dialog, overlay,
    // battery and account setters, following the declaration order of these methods.
    instance.internalToolsDao = internalToolsDao;
  }

  public static void injectWaypointSharedPreferences(InternalToolsActivity instance,
      PMCWaypointSharedPreferences waypointSharedPreferences) {
    instance.waypointSharedPreferences = waypointSharedPreferences;
  }

  public static void injectLocationSharedPreference(InternalToolsActivity instance,
      LocationSharedPreferences locationSharedPreference) {
    // The field name is singular, matching the setter and parameter names, unlike the plural names
    // used by the other preference setters.
    instance.locationSharedPreference = locationSharedPreference;
  }

  public static void injectFenceEventSharedPreferences(InternalToolsActivity instance,
      FenceEventSharedPreferences fenceEventSharedPreferences) {
    instance.fenceEventSharedPreferences = fenceEventSharedPreferences;
  }

  public static void injectPresenter(InternalToolsActivity instance,
      InternalToolsPresenter presenter) {
    // The activity's primary presenter, typed with the imported InternalToolsPresenter rather than
    // one of the same-package presenter classes set below.
    instance.presenter = presenter;
  }

  public static void injectInternalSupportItemsPresenter(InternalToolsActivity instance,
      InternalSupportItemsPresenter internalSupportItemsPresenter) {
    instance.internalSupportItemsPresenter = internalSupportItemsPresenter;
  }

  public static void injectInternalFencesPresenter(InternalToolsActivity instance,
      InternalFencesPresenter internalFencesPresenter) {
    instance.internalFencesPresenter = internalFencesPresenter;
  }

  public static void injectInternalMockDispatchPresenter(InternalToolsActivity instance,
      InternalMockDispatchPresenter internalMockDispatchPresenter) {
    // Like its three neighbours, it assigns one presenter field and touches no other. Replacing
    // one presenter leaves the other four as they were.
    instance.internalMockDispatchPresenter = internalMockDispatchPresenter;
  }

  public static void injectInternalMockLocationPresenter(InternalToolsActivity instance,
      InternalMockLocationPresenter internalMockLocationPresenter) {
    instance.internalMockLocationPresenter = internalMockLocationPresenter;
  }

  /**
   * Takes a plain Scheduler, as does injectIoScheduler below, so a call with the two arguments
   * crossed would still compile and quietly swap the activity's schedulers.
   */
  public static void injectMainScheduler(InternalToolsActivity instance, Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  public static void injectIoScheduler(InternalToolsActivity instance, Scheduler ioScheduler) {
    // Writes the last field injectMembers sets. Calling it after injection replaces only this
    // scheduler and leaves mainScheduler as it was.
    instance.ioScheduler = ioScheduler;
  }
}
