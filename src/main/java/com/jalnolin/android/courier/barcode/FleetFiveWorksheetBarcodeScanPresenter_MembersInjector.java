/*
 * Fills the injectable fields of a FleetFiveWorksheetBarcodeScanPresenter that already exists,
 * using dagger's MembersInjector contract. The constructor, or create, stores thirteen providers.
 * Later, injectMembers asks each provider for a value and writes it into the presenter. The
 * mParticle value is routed through HomeStatePresenter_MembersInjector instead of being assigned
 * directly. The static inject helpers each set a single field from a value the caller already
 * holds, so other code can fill one dependency without building a whole injector.
 */
package com.jalnolin.android.courier.barcode;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.navigation.AndroidNavigator;
import com.jalnolin.android.courier.utils.BarcodeManager;
import com.jalnolin.android.courier.utils.BarcodeUtil;
import com.jalnolin.android.courier.utils.CameraController;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveWorksheetBarcodeScanPresenter_MembersInjector
    implements MembersInjector<FleetFiveWorksheetBarcodeScanPresenter> {
  /**
   * Supplies the value for the mParticle slot. Unlike the other providers, its value is not
   * assigned here but handed to HomeStatePresenter_MembersInjector.injectMParticle, so that helper
   * decides which field it lands in.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<CameraController> cameraControllerProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<BarcodeUtil> barcodeUtilProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<AndroidNavigator> navigatorProvider;

  private final Provider<BarcodeManager> barcodeManagerProvider;

  private final Provider<RequirementsManager> requirementsManagerProvider;

  /**
   * The Scheduler is passed on exactly as the binding supplies it; only the field name marks it as
   * the main-thread one, and this class never checks which thread it runs on.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Keeps the thirteen providers without calling any of them, so nothing is created until
   * injectMembers runs, and a provider that fails only fails at injection time.
   */
  public FleetFiveWorksheetBarcodeScanPresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<BarcodeUtil> barcodeUtilProvider,
      Provider<Particule> particuleProvider,
      Provider<AndroidNavigator> navigatorProvider,
      Provider<BarcodeManager> barcodeManagerProvider,
      Provider<RequirementsManager> requirementsManagerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.cameraControllerProvider = cameraControllerProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.barcodeUtilProvider = barcodeUtilProvider;
    this.particuleProvider = particuleProvider;
    this.navigatorProvider = navigatorProvider;
    this.barcodeManagerProvider = barcodeManagerProvider;
    this.requirementsManagerProvider = requirementsManagerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  /**
   * Static entry point with the same parameter list and order as the constructor, to which it
   * forwards every argument unchanged; returning the MembersInjector interface keeps callers from
   * depending on this class.
   */
  public static MembersInjector<FleetFiveWorksheetBarcodeScanPresenter> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<BarcodeUtil> barcodeUtilProvider,
      Provider<Particule> particuleProvider,
      Provider<AndroidNavigator> navigatorProvider,
      Provider<BarcodeManager> barcodeManagerProvider,
      Provider<RequirementsManager> requirementsManagerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new FleetFiveWorksheetBarcodeScanPresenter_MembersInjector(
        mParticleProvider,
        homeScreenProvider,
        cameraControllerProvider,
        waypointDaoProvider,
        materialAlertDialogProvider,
        permissionUtilProvider,
        rxPermissionsProvider,
        barcodeUtilProvider,
        particuleProvider,
        navigatorProvider,
        barcodeManagerProvider,
        requirementsManagerProvider,
        mainThreadSchedulerProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so how each provider is bound decides whether
   * the presenter shares an object with other consumers or receives a fresh one. Fields are
   * written in declaration order, mParticle first, and nothing here checks for null, so a provider
   * returning null leaves that field null.
   */
  @Override
  public void injectMembers(FleetFiveWorksheetBarcodeScanPresenter instance) {
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    // Direct assignments like these compile only because each target field is visible from this
    // package, so making any of them private would break this injector.
    instance.homeScreen = homeScreenProvider.get();
    instance.cameraController = cameraControllerProvider.get();
    instance.waypointDao = waypointDaoProvider.get();
    instance.materialAlertDialog = materialAlertDialogProvider.get();
    instance.permissionUtil = permissionUtilProvider.get();
    instance.rxPermissions = rxPermissionsProvider.get();
    instance.barcodeUtil = barcodeUtilProvider.get();
    instance.particule = particuleProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.barcodeManager = barcodeManagerProvider.get();
    instance.requirementsManager = requirementsManagerProvider.get();
    instance.mainThreadScheduler = mainThreadSchedulerProvider.get();
  }

  /**
   * Writes one field without touching any provider; the value is stored exactly as given, null
   * included, and any earlier value is overwritten.
   */
  public static void injectHomeScreen(
      FleetFiveWorksheetBarcodeScanPresenter instance, HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectCameraController(
      FleetFiveWorksheetBarcodeScanPresenter instance, CameraController cameraController) {
    instance.cameraController = cameraController;
  }

  public static void injectWaypointDao(
      FleetFiveWorksheetBarcodeScanPresenter instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectMaterialAlertDialog(
      FleetFiveWorksheetBarcodeScanPresenter instance,
      MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectPermissionUtil(
      FleetFiveWorksheetBarcodeScanPresenter instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectRxPermissions(
      FleetFiveWorksheetBarcodeScanPresenter instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectBarcodeUtil(
      FleetFiveWorksheetBarcodeScanPresenter instance, BarcodeUtil barcodeUtil) {
    instance.barcodeUtil = barcodeUtil;
  }

  public static void injectParticule(
      FleetFiveWorksheetBarcodeScanPresenter instance, Particule particule) {
    instance.particule = particule;
  }

  public static void injectNavigator(
      FleetFiveWorksheetBarcodeScanPresenter instance, AndroidNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectBarcodeManager(
      FleetFiveWorksheetBarcodeScanPresenter instance, BarcodeManager barcodeManager) {
    instance.barcodeManager = barcodeManager;
  }

  public static void injectRequirementsManager(
      FleetFiveWorksheetBarcodeScanPresenter instance,
      RequirementsManager requirementsManager) {
    instance.requirementsManager = requirementsManager;
  }

  /**
   * Last of the single-field helpers; like the others it mirrors exactly one assignment in
   * injectMembers, so adding a field means updating the provider list, constructor, create,
   * injectMembers and a matching helper together.
   */
  public static void injectMainThreadScheduler(
      FleetFiveWorksheetBarcodeScanPresenter instance, Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }
}
