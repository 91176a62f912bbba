/*
 * Supplies the OkHttpClient bound by the module's job generator method. On each get it obtains a
 * NetworkPayloadInterceptor from its provider, passes it to that NetworkModule method and rejects
 * a null result. It has the same shape as the external client factory; only the module method it
 * calls differs. The interceptor is therefore shared between the two clients only if its provider
 * returns the same instance.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesJobGeneratorHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider;

  public NetworkModule_ProvidesJobGeneratorHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module,
      Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider) {
    this.module = module;
    this.networkPayloadInterceptorProvider = networkPayloadInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {  
    // A null client fails here, at injection, rather than at its first use.
    return Preconditions.checkNotNull(
        module.providesJobGeneratorHttpClient$Fleet_5_21_1_430_realMarketRelease(
            networkPayloadInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider) {
    return new NetworkModule_ProvidesJobGeneratorHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory(module, networkPayloadInterceptorProvider);
  }
}
