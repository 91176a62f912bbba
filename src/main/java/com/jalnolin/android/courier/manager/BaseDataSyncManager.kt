/*
 * Uploads data that storage managers hold as unsent, then clears just the uploaded entries. sync()
 * first asks shouldSync, which needs unsent data, no running request unless forced, and an elapsed
 * interval. It then snapshots each manager's data and count, asks the subclass for the upload
 * observable, and subscribes with the work on the io scheduler and callbacks on the main thread.
 * The subscription and the last sync start time are shared state. The optional wake lock callbacks
 * bracket each request.
 */
package com.jalnolin.android.courier.manager

import android.os.SystemClock
import com.google.gson.Gson
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.webservice.WSErrorResponse
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

abstract class BaseDataSyncManager (val networkErrorHandler: NetworkErrorHandler, internal val gson: Gson) {

    companion object {
        /**
         * Lets a sync run up to 3 s early. With an interval of 60000 ms and 57500 ms elapsed,
         * 57500 + 3000 >= 60000, so it syncs.
         */
        private val SYNC_INTERVAL_BUFFER_MS = TimeUnit.SECONDS.toMillis(3)
    }

    abstract val dataSyncIntervalMs: Long
    abstract val dataStorageManagers: List<BaseDataStorageManager<*>>

    private var dataSyncSubscription: Subscription? = null
    /**
     * Starts at 0, so the first non-forced sync depends only on time since boot reaching the
     * interval minus the buffer.
     */
    private var lastDataSyncTimeMs: Long = 0

    /**
     * The time is stamped when a request starts, not when it ends, and clearing the subscription
     * leaves the time unchanged.
     */
    private fun setDataSyncSubscription(value: Subscription?) {
        if (value == null) {
            dataSyncSubscription = null
        } else {
            lastDataSyncTimeMs = SystemClock.elapsedRealtime()
            dataSyncSubscription = value
        }
    }

    private fun shouldSync(forceSync: Boolean = false): Boolean {

        // Without unsent data nothing syncs, even when forced.
        if (!dataStorageManagers.any { it.hasUnsentData() }) {
            return false
        }

        // A request that is still subscribed blocks a normal sync. A forced sync cancels that
        // request through stopSync, which also fires onRequestCancelled, and then starts a new
        // one.
        dataSyncSubscription?.let {
            if (it.isUnsubscribed.not()) {
                if (forceSync.not()) {
                    return false
                } else {
                    stopSync()
                }
            }
        }

        if (forceSync) {
            return true
        }

        // Only sync if force sync or if sync interval has been reached
        val currentTime = SystemClock.elapsedRealtime()
        val difference = currentTime - lastDataSyncTimeMs
        val syncRequired = difference + SYNC_INTERVAL_BUFFER_MS >= dataSyncIntervalMs
        logV("Courier Data: Current (with buffer): $currentTime, Last: $lastDataSyncTimeMs, Difference: $difference, Threshold: $dataSyncIntervalMs, Update? $syncRequired")
        return syncRequired
    }

