/*
 * Fills the injectable fields of a CountryAwareFleetDashboardWebViewActivity from seventeen
 * javax.inject providers held by one Dagger MembersInjector. Callers obtain an instance through
 * create and then call injectMembers on an already constructed activity. The fields are filled in
 * three groups: first those declared for BaseFleetActivity, then those for
 * FleetDashboardWebViewActivity (each through that class's static inject helpers), and last the
 * two fields this class sets itself. Two providers feed two fields each, so nineteen fields are
 * assigned from seventeen providers.
 */
package com.jalnolin.android.courier;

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

public final class CountryAwareFleetDashboardWebViewActivity_MembersInjector implements MembersInjector<CountryAwareFleetDashboardWebViewActivity> {
  /**
   * Feeds both the base class's MaterialAlertDialog field and the dashboard class's alert dialog
   * field; each use calls get() separately.
   */
  private final Provider<MaterialAlertDialog> alertDialogAndMaterialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Shared by the base main-thread scheduler field and the dashboard main scheduler field. It has
   * the same Scheduler type as ioSchedulerProvider, so only argument position tells the two apart;
   * swapping them still compiles but gives the activity the wrong thread.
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

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   * Parameter order must match create and every caller, because two parameters share the Scheduler
   * type.
   */
  public CountryAwareFleetDashboardWebViewActivity_MembersInjector(
      Provider<MaterialAlertDialog> alertDialogAndMaterialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider,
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
  }

  /**
   * Static entry point that only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<CountryAwareFleetDashboardWebViewActivity> create(
      Provider<MaterialAlertDialog> alertDialogAndMaterialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainSchedulerAndMainThreadSchedulerProvider,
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
    return new CountryAwareFleetDashboardWebViewActivity_MembersInjector(alertDialogAndMaterialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainSchedulerAndMainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, webServiceUtilProvider, presenterProvider, ioSchedulerProvider, waypointDaoProvider, pmcLocationProvider);
  }

  /**
   * Each provider's get() is called at injection time, and again for every field that shares a
   * provider. Whether two fields end up holding the same object therefore depends on how that
   * provider's binding is scoped, not on this method.
   */
  @Override
  public void injectMembers(CountryAwareFleetDashboardWebViewActivity instance) {
    // The base-class fields are set first through BaseFleetActivity's static helpers, so this
    // class needs no access to those fields beyond what those helpers have.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, alertDialogAndMaterialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainSchedulerAndMainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The same dialog provider is queried again here for the subclass's own alert dialog field;
    // with an unscoped binding this field and the MaterialAlertDialog field may hold different
    // instances.
    FleetDashboardWebViewActivity_MembersInjector.injectAlertDialog(instance, alertDialogAndMaterialAlertDialogProvider.get());
    FleetDashboardWebViewActivity_MembersInjector.injectWebServiceUtil(instance, webServiceUtilProvider.get());
    FleetDashboardWebViewActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // Second use of the main-thread scheduler provider, this time for the dashboard class's main
    // scheduler field.
    FleetDashboardWebViewActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerAndMainThreadSchedulerProvider.get());
    FleetDashboardWebViewActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    // Only these two fields belong to CountryAwareFleetDashboardWebViewActivity itself. They are
    // set last, after every inherited field has been filled.
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectPmcLocationProvider(instance, pmcLocationProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. The helper is
   * public and static, like the BaseFleetActivity helpers called above, so an injector for a
   * further subclass could reuse it.
   */
  public static void injectWaypointDao(
      CountryAwareFleetDashboardWebViewActivity instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  /**
   * Direct field write like injectWaypointDao; the value comes from whatever provider the caller
   * passes, and nothing checks for null.
   */
  public static void injectPmcLocationProvider(
      CountryAwareFleetDashboardWebViewActivity instance, PMCLocationProvider pmcLocationProvider) {
    instance.pmcLocationProvider = pmcLocationProvider;
  }
}
