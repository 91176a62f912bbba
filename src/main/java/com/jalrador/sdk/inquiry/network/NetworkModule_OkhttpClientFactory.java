/*
 * Supplies an OkHttpClient by fetching an Interceptor from interceptorProvider and passing it to
 * NetworkModule.okhttpClient. The interceptor is requested from its provider inside get(), so it
 * is obtained only when a client is needed, just before the module builds the client.
 */
package com.jalrador.sdk.inquiry.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_OkhttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> interceptorProvider;

  public NetworkModule_OkhttpClientFactory(NetworkModule module,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return okhttpClient(module, interceptorProvider.get());
  }

  public static NetworkModule_OkhttpClientFactory create(NetworkModule module,
      Provider<Interceptor> interceptorProvider) {
    return new NetworkModule_OkhttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient okhttpClient(NetworkModule instance, Interceptor interceptor) {
    // A null client from the module throws NullPointerException and is never passed on.
    return Preconditions.checkNotNull(instance.okhttpClient(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
