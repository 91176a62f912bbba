/*
 * Builds NetworkObserver objects for Dagger by passing a Context and an RxUtil, taken from two
 * stored providers, to the NetworkObserver constructor.
 */
package com.jalnolin.android.courier.service;

import android.content.Context;

import com.jalnolin.android.courier.utils.RxUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkObserver_Factory implements Factory<NetworkObserver> {
  private final Provider<Context> contextProvider;

  private final Provider<RxUtil> rxUtilProvider;

  public NetworkObserver_Factory(Provider<Context> contextProvider, Provider<RxUtil> rxUtilProvider) {
    this.contextProvider = contextProvider;
    this.rxUtilProvider = rxUtilProvider;
  }

  /**
   * Calls both providers and the constructor on every call, so this class keeps no instance and
   * each get() yields a new NetworkObserver. Context goes first and RxUtil second, matching the
   * constructor's parameters.
   */
  @Override
  public NetworkObserver get() {
    return new NetworkObserver(contextProvider.get(), rxUtilProvider.get());
  }

  public static Factory<NetworkObserver> create(Provider<Context> contextProvider, Provider<RxUtil> rxUtilProvider) {
    return new NetworkObserver_Factory(contextProvider, rxUtilProvider);
  }
}
