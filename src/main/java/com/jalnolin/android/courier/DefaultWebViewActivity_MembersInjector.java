/*
 * Fills the injectable fields of a DefaultWebViewActivity for Dagger. Fourteen providers are
 * captured once, through create or the constructor, and are never replaced. Each injectMembers
 * call asks every provider for a value and hands it to static setters. The first twelve setters
 * belong to BaseFleetActivity_MembersInjector and the last two to WebViewActivity_MembersInjector.
 * No field of the activity is written in this class, so those shared setters decide how each value
 * is stored.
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

public final class DefaultWebViewActivity_MembersInjector implements MembersInjector<DefaultWebViewActivity> {
  /**
   * One provider per injected value. The field order matches the constructor parameters, the
   * create arguments and the order of use in injectMembers.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<PlayServiceDialog> playServiceDialogProvider;
  private final Provider<UserSubjectUtil> userSubjectUtilProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  /**
   * The only Scheduler source in this injector. It feeds the base activity's main-thread scheduler
   * and nothing else.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<Particule> particuleProvider;
  private final Provider<PMCMParticle> mParticleProvider;
  private final Provider<LocaleManager> localeManagerProvider;
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<PlaceHolderPresenterWithBack> presenterProvider;
  private final Provider<WebServiceUtil> webServiceUtilProvider;

  /**
   * Providers are stored as given, with no null check. A null provider would only fail later, when
   * injectMembers calls get on it. All fourteen parameter types differ, so arguments passed in the
   * wrong order are caught at compile time.
   */
  public DefaultWebViewActivity_MembersInjector(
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
      Provider<PlaceHolderPresenterWithBack> presenterProvider, 
      Provider<WebServiceUtil> webServiceUtilProvider) {  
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
    this.presenterProvider = presenterProvider;
    this.webServiceUtilProvider = webServiceUtilProvider;
  }

  /**
   * Each call fetches a value from every provider again and overwrites whatever an earlier call
   * stored. Whether repeated calls yield the same objects depends on how the component supplying
   * the providers scopes each binding, not on this class.
   */
  @Override
  public void injectMembers(DefaultWebViewActivity instance) {
    // The twelve BaseFleetActivity values are assigned first, so they are already in place when
    // the presenter and web service helper are set below. Each value is passed straight through,
    // with no null check.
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
    // The instance is accepted by WebViewActivity_MembersInjector's setters, so it must be
    // type-compatible with what they take. These two calls are the last assignments, and nothing
    // beyond these fourteen values is injected.
    WebViewActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    WebViewActivity_MembersInjector.injectWebServiceUtil(instance, webServiceUtilProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It builds a new injector on every call and
   * caches nothing.
   */
  public static MembersInjector<DefaultWebViewActivity> create(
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
      Provider<PlaceHolderPresenterWithBack> presenterProvider, 
      Provider<WebServiceUtil> webServiceUtilProvider) {  
      return new DefaultWebViewActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, presenterProvider, webServiceUtilProvider);
  }
}
