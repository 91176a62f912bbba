/*
 * Keeps per-job local state (JobInfo) keyed by job UUID next to the job list held by WaypointDao,
 * and persists the whole map as JSON in shared preferences after each write or prune. On
 * construction it restores the saved map and starts watching courier updates, fetching delivery
 * issues for the first waypoint's delivery. Fetching the work list removes entries for jobs no
 * longer listed. Delivery-issue results from fetch, post and cancel are written into the matching
 * JobInfo on the main thread, and each such write re-saves the map.
 */
package com.jalnolin.android.courier.job

import android.annotation.SuppressLint
import android.util.Log
import com.google.gson.Gson
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.DeliveryIssue
import com.jalnolin.android.courier.model.Job
import com.jalnolin.android.courier.model.JobInfo
import com.jalnolin.android.courier.model.WorkList
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.retrofit.PostmateApi
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.OnNetworkSuccessNoAction
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

@UserScope
class JobDao(private val sharedPreference: PMCSharedPreferences,
             private val postmateApi: PostmateApi,
             @IOScheduler private val ioScheduler: Scheduler,
             @MainThreadScheduler private val mainThreadScheduler: Scheduler,
             private val gson: Gson,
             private val networkErrorHandler: NetworkErrorHandler,
             private val waypointDao: WaypointDao)  {
    companion object {
        private val TAG = JobDao::class.java.simpleName
        private const val RETRY_AMOUNT = 3
    }


    /**
     * Job UUID to JobInfo; it is read and changed by getJobInfo, setJobInfo and pruneJobInfo, and
     * is replaced wholesale only in initialize.
     */
    private var jobInfoMap = HashMap<String, JobInfo>()
            
    init { 
        initialize()
    }

    private fun initialize() {
        // When nothing has been saved, the map stays empty.
        sharedPreference.jobInfoJson?.let { jobInfoMap = it }

        subscribeToCourierChanges()
    }

    fun getWorkListFromServer(): Observable<Courier> {
        return waypointDao.fetchCourier()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { pruneJobInfo(getJobList(), jobInfoMap) }
    }

    private fun getWorkList(): WorkList {
        return waypointDao.workList
    }

    fun getJobList(): ArrayList<Job> {
        return getWorkList().jobList
    }

    @SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
    private fun subscribeToCourierChanges() {
        // distinctUntilChanged drops a courier equal to the previous one, and throttleFirst then
        // lets through only the first courier in each ten-minute window. Couriers with no first
        // waypoint are filtered out before the delivery UUID of work item 0 is read.
        waypointDao.courierUpdates
                .distinctUntilChanged()
                .throttleFirst(10, TimeUnit.MINUTES, mainThreadScheduler)
                .onBackpressureLatest()
                .map(Courier::firstWaypoint)
                .filter { it != null }
                .map { it!!.getWork(0).getDeliveryUuid() }
                .subscribe { deliveryUuid -> Log.d(TAG, "Fetch delivery issues"); fetchDeliveryIssues(deliveryUuid)
                }
    }

    @SuppressLint("RxLeakedSubscription")
    fun fetchWorklist(){
        // The caller gets no result, and HTTP errors are ignored by the empty override.
        getWorkListFromServer()
                .subscribe(
                        OnNetworkSuccessNoAction(), 
                        object : OnNetworkError(networkErrorHandler){
                            override fun onHttpException(throwable: Throwable) {
                                // Do Nothing
                            }
                            
                        })
    }

    fun getJob(uuid: String): Job? {
        return getJobList().find { it.getUUID() == uuid }
    }

    fun setJobInfo(job: Job, jobInfo: JobInfo) {
        setJobInfo(job.getUUID(), jobInfo)
    }

    /**
     * Overwrites any entry with the same UUID, then serializes the entire map on every call.
     */
    fun setJobInfo(jobUuid: String, jobInfo: JobInfo){
        jobInfoMap.put(jobUuid, jobInfo)
        gson.toJson(jobInfoMap).let {
            sharedPreference.saveJobInfoJson(it)
        }
    }
    
    /**
     * Does nothing if no job in the current list has this UUID. Otherwise the update mutates the
     * JobInfo in place and the result is saved.
     */
    fun updateJobInfo(jobUuid: String, update: (JobInfo) -> Unit){
        getJob(jobUuid)?.let { 
            getJobInfo(it).apply(update).let { jobInfo: JobInfo -> setJobInfo(it, jobInfo) }
        }
    }

    fun getJobInfo(job: Job): JobInfo {
        return getJobInfo(job.getUUID())
    }

    fun getJobInfo(jobUuid: String): JobInfo {
        // Creates and stores a default JobInfo on first access. It is only written to preferences
        // by a later setJobInfo or prune.
        return jobInfoMap[jobUuid] ?: JobInfo().also { jobInfoMap[jobUuid] = it } 
    }
    
    /**
     * Example: jobs A and B with map keys A and C removes C and saves a map holding only A. An
     * empty job list clears the map.
     */
    internal fun pruneJobInfo(jobs: ArrayList<Job>, jobInfoMap: HashMap<String, JobInfo>){
        val jobUuids = HashSet<String>(jobs.size)
        jobs.forEach { jobUuids.add(it.getUUID()) }
        val iterator = jobInfoMap.keys.iterator()
        while (iterator.hasNext()) {
            if (!jobUuids.contains(iterator.next())) {
                iterator.remove()
            }
        }
        gson.toJson(jobInfoMap).let { sharedPreference.saveJobInfoJson(it) }
    }

    @SuppressLint("RxLeakedSubscription")
    fun fetchDeliveryIssues(deliveryUuid: String) {
        postmateApi.getDeliveryIssues(deliveryUuid)
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it != null }
                .map { it.latestOngoingIssue }
                .subscribe({
                    deliveryIssue: DeliveryIssue? ->
                    updateJobInfo(deliveryUuid) { it.setDeliveryIssue(deliveryIssue) }
                }, object : OnNetworkError(networkErrorHandler) {
                    override fun onHttpException(throwable: Throwable) {
                        mNetworkErrorHandler.handleError(throwable)
                    }
                })
    }

    fun postDeliveryIssue(deliveryUuid: String, code: String, context: Map<String, String>?)
            : Observable<DeliveryIssue> {
        // A null context becomes the JSON text "null".
        return postmateApi.postDeliveryIssue(deliveryUuid, code, gson.toJson(context))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { updateJobInfo(deliveryUuid) { jobInfo -> jobInfo.setDeliveryIssue(it) }}
                .subscribeOn(ioScheduler)
    }

    fun cancelDeliveryIssue(jobUuid: String, deliveryIssueUuid: String)
            : Observable<DeliveryIssue> {
        // The returned issue is stored under jobUuid, not under the issue UUID that was cancelled.
        return postmateApi.cancelDeliveryIssue(deliveryIssueUuid)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { updateJobInfo(jobUuid) { jobInfo -> jobInfo.setDeliveryIssue(it) } }
                .subscribeOn(ioScheduler)
    }
    
}
