/*
 * Supplies GoOnlineDeepLinkHandler objects to Dagger from one Context Provider. The provider is
 * stored unresolved; get() asks it for a Context and constructs a new handler each time.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoOnlineDeepLinkHandler_Factory implements Factory<GoOnlineDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  public GoOnlineDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoOnlineDeepLinkHandler get() {
    // Because `new` runs per call, callers never share a handler through this factory.
    return new GoOnlineDeepLinkHandler(contextProvider.get());
  }

  public static Factory<GoOnlineDeepLinkHandler> create(Provider<Context> contextProvider) {
    return new GoOnlineDeepLinkHandler_Factory(contextProvider);
  }
}
