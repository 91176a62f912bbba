/*
 * Fills the fields of a WebViewActivity from fourteen providers. The first twelve are shared with
 * BaseFleetActivity and are set through that class's static injector methods. The last two, a
 * PlaceHolderPresenterWithBack and a WebServiceUtil, are then assigned by this class's own static
 * helpers. The constructor and create take the providers in the same fixed order. injectMembers
 * works on an activity that already exists, since injection writes its fields instead of passing
 * constructor arguments.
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

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * This Scheduler is what injectMainThreadScheduler stores on the activity; only the name ties it
   * to the main thread.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The one provider whose value goes into a WebViewActivity field rather than a BaseFleetActivity
   * field, together with webServiceUtilProvider.
   */
  private final Provider<PlaceHolderPresenterWithBack> presenterProvider;

  private final Provider<WebServiceUtil> webServiceUtilProvider;

  /**
   * Stores each provider without calling it. No dependency is built until injectMembers runs, so
   * creating the injector does no work beyond keeping fourteen references.
   */
  public WebViewActivity_MembersInjector(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider,
      Provider<WebServiceUtil> webServiceUtilProvider) {  this.materialAlertDialogProvider = materialAlertDialogProvider;  this.networkErrorHandlerProvider = networkErrorHandlerProvider;  this.playServiceDialogProvider = playServiceDialogProvider;  this.userSubjectUtilProvider = userSubjectUtilProvider;  this.permissionUtilProvider = permissionUtilProvider;  this.resourceUtilProvider = resourceUtilProvider;  this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;  this.particuleProvider = particuleProvider;  this.mParticleProvider = mParticleProvider;  this.localeManagerProvider = localeManagerProvider;  this.sharedPreferencesProvider = sharedPreferencesProvider;  this.navigatorProvider = navigatorProvider;  this.presenterProvider = presenterProvider;  this.webServiceUtilProvider = webServiceUtilProvider;}

  /**
   * Same parameters in the same order as the constructor, which it only forwards to.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider,
      Provider<WebServiceUtil> webServiceUtilProvider) {
    return new WebViewActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, presenterProvider, webServiceUtilProvider);}
  

  /**
   * Calls each provider once per injection, in field order: the twelve superclass fields first
   * through BaseFleetActivity_MembersInjector, then the presenter and the WebServiceUtil. Every
   * get() runs at this moment, so a provider that creates new objects gives each injected activity
   * its own instance, while one that returns a shared object hands the same one to all. If a
   * provider throws partway, the fields after it are left unset. For example, a failure from
   * navigatorProvider leaves the presenter and the WebServiceUtil unassigned.
   */
  @Override
  public void injectMembers(WebViewActivity instance) {  BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());  BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());  BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());  BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());  BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());  BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());  BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());  BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());  BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());  BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());  BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());  BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());  injectPresenter(instance, presenterProvider.get());  injectWebServiceUtil(instance, webServiceUtilProvider.get());}

  /**
   * Public and static, like the BaseFleetActivity helpers used above, so code elsewhere can set
   * this field without an injector instance. It writes straight to the activity's presenter field,
   * which must therefore be visible from this package.
   */
  public static void injectPresenter(WebViewActivity instance,
      PlaceHolderPresenterWithBack presenter) {
    instance.presenter = presenter;}

  /**
   * Plain field assignment with no check on the argument; whatever value is passed, including
   * null, is stored as it is.
   */
  public static void injectWebServiceUtil(WebViewActivity instance, WebServiceUtil webServiceUtil) {
    instance.webServiceUtil = webServiceUtil;}

  }
