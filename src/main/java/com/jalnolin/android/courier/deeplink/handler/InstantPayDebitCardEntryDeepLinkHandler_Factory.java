/*
 * Supplies InstantPayDebitCardEntryDeepLinkHandler objects to Dagger from a Context Provider and a
 * Navigator Provider. Both are held unresolved and queried afresh whenever get() runs. Each run
 * builds a distinct handler.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantPayDebitCardEntryDeepLinkHandler_Factory implements Factory<InstantPayDebitCardEntryDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  public InstantPayDebitCardEntryDeepLinkHandler_Factory(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public InstantPayDebitCardEntryDeepLinkHandler get() {
    // Context is passed first and Navigator second, matching the handler's constructor.
    return new InstantPayDebitCardEntryDeepLinkHandler(contextProvider.get(), navigatorProvider.get());
  }

  /**
   * Static entry point that hides the concrete class behind the Factory interface and just
   * forwards both providers to the constructor.
   */
  public static Factory<InstantPayDebitCardEntryDeepLinkHandler> create(
      Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    return new InstantPayDebitCardEntryDeepLinkHandler_Factory(contextProvider, navigatorProvider);
  }
}