    fun sync(forceSync: Boolean = false, acquireWakeLock: (() -> Unit)? = null, releaseWakeLock: (() -> Unit)? = null) {

        if (shouldSync(forceSync).not()) {
            return
        }

        // Each manager's data is read once here, so the upload and the later clear both work on
        // this snapshot.
        val unsentDataManagers = dataStorageManagers.filter { it.hasUnsentData() }

        // Get unsent data to upload
        val storageManagerUnsentDataMap = unsentDataManagers.associate { it to it.data }
        // Counts are taken before the request, so clearSentData later removes only these entries
        // and keeps data added during the upload.
        val storageManagerDataSizeMap = HashMap<BaseDataStorageManager<*>, Int>().apply {
            storageManagerUnsentDataMap.forEach {
                this[it.key] = it.value.size
            }
        }
        // count entries of all unsent data
        val unsentDataCount = storageManagerDataSizeMap.values.sum()
        val syncObservable = getSyncObservable(storageManagerUnsentDataMap)

        onRequestCreated(unsentDataCount)

        // onRequestSuccess runs before clearing, so a subclass sees the data still stored.
        val onSuccess = Action1<Any> {
            onRequestSuccess()
            logRemote("Clearing courier data ${printMap(storageManagerDataSizeMap, ", ") { it.toString() }}")
            storageManagerUnsentDataMap.keys.forEach { key ->
                storageManagerDataSizeMap[key]?.let { count ->
                    key.clearSentData(count)
                }
            }
        }
        val onError = Action1<Throwable> { throwable ->
            val wsErrorResponse = networkErrorHandler.getErrorResponse(throwable)
            onRequestError(throwable, wsErrorResponse)
            // A BAD_REQUEST also clears the snapshot, after logging its JSON. Any other error
            // leaves the data for a later sync.
            if (networkErrorHandler.getStatusCode(throwable) == NetworkErrorHandler.BAD_REQUEST) {
                logRemoteNonFatal("BAD_REQUEST when sending data:${printMap(storageManagerUnsentDataMap, "\n,") { data -> gson.toJson(data)}}", throwable)
                storageManagerUnsentDataMap.keys.forEach { key ->
                    storageManagerDataSizeMap[key]?.let { count ->
                        key.clearSentData(count)
                    }
                }
            }
        }
        // Storing the subscription also stamps lastDataSyncTimeMs, which the next shouldSync
        // compares against.
        setDataSyncSubscription(makeRequest(syncObservable as Observable<Any>, onSuccess, onError, acquireWakeLock, releaseWakeLock))
    }

    /**
     * Each entry is written as the key's class simple name, a colon and the converted value. The
     * delimiter follows every entry, including the last. A null key throws.
     */
    internal fun <K, V> printMap(map: Map<K, V>, entryDelimiter: String, valueStringConverted: (V) -> String): String {
        val string = StringBuilder()
        map.forEach {
            string.append("${it.key!!::class.simpleName}:${valueStringConverted.invoke(it.value)}")
            string.append(entryDelimiter)
        }
        return string.toString()
    }

    abstract fun getSyncObservable(storageManagerUnsentDataMap: Map<BaseDataStorageManager<*>, List<*>>): Observable<*>

    /**
     * onRequestCancelled fires even when no request exists.
     */
    fun stopSync() {
        onRequestCancelled()
        dataSyncSubscription?.unsubscribe()
        setDataSyncSubscription(null)
    }

    protected open fun onRequestCreated(dataSize: Int) {

    }

    protected open fun onRequestSuccess() {

    }

    protected open fun onRequestError(throwable: Throwable, wsErrorResponse: WSErrorResponse?) {

    }

    protected open fun onRequestCancelled() {

    }

    /**
     * The wake lock is acquired on the caller's thread before subscribing. Both callbacks release
     * it in finally. A release failure is swallowed on the error path but propagates on the
     * success path.
     */
    private fun <T> makeRequest(observable: Observable<T>, onSuccess: Action1<T>, onError: Action1<Throwable>,
                                acquireWakeLock: (() -> Unit)?,
                                releaseWakeLock: (() -> Unit)?): Subscription {

        acquireWakeLock?.invoke()

        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Action1<T> {
                    try {
                        onSuccess.call(it)
                    } finally {
                        //release the lock regardless of what happens
                        releaseWakeLock?.invoke()
                    }
                }, Action1<Throwable> { t ->
                    //release the lock regardless of what happens
                    try {
                        onNetworkError(onError).call(t)
                    } finally {
                        try {
                            releaseWakeLock?.invoke()
                        } catch (e: Exception) {
                            // failures while releasing the wake lock are ignored
                        }
                    }
                })
    }

    /**
     * For HTTP exceptions, the handler first deals with authentication errors, then the caller's
     * onError runs.
     */
    private fun onNetworkError(onError: Action1<Throwable>): OnNetworkError {
        return object : OnNetworkError(networkErrorHandler) {

            override fun onHttpException(throwable: Throwable) {
                this.mNetworkErrorHandler.handleAuthErrorOnly(throwable)
                onError.call(throwable)
            }
        }
    }
}
