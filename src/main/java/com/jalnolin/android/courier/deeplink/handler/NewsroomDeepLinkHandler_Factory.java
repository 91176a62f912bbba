package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsroomDeepLinkHandler_Factory implements Factory<NewsroomDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  public NewsroomDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsroomDeepLinkHandler get() {
    // Each call returns a separate handler. The context is requested from the provider anew every
    // time.
    return new NewsroomDeepLinkHandler(contextProvider.get());
  }

  public static Factory<NewsroomDeepLinkHandler> create(Provider<Context> contextProvider) {
    return new NewsroomDeepLinkHandler_Factory(contextProvider);
  }
}
