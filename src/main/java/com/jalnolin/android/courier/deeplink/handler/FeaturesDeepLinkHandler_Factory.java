/*
 * Supplies FeaturesDeepLinkHandler objects to Dagger from one Context Provider. Resolution of the
 * Context is deferred to get(), which builds a separate handler on every call.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturesDeepLinkHandler_Factory implements Factory<FeaturesDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  public FeaturesDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeaturesDeepLinkHandler get() {
    // Nothing is memoized here, so two calls return two different handlers.
    return new FeaturesDeepLinkHandler(contextProvider.get());
  }

  public static Factory<FeaturesDeepLinkHandler> create(Provider<Context> contextProvider) {
    return new FeaturesDeepLinkHandler_Factory(contextProvider);
  }
}
