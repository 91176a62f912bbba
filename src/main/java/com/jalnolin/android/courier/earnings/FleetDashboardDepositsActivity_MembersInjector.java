/*
 * Supplies the seventeen dependencies a FleetDashboardDepositsActivity needs, with no setters of
 * its own: every value is written through static setters from three other injectors. injectMembers
 * fills the BaseFleetActivity members first, then the FleetDashboardWebViewActivity members, then
 * the CountryAwareFleetDashboardWebViewActivity ones. Two providers are read twice, so the alert
 * dialog and the main-thread scheduler each reach the activity through two different members.
 */
package com.jalnolin.android.courier.earnings;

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

/**
 * Keeps only providers, so one instance can inject many activities.
 */
public final class FleetDashboardDepositsActivity_MembersInjector implements MembersInjector<FleetDashboardDepositsActivity> {
  /**
   * One provider per dependency. The alert dialog provider and the main-thread scheduler provider
   * each serve two members, so seventeen providers feed nineteen setter calls.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WebServiceUtil> webServiceUtilProvider;

  /**
   * This is the presenter handed to the web view activity's injectPresenter.
   */
  private final Provider<PlaceHolderPresenterWithBack> presenterProvider;

  /**
   * This is the second Scheduler provider. It has the same type as mainThreadSchedulerProvider, so
   * the compiler cannot catch the two being swapped in the constructor or create arguments; only
   * their position tells them apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Named without the Provider suffix the other fields use, but like them it wraps a
   * PMCLocationProvider inside a javax Provider.
   */
  private final Provider<PMCLocationProvider> pmcLocationProvider;

  /**
   * Stores each provider without calling it. Of the two Scheduler arguments, the seventh must be
   * the main-thread scheduler and the fifteenth the io scheduler; reordering them would still
   * compile and silently swap the two schedulers.
   */
  public FleetDashboardDepositsActivity_MembersInjector(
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
      Provider<Navigator> navigatorProvider,
      Provider<WebServiceUtil> webServiceUtilProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PMCLocationProvider> pmcLocationProvider) {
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
    this.webServiceUtilProvider = webServiceUtilProvider;
    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.pmcLocationProvider = pmcLocationProvider;
  }

  /**
   * Forwards its seventeen arguments in the same order to the constructor, so the same positional
   * rule for the two Scheduler arguments holds here.
   */
  public static MembersInjector<FleetDashboardDepositsActivity> create(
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
      Provider<Navigator> navigatorProvider,
      Provider<WebServiceUtil> webServiceUtilProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PMCLocationProvider> pmcLocationProvider) {
    return new FleetDashboardDepositsActivity_MembersInjector(
        materialAlertDialogProvider,
        networkErrorHandlerProvider,
        playServiceDialogProvider,
        userSubjectUtilProvider,
        permissionUtilProvider,
        resourceUtilProvider,
        mainThreadSchedulerProvider,
        particuleProvider,
        mParticleProvider,
        localeManagerProvider,
        sharedPreferencesProvider,
        navigatorProvider,
        webServiceUtilProvider,
        presenterProvider,
        ioSchedulerProvider,
        waypointDaoProvider,
        pmcLocationProvider);
  }

  @Override
  public void injectMembers(FleetDashboardDepositsActivity instance) {
    // The twelve BaseFleetActivity members come first, in the same order as in the
    // EarningsActivity injector.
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
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // materialAlertDialogProvider.get() is called a second time here. This member and the one set
    // by injectMaterialAlertDialog hold the same object only if the provider returns the same
    // instance on both calls.
    FleetDashboardWebViewActivity_MembersInjector.injectAlertDialog(instance, materialAlertDialogProvider.get());
    FleetDashboardWebViewActivity_MembersInjector.injectWebServiceUtil(instance, webServiceUtilProvider.get());
    FleetDashboardWebViewActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // The same second read happens for the main-thread scheduler: it is fetched again for
    // injectMainScheduler after first going to injectMainThreadScheduler.
    FleetDashboardWebViewActivity_MembersInjector.injectMainScheduler(instance, mainThreadSchedulerProvider.get());
    // This is the only use of ioSchedulerProvider; it fills the io member beside the main one set
    // just above.
    FleetDashboardWebViewActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    // Last come the waypoint DAO and the location provider, the two members set through the
    // country-aware injector.
    CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
    CountryAwareFleetDashboardWebViewActivity_MembersInjector.injectPmcLocationProvider(instance, pmcLocationProvider.get());
  }
}
