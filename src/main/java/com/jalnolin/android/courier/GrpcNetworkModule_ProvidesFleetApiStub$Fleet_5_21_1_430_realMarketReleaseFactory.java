/*
 * Supplies the FleetServiceGrpc stub. It takes a FleetServiceStubWrapper from its provider and
 * passes it to the module's stub method, and rejects a null stub before returning.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import services.fleet.FleetServiceGrpc;

public final class GrpcNetworkModule_ProvidesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<FleetServiceGrpc.FleetServiceStub> {
  private final GrpcNetworkModule module;

  private final Provider<GrpcNetworkModule.FleetServiceStubWrapper> stubWrapperProvider;

  public GrpcNetworkModule_ProvidesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseFactory(
      GrpcNetworkModule module,
      Provider<GrpcNetworkModule.FleetServiceStubWrapper> stubWrapperProvider) {
    this.module = module;
    this.stubWrapperProvider = stubWrapperProvider;
  }

  /**
   * Reads the wrapper provider and calls the module on each get(), with nothing kept here between
   * calls. A null stub throws NullPointerException carrying the message below.
   */
  @Override
  public FleetServiceGrpc.FleetServiceStub get() {
    FleetServiceGrpc.FleetServiceStub provided = module.providesFleetApiStub$Fleet_5_21_1_430_realMarketRelease(stubWrapperProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FleetServiceGrpc.FleetServiceStub> create(GrpcNetworkModule module,
      Provider<GrpcNetworkModule.FleetServiceStubWrapper> stubWrapperProvider) {
    return new GrpcNetworkModule_ProvidesFleetApiStub$Fleet_5_21_1_430_realMarketReleaseFactory(module, stubWrapperProvider);
  }
}
