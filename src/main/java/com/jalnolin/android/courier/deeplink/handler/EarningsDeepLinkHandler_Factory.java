/*
 * Supplies EarningsDeepLinkHandler objects to Dagger from a single Context Provider. The
 * constructor just stores the provider; get() resolves the Context at call time and passes it to a
 * new handler.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarningsDeepLinkHandler_Factory implements Factory<EarningsDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  public EarningsDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EarningsDeepLinkHandler get() {
    // Each invocation produces a new handler rather than reusing one.
    return new EarningsDeepLinkHandler(contextProvider.get());
  }

  public static Factory<EarningsDeepLinkHandler> create(Provider<Context> contextProvider) {
    return new EarningsDeepLinkHandler_Factory(contextProvider);
  }
}
