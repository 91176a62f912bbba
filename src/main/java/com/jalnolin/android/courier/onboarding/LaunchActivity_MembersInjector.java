/*
 * Fills the injectable fields of a LaunchActivity from eighteen Dagger providers that are stored
 * at construction and read only in injectMembers. injectMembers first sets the twelve fields
 * handled by BaseFleetActivity_MembersInjector, then the seven fields declared on LaunchActivity
 * through this class's static setters. The PMCSharedPreferences provider feeds both the base
 * sharedPreferences field and LaunchActivity's own pmcSharedPreferences field. Among the
 * dependencies are the onboarding Router, the same AccountDao and WaypointDao types that
 * Router_Factory uses, a CapabilitiesDao, a PlaceHolderPresenter and a DeepLinkController.
 */
package com.jalnolin.android.courier.onboarding;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.PlaceHolderPresenter;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * This is the only Scheduler provider here, and it reaches only the base layer's main thread
   * scheduler field, unlike ApplyFlowWebViewActivity_MembersInjector, which also holds an io
   * scheduler.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * Feeds two fields, through injectSharedPreferences and injectPmcSharedPreferences, with a
   * separate get() call for each.
   */
  private final Provider<PMCSharedPreferences> pmcSharedPreferencesAndSharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * LaunchActivity receives AccountDao and WaypointDao as its own fields, alongside a Router that
   * Router_Factory builds from the same two DAO types.
   */
  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;

  private final Provider<Router> routerProvider;

  private final Provider<PlaceHolderPresenter> presenterProvider;

  private final Provider<DeepLinkController> deepLinkControllerProvider;

  /**
   * Stores the providers only and fetches nothing. All eighteen parameter types differ, so passing
   * arguments in the wrong order from create fails to compile instead of wiring the wrong object
   * into a field.
   */
  public LaunchActivity_MembersInjector(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> pmcSharedPreferencesAndSharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<AccountDao> accountDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<CapabilitiesDao> capabilitiesDaoProvider, Provider<Router> routerProvider, Provider<PlaceHolderPresenter> presenterProvider, Provider<DeepLinkController> deepLinkControllerProvider) {  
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
    this.pmcSharedPreferencesAndSharedPreferencesProvider = pmcSharedPreferencesAndSharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.deepLinkControllerProvider = deepLinkControllerProvider;
  }

  /**
   * Static entry point that forwards the eighteen providers, in the same order, to the constructor
   * and returns them as Dagger's MembersInjector interface.
   */
  public static MembersInjector<LaunchActivity> create(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> pmcSharedPreferencesAndSharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<AccountDao> accountDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<CapabilitiesDao> capabilitiesDaoProvider, Provider<Router> routerProvider, Provider<PlaceHolderPresenter> presenterProvider, Provider<DeepLinkController> deepLinkControllerProvider) {  
    return new LaunchActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, pmcSharedPreferencesAndSharedPreferencesProvider, navigatorProvider, accountDaoProvider, waypointDaoProvider, capabilitiesDaoProvider, routerProvider, presenterProvider, deepLinkControllerProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {  
    // The twelve base-layer fields come first, in the same order as the constructor parameters
    // that feed them.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());  
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());  
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());  
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());  
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());  
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());  
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());  
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());  
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());  
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());  
    // This is the first of two get() calls on the shared preferences provider; the second one
    // feeds injectPmcSharedPreferences below.
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, pmcSharedPreferencesAndSharedPreferencesProvider.get());  
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());  
    // From here on, the setters write fields declared on LaunchActivity, using this class's own
    // static methods.
    injectAccountDao(instance, accountDaoProvider.get());  
    injectWaypointDao(instance, waypointDaoProvider.get());  
    injectCapabilitiesDao(instance, capabilitiesDaoProvider.get());  
    // Second read of the same preferences provider. The base sharedPreferences field and
    // pmcSharedPreferences hold one object only if the provider returns a shared instance.
    injectPmcSharedPreferences(instance, pmcSharedPreferencesAndSharedPreferencesProvider.get());  
    injectRouter(instance, routerProvider.get());  
    injectPresenter(instance, presenterProvider.get());  
    injectDeepLinkController(instance, deepLinkControllerProvider.get());  
  }

  /**
   * Each setter below writes a field directly, so those fields must be visible from this package.
   * Being static, the setters can be called with a value already in hand, as injectMembers does.
   */
  public static void injectAccountDao(LaunchActivity instance, AccountDao accountDao) {  
    instance.accountDao = accountDao;  
  }

  public static void injectWaypointDao(LaunchActivity instance, WaypointDao waypointDao) {  
    instance.waypointDao = waypointDao;  
  }

  public static void injectCapabilitiesDao(LaunchActivity instance,
      CapabilitiesDao capabilitiesDao) {  
    instance.capabilitiesDao = capabilitiesDao;  
  }

  /**
   * Sets a field separate from the base sharedPreferences field, even though injectMembers fills
   * both from one provider.
   */
  public static void injectPmcSharedPreferences(LaunchActivity instance,
      PMCSharedPreferences pmcSharedPreferences) {  
    instance.pmcSharedPreferences = pmcSharedPreferences;  
  }

  public static void injectRouter(LaunchActivity instance, Router router) {  
    instance.router = router;  
  }

  /**
   * Takes a PlaceHolderPresenter, not the PlaceHolderPresenterWithBack that
   * ApplyFlowWebViewActivity_MembersInjector injects.
   */
  public static void injectPresenter(LaunchActivity instance,
      PlaceHolderPresenter presenter) {  
    instance.presenter = presenter;  
  }

  public static void injectDeepLinkController(LaunchActivity instance,
      DeepLinkController deepLinkController) {  
    instance.deepLinkController = deepLinkController;  
  }
}
