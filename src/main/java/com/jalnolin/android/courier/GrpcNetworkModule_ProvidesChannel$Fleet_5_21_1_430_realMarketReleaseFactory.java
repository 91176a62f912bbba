/*
 * Supplies a gRPC ManagedChannel. It takes a FleetServiceStubWrapper from its provider, passes it
 * to the module's channel method and refuses a null result. The fleet-stub factory is built from
 * the same kind of wrapper, so both objects derive from one input type.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.grpc.ManagedChannel;

import javax.inject.Provider;

public final class GrpcNetworkModule_ProvidesChannel$Fleet_5_21_1_430_realMarketReleaseFactory
    implements Factory<ManagedChannel> {
  private final GrpcNetworkModule module;

  private final Provider<GrpcNetworkModule.FleetServiceStubWrapper> stubWrapperProvider;

  public GrpcNetworkModule_ProvidesChannel$Fleet_5_21_1_430_realMarketReleaseFactory(
      GrpcNetworkModule module,
      Provider<GrpcNetworkModule.FleetServiceStubWrapper> stubWrapperProvider) {
    this.module = module;
    this.stubWrapperProvider = stubWrapperProvider;
  }

  /**
   * Reads the wrapper provider and calls the module on every call. A null channel throws
   * NullPointerException with the message below instead of reaching callers.
   */
  @Override
  public ManagedChannel get() {
    ManagedChannel provided = module.providesChannel$Fleet_5_21_1_430_realMarketRelease(stubWrapperProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ManagedChannel> create(GrpcNetworkModule module,
      Provider<GrpcNetworkModule.FleetServiceStubWrapper> stubWrapperProvider) {
    return new GrpcNetworkModule_ProvidesChannel$Fleet_5_21_1_430_realMarketReleaseFactory(module, stubWrapperProvider);
  }
}
