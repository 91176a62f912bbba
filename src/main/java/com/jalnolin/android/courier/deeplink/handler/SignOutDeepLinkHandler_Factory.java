/*
 * Supplies SignOutDeepLinkHandler objects to Dagger from one Context Provider. The provider is
 * stored unresolved. get() asks it for a Context and builds a fresh handler each time.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignOutDeepLinkHandler_Factory implements Factory<SignOutDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  public SignOutDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SignOutDeepLinkHandler get() {
    // No caching occurs, so each call returns its own handler.
    return new SignOutDeepLinkHandler(contextProvider.get());
  }

  public static Factory<SignOutDeepLinkHandler> create(Provider<Context> contextProvider) {
    return new SignOutDeepLinkHandler_Factory(contextProvider);
  }
}
