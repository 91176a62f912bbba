/*
 * Supplies PayoutMethodGrpcHelper instances to Dagger, resolving the fleet service stub and
 * GrpcUtil providers anew on each get() and handing both to the helper's constructor.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import services.fleet.FleetServiceGrpc;

public final class PayoutMethodGrpcHelper_Factory implements Factory<PayoutMethodGrpcHelper> {
    private final Provider<GrpcUtil> grpcUtilProvider;
    private final Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider;

    /**
     * The stub provider comes first and the GrpcUtil provider second, both here and in create().
     * This matches the helper constructor even though the fields are declared in the reverse
     * order.
     */
    public PayoutMethodGrpcHelper_Factory(Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider, Provider<GrpcUtil> grpcUtilProvider) {
        this.fleetServiceStubProvider = fleetServiceStubProvider;
        this.grpcUtilProvider = grpcUtilProvider;
    }

    public PayoutMethodGrpcHelper get() {
        return new PayoutMethodGrpcHelper(this.fleetServiceStubProvider.get(), this.grpcUtilProvider.get());
    }

    public static Factory<PayoutMethodGrpcHelper> create(Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider, Provider<GrpcUtil> grpcUtilProvider) {
        return new PayoutMethodGrpcHelper_Factory(fleetServiceStubProvider, grpcUtilProvider);
    }
}
