/*
 * Wraps four fleet-service gRPC calls as RxJava Observables: reading the payout balance, an
 * instant deposit, and listing and removing payout methods. Each method builds its request proto
 * and passes the asynchronous stub call to GrpcUtil.getObservableFromRpc, which supplies the
 * argument given to the stub. It then maps the response to the part callers use. The class keeps
 * no state besides the stub and the helper, so the calls have no required order.
 */
package com.jalnolin.android.courier.utils

import com.jalnolin.android.courier.UserScope
import messages.fleet.PayoutBalanceOuterClass.DepositPayoutBalanceRequest
import messages.fleet.PayoutBalanceOuterClass.DepositType
import messages.fleet.PayoutBalanceOuterClass.GetPayoutBalanceRequest
import messages.fleet.PayoutBalanceOuterClass.PayoutBalance
import messages.fleet.PayoutMethodOuterClass.ListPayoutMethodsRequest
import messages.fleet.PayoutMethodOuterClass.ListPayoutMethodsResponse
import messages.fleet.PayoutMethodOuterClass.PayoutMethod
import messages.fleet.PayoutMethodOuterClass.RemovePayoutMethodRequest
import rx.Observable
import services.fleet.FleetServiceGrpc

@UserScope
class PayoutMethodGrpcHelper(private val fleetServiceStub: FleetServiceGrpc.FleetServiceStub, private val grpcUtil: GrpcUtil) {

    /**
     * The request carries no fields, and only the response's payoutBalance is emitted.
     */
    fun getPayoutBalance(): Observable<PayoutBalance> {
        return grpcUtil.getObservableFromRpc { fleetServiceStub.getPayoutBalance(GetPayoutBalanceRequest
                .newBuilder()
                .build(), it) }
                .map {
                    it.payoutBalance
                }

    }

    /**
     * The deposit type is fixed to INSTANT_DEPOSIT, so callers cannot ask for any other kind of
     * deposit.
     */
    fun depositPayoutBalance(): Observable<PayoutBalance> {
        return grpcUtil.getObservableFromRpc { fleetServiceStub.depositPayoutBalance(DepositPayoutBalanceRequest
                .newBuilder()
                .setDepositType(DepositType.INSTANT_DEPOSIT)
                .build(), it) }
                .map {
                    it.payoutBalance
                }
    }


    /**
     * The map is an identity step, so the whole ListPayoutMethodsResponse is emitted unchanged.
     */
    fun getPayoutMethods(): Observable<ListPayoutMethodsResponse> {
        return grpcUtil.getObservableFromRpc { fleetServiceStub.listPayoutMethods(ListPayoutMethodsRequest
                .newBuilder()
                .build(), it) }
                .map {
                    it
                }
    }

    /**
     * Emits the payout methods list carried in the remove response rather than a success flag;
     * uuid is sent as given, with no local check.
     */
    fun removePayoutMethod(uuid: String): Observable<List<PayoutMethod>> {
        return grpcUtil.getObservableFromRpc { fleetServiceStub.removePayoutMethod(RemovePayoutMethodRequest
                .newBuilder()
                .setPayoutMethodUuid(uuid)
                .build(), it) }
                .map {
                    it.payoutMethodsList
        }
    }
}
