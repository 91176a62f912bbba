/*
 * Supplies AccountDeepLinkHandler objects to Dagger from one Context Provider. The Context is not
 * resolved when the factory is built; get() fetches it and wraps it in a new handler.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDeepLinkHandler_Factory implements Factory<AccountDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  public AccountDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountDeepLinkHandler get() {
    // Every call constructs a separate handler instance.
    return new AccountDeepLinkHandler(contextProvider.get());
  }

  public static Factory<AccountDeepLinkHandler> create(Provider<Context> contextProvider) {
    return new AccountDeepLinkHandler_Factory(contextProvider);
  }
}
