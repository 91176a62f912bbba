/*
 * Supplies SelfieDeepLinkHandler objects to Dagger from a Context Provider and a Navigator
 * Provider. get() resolves both providers on each call and wraps them in a new handler.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfieDeepLinkHandler_Factory implements Factory<SelfieDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  public SelfieDeepLinkHandler_Factory(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SelfieDeepLinkHandler get() {
    // Context is first and Navigator second, following the handler's constructor.
    return new SelfieDeepLinkHandler(contextProvider.get(), navigatorProvider.get());
  }

  public static Factory<SelfieDeepLinkHandler> create(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    // Thin static wrapper around the constructor.
    return new SelfieDeepLinkHandler_Factory(contextProvider, navigatorProvider);
  }
}
