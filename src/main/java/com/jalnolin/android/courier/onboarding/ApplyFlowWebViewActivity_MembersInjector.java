/*
 * Fills the injectable fields of an ApplyFlowWebViewActivity from nineteen Dagger providers. The
 * static create method and the constructor only store those providers, and nothing is fetched
 * until injectMembers runs. injectMembers then calls get() on each provider and passes the value
 * to a static setter. It starts with the setters on BaseFleetActivity_MembersInjector, moves
 * through FleetDashboardWebViewActivity_MembersInjector and
 * CountryAwareFleetDashboardWebViewActivity_MembersInjector, and ends with the two fields declared
 * on ApplyFlowWebViewActivity itself. Two providers each feed two fields: the MaterialAlertDialog
 * provider and the main Scheduler provider serve both the base and the dashboard setters.
 */
package com.jalnolin.android.courier.onboarding;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.CountryAwareFleetDashboardWebViewActivity_MembersInjector;
import com.jalnolin.android.courier.FleetDashboardWebViewActivity_MembersInjector;
import com.jalnolin.android.courier.PlaceHolderPresenterWithBack;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class ApplyFlowWebViewActivity_MembersInjector implements MembersInjector<ApplyFlowWebViewActivity> {
  /**
   * This provider feeds two fields, injectMaterialAlertDialog and injectAlertDialog. Each of those
   * receives its own get() call rather than a single fetched value.
   */
  private final Provider<MaterialAlertDialog> alertDialogAndMaterialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Like ioSchedulerProvider, this field is a Provider<Scheduler>, so swapping the two would still
   * compile. Only their positions among the constructor and create arguments tell main from io.
   * The value from this one reaches both injectMainThreadScheduler and injectMainScheduler.
   */
  private final Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WebServiceUtil> webServiceUtilProvider;

  private final Provider<PlaceHolderPresenterWithBack> presenterProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<PMCLocationProvider> pmcLocationProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<Router> routerProvider;

  /**
   * Stores each provider as given and never calls get() here, so building the injector fetches no
   * dependency. The argument order must match create. Because the two Scheduler parameters are
   * seventh and fifteenth, mixing them up would not be caught by the compiler.
   */
  public ApplyFlowWebViewActivity_MembersInjector(Provider<MaterialAlertDialog> alertDialogAndMaterialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<WebServiceUtil> webServiceUtilProvider, Provider<PlaceHolderPresenterWithBack> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<WaypointDao> waypointDaoProvider, Provider<PMCLocationProvider> pmcLocationProvider, Provider<AccountDao> accountDaoProvider, Provider<Router> routerProvider) {  
    this.alertDialogAndMaterialAlertDialogProvider = alertDialogAndMaterialAlertDialogProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.playServiceDialogProvider = playServiceDialogProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.mainSchedulerAndMainThreadSchedulerProvider = mainSchedulerAndMainThreadSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.mParticleProvider = mParticleProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.webServiceUtilProvider = webServiceUtilProvider;
    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.pmcLocationProvider = pmcLocationProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Static entry point that forwards the nineteen providers, in the same order, to the constructor
   * and returns the result typed as Dagger's MembersInjector interface.
   */
  public static MembersInjector<ApplyFlowWebViewActivity> create(Provider<MaterialAlertDialog> alertDialogAndMaterialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<WebServiceUtil> webServiceUtilProvider, Provider<PlaceHolderPresenterWithBack> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<WaypointDao> waypointDaoProvider, Provider<PMCLocationProvider> pmcLocationProvider, Provider<AccountDao> accountDaoProvider, Provider<Router> routerProvider) {  
    return new ApplyFlowWebViewActivity_MembersInjector(alertDialogAndMaterialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainSchedulerAndMainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, webServiceUtilProvider, presenterProvider, ioSchedulerProvider, waypointDaoProvider, pmcLocationProvider, accountDaoProvider, routerProvider);
  }

  @Override
  public void injectMembers(ApplyFlowWebViewActivity instance) {  
    // The first twelve calls set the fields handled by BaseFleetActivity_MembersInjector, in the
    // same order as the constructor parameters that feed them.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, alertDialogAndMaterialAlertDialogProvider.get());  
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());  
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());  
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());  
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());  
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());  
    // Takes a value from the shared main scheduler provider; the same provider is read again for
    // the dashboard setter below.
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainSchedulerAndMainThreadSchedulerProvider.get());  
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());  
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());  
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());  
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());  
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());  
    // Calls get() on the alert dialog provider a second time. The dashboard alertDialog field and
    // the base materialAlertDialog field hold the same object only if that provider returns a
    // shared instance.
    FleetDashboardWebViewActivity_MembersInjector.injectAlertDialog(instance, alertDialogAndMaterialAlertDialogProvider.get());  
    FleetDashboardWebViewActivity_MembersInjector.injectWebServiceUtil(instance, webServiceUtilProvider.get());  
    FleetDashboardWebViewActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());  
    // Second read of the main scheduler provider. As with the alert dialog, the two scheduler
    // fields match only if the provider returns one instance.
    FleetDashboardWebViewActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerAndMainThreadSchedulerProvider.get());  
    // This is the only use of ioSchedulerProvider. Routing the main provider here by mistake would
    // still compile, since both providers have the same type.
    FleetDashboardWebViewActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());  
    // These two setters on CountryAwareFleetDashboardWebViewActivity_MembersInjector take the
    // waypoint DAO and the location provider, neither of which any other layer receives.
    CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());  
    CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectPmcLocationProvider(instance, pmcLocationProvider.get());  
    // The fields declared on ApplyFlowWebViewActivity are set last, through this class's own
    // static setters below.
    injectAccountDao(instance, accountDaoProvider.get());  
    injectRouter(instance, routerProvider.get());  
  }

  /**
   * Writes the field directly, so accountDao on ApplyFlowWebViewActivity must be visible from this
   * package. The setter is static and takes a plain value, so it can be called with an object
   * already obtained, as injectMembers does.
   */
  public static void injectAccountDao(ApplyFlowWebViewActivity instance, AccountDao accountDao) {  
    instance.accountDao = accountDao;  
  }

  /**
   * The Router type here is the onboarding Router that Router_Factory builds from an AccountDao, a
   * WaypointDao and PMCSharedPreferences.
   */
  public static void injectRouter(ApplyFlowWebViewActivity instance, Router router) {  
    instance.router = router;  
  }
}
