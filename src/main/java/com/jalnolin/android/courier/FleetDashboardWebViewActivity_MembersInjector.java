/*
 * Fills the injectable fields of a FleetDashboardWebViewActivity for Dagger. Fifteen providers are
 * stored at construction. injectMembers first passes values to the shared
 * BaseFleetActivity_MembersInjector setters, then assigns five fields of this activity through its
 * own static setters. Two providers each feed two fields. The dialog provider fills both the base
 * material dialog and alertDialog, and the main scheduler provider fills both the base main-thread
 * scheduler and mainScheduler. The static setters need no injector instance, so they can be called
 * on their own.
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
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetDashboardWebViewActivity_MembersInjector implements MembersInjector<FleetDashboardWebViewActivity> {
  /**
   * Feeds two fields, which is why its name joins both field names; see injectMembers.
   */
  private final Provider<MaterialAlertDialog> alertDialogAndMaterialAlertDialogProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<PlayServiceDialog> playServiceDialogProvider;
  private final Provider<UserSubjectUtil> userSubjectUtilProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  /**
   * Also feeds two fields. ioSchedulerProvider is the only other Scheduler source in this
   * injector.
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

  /**
   * Providers are stored as given, with no null check. Parameters 7 and 15 are both
   * Provider<Scheduler>. Passing them in swapped order compiles, yet it would give mainScheduler
   * and the base scheduler the I/O scheduler, and ioScheduler the main one.
   */
  public FleetDashboardWebViewActivity_MembersInjector(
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
      Provider<Scheduler> ioSchedulerProvider) {  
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
  }

  /**
   * Every call fetches from each provider again and overwrites earlier values. Base-class values
   * go in first, then this activity's five fields.
   */
  @Override
  public void injectMembers(FleetDashboardWebViewActivity instance) {
    // get is called on this provider here and again for alertDialog, as two separate calls. The
    // two fields hold one object only if that binding returns the same instance each time.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, alertDialogAndMaterialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    // Same pattern as the dialog: a separate get call is made again for mainScheduler. Whether
    // both fields share one Scheduler depends on the binding.
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainSchedulerAndMainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // These five setters are defined in this class and assign the activity's fields directly.
    injectAlertDialog(instance, alertDialogAndMaterialAlertDialogProvider.get());
    injectWebServiceUtil(instance, webServiceUtilProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMainScheduler(instance, mainSchedulerAndMainThreadSchedulerProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, with the same positional order. It builds a new
   * injector each call.
   */
  public static MembersInjector<FleetDashboardWebViewActivity> create(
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
      Provider<Scheduler> ioSchedulerProvider) {  
      return new FleetDashboardWebViewActivity_MembersInjector(alertDialogAndMaterialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainSchedulerAndMainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, webServiceUtilProvider, presenterProvider, ioSchedulerProvider);
  }

  /**
   * Assigns the field directly, so alertDialog must be visible from this package and cannot be
   * private. Passing null is not checked and simply stores null.
   */
  public static void injectAlertDialog(FleetDashboardWebViewActivity instance, MaterialAlertDialog alertDialog) {
    instance.alertDialog = alertDialog;
  }

  /**
   * Plain assignment with no check. Calling it again replaces the previous helper.
   */
  public static void injectWebServiceUtil(FleetDashboardWebViewActivity instance, WebServiceUtil webServiceUtil) {
    instance.webServiceUtil = webServiceUtil;
  }

  /**
   * Stores the presenter exactly as the provider returned it. This class adds no wiring between
   * the presenter and the activity.
   */
  public static void injectPresenter(FleetDashboardWebViewActivity instance, PlaceHolderPresenterWithBack presenter) {
    instance.presenter = presenter;
  }

  /**
   * Receives the same provider's output as the base main-thread scheduler, through a separate get
   * call in injectMembers.
   */
  public static void injectMainScheduler(FleetDashboardWebViewActivity instance, Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  /**
   * ioScheduler takes the only value drawn from ioSchedulerProvider. No base-class field receives
   * it.
   */
  public static void injectIoScheduler(FleetDashboardWebViewActivity instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }
}
