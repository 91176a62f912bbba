/*
 * Supplies a BehaviorSubject holding an AtomicInteger, which the module builds from a
 * NetworkPayloadInterceptor. The interceptor must therefore be resolvable before this subject can
 * be obtained. Each get() fetches an interceptor, hands it to the module method and rejects a null
 * result.
 */
package com.jalnolin.android.courier.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class NetworkModule_ProvidesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<BehaviorSubject<AtomicInteger>> {
  private final NetworkModule module;

  private final Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider;

  public NetworkModule_ProvidesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module,
      Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider) {
    this.module = module;
    this.networkPayloadInterceptorProvider = networkPayloadInterceptorProvider;
  }

  @Override
  public BehaviorSubject<AtomicInteger> get() {
    // The subject is derived from whatever interceptor this provider returns. Whether that is the
    // same interceptor given to the OkHttpClient factory depends on how that provider is scoped.
    BehaviorSubject<AtomicInteger> provided = module.providesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketRelease(networkPayloadInterceptorProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<BehaviorSubject<AtomicInteger>> create(NetworkModule module,
      Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider) {
    return new NetworkModule_ProvidesOngoingRequestCountSubject$Fleet_5_21_1_430_realMarketReleaseFactory(module, networkPayloadInterceptorProvider);
  }
}
