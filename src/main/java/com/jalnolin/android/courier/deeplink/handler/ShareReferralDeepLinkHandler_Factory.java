/*
 * Supplies ShareReferralDeepLinkHandler objects to Dagger from one Context Provider. The Context
 * is requested only inside get(), and each call constructs a new handler.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareReferralDeepLinkHandler_Factory implements Factory<ShareReferralDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  public ShareReferralDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareReferralDeepLinkHandler get() {
    // Distinct calls yield distinct handlers; no instance is retained by this factory.
    return new ShareReferralDeepLinkHandler(contextProvider.get());
  }

  public static Factory<ShareReferralDeepLinkHandler> create(Provider<Context> contextProvider) {
    return new ShareReferralDeepLinkHandler_Factory(contextProvider);
  }
}
