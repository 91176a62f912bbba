/*
 * Supplies NetworkFuncs to Dagger through get and through the static newNetworkFuncs helper, and
 * both build a new instance on every call without caching one.
 */
package com.jalnolin.android.courier.retrofit;

import com.jalnolin.android.courier.service.NetworkObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkFuncs_Factory implements Factory<NetworkFuncs> {
  private final Provider<NetworkObserver> networkObserverProvider;

  public NetworkFuncs_Factory(Provider<NetworkObserver> networkObserverProvider) {
    this.networkObserverProvider = networkObserverProvider;
  }

  @Override
  public NetworkFuncs get() {
    // The NetworkObserver is taken from the provider only when get runs, not when the factory is
    // built.
    return newNetworkFuncs(networkObserverProvider.get());
  }

  public static Factory<NetworkFuncs> create(Provider<NetworkObserver> networkObserverProvider) {
    return new NetworkFuncs_Factory(networkObserverProvider);
  }

  public static NetworkFuncs newNetworkFuncs(NetworkObserver networkObserver) {
    return new NetworkFuncs(networkObserver);
  }
}
