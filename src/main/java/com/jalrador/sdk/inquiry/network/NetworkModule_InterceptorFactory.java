/*
 * Supplies an okhttp3 Interceptor by calling interceptor() on the held NetworkModule. It has no
 * other dependencies, and each get() calls the module again without caching.
 */
package com.jalrador.sdk.inquiry.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_InterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_InterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return interceptor(module);
  }

  public static NetworkModule_InterceptorFactory create(NetworkModule module) {
    return new NetworkModule_InterceptorFactory(module);
  }

  public static Interceptor interceptor(NetworkModule instance) {
    // A null interceptor throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.interceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
