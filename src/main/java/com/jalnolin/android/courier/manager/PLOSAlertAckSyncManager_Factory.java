/*
 * Builds PLOSAlertAckSyncManager objects for Dagger from five javax.inject providers: the error
 * handler, Gson, the alert-ack storage manager, the gRPC helper and the fleet stub. The
 * constructor or create only stores the providers and resolves none of them. Each get call
 * resolves all five and passes them straight into a new manager.
 */
package com.jalnolin.android.courier.manager;

import com.google.gson.Gson;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.GrpcUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import services.fleet.FleetServiceGrpc;

public final class PLOSAlertAckSyncManager_Factory implements Factory<PLOSAlertAckSyncManager> {
	/**
	 * Providers are kept unresolved and must be non-null, because get dereferences each one; a
	 * null surfaces as a NullPointerException only when get runs.
	 */
	private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
	private final Provider<Gson> gsonProvider;
	private final Provider<PLOSAlertAckStorageManager> plosAlertAckStorageManagerProvider;
	private final Provider<GrpcUtil> grpcUtilProvider;
	private final Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider;

	public PLOSAlertAckSyncManager_Factory(Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Gson> gsonProvider,
	                                       Provider<PLOSAlertAckStorageManager> plosAlertAckStorageManagerProvider, Provider<GrpcUtil> grpcUtilProvider,
	                                       Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider) {
		this.networkErrorHandlerProvider = networkErrorHandlerProvider;
		this.gsonProvider = gsonProvider;
		this.plosAlertAckStorageManagerProvider = plosAlertAckStorageManagerProvider;
		this.grpcUtilProvider = grpcUtilProvider;
		this.fleetServiceStubProvider = fleetServiceStubProvider;
	}

	@Override
	public PLOSAlertAckSyncManager get() {
		// Arguments are evaluated left to right, so providers are asked in field order; if one
		// throws, later ones are never asked and no manager is built. Nothing is cached, so any
		// sharing depends on what the providers themselves return.
		return new PLOSAlertAckSyncManager(networkErrorHandlerProvider.get(), gsonProvider.get(), plosAlertAckStorageManagerProvider.get(), grpcUtilProvider.get(), fleetServiceStubProvider.get());
	}

	public static Factory<PLOSAlertAckSyncManager> create(Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Gson> gsonProvider,
	                                                      Provider<PLOSAlertAckStorageManager> plosAlertAckStorageManagerProvider, Provider<GrpcUtil> grpcUtilProvider,
	                                                      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider) {
		return new PLOSAlertAckSyncManager_Factory(networkErrorHandlerProvider, gsonProvider, plosAlertAckStorageManagerProvider, grpcUtilProvider, fleetServiceStubProvider);
	}
}
