/*
 * Supplies the Gson built by the NetworkModule method. It takes no dependencies, so the factory
 * holds only the module, calls its method on every get and throws NullPointerException if that
 * method returns null.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesNetworkGson$Fleet_5_21_1_430_realMarketReleaseFactory
    implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvidesNetworkGson$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {  
    return Preconditions.checkNotNull(
        module.providesNetworkGson$Fleet_5_21_1_430_realMarketRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new NetworkModule_ProvidesNetworkGson$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
