/*
 * Fills the dependency fields of an existing FleetFiveWorksheetOrderDetailsPresenterV2, following
 * Dagger's MembersInjector contract. The constructor and create only store twelve Providers, and
 * nothing is resolved until injectMembers runs. That method calls get() on each provider once and
 * hands each value to a static setter. Eleven of those setters are declared here and assign a
 * presenter field directly, while the mParticle value goes through
 * HomeStatePresenter_MembersInjector.injectMParticle instead. The static setters can also be
 * called alone to set a single field without running the whole injection.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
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

public final class FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector implements MembersInjector<FleetFiveWorksheetOrderDetailsPresenterV2> {
  /**
   * The providers themselves are kept, not their values, so every injectMembers call asks them
   * again; whether that yields a new object or a shared one depends on how each provider was
   * bound.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<UiUtil> uiUtilProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The Scheduler is passed through as the provider returns it; which thread it stands for is
   * decided wherever the binding is declared, not here.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<RequirementsManager> requirementsManagerProvider;

  /**
   * Only stores the providers and calls none of them, so building this injector resolves no
   * dependency and cannot fail on one.
   */
  public FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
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
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.requirementsManagerProvider = requirementsManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor; arguments are forwarded by position in
   * the same order, so adding a dependency means changing both parameter lists and this call
   * together.
   */
  public static MembersInjector<FleetFiveWorksheetOrderDetailsPresenterV2> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<RequirementsManager> requirementsManagerProvider) {
    return new FleetFiveWorksheetOrderDetailsPresenterV2_MembersInjector(mParticleProvider, homeScreenProvider, materialAlertDialogProvider, waypointDaoProvider, uiUtilProvider, navigatorProvider, mainSchedulerProvider, particuleProvider, analyticsProvider, userSubjectUtilProvider, resourceUtilProvider, requirementsManagerProvider);
  }

  /**
   * Resolves and assigns all twelve dependencies in one pass; each get() runs exactly once per
   * call, in the order below, so any side effects of building a dependency happen in that order.
   * Nothing checks for null, so a provider that returns null leaves the matching field null.
   * Calling this twice on one instance overwrites every field with whatever the providers return
   * the second time.
   */
  @Override
  public void injectMembers(FleetFiveWorksheetOrderDetailsPresenterV2 instance) {
    // The mParticle field is set through the injector for HomeStatePresenter rather than a setter
    // in this class, so this line depends on that method's signature staying compatible; it runs
    // before any field set by this class.
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    injectHomeScreen(instance, homeScreenProvider.get());
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectUiUtil(instance, uiUtilProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectMainScheduler(instance, mainSchedulerProvider.get());
    injectParticule(instance, particuleProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectRequirementsManager(instance, requirementsManagerProvider.get());
  }

  /**
   * Each static setter writes straight to a presenter field, so those fields must be reachable
   * from this package; the value is stored as given, with no check or copy.
   */
  public static void injectHomeScreen(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectMaterialAlertDialog(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectWaypointDao(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectUiUtil(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      UiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }

  public static void injectNavigator(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMainScheduler(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  public static void injectParticule(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      Particule particule) {
    instance.particule = particule;
  }

  public static void injectAnalytics(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserSubjectUtil(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      UserSubjectUtil userSubjectUtil) {
    instance.userSubjectUtil = userSubjectUtil;
  }

  public static void injectResourceUtil(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      ResourceUtil resourceUtil) {
    instance.resourceUtil = resourceUtil;
  }

  public static void injectRequirementsManager(FleetFiveWorksheetOrderDetailsPresenterV2 instance,
      RequirementsManager requirementsManager) {
    instance.requirementsManager = requirementsManager;
  }
}
