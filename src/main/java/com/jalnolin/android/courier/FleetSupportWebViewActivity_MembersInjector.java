/*
 * Fills the injectable fields of a FleetSupportWebViewActivity from fifteen Providers. The
 * constructor and create only store the providers. injectMembers then takes a value from each and
 * writes it into the activity in three layers: the base-activity fields through
 * BaseFleetActivity_MembersInjector, then the web-view fields through
 * WebViewActivity_MembersInjector, and last the two fields declared on this activity, through the
 * static helpers below. The shared-preferences provider is the one provider read twice, once for
 * the base field and once for this activity's own pmcSharedPreferences field.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.BuildConfigWrapper;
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
 * As a MembersInjector it only fills fields on an activity it is handed and never creates one, so
 * each of these fields stays null until injectMembers has run on that instance.
 */
public final class FleetSupportWebViewActivity_MembersInjector implements MembersInjector<FleetSupportWebViewActivity> {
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

  /**
   * One provider serves two fields, and get() is called separately for each. Whether both fields
   * end up holding the same object depends on what this provider returns on each call.
   */
  private final Provider<PMCSharedPreferences> pmcSharedPreferencesAndSharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PlaceHolderPresenterWithBack> presenterProvider;

  private final Provider<WebServiceUtil> webServiceUtilProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  /**
   * Only stores the providers. No dependency is resolved until injectMembers runs, so a provider
   * that cannot yet build its value does not fail here.
   */
  public FleetSupportWebViewActivity_MembersInjector(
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
      Provider<PMCSharedPreferences> pmcSharedPreferencesAndSharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider,
      Provider<WebServiceUtil> webServiceUtilProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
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
    this.pmcSharedPreferencesAndSharedPreferencesProvider =
        pmcSharedPreferencesAndSharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.webServiceUtilProvider = webServiceUtilProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  /**
   * Static equivalent of the constructor. It takes the providers in the same order that
   * injectMembers reads them.
   */
  public static MembersInjector<FleetSupportWebViewActivity> create(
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
      Provider<PMCSharedPreferences> pmcSharedPreferencesAndSharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider,
      Provider<WebServiceUtil> webServiceUtilProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new FleetSupportWebViewActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, pmcSharedPreferencesAndSharedPreferencesProvider, navigatorProvider, presenterProvider, webServiceUtilProvider, buildConfigWrapperProvider);
  }

  @Override
  public void injectMembers(FleetSupportWebViewActivity instance) {
    // Superclass fields are set first, so every base field already holds its value before the
    // web-view fields and this activity's own fields are written.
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
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, pmcSharedPreferencesAndSharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The presenter and the web service utility belong to the WebViewActivity layer, so that
    // layer's injector assigns them.
    WebViewActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    WebViewActivity_MembersInjector.injectWebServiceUtil(instance, webServiceUtilProvider.get());
    // This activity's own fields come last. The shared-preferences provider is read a second time
    // here, independently of the earlier read for the base field.
    injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
    injectPmcSharedPreferences(instance, pmcSharedPreferencesAndSharedPreferencesProvider.get());
  }

  /**
   * Writes straight into the activity's field, so that field must be reachable from this package.
   * A null instance throws NullPointerException, while a null value is simply stored.
   */
  public static void injectBuildConfigWrapper(FleetSupportWebViewActivity instance,
      BuildConfigWrapper buildConfigWrapper) {
    instance.buildConfigWrapper = buildConfigWrapper;
  }

  /**
   * Same direct field write and null behaviour as injectBuildConfigWrapper. Because it is public
   * and static, it can set this one field without running the full injection.
   */
  public static void injectPmcSharedPreferences(FleetSupportWebViewActivity instance,
      PMCSharedPreferences pmcSharedPreferences) {
    instance.pmcSharedPreferences = pmcSharedPreferences;
  }
}
