/*
 * Builds log payloads, either a JSON-style BunyanMessage or a protobuf BunyanEvent, and posts them
 * to the fleet API without waiting for a result. Each public method assembles its payload and
 * passes it to a private sender. The sender picks the production or staging endpoint from the
 * stored base URL, then hands the request to one shared subscribe-and-retry step. Calls are
 * independent: the class keeps no state beyond its injected dependencies.
 */
package com.jalnolin.android.courier.bunyan

import android.annotation.SuppressLint
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.location.PMCLocationManager
import com.jalnolin.android.courier.model.BunyanUnlockDeliveryEventContainer
import com.jalnolin.android.courier.model.MinDistanceToLocation
import com.jalnolin.android.courier.model.UnlockDeliveryBunyanMessage
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.BunyanMessage
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.retrofit.NetworkFuncs
import com.jalnolin.android.courier.retrofit.PostmateApi
import com.jalnolin.android.courier.utils.OnNetworkErrorNoAction
import com.jalnolin.android.courier.utils.OnNetworkSuccessNoAction
import messages.fleet.Bunyan
import messages.fleet.CourierQuestions
import rx.Observable
import rx.Scheduler
import java.util.concurrent.TimeUnit

class BunyanDao(
        private val pmcSharedPreferences: PMCSharedPreferences,
        private val pmcLocationManager: PMCLocationManager,
        private val postmateApi: PostmateApi,
        @IOScheduler private val ioScheduler: Scheduler,
        private var networkFuncs: NetworkFuncs,
        private var networkErrorHandler: NetworkErrorHandler
) {

    /**
     * The retry delay is a plain number that only becomes seconds where it is paired with
     * TimeUnit.SECONDS in the retry call. The two string constants fill the event and object type
     * fields of the courier-answer event.
     */
    companion object {
        private const val BUNYAN_LOG_RETRY_DELAY_SECONDS = 20
        private const val RETRY_AMOUNT = 3
        private const val BUNYAN_EVENT_TYPE_COURIER_ANSWERED = "courier_answered_question"
        private const val BUNYAN_OBJECT_TYPE_COURIER = "courier"
    }

    private fun sendBunyanMessage(sendBunyanMessage: BunyanMessage) {
        subscribeToBunyanRequestWithRetry(environmentSwitch(sendBunyanMessage,
                postmateApi::sendBunyanMessageProduction,
                postmateApi::sendBunyanMessageStage))
    }

    private fun sendBunyanEvent(bunyanEvent: Bunyan.BunyanEvent) {
        subscribeToBunyanRequestWithRetry(environmentSwitch(bunyanEvent,
                postmateApi::sendBunyanEventProduction,
                postmateApi::sendBunyanEventStage))
    }

    // Uses the production endpoint when the configured base URL points at production, otherwise staging
    private fun <T> environmentSwitch(
            obj: T,
            prod: (T) -> Observable<Void>,
            stage: (T) -> Observable<Void>): Observable<Void> {
        // The check is a prefix match, so any base URL that begins with this string goes to
        // production, and every other value, including an empty one, goes to staging.
        return if (pmcSharedPreferences.jalnolinBaseUrl.startsWith("https://fleet-api.example")) prod(obj) else stage(obj)
    }

    /**
     * The returned Subscription is discarded, so the caller cannot cancel a request and it
     * outlives the caller. The request runs on the IO scheduler and is retried under the policy
     * built from RETRY_AMOUNT and the 20-second delay. Success is ignored, and a final error goes
     * to networkErrorHandler.
     */
    @SuppressLint("RxLeakedSubscription")
    private fun subscribeToBunyanRequestWithRetry(observable: Observable<Void>) {
        observable
                .subscribeOn(ioScheduler)
                .retryWhen(networkFuncs.linearRetryOnNetworkError(RETRY_AMOUNT, BUNYAN_LOG_RETRY_DELAY_SECONDS, TimeUnit.SECONDS))
                .subscribe(OnNetworkSuccessNoAction(), OnNetworkErrorNoAction(networkErrorHandler))
    }

    /**
     * The location is read from pmcLocationManager.lastLocation when this method is called, not
     * when the request runs. minDistanceToDropOff may be null and is passed through unchanged.
     */
    fun sendUnlockDropoffCompleteBunyanMessage(courierUuid: String, deliveryUuid: String, isImminent: Boolean,
                                               minDistanceToDropOff: MinDistanceToLocation?, reason: String) {
        sendBunyanMessage(BunyanMessage(
                BunyanUnlockDeliveryEventContainer(courierUuid, UnlockDeliveryBunyanMessage(
                        deliveryUuid, reason, isImminent, minDistanceToDropOff,
                        pmcLocationManager.lastLocation))
        ))
    }

    fun sendCourierAnswer(courierAnswer: CourierQuestions.CourierAnswer) {
        // The object type is courier, so the courier's UUID fills both the object UUID and the
        // courier UUID fields.
        val data: Bunyan.BunyanEvent = Bunyan.BunyanEvent.newBuilder()
                .setSync(true)
                .setData(Bunyan.BunyanEvent.BunyanEventData.newBuilder()
                        .setObjectType(BUNYAN_OBJECT_TYPE_COURIER)
                        .setObjectUuid(courierAnswer.courierUuid)
                        .setCourierUuid(courierAnswer.courierUuid)
                        .setEvent(BUNYAN_EVENT_TYPE_COURIER_ANSWERED)
                        .setCourierAnswer(courierAnswer)
                ).build()

        sendBunyanEvent(data)
    }
}
