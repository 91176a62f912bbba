/*
 * Injects three dependencies into an existing PMWebViewClient: a WebServiceUtil, a Navigator and
 * the Application. The providers are kept from construction. injectMembers reads each one once per
 * call and assigns the value into the client's field through a static setter, and callers may also
 * use that setter on its own.
 */
package com.jalnolin.android.courier;

import android.app.Application;

import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PMWebViewClient_MembersInjector implements MembersInjector<PMWebViewClient> {
  private final Provider<WebServiceUtil> webServiceUtilProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Application> applicationProvider;

  public PMWebViewClient_MembersInjector(
      Provider<WebServiceUtil> webServiceUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Application> applicationProvider) {
    this.webServiceUtilProvider = webServiceUtilProvider;
    this.navigatorProvider = navigatorProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<PMWebViewClient> create(
      Provider<WebServiceUtil> webServiceUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Application> applicationProvider) {
    return new PMWebViewClient_MembersInjector(
        webServiceUtilProvider, navigatorProvider, applicationProvider);
  }

  /**
   * Sets webServiceUtil, then navigator, then application. A provider that throws leaves the later
   * fields untouched, and a null returned by a provider is stored as is.
   */
  @Override
  public void injectMembers(PMWebViewClient instance) {
    injectWebServiceUtil(instance, webServiceUtilProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectWebServiceUtil(
      PMWebViewClient instance, WebServiceUtil webServiceUtil) {
    instance.webServiceUtil = webServiceUtil;
  }

  public static void injectNavigator(PMWebViewClient instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The Application comes from its own provider, so the client gets whatever object that provider
   * supplies, with no cast or check here.
   */
  public static void injectApplication(PMWebViewClient instance, Application application) {
    instance.application = application;
  }
}
