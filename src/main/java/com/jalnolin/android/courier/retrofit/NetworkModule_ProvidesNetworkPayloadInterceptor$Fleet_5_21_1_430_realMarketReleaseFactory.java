/*
 * Supplies the NetworkPayloadInterceptor binding by calling the module's no-argument provider
 * method on every get(). No instance is cached here, and a null result is rejected with a
 * NullPointerException.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<NetworkPayloadInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvidesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkPayloadInterceptor get() {
    NetworkPayloadInterceptor provided = module.providesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<NetworkPayloadInterceptor> create(NetworkModule module) {
    // Only wraps the module. Nothing is built until get() is called.
    return new NetworkModule_ProvidesNetworkPayloadInterceptor$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
