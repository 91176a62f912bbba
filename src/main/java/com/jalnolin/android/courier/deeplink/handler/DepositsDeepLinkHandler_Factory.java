/*
 * Supplies DepositsDeepLinkHandler objects to Dagger from a single Context Provider. The provider
 * is held as is and only queried inside get(), which creates a fresh handler each time.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepositsDeepLinkHandler_Factory implements Factory<DepositsDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  public DepositsDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DepositsDeepLinkHandler get() {
    // No instance is cached, so repeated calls yield distinct handlers.
    return new DepositsDeepLinkHandler(contextProvider.get());
  }

  public static Factory<DepositsDeepLinkHandler> create(Provider<Context> contextProvider) {
    return new DepositsDeepLinkHandler_Factory(contextProvider);
  }
}
