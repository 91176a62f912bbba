/*
 * Fills twelve fields of a BaseFleetActivity as a Dagger MembersInjector: dialogs, network error
 * handling, permissions and resources, a main-thread Scheduler, analytics objects, locale,
 * preferences and navigation. The constructor or create stores one Provider per field.
 * injectMembers then pulls a value from each provider and passes it to the matching static inject
 * method, which writes it straight into the activity. Code that already holds a value can call the
 * static methods one at a time. Injection is plain field assignment, so running it again simply
 * overwrites earlier values.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class BaseFleetActivity_MembersInjector implements MembersInjector<BaseFleetActivity> {
  /**
   * There is one Provider per injected field, and none is checked for null here. A missing
   * provider only shows up as a NullPointerException when injectMembers calls get on it.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Feeds the mainThreadScheduler field. It is typed only as rx Scheduler, so the binding decides
   * which Scheduler arrives, not this class.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Every parameter has a distinct Provider type, so swapping two of them fails to compile. Adding
   * a field means updating this constructor, create, injectMembers and a new static inject method
   * together.
   */
  public BaseFleetActivity_MembersInjector(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider) {
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.playServiceDialogProvider = playServiceDialogProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.mParticleProvider = mParticleProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Takes the same twelve parameters in the same order and returns the MembersInjector interface
   * rather than the concrete class.
   */
  public static MembersInjector<BaseFleetActivity> create(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider) {
    return new BaseFleetActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider);
  }

  /**
   * Injects in declaration order, from materialAlertDialog to navigator, and each provider's get
   * runs just before its own field is written. For example, if the locale provider throws, the
   * first nine fields are already set while localeManager, sharedPreferences and navigator are
   * untouched.
   */
  @Override
  public void injectMembers(BaseFleetActivity instance) {
    // With a null instance, the first provider still runs, and the NullPointerException comes from
    // the field write inside injectMaterialAlertDialog.
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    injectPlayServiceDialog(instance, playServiceDialogProvider.get());
    injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    injectParticule(instance, particuleProvider.get());
    injectMParticle(instance, mParticleProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Each static inject method is a single field assignment with no null check, so passing null
   * clears the field. The target fields must stay visible in this package for these writes to
   * compile.
   */
  public static void injectMaterialAlertDialog(BaseFleetActivity instance,
      MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectNetworkErrorHandler(BaseFleetActivity instance,
      NetworkErrorHandler networkErrorHandler) {
    instance.networkErrorHandler = networkErrorHandler;
  }

  public static void injectPlayServiceDialog(BaseFleetActivity instance,
      PlayServiceDialog playServiceDialog) {
    instance.playServiceDialog = playServiceDialog;
  }

  public static void injectUserSubjectUtil(BaseFleetActivity instance,
      UserSubjectUtil userSubjectUtil) {
    instance.userSubjectUtil = userSubjectUtil;
  }

  public static void injectPermissionUtil(BaseFleetActivity instance,
      PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectResourceUtil(BaseFleetActivity instance, ResourceUtil resourceUtil) {
    instance.resourceUtil = resourceUtil;
  }

  public static void injectMainThreadScheduler(BaseFleetActivity instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  public static void injectParticule(BaseFleetActivity instance, Particule particule) {
    instance.particule = particule;
  }

  public static void injectMParticle(BaseFleetActivity instance, PMCMParticle mParticle) {
    // Writes the field named mParticle, which holds a PMCMParticle. It is separate from the
    // particule field set just above.
    instance.mParticle = mParticle;
  }

  public static void injectLocaleManager(BaseFleetActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectSharedPreferences(BaseFleetActivity instance,
      PMCSharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectNavigator(BaseFleetActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
