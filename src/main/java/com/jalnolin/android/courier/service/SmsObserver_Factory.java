/*
 * Dagger factory for SmsObserver: holds providers for the Context, RxUtil and ResourceUtil
 * constructor arguments and, on each get(), builds a new SmsObserver from values fetched from them
 * at that moment. create is the static way to build the factory.
 */
package com.jalnolin.android.courier.service;

import android.content.Context;

import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.RxUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsObserver_Factory implements Factory<SmsObserver> {
  private final Provider<Context> contextProvider;
  private final Provider<RxUtil> rxUtilProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;

  public SmsObserver_Factory(Provider<Context> contextProvider, Provider<RxUtil> rxUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    // These asserts only check anything when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rxUtilProvider != null;
    this.rxUtilProvider = rxUtilProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public SmsObserver get() {
    // No caching happens here: every call constructs a separate instance.
    return new SmsObserver(contextProvider.get(), rxUtilProvider.get(), resourceUtilProvider.get());
  }

  public static Factory<SmsObserver> create(Provider<Context> contextProvider,
      Provider<RxUtil> rxUtilProvider, Provider<ResourceUtil> resourceUtilProvider) {
    return new SmsObserver_Factory(contextProvider, rxUtilProvider, resourceUtilProvider);
  }
}
