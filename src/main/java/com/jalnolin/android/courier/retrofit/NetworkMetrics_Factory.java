/*
 * Builds a NetworkMetrics for Dagger by taking a RestClient from its provider each time get is
 * called and passing it to the constructor, so every get yields a new object.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMetrics_Factory implements Factory<NetworkMetrics> {
  private final Provider<RestClient> restClientProvider;

  public NetworkMetrics_Factory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public NetworkMetrics get() {
    return new NetworkMetrics(restClientProvider.get());
  }

  public static Factory<NetworkMetrics> create(Provider<RestClient> restClientProvider) {
    return new NetworkMetrics_Factory(restClientProvider);
  }
}
