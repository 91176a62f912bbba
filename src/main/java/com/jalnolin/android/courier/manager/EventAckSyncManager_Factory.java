/*
 * Supplies EventAckSyncManager objects by pulling a NetworkErrorHandler, a Gson, an
 * EventAckStorageManager, a GrpcUtil and a FleetServiceGrpc stub from stored providers whenever
 * get is called. The EventAckStorageManager provider ties this factory to the storage-manager
 * binding, so building a sync manager also resolves that binding. Nothing is fetched when the
 * factory is constructed or created.
 */
package com.jalnolin.android.courier.manager;

import com.google.gson.Gson;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.GrpcUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import services.fleet.FleetServiceGrpc;

public final class EventAckSyncManager_Factory implements Factory<EventAckSyncManager> {
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EventAckStorageManager> eventAckStorageManagerProvider;

  private final Provider<GrpcUtil> grpcUtilProvider;

  /**
   * Holds the provider for the fleet service stub; only the stub returned at get time is passed
   * on, not the provider itself.
   */
  private final Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider;

  public EventAckSyncManager_Factory(Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Gson> gsonProvider, Provider<EventAckStorageManager> eventAckStorageManagerProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider) {
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.eventAckStorageManagerProvider = eventAckStorageManagerProvider;
    this.grpcUtilProvider = grpcUtilProvider;
    this.fleetServiceStubProvider = fleetServiceStubProvider;
  }

  @Override
  public EventAckSyncManager get() {
    // Each call builds a fresh EventAckSyncManager, and the five values are fetched left to right
    // in constructor parameter order.
    return new EventAckSyncManager(networkErrorHandlerProvider.get(), gsonProvider.get(), eventAckStorageManagerProvider.get(), grpcUtilProvider.get(), fleetServiceStubProvider.get());
  }

  public static Factory<EventAckSyncManager> create(
      Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Gson> gsonProvider,
      Provider<EventAckStorageManager> eventAckStorageManagerProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider) {
    return new EventAckSyncManager_Factory(networkErrorHandlerProvider, gsonProvider, eventAckStorageManagerProvider, grpcUtilProvider, fleetServiceStubProvider);
  }
}
