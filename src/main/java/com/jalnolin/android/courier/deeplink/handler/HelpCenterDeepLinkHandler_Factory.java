/*
 * Supplies HelpCenterDeepLinkHandler objects to Dagger from an Application Provider and a
 * Navigator Provider. Every other handler factory here takes a plain Context, but this one
 * requires the Application type itself. The binding graph must therefore supply an Application.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.app.Application;

import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpCenterDeepLinkHandler_Factory implements Factory<HelpCenterDeepLinkHandler> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  public HelpCenterDeepLinkHandler_Factory(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public HelpCenterDeepLinkHandler get() {
    // Both providers are queried on each call, and each call yields a new handler.
    return new HelpCenterDeepLinkHandler(applicationProvider.get(), navigatorProvider.get());
  }

  public static Factory<HelpCenterDeepLinkHandler> create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider) {
    return new HelpCenterDeepLinkHandler_Factory(applicationProvider, navigatorProvider);
  }
}
