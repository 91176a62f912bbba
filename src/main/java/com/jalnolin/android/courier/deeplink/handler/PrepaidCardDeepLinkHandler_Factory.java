/*
 * Supplies PrepaidCardDeepLinkHandler objects to Dagger using a Context Provider and a Navigator
 * Provider. Both dependencies are fetched inside get() rather than at construction, so every call
 * produces a new handler.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepaidCardDeepLinkHandler_Factory implements Factory<PrepaidCardDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  public PrepaidCardDeepLinkHandler_Factory(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PrepaidCardDeepLinkHandler get() {
    // Parameters go in the order Context, Navigator, as the handler's constructor expects.
    return new PrepaidCardDeepLinkHandler(contextProvider.get(), navigatorProvider.get());
  }

  public static Factory<PrepaidCardDeepLinkHandler> create(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    // Returned as the Factory interface type, not the concrete class.
    return new PrepaidCardDeepLinkHandler_Factory(contextProvider, navigatorProvider);
  }
}
