/*
 * Supplies PLOSHelpMenuDeepLinkHandler objects to Dagger from a Context Provider and a Navigator
 * Provider. The constructor only records them. get() resolves both at call time and returns a
 * newly constructed handler.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PLOSHelpMenuDeepLinkHandler_Factory implements Factory<PLOSHelpMenuDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  public PLOSHelpMenuDeepLinkHandler_Factory(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PLOSHelpMenuDeepLinkHandler get() {
    // Argument order (Context, then Navigator) must match the handler's constructor signature.
    return new PLOSHelpMenuDeepLinkHandler(contextProvider.get(), navigatorProvider.get());
  }

  public static Factory<PLOSHelpMenuDeepLinkHandler> create(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    // The static creator adds no logic beyond calling the constructor.
    return new PLOSHelpMenuDeepLinkHandler_Factory(contextProvider, navigatorProvider);
  }
}
