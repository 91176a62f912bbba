/*
 * ReceiptController works through a delivery's locally stored receipts one at a time, sending
 * create or delete calls through waypointDao. On construction it injects its dependencies and
 * loads a formatted total, the receipt list and a per-receipt state map. uploadReceipts returns an
 * Observable that, once subscribed, picks the next receipt whose state needs work and runs the
 * matching call. It updates the in-memory state map and then chains through receiptProcessed until
 * no pending entry is left. At that point it emits one Unit and completes. HTTP 404 and 409
 * responses are resolved into new states so the chain can continue, while other HTTP errors end it
 * with onError.
 */
package com.jalnolin.android.courier.waypoint.cardcontroller

import android.annotation.SuppressLint
import android.util.Log
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.model.LocalReceipt
import com.jalnolin.android.courier.navigation.AndroidNavigator
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.retrofit.RetrofitException
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.waypoint.ext.trimAttrValue
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import rx.Observable
import rx.Scheduler
import rx.Subscriber

class ReceiptController(
    val activity: BaseFleetActivity,
    val waypointUuid: String,
    val deliveryUuid: String
) {

    @Inject
    lateinit var navigator: AndroidNavigator
    @Inject
    lateinit var waypointDao: WaypointDao
    @Inject
    @MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler
    @Inject
    lateinit var networkErrorHandler: NetworkErrorHandler
    @Inject
    lateinit var mParticle : PMCMParticle

    var totalAmount: String?
    val receipts: List<LocalReceipt>
    /**
     * State of each receipt keyed by uuid. It is mutated as calls finish and is the only input
     * getNextReceiptToProcess scans, so entries marked UPLOADED are skipped and entries removed
     * after a delete are gone for good. Because it is a field, a later subscription resumes from
     * whatever states an earlier failed run left.
     */
    private var receiptStates: HashMap<UUID, LocalReceipt.Companion.ReceiptState>

    init {
        // Must run before the lines below, which read the lateinit dao; touching it earlier would
        // throw UninitializedPropertyAccessException.
        activity.componentReflectionInjector.injectMembers(this)
        // Computed once here; later uploads do not refresh it.
        totalAmount = getTotal()

        // Loaded once. A uuid in SHOULD_DELETE may have no entry in this list, which is why a
        // placeholder is built for deletes.
        receipts = waypointDao.getLocalReceipts(deliveryUuid)
        receiptStates = waypointDao.getLocalReceiptStates(deliveryUuid)
    }

    /**
     * Returns the first entry needing work in HashMap iteration order, so the processing order
     * between receipts is unspecified.
     */
    private fun getNextReceiptToProcess(): LocalReceipt? {
        for ((uuid, state) in receiptStates) {
            when (state) {
                LocalReceipt.Companion.ReceiptState.SHOULD_CREATE,
                LocalReceipt.Companion.ReceiptState.CREATING,
                LocalReceipt.Companion.ReceiptState.SHOULD_UPDATE,
                LocalReceipt.Companion.ReceiptState.SHOULD_CREATE_OR_UPDATE -> return receipts.firstOrNull { it.uuid == uuid }
                // Only the uuid matters to the delete call, so a zero amount is enough here.
                LocalReceipt.Companion.ReceiptState.SHOULD_DELETE -> {
                    // placeholder receipt carrying only the uuid to delete
                    return LocalReceipt(uuid, BigDecimal.ZERO, null)
                }
                LocalReceipt.Companion.ReceiptState.UPLOADED -> {
                    // no need to process, do nothing
                }
            }
        }

        // Reached when the map is empty or every entry is UPLOADED.
        return null
    }

    /**
     * Cold Observable: nothing runs until subscription. Example: states {A: SHOULD_CREATE, B:
     * UPLOADED} give one create call for A, which marks A UPLOADED. The rescan then returns null,
     * so onNext(Unit) and onCompleted follow.
     */
    fun uploadReceipts(): Observable<Unit> {
        return Observable.create<Unit> { subscriber ->
            val receipt = getNextReceiptToProcess()
            if (receipt == null) {
                subscriber.onNext(Unit)
                subscriber.onCompleted()
            } else {
                processReceipt(receipt, subscriber)
            }
        }
    }

    @SuppressLint("RxLeakedSubscription")
    private fun processReceipt(receipt: LocalReceipt, subscriber: Subscriber<in Unit>) {
        val state = receiptStates[receipt.uuid]
        logD("$state Receipt:$receipt")

        // Every create or update state goes through the create call. The else branch produces null
        // for any other state.
        val uploadObservable: Observable<*>? = when(state) {
            LocalReceipt.Companion.ReceiptState.SHOULD_CREATE -> {
                // Switched before the call so that a 409 on this attempt is handled as CREATING
                // and the receipt is simply marked uploaded.
                receiptStates.put(receipt.uuid, LocalReceipt.Companion.ReceiptState.CREATING)
                waypointDao.createReceiptObservable(deliveryUuid, receipt)
                    .doOnNext {
                        markReceiptUploaded(receipt)
                    }
            }
            LocalReceipt.Companion.ReceiptState.CREATING,
            LocalReceipt.Companion.ReceiptState.SHOULD_CREATE_OR_UPDATE,
            LocalReceipt.Companion.ReceiptState.SHOULD_UPDATE -> {
                waypointDao.createReceiptObservable(deliveryUuid, receipt)
                    .doOnNext {
                        markReceiptUploaded(receipt)
                    }
            }
            LocalReceipt.Companion.ReceiptState.SHOULD_DELETE -> {
                waypointDao.deleteReceiptObservable(deliveryUuid, receipt)
                    .doOnNext {
                        // Removing the entry rather than marking it keeps the rescan from picking
                        // this uuid again.
                        receiptStates.remove(receipt.uuid)
                    }
            }
            else -> {
                null
            }
        }

        if (uploadObservable != null) {
            // For a SHOULD_CREATE receipt the state logged here is already CREATING.
            mParticle.logReceiptScanningUploadStarted( deliveryUuid, receipt.uuid, receipt.amount, receiptStates[receipt.uuid].toString() )

            // Results are observed on the main thread, so the state map is updated and the next
            // receipt started from there.
            uploadObservable.observeOn(mainThreadScheduler).subscribe(
                { receiptProcessed(receipt, subscriber) },
                object: OnNetworkError(networkErrorHandler) {
                    // A 404 or a 409 is turned into a state change and the chain goes on; any
                    // other status is reported and ends the upload.
                    override fun onHttpException(throwable: Throwable) {
                        val statusCode = mNetworkErrorHandler.getStatusCode(throwable)
                        when {
                            statusCode == 404 -> {
                                // not found
                                logD("Receipt Not Found")
                                handleReceiptNotFound(receipt, subscriber)
                            }
                            statusCode == 409 -> {
                                // already exist
                                logD("Already Exist")
                                handleReceiptAlreadyExists(receipt, subscriber)
                            }
                            else -> {
                                val message = mNetworkErrorHandler.getErrorResponseMessage(throwable).trimAttrValue()
                                var errorType: String? = throwable.javaClass.simpleName.trimAttrValue()
                                // if error type is RetrofitException, let's look inside to see the root cause
                                if (throwable is RetrofitException) {
                                    // Replaces the outer type with the root cause's class name, or
                                    // null if the exception has no cause.
                                    errorType = throwable.cause?.javaClass?.simpleName?.trimAttrValue()
                                }
                                val errorMsg = throwable.message?.trimAttrValue()

                                mParticle.logReceiptScanningUploadFailed(deliveryUuid, receipt.uuid, receipt.amount, receiptStates[receipt.uuid].toString(), message, errorType, throwable.javaClass.simpleName.trimAttrValue(), errorMsg, statusCode)

                                // Ends the whole upload. The remaining receipts keep their current
                                // states in the map.
                                subscriber.onError(throwable)
                            }
                        }

                    }
                }
            )
        } else {
            // The receipt's state is left unchanged and the chain moves on to the next receipt.
            logRemote("Processing receipt:$receipt with unexpected state:$state")
            // continue to work on the next receipt
            receiptProcessed(receipt, subscriber)
        }
    }

    /**
     * Trace: SHOULD_CREATE_OR_UPDATE gets a 409 and becomes SHOULD_UPDATE. The rescan picks it
     * again and sends the same create call. A second 409 then falls to the else branch and marks
     * it UPLOADED.
     */
    private fun handleReceiptAlreadyExists(receipt: LocalReceipt, subscriber: Subscriber<in Unit>) {
        val state = receiptStates[receipt.uuid]
        when(state) {
            LocalReceipt.Companion.ReceiptState.SHOULD_CREATE_OR_UPDATE -> {
                markReceiptShouldUpdate(receipt)
                receiptProcessed(receipt, subscriber)
            }
            LocalReceipt.Companion.ReceiptState.CREATING -> {
                // just mark it as uploaded
                markReceiptUploaded(receipt)
                receiptProcessed(receipt, subscriber)
            }
            else -> {
                // let's just ignore and move on
                logRemote("Receipt:$receipt already exists with unexpected state:${receiptStates[receipt.uuid]}")
                markReceiptUploaded(receipt)
                receiptProcessed(receipt, subscriber)
            }
        }
    }

    /**
     * A missing receipt cannot be retried usefully. Deletes drop the entry, and every other state
     * is marked UPLOADED so the rescan skips it.
     */
    private fun handleReceiptNotFound(receipt: LocalReceipt, subscriber: Subscriber<in Unit>) {
        val state = receiptStates[receipt.uuid]
        when(state) {
            LocalReceipt.Companion.ReceiptState.SHOULD_DELETE -> {
                // if trying to delete a missing receipt, ignore and move on
                receiptStates.remove(receipt.uuid)
                receiptProcessed(receipt, subscriber)
            }
            else -> {
                logRemote("Receipt:$receipt not found at server, state:${receiptStates[receipt.uuid]}")
                markReceiptUploaded(receipt)
                receiptProcessed(receipt, subscriber)
            }
        }
    }

    private fun markReceiptUploaded(receipt: LocalReceipt) {
        Log.d(TAG, "Mark Receipt Uploaded")
        receiptStates.put(receipt.uuid, LocalReceipt.Companion.ReceiptState.UPLOADED)
    }

    private fun markReceiptShouldUpdate(receipt: LocalReceipt) {
        Log.d(TAG, "Mark Receipt Should Update")
        receiptStates.put(receipt.uuid, LocalReceipt.Companion.ReceiptState.SHOULD_UPDATE)
    }

    /**
     * Also reached from the 404, 409 and unexpected-state paths, so the success event is logged
     * for those too. It then reads the delivery info and saves it back before looking for the next
     * receipt.
     */
    private fun receiptProcessed(receipt: LocalReceipt, subscriber: Subscriber<in Unit>) {

        // The state logged is the one after the update, for example UPLOADED, or "null" after a
        // delete removed the entry.
        mParticle.logReceiptScanningUploadSucceeded( deliveryUuid, receipt.uuid, receipt.amount, receiptStates[receipt.uuid].toString() )

        // save the delivery info again
        val deliveryInfo = waypointDao.getDeliveryInfo(deliveryUuid)
        waypointDao.saveDeliveryInfo(deliveryUuid, deliveryInfo)

        // continue with next receipt
        Log.d(TAG, "get Next receipt to process")
        val nextReceiptToProcess = getNextReceiptToProcess()
        if (nextReceiptToProcess != null) {
            processReceipt(nextReceiptToProcess, subscriber)
        } else {
            subscriber.onNext(Unit)
            subscriber.onCompleted()
        }
    }

    /**
     * Returns null when the delivery has no receipts. Otherwise it formats the sum from a fresh
     * read of the receipts, separate from the receipts field.
     */
    private fun getTotal(): String? {

        return if (waypointDao.hasReceipts(deliveryUuid)) {
            LocalReceipt.formattedSum(waypointDao.getLocalReceipts(deliveryUuid))
        } else {
            null
        }
    }
}
