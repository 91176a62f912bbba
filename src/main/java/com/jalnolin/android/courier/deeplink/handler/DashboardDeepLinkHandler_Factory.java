/*
 * Supplies DashboardDeepLinkHandler objects to Dagger by combining a Context and a Navigator, each
 * drawn from its own Provider. Both providers stay unresolved until get(). get() queries each one
 * and builds a new handler on every call.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardDeepLinkHandler_Factory implements Factory<DashboardDeepLinkHandler> {
  private final Provider<Context> contextProvider;
  private final Provider<Navigator> navigatorProvider;

  public DashboardDeepLinkHandler_Factory(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DashboardDeepLinkHandler get() {
    // Context comes first and Navigator second, matching the handler's constructor.
    return new DashboardDeepLinkHandler(contextProvider.get(), navigatorProvider.get());
  }

  public static Factory<DashboardDeepLinkHandler> create(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    return new DashboardDeepLinkHandler_Factory(contextProvider, navigatorProvider);
  }
}
