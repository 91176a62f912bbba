/*
 * Turns a callback-style gRPC call into an RxJava 1 Observable. getObservableFromRpc hands the
 * call a response observer that forwards each response, completion and error to the emitter.
 * Errors first pass through CancellableStreamObserver, which requests a logout on UNAUTHENTICATED
 * and refetches experiments on FAILED_PRECONDITION. Unsubscribing cancels the request stream that
 * gRPC handed over in beforeStart.
 */
package com.jalnolin.android.courier.utils

import com.jalnolin.android.courier.ExperimentDao
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.logging.logRemote
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.stub.ClientCallStreamObserver
import io.grpc.stub.ClientResponseObserver
import io.grpc.stub.StreamObserver
import rx.Emitter
import rx.Observable

@UserScope
class GrpcUtil(private val userSubjectUtil: UserSubjectUtil,
               private val experimentDao: ExperimentDao) {

    fun <Resp> getObservableFromRpc(rpcCall: (StreamObserver<Resp>) -> Unit): Observable<Resp> {
        // LATEST backpressure keeps only the newest undelivered response when the subscriber falls
        // behind.
        return Observable.fromEmitter<Resp>({ emitter ->
            val responseObserver = object : CancellableStreamObserver<Any, Resp>(userSubjectUtil, experimentDao) {

                override fun onError(t: Throwable) {
                    // The base handler runs before the emitter error, so logout or experiment
                    // refetch is started before subscribers see the failure.
                    super.onError(t)
                    emitter.onError(t)
                }

                override fun onNext(value: Resp) = emitter.onNext(value)

                override fun onCompleted() = emitter.onCompleted()
            }
            rpcCall(responseObserver)
            // If beforeStart never ran, requestStream is still null and this cancellation does
            // nothing.
            emitter.setCancellation { responseObserver.cancel() }
        }, Emitter.BackpressureMode.LATEST)
    }

    abstract class CancellableStreamObserver<Req, Resp>(private val userSubjectUtil: UserSubjectUtil,
                                                        private val experimentDao: ExperimentDao) : ClientResponseObserver<Req, Resp> {
        /**
         * Stays null until gRPC calls beforeStart.
         */
        var requestStream: ClientCallStreamObserver<Req>? = null

        override fun beforeStart(requestStream: ClientCallStreamObserver<Req>) {
            this.requestStream = requestStream
        }

        override fun onError(t: Throwable) {
            val status = Status.fromThrowable(t)
            when (status.code) {
                Status.Code.UNAUTHENTICATED -> {
                    logRemote("rpc returned UNAUTHENTICATED, Logging out user")
                    userSubjectUtil.requestUserLogout()
                }
                Status.Code.FAILED_PRECONDITION -> experimentDao.fetchExperiments()
                else -> {}
            }
        }

        fun cancel() {
            requestStream?.cancel("Forceful cancellation of stream", StatusException(Status.CANCELLED))
        }
    }
}
