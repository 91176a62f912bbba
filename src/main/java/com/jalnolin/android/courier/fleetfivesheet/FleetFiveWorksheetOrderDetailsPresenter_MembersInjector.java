/*
 * Fills the dependency fields of an existing FleetFiveWorksheetOrderDetailsPresenter, following
 * Dagger's MembersInjector contract. The constructor and create only keep fourteen Providers,
 * including two experiment objects, and nothing is resolved until injectMembers runs. That method
 * calls get() on each provider once and passes each value to a static setter. Thirteen of those
 * setters live in this class and assign a presenter field directly, while mParticle is set through
 * HomeStatePresenter_MembersInjector.injectMParticle. Any setter can be called alone to set one
 * field without a full injection.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveWorksheetOrderDetailsPresenter_MembersInjector implements MembersInjector<FleetFiveWorksheetOrderDetailsPresenter> {
  /**
   * Providers rather than resolved values are kept, so each injectMembers call asks them again;
   * whether the result is a new object or a shared one is up to each binding.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<UiUtil> uiUtilProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Like every provider here, this one is read only inside injectMembers; the experiment object is
   * stored on the presenter exactly as returned, and how it is used is left to the presenter.
   */
  private final Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<ExperimentBarcodeBlacklist> experimentBarcodeBlacklistProvider;

  private final Provider<RequirementsManager> requirementsManagerProvider;

  /**
   * Stores the fourteen providers without calling any of them, so constructing the injector
   * resolves nothing and cannot fail on a missing dependency.
   */
  public FleetFiveWorksheetOrderDetailsPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<ExperimentBarcodeBlacklist> experimentBarcodeBlacklistProvider,
      Provider<RequirementsManager> requirementsManagerProvider) {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.uiUtilProvider = uiUtilProvider;
    this.navigatorProvider = navigatorProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.analyticsProvider = analyticsProvider;
    this.experimentUnavailableItemsForceContactProvider = experimentUnavailableItemsForceContactProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.experimentBarcodeBlacklistProvider = experimentBarcodeBlacklistProvider;
    this.requirementsManagerProvider = requirementsManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor; arguments are forwarded by position, so the
   * parameter order here, in the constructor and in this call must stay aligned whenever a
   * dependency is added or removed.
   */
  public static MembersInjector<FleetFiveWorksheetOrderDetailsPresenter> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<ExperimentBarcodeBlacklist> experimentBarcodeBlacklistProvider,
      Provider<RequirementsManager> requirementsManagerProvider) {
    return new FleetFiveWorksheetOrderDetailsPresenter_MembersInjector(mParticleProvider, homeScreenProvider, materialAlertDialogProvider, waypointDaoProvider, uiUtilProvider, navigatorProvider, mainSchedulerProvider, particuleProvider, analyticsProvider, experimentUnavailableItemsForceContactProvider, userSubjectUtilProvider, resourceUtilProvider, experimentBarcodeBlacklistProvider, requirementsManagerProvider);
  }

  /**
   * Resolves and assigns all fourteen dependencies in one pass, with each get() called exactly
   * once per call and in the order below, so any side effects of creating a dependency follow that
   * order. There is no null check, so a provider returning null leaves its field null. A second
   * call on the same instance overwrites every field with the providers' new results.
   */
  @Override
  public void injectMembers(FleetFiveWorksheetOrderDetailsPresenter instance) {
    // mParticle is assigned by the injector for HomeStatePresenter, so this line relies on that
    // method's signature; it runs before any field this class sets itself.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    injectHomeScreen(instance, homeScreenProvider.get());
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectUiUtil(instance, uiUtilProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectMainScheduler(instance, mainSchedulerProvider.get());
    injectParticule(instance, particuleProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // Both experiment objects are resolved here in the same pass as the other dependencies, so the
    // presenter gets them before any of its own methods can read them, provided injection happens
    // before use.
    injectExperimentUnavailableItemsForceContact(instance, experimentUnavailableItemsForceContactProvider.get());
    injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectExperimentBarcodeBlacklist(instance, experimentBarcodeBlacklistProvider.get());
    injectRequirementsManager(instance, requirementsManagerProvider.get());
  }

  /**
   * Each static setter writes straight to a presenter field, so those fields must be visible from
   * this package; values are stored as passed, without checks or copies.
   */
  public static void injectHomeScreen(FleetFiveWorksheetOrderDetailsPresenter instance,
      HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectMaterialAlertDialog(FleetFiveWorksheetOrderDetailsPresenter instance,
      MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectWaypointDao(FleetFiveWorksheetOrderDetailsPresenter instance,
      WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectUiUtil(FleetFiveWorksheetOrderDetailsPresenter instance,
      UiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }

  public static void injectNavigator(FleetFiveWorksheetOrderDetailsPresenter instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMainScheduler(FleetFiveWorksheetOrderDetailsPresenter instance,
      Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  public static void injectParticule(FleetFiveWorksheetOrderDetailsPresenter instance,
      Particule particule) {
    instance.particule = particule;
  }

  public static void injectAnalytics(FleetFiveWorksheetOrderDetailsPresenter instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Declared over three lines only because of its long parameter types; it behaves like every
   * other setter and simply assigns the field.
   */
  public static void injectExperimentUnavailableItemsForceContact(
      FleetFiveWorksheetOrderDetailsPresenter instance,
      ExperimentUnavailableItemsForceContact experimentUnavailableItemsForceContact) {
    instance.experimentUnavailableItemsForceContact = experimentUnavailableItemsForceContact;
  }

  public static void injectUserSubjectUtil(FleetFiveWorksheetOrderDetailsPresenter instance,
      UserSubjectUtil userSubjectUtil) {
    instance.userSubjectUtil = userSubjectUtil;
  }

  public static void injectResourceUtil(FleetFiveWorksheetOrderDetailsPresenter instance,
      ResourceUtil resourceUtil) {
    instance.resourceUtil = resourceUtil;
  }

  /**
   * Assigns the barcode experiment object as given; a null passed here, or returned by its
   * provider, is stored as null.
   */
  public static void injectExperimentBarcodeBlacklist(FleetFiveWorksheetOrderDetailsPresenter instance,
      ExperimentBarcodeBlacklist experimentBarcodeBlacklist) {
    instance.experimentBarcodeBlacklist = experimentBarcodeBlacklist;
  }

  public static void injectRequirementsManager(FleetFiveWorksheetOrderDetailsPresenter instance,
      RequirementsManager requirementsManager) {
    instance.requirementsManager = requirementsManager;
  }
}
