/*
 * Holds the courier's state and wraps the waypoint API for duty changes, matches, waypoint
 * transitions, vehicles, receipts and proofs. Courier-returning calls go through
 * getCourierObservable: the request runs on the IO scheduler, the result arrives on the main
 * thread, retries are optional, and the result is mapped to a Fleet.Courier, rebuilds workList and
 * passes through CourierUpdateTransformer. Per-delivery and per-waypoint data live in maps loaded
 * from shared preferences; getters create missing entries, and save methods replace the entry,
 * publish it through UserSubjectUtil and persist the whole map. pruneCourierInfo drops the data,
 * files and geofences of work that has left the itinerary.
 */
package com.jalnolin.android.courier.job

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.util.Log

import androidx.exifinterface.media.ExifInterface

import com.crashlytics.android.Crashlytics
import com.google.android.gms.maps.model.LatLng
import com.google.protobuf.BoolValue
import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.jalnolin.android.core.util.BitMapUtil
import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.Testable
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.bunyan.BunyanDao
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1
import com.jalnolin.android.courier.experiments.ExperimentNonContactImageUploadValues
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.manager.CourierGeofenceManager
import com.jalnolin.android.courier.manager.RequirementsManager
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.model.BarcodeWrapper
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.CourierLocation
import com.jalnolin.android.courier.model.DropoffPicture
import com.jalnolin.android.courier.model.LocalReceipt
import com.jalnolin.android.courier.model.PMCGeofence
import com.jalnolin.android.courier.model.PackageCountData
import com.jalnolin.android.courier.model.Receipt
import com.jalnolin.android.courier.model.Signature
import com.jalnolin.android.courier.model.UjetPayloadRequest
import com.jalnolin.android.courier.model.UjetPayloadRequestType
import com.jalnolin.android.courier.model.WorkList
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.retrofit.CourierSyncOnError
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.retrofit.NetworkFuncs
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import com.jalnolin.android.courier.retrofit.WaypointApi
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper
import com.jalnolin.android.courier.utils.ExternalStorageUtil
import com.jalnolin.android.courier.utils.OnNetworkErrorNoAction
import com.jalnolin.android.courier.utils.OnNetworkSuccessNoAction
import com.jalnolin.android.courier.utils.PermissionUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.ext.clientSideWaypointBlockingEnabled
import com.jalnolin.android.courier.waypoint.ext.getDeadlineUTCStringOrNull
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.getPackageVerificationProof
import com.jalnolin.android.courier.waypoint.ext.isStarted
import com.jalnolin.android.courier.waypoint.ext.legacyWaypointBlockingEnabled
import com.jalnolin.android.courier.waypoint.ext.requiresImmediateBarcodeProof
import com.jalnolin.android.courier.waypoint.ext.requiresImmediatePackageProof
import com.jalnolin.android.courier.waypoint.ext.requiresImmediatePictureProof
import com.jalnolin.android.courier.waypoint.ext.requiresOrdering
import com.jalnolin.android.courier.waypoint.ext.requiresPackageCount
import com.jalnolin.android.courier.waypoint.ext.requiresPayment
import com.jalnolin.android.courier.waypoint.ext.requiresPicture
import com.jalnolin.android.courier.waypoint.ext.getRoutineCompletionOption
import com.jalnolin.android.courier.waypoint.ext.toInt32Value
import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo
import com.jalnolin.android.courier.waypoint.model.shoppinglist.PreorderedItemAvailability
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Resolution

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.TimeUnit

import messages.fleet.CourierQuestions
import messages.fleet.Events
import messages.fleet.Fleet
import messages.fleet.requirements.Requirements
import messages.fleet.support.Support

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable
import rx.Scheduler
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * Two WaypointApi instances are injected: waypointApi serves courier, vehicle and check-in calls,
 * while longTimeoutWaypointApi carries the receipt, signature and verification proof uploads and
 * deletes.
 */
@Testable
@UserScope
class WaypointDao(private val waypointApi: WaypointApi,
                  private val longTimeoutWaypointApi: WaypointApi,
                  private val context: Context,
                  @param:IOScheduler private val ioScheduler: Scheduler,
                  @param:MainThreadScheduler private val mainThreadScheduler: Scheduler,
                  private val networkFuncs: NetworkFuncs,
                  private val networkErrorHandler: NetworkErrorHandler,
                  internal val sharedPreferences: PMCWaypointSharedPreferences,
                  private val heartbeatServiceWrapper: HeartbeatServiceWrapper,
                  private val courierGeofenceManager: CourierGeofenceManager,
                  internal val mParticle: PMCMParticle,
                  private val systemDao: SystemDao,
                  private val bunyanDao: BunyanDao,
                  private val permissionUtil: PermissionUtil,
                  private val userSubjectUtil: UserSubjectUtil,
                  private val particule: Particule,
                  private val pmcSharedPreferences: PMCSharedPreferences,
                  private val waypointDaoRequestsManager: WaypointDaoRequestsManager,
                  private val experimentBarcodeBlacklist: ExperimentBarcodeBlacklist,
                  private val experimentNonContactImageUploadValues: ExperimentNonContactImageUploadValues,
                  private val experimentCOTSubstitutionFlow1_1: ExperimentCOTSubstitutionFlow1_1,
                  private val requirementsManager: RequirementsManager) {

    // Retry settings for courier requests, passed by retryOnErrorFunc to
    // NetworkFuncs.exponentialRetryOnTimeout as the retry count and the delay in seconds.
    companion object {
        // Courier Sync
        private const val RETRY_AMOUNT = 2
        private const val RETRY_DELAY_SECONDS = 2
    }

    // Read here only by shouldFetchAccountStatusAndApplication; no code in this class assigns it.
    var hasFreshCourier: Boolean = false


    // Start Waypoint
    private var startWaypointSubscription: Subscription? = null
    // Receives receipts passed to notifyNewReceiptAdded. As a PublishSubject it reaches only
    // subscribers present at that moment, and the exposed stream buffers items for a subscriber
    // that falls behind.
    private val newReceiptSubject = PublishSubject.create<LocalReceipt>()
    val newReceiptObservable: Observable<LocalReceipt> = newReceiptSubject.onBackpressureBuffer()
    // These three maps are loaded once from shared preferences at construction and then edited in
    // memory. Every save writes the whole map back, so a change made only in memory is lost on
    // restart unless a save method runs afterwards.
    private val deliveryInfoMap: HashMap<String, DeliveryInfo> = sharedPreferences.deliveryInfoMap
    private val waypointAdditionalInfoMap: HashMap<String, WaypointAdditionalInfo> = sharedPreferences.waypointAdditionalInfoMap
    private val courierAnswerMap: HashMap<String, CourierQuestions.CourierAnswer> = sharedPreferences.courierAnswerMap
    /** The courier object obtained from disk and updated
     * after a successful call to the Courier Api.
     */
    var courier: Courier? = sharedPreferences.courier
        // Public to read, settable only within the module; seeded from shared preferences and
        // replaced in courierCached when only the stored copy exists.
        internal set
    // No code in this class calls onNext on it directly; courierUpdates relays each value it
    // carries into courierImmediateSubject.
    internal val courierUpdateSubject: PublishSubject<Courier> = PublishSubject.create()
    // Starts with the stored courier, which may be null; courierImmediateObservable filters that
    // null out. It must stay below courier, because property initializers run in declaration order
    // and would otherwise see courier still unset.
    private val courierImmediateSubject: BehaviorSubject<Courier> = BehaviorSubject.create(courier)
    // Emits the uuid of each waypoint unlocked through unlockWaypointComplete.
    private val unlockWaypointSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * WorkList for the current Courier
     */
    var workList: WorkList = if (courier == null) WorkList(arrayListOf()) else WorkList(courier!!.delegate)
        // Rebuilt from every courier response in getCourierObservable; until then it wraps the
        // stored courier's proto, or an empty list when nothing was stored.
        private set

    // Runs after the maps above are initialized, so the waypoint info loaded from preferences is
    // published once at construction.
    init {
        userSubjectUtil.notifyWaypointAdditionalInfo(waypointAdditionalInfoMap)
    }

    // Replays the latest courier to each new subscriber, skipping the initial null when nothing
    // was stored.
    val courierImmediateObservable: Observable<Courier> = courierImmediateSubject
            .onBackpressureLatest()
            .filter { it != null }
    // The relay into courierImmediateSubject runs in doOnNext, so it happens once per subscriber
    // for each update, and not at all while courierUpdates has no subscriber.
    val courierUpdates: Observable<Courier> = courierUpdateSubject
            .onBackpressureLatest()
            .filter { it != null }
            .doOnNext { courier -> courierImmediateSubject.onNext(courier) }
    // Seeded from nextWaypointImminent, which reads courier and waypointAdditionalInfoMap. This
    // declaration therefore has to stay below both; placed above them, it would read them before
    // they are initialized.
    internal val imminentUpdateSubject: BehaviorSubject<WaypointImminent> = BehaviorSubject.create(nextWaypointImminent)
    // distinctUntilChanged relies on the data class equality of WaypointImminent, so repeated
    // onImminentUpdate calls with the same uuid and flag emit once. A null seed, produced when
    // there is no next waypoint, is filtered out.
    val imminentUpdateObservable: Observable<WaypointImminent> = imminentUpdateSubject
            .onBackpressureBuffer()
            .distinctUntilChanged()
            .filter { it != null }
    val unlockWaypointObservable: Observable<String> = unlockWaypointSubject.onBackpressureLatest()
    // Loaded from shared preferences or started empty; pruneCourierInfo trims it to the incoming
    // deliveries and saves it right away.
    private val preorderedItemAvailability: PreorderedItemAvailability =
            sharedPreferences.preorderedItemAvailability ?: PreorderedItemAvailability()

    val hasActiveVehicleProfile: Boolean
        get() {
            // The stored flag wins when true; fetchCourierVehicles, saveCourierVehicle and
            // deleteCourierVehicle keep it current. Example: with no stored flag and no courier,
            // the chain below yields null, and null != false is true, so the getter reports an
            // active profile.
            var hasActiveVehicleProfile = sharedPreferences.hasActiveVehicleProfile()
            if (!hasActiveVehicleProfile) {
                // Only a known courier without vehicle details has no active vehicle profile
                hasActiveVehicleProfile = courier?.delegate?.metadata?.hasVehicleDetails() != false
            }
            return hasActiveVehicleProfile
        }

    // With no courier, isOnDuty returns false and isOffDutyOrNoCourier returns true. The two are
    // not plain negations of each other, since each reads its own property of Courier.
    fun isOnDuty(): Boolean {
        return this.courier?.isOnDuty ?: false
    }

    fun isOffDutyOrNoCourier(): Boolean {
        return this.courier?.isOffDuty ?: true
    }

    fun isAcceptingJobs(): Boolean {
        return this.courier?.isAcceptingJobs ?: false
    }

    fun isAutoAssignEnabled(): Boolean {
        return this.courier?.delegate?.metadata?.autoAssignEnabled ?: false
    }

    val courierUuid: String?
        get() {
            return this.courier?.uuid
        }

    val courierEmail: String?
        get() {
            return this.courier?.email
        }

    val vehicle: Vehicle?
        get() {
            return this.courier?.vehicle
        }

    // Reading this creates and keeps a WaypointAdditionalInfo entry for the next waypoint if none
    // exists yet, because getWaypointAdditionalInfo inserts defaults.
    internal val nextWaypointImminent: WaypointImminent?
        get() {
            return nextWaypoint?.let {
                val waypointUuid = it.uuid
                val isWaypointImminent = getWaypointAdditionalInfo(waypointUuid).isImminent
                WaypointImminent(waypointUuid, isWaypointImminent)
            }
        }

    // Falls back to a Courier wrapping the proto default instance, so callers such as
    // saveDeliveryInfo can look up waypoints without a null check.
    val courierOrDefault: Courier
        get() {
            return this.courier ?: Courier(Fleet.Courier.getDefaultInstance())
        }

    val nextWaypoint: Fleet.Waypoint?
        get() {
            return this.courier?.firstWaypoint
        }

    val courierItinerary: List<Fleet.Waypoint>
        get() {
            val courier = this.courier
            // Returns an empty list when there is no courier, so loops over it simply do nothing.
            return courier?.delegate?.itineraryList ?: ArrayList()
        }

    /**
     * Get in memory or shared prefs copy of the [courier].
     * The in memory [courier] is checked first; a copy read from
     * shared prefs is kept as the in memory [courier].
     */
    private val courierCached: Observable<Courier>
        get() = Observable
                .concat(
                        Observable.create<Courier> { subscriber ->
                            subscriber.onNext(courier)
                            // concat subscribes to the preference read only after this in-memory
                            // source completes, and first stops as soon as it sees a non-null
                            // value. Shared preferences are therefore read only when courier is
                            // null. If both sources give null, first ends the stream with an
                            // error.
                            subscriber.onCompleted()
                        },
                        Observable.create<Courier> { subscriber ->
                            subscriber.onNext(sharedPreferences.courier)
                            // The stored copy becomes the in-memory courier as soon as it is read.
                            subscriber.onCompleted()
                        }
                                .doOnNext { courier = it }
                )
                .first { it != null }

    val cachedCourierOrFetch: Observable<Courier>
        get() = Observable.concat(
                courierCached,
                fetchCourier()
        ).first { it != null }

    private val currentDeliveriesForLogging: String?
        get() {
            // Joins the first work's delivery uuid of each itinerary waypoint and cuts the
            // trailing separator; for example, two waypoints give "d1, d2", and an empty itinerary
            // gives an empty string. Each waypoint needs at least one work, since getWork(0)
            // throws otherwise. Null means there is no courier.
            if (courier != null) {
                val sb = StringBuilder()
                for (waypoint in this.courier?.delegate?.itineraryList ?: arrayListOf()) {
                    val deliveryUuid = waypoint.getWork(0).deliveryUuid
                    sb.append(deliveryUuid).append(", ")
                }
                if (sb.length > 1) {
                    sb.setLength(sb.length - 2)
                }
                return sb.toString()
            }
            return null
        }

    fun fetchCourier(): Observable<Courier> =
            getCourierObservable(waypointApi.getCourier(), SelfResponseCourierMapper, "fetchCourier", true)


    // Hands the request to WaypointDaoRequestsManager; nothing in this method subscribes to it.
    fun enqueue(observable: Observable<Courier>) {
        waypointDaoRequestsManager.addRequest(observable)
    }

    // The request carries the current location ping and the device info. Bypass registration is
    // set only when the shared preference asks for it; otherwise the field stays unset.
    fun goOnline(location: CourierLocation): Observable<Courier> {
        var request = Fleet.OnlineRequest
                .newBuilder()
                .setPing(location.toProtobuf())
                .setDevice(buildDeviceInfo())
        if (pmcSharedPreferences.isByPassRegistration) {
            request = request.setBypassRegistration(true)
        }
        return getCourierObservable(waypointApi.goOnline(request.build()), OnlineResponseCourierMapper, "goOnline", true)
    }

    fun goOffline(): Observable<Courier> {
        return getCourierObservable(waypointApi.goOffline(), OfflineResponseCourierMapper, "goOffline", true)
    }

    private fun buildDeviceInfo(): Fleet.DeviceInfo {
        return Fleet.DeviceInfo.newBuilder()
                .setBrand(Util.getDeviceBrand())
                .setModel(Util.getDeviceModel())
                .setService(Util.getDeviceCarrier(context))
                .build()
    }

    // Cancels any pending auto-start from autoStartCurrentWaypoint and clears the handle, so only
    // this request moves the waypoint forward and the auto-start's geofence and logging callbacks
    // do not run. A started waypoint is sent COMPLETED; any other is sent STARTED.
    fun transitionWaypoint(waypoint: Fleet.Waypoint): Observable<Courier> {
        startWaypointSubscription?.unsubscribe()
        startWaypointSubscription = null
        val isWaypointStarted = waypoint.isStarted()
        return if (isWaypointStarted) completeStartedWaypoint(waypoint)
        else completeNotStartedWaypoint(waypoint)
    }

    // Sends STARTED. When waypointUpdate sees the same waypoint come back with changed states, it
    // calls transitionWaypoint again, and that second call sends COMPLETED.
    private fun completeNotStartedWaypoint(waypoint: Fleet.Waypoint): Observable<Courier> =
            waypointUpdate("completeNotStartedWaypoint", waypoint, Fleet.Work.State.STARTED)


    private fun completeStartedWaypoint(waypoint: Fleet.Waypoint): Observable<Courier> =
            waypointUpdate("completeStartedWaypoint", waypoint, Fleet.Work.State.COMPLETED)

    // Goes straight to waypointUpdateHelper and skips waypointUpdate's follow-up, so
    // autoStartCurrentWaypoint does its own geofence and logging work on success.
    private fun startWaypoint(waypoint: Fleet.Waypoint): Observable<Courier> =
            waypointUpdateHelper("startWaypoint", waypoint, Fleet.Work.State.STARTED)

    private fun waypointUpdate(logPrefix: String,
                               waypoint: Fleet.Waypoint,
                               state: Fleet.Work.State): Observable<Courier> {
        // The uuid and the work states are captured before the request, so they can be compared
        // with the first itinerary waypoint in the response.
        val currentWaypointUuid = waypoint.uuid
        val currentWorkStates = waypoint.workStates
        return waypointUpdateHelper(logPrefix, waypoint, state)
                .map { it.delegate }
                .concatMap { courier: Fleet.Courier ->
                    updateGeofences(waypoint, state)
                    // These side effects run once per successful response, on the main thread
                    // chosen in getCourierObservable, before the follow-up decision below.
                    logWaypointUpdate(waypoint, state)
                    if (waypoint.kind == Fleet.Waypoint.Kind.DROPOFF && state === Fleet.Work.State.COMPLETED) {
                        userSubjectUtil.notifyDropoffCompleted(waypoint)
                    }
                    val itineraryCount = courier.itineraryCount
                    // An empty itinerary leaves nothing to continue, so the response is returned
                    // as it is.
                    if (itineraryCount == 0) {
                        return@concatMap Observable.just<Fleet.Courier>(courier)
                    }
                    val nextWaypoint = courier.getItinerary(0)
                    val nextWaypointUuid = nextWaypoint.uuid
                    val nextWaypointWorkStates = nextWaypoint.workStates
                    // A follow-up request goes out only when the same waypoint is still first.
                    // Example: d1 was not STARTED, STARTED is sent, and d1 comes back STARTED; a
                    // state differs, so transitionWaypoint now sees a started waypoint and sends
                    // COMPLETED.
                    if (currentWaypointUuid == nextWaypointUuid) {
                        var atLeastOneStateChanged = false
                        for ((key, value) in currentWorkStates) {
                            // Enum constants are singletons, so the identity check compares
                            // values. A delivery missing from the response reads as null and
                            // counts as changed.
                            if (nextWaypointWorkStates[key] !== value) {
                                atLeastOneStateChanged = true
                                break
                            }
                        }
                        // When nothing changed, the chain stops here with a non-fatal log instead
                        // of sending the same request again.
                        if (!atLeastOneStateChanged) {
                            val errorMessage = java.lang.String.format(
                                    "All Work items in the Waypoint uuid %s came back in same state",
                                    currentWaypointUuid)
                            logRemoteNonFatal(IllegalStateException(errorMessage))
                            return@concatMap Observable.just<Fleet.Courier>(courier)
                        }
                        // The recursion ends once the first waypoint differs, the itinerary
                        // empties or the states stop changing.
                        return@concatMap transitionWaypoint(nextWaypoint)
                                .map { it.delegate }
                    }
                    // A different first waypoint means the transition is finished.
                    Observable.just<Fleet.Courier>(courier)
                }
                .map { Courier(it) }
    }


    // Repeats of the same uuid and flag are dropped downstream by imminentUpdateObservable.
    fun onImminentUpdate(waypointUuid: String, isImminent: Boolean) {
        imminentUpdateSubject.onNext(WaypointImminent(waypointUuid, isImminent))
    }

    fun getEvents(pageToken: String?, limit: Int): Observable<Events.EventsResponse> {
        // Pages events by token and limit on the IO scheduler, without the retry and courier
        // mapping that the courier calls use.
        return waypointApi.getEvents(pageToken, limit).subscribeOn(ioScheduler)
    }

    // Maps each work's delivery uuid to its state. Inside this extension, workList resolves to the
    // waypoint's own list, because the extension receiver is closer than the DAO's workList
    // property. mutableMapOf returns a LinkedHashMap, a HashMap subclass, so the cast holds; a
    // duplicate uuid keeps the last state.
    private val Fleet.Waypoint.workStates: HashMap<String, Fleet.Work.State>
        get() {
            return mutableMapOf<String, Fleet.Work.State>().apply {
                workList.forEach {
                    this[it.deliveryUuid] = it.state
                }
            } as HashMap<String, Fleet.Work.State>
        }

    // Only PICKUP and DROPOFF waypoints moving to STARTED or COMPLETED are logged. A pickup start
    // also stores battery data for the first work's delivery, which
    // logBatteryDrainAtDeliveryCompleted reads later.
    private fun logWaypointUpdate(waypoint: Fleet.Waypoint, state: Fleet.Work.State) {
        val deliveryUuids: String = waypoint.getDeliveryUuidList()
        val waypointUuid = waypoint.uuid
        val requiresOrdering = waypoint.requiresOrdering()
        val requiresPayment = waypoint.requiresPayment()
        when (waypoint.kind) {
            Fleet.Waypoint.Kind.PICKUP -> {
                if (state === Fleet.Work.State.STARTED) {
                    mParticle.logDeliveryStatePickupStarted(waypointUuid, deliveryUuids, requiresOrdering, requiresPayment)
                    val deliveryUuid = waypoint.getWork(0).deliveryUuid
                    saveBatteryLevelAtDeliveryStart(deliveryUuid)
                } else if (state === Fleet.Work.State.COMPLETED) {
                    mParticle.logDeliveryStatePickupCompleted(waypointUuid, deliveryUuids, requiresOrdering, requiresPayment)
                }
            }
            Fleet.Waypoint.Kind.DROPOFF -> {
                if (state === Fleet.Work.State.STARTED) {
                    mParticle.logDeliveryStateDropoffStarted(waypointUuid, deliveryUuids, requiresOrdering, requiresPayment)
                } else if (state === Fleet.Work.State.COMPLETED) {
                    mParticle.logDeliveryStateDropoffCompleted(waypointUuid, deliveryUuids, requiresOrdering, requiresPayment)
                }
            }
            else -> {}
        }
    }

    private fun waypointUpdateHelper(logPrefix: String,
                                     waypoint: Fleet.Waypoint,
                                     state: Fleet.Work.State): Observable<Courier> {
        // Every work adds its delivery uuid and a completion info entry; for any state other than
        // COMPLETED, that entry stays empty.
        var request = Fleet.WaypointUpdateRequest.newBuilder().setWaypointUuid(waypoint.uuid).setState(state).setKind(waypoint.kind)
        for (work: Fleet.Work in waypoint.workList) {
            val manifest = work.manifest
            manifest.order
            var completionInfo: Fleet.WorkCompletionInfo.Builder = Fleet.WorkCompletionInfo.newBuilder()
            request = request.addDeliveryUuids(work.deliveryUuid)
            if (state === Fleet.Work.State.COMPLETED) {
                val deliveryUuid = work.deliveryUuid
                val deliveryInfo = getDeliveryInfo(deliveryUuid)
                // Precedence for the completion option: the one picked locally, then the work's
                // routine option, then a newly built COMPLETE with reason ROUTINE.
                val completionOption = deliveryInfo.selectedCompletionOption
                        ?: work.getRoutineCompletionOption()
                        ?: Support.CompletionOption.newBuilder().setAction(Support.CompletionOption.Action.COMPLETE).setReason(Support.CompletionOption.Reason.ROUTINE).build()
                completionInfo = completionInfo.setCompletionOption(completionOption)
                setUnavailableItems(deliveryInfo, completionInfo, waypoint.kind, work.requiresOrdering)
                setPackageCountData(deliveryInfo, completionInfo, waypoint.kind, work.requiresPackageCount(this))
                completionInfo.setVerificationProofs(work)
                // The id document is set on the request rather than per work, so when several
                // works hold a document, the last one wins.
                deliveryInfo.idDocument?.let { request = request.setIdDocument(it.toProtobuf()) }
            }
            request = request.putCompletionInfo(work.deliveryUuid, completionInfo.build())
        }
        // Uses the first Work's delivery. getWork(0) throws on a waypoint with no Work, and this
        // runs only when COMPLETED is sent.
        if (state === Fleet.Work.State.COMPLETED) {
            // This runs while the request is being built, before anything subscribes, so the drain
            // is logged even if the returned observable is never subscribed or fails.
            logBatteryDrainAtDeliveryCompleted(waypoint.getWork(0).deliveryUuid)
        }
        // Waypoint updates use the retrying variant of getCourierObservable.
        return getCourierObservable(waypointApi.waypointUpdate(waypoint.uuid, request.build()), WAYPOINT_DAO_WAYPOINT_UPDATE_COURIER_MAPPER, logPrefix, true)
    }

    private fun setUnavailableItems(deliveryInfo: DeliveryInfo,
                                    completionInfo: Fleet.WorkCompletionInfo.Builder,
                                    waypointKind: Fleet.Waypoint.Kind,
                                    requiresOrdering: Boolean) {
        // Line item outcomes are sent only for pickups of works that require ordering. Each
        // unavailable item gets an entry with its uuid; a null resolution leaves the entry with
        // nothing else.
        if (waypointKind == Fleet.Waypoint.Kind.PICKUP && requiresOrdering) {
            val unavailableItems = deliveryInfo.cotItemAvailability.getStatesForUnavailableItems()
            val lineItemStates = ArrayList<Fleet.WorkCompletionInfo.LineItemState>()
            for (lineItemState in unavailableItems) {
                val stateBuilder = Fleet.WorkCompletionInfo.LineItemState.newBuilder().setLineItemUuid(lineItemState.lineItemUuid)
                val resolution = lineItemState.resolution
                if (resolution != null) {
                    when (resolution) {
                        Resolution.ITEM_REPLACED -> {
                            var itemReplaced = Fleet.WorkCompletionInfo.LineItemReplacedState.newBuilder().setCount(lineItemState.count)
                            // Replacement item details and removed item uuids are attached only
                            // when the substitution experiment reveals the new experience;
                            // otherwise only the count is sent.
                            if (experimentCOTSubstitutionFlow1_1.shouldRevealNewExperience()) {
                                for (item in lineItemState.replacedStateItems) {
                                    // A missing quantity becomes 0 and a missing price becomes 0.
                                    // The price is scaled to cents in float arithmetic; for
                                    // example, a price of 3.5 gives 350.
                                    val replacedItem = Fleet.WorkCompletionInfo.LineItemReplacedState.Item.newBuilder()
                                            .setName(item.name)
                                            .setCount(item.quantity ?: 0)
                                            .setAmountInCents((item.price?.toFloat() ?: 0f) * 100f)
                                    itemReplaced = itemReplaced.addNewItems(replacedItem.build())
                                }
                                itemReplaced = itemReplaced.addAllRemovedItemUuids(lineItemState.removedItemUuids)
                            }
                            stateBuilder.replaced = itemReplaced.build()
                        }
                        Resolution.ITEM_REMOVED -> stateBuilder.removed = Fleet.WorkCompletionInfo.LineItemRemovedState.newBuilder().setCount(lineItemState.count).build()
                        // These three resolutions are sent as default instances, which mark the
                        // resolution kind without further detail.
                        Resolution.SIDE_REMOVED -> stateBuilder.removedOptions = Fleet.WorkCompletionInfo.LineItemRemovedOptionsState.getDefaultInstance()
                        Resolution.SIDE_REPLACED -> stateBuilder.replacedOptions = Fleet.WorkCompletionInfo.LineItemReplacedOptionsState.getDefaultInstance()
                        Resolution.CUSTOMER_NOTES_UNFULFILLED -> stateBuilder.unableToFulfillSpecialInstructions = Fleet.WorkCompletionInfo.LineItemUnableToFulfillSpecialInstructionsState.getDefaultInstance()
                        else -> {
                        }
                    }
                }
                lineItemStates.add(stateBuilder.build())
            }
            completionInfo.addAllLineItemStates(lineItemStates)
        }
    }

    private fun setPackageCountData(deliveryInfo: DeliveryInfo,
                                    completionInfo: Fleet.WorkCompletionInfo.Builder,
                                    waypointKind: Fleet.Waypoint.Kind,
                                    requiresPackageCount: Boolean) {
        // Package counts apply only to pickups whose work requires a count and that have stored
        // data; in every other case the field stays unset.
        val packageCountData: PackageCountData? = when {
            deliveryInfo.packageCountData != null
                    && waypointKind == Fleet.Waypoint.Kind.PICKUP
                    && requiresPackageCount -> deliveryInfo.packageCountData
            else -> null
        }
        packageCountData?.let {
            val bags = it.bagsCount
            val drinks = it.drinksCount
            var builder = Fleet.PackageCount.newBuilder().setBagCount(bags.toInt32Value()) // int32 value in the proto
            // The drink count is optional and set only when present, while the bag count is always
            // sent.
            if (drinks != null) {
                builder = builder.setDrinkCount(drinks.toInt().toInt32Value())
            }
            completionInfo.setPackageCount(builder)
        }
    }

    // Runs on the completion builder, so this@WaypointDao is needed to pass the DAO to the work
    // extensions. Each proof kind is attached here only when it is not required immediately, and
    // all of them share one timestamp taken at call time.
    private fun Fleet.WorkCompletionInfo.Builder.setVerificationProofs(work: Fleet.Work) {
        val deliveryUuid = work.deliveryUuid
        val deliveryInfo = getDeliveryInfo(deliveryUuid)
        val dateNow = ProtobufHelper.fromDate(Date())!!
        if (!work.requiresImmediatePackageProof(this@WaypointDao)) {
            addProof(work.getPackageVerificationProof(this@WaypointDao, dateNow))
        }
        if (!work.requiresImmediateBarcodeProof(this@WaypointDao)) {
            val barcodeData: BarcodeWrapper = deliveryInfo.barcodeData
            // The barcode proof is skipped when nothing was scanned.
            if (!barcodeData.scannedBarcodes.isEmpty()) {
                addProof(barcodeData.getProofForAllBarcodes())
            }
        }
        if (!work.requiresImmediatePictureProof(this@WaypointDao)) {
            deliveryInfo.dropoffPicture?.let {
                // The picture is decoded and compressed here, on the thread that builds the
                // request. A picture that cannot be read is logged and left out, so the completion
                // is still sent without it.
                try {
                    addProof(it.getPictureVerificationProof(dateNow))
                } catch (e: IOException) {
                    logRemoteNonFatal("Invalid picture verification proof", e)
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    fun syncCourierOnBadRequestError(throwable: Throwable, requestEndpoint:String) {
        // Only bad request and not found statuses trigger a resync; any other error is ignored
        // here.
        val statusCode = this.networkErrorHandler.getStatusCode(throwable)
        if (statusCode == NetworkErrorHandler.BAD_REQUEST || statusCode == NetworkErrorHandler.NOT_FOUND) {
            logRemote(java.lang.String.format(
                    "Encountered server error %d on %s. Re syncing courier",
                    statusCode,
                    requestEndpoint))
            subscribeToFetchCourier()
        }
    }


    @SuppressLint("RxLeakedSubscription")
    fun subscribeToFetchCourier() {
        // Fire and forget: the subscription is not kept and errors go to OnNetworkErrorNoAction.
        // The fetched courier reaches others only through the update transformer applied in
        // getCourierObservable.
        this.fetchCourier()
                .subscribeOn(this.ioScheduler)
                .subscribe(OnNetworkSuccessNoAction(), OnNetworkErrorNoAction(this.networkErrorHandler))
    }

    /**
     * @return true if the new [Courier] is off duty and either no fresh
     * [Courier] has been fetched or the current [Courier] is on duty
     */
    fun shouldFetchAccountStatusAndApplication(newCourier: Courier): Boolean {
        // isOnDutyFromServer holds the current courier's isOffDuty, true when there is no courier,
        // and isNewCourierOnDuty holds newCourier.isOffDuty. Since && binds tighter than ||, the
        // result is true when the new courier is off duty and either hasFreshCourier is false or
        // the current courier is not off duty. Example: hasFreshCourier true, current courier on
        // duty, new courier off duty gives true.
        val isOnDutyFromServer = this.courier?.isOffDuty ?: true
        val isNewCourierOnDuty = newCourier.isOffDuty
        return !hasFreshCourier && isNewCourierOnDuty || (!isOnDutyFromServer && newCourier.isOffDuty)
    }


    // Starts or stops the heartbeat service to match the stored courier's duty state; without a
    // courier nothing happens.
    fun startHeartbeatService() {
        this.courier?.let {
            toggleHeartbeatService(it.isOnDuty)
        }
    }

    // Match decisions are not retried, and errors are logged under TAG.
    fun acceptMatch(matchUuid: String): Observable<Courier> =
            getCourierObservable(waypointApi.acceptMatch(matchUuid), AcceptMatchCourierMapper, TAG, false)

    fun rejectMatch(matchUuid: String): Observable<Courier> =
            getCourierObservable(waypointApi.rejectMatch(matchUuid), WAYPOINT_DAO_REJECT_MATCH_COURIER_MAPPER, TAG, false)

    fun updateCapabilities(vehicle: Vehicle): Observable<Courier> {
        val req = Fleet.VehicleTypeUpdateRequest.newBuilder()
                .setVehicleType(vehicle.toVehicleType())
                .build()
        return getCourierObservable(waypointApi.updateCapabilities(req), WAYPOINT_DAO_UPDATE_CAPABILITIES_COURIER_MAPPER, TAG, true)
    }

    // Schedulers and retry are applied to the raw API call, before any mapping, so each retry
    // resubscribes to the request itself. A response that maps to null is filtered out, and the
    // observable then completes without emitting. workList is rebuilt on the main thread before
    // the Courier is built and passed to CourierUpdateTransformer.
    private fun <T> getCourierObservable(observable: Observable<T>,
                                         func: Func1<in T, out Fleet.Courier?>,
                                         logPrefix: String,
                                         retryOnError: Boolean): Observable<Courier> =
            observable
                    .compose(addSchedulersAndRetryFunc(retryOnError))
                    .map(func)
                    .filter { it != null }
                    .doOnNext {
                        this.workList = WorkList(it!!)
                    }
                    .doOnError {
                        log(logPrefix, it)
                    }
                    .map { Courier(it!!) }
                    .compose(courierUpdateTransformer())

    fun getWaypoint(waypointUuid: String): Fleet.Waypoint? {
        // Searches only the current courier's itinerary; returns null when the uuid is absent or
        // there is no courier.
        return this.courier?.delegate?.itineraryList?.find { it.uuid == waypointUuid }
    }

    /**
     * @return true if the courier's itinerary contains any Waypoint objects
     */
    fun hasWork(): Boolean {
        val itineraryCount = this.courierItinerary.size
        return itineraryCount > 0
    }

    fun isBatchedPickupDialogShown(waypointUuid: String): Boolean {
        return getWaypointAdditionalInfo(waypointUuid).batchedPickupDialogShown
    }

    // Read, change and save, so the flag reaches the in-memory map, the listeners and shared
    // preferences.
    fun setBatchedPickupDialogShown(waypointUuid: String) {
        val waypointInfo = getWaypointAdditionalInfo(waypointUuid)
        waypointInfo.batchedPickupDialogShown = true
        saveWaypointAdditionalInfo(waypointUuid, waypointInfo)
    }


    fun setUnavailableItemsCustomerContactSheetShown(deliveryUuid: String, value: Boolean) {
        // The lambda is converted to Action1 and applied through modifyDeliveryInfo, which
        // persists the change.
        modifyDeliveryInfo(deliveryUuid) { it.unavailableItemsCustomerContactSheetShown = value }
    }

    fun isAttemptedContactCustomer(deliveryUuid: String): Boolean {
        return getDeliveryInfo(deliveryUuid).isAttemptedContactCustomer()
    }

    fun isUnavailableItemsCustomerContactSheetShown(deliveryUuid: String): Boolean {
        return getDeliveryInfo(deliveryUuid).unavailableItemsCustomerContactSheetShown
    }

    fun isMissingItemsRemindersShown(deliveryUuid: String): Boolean {
        return getDeliveryInfo(deliveryUuid).missingItemsRemindersShown
    }

    fun isCommonlyMissedItemsSheetShown(deliveryUuid: String): Boolean {
        return getDeliveryInfo(deliveryUuid).commonlyMissedItemsSheetShown
    }

    fun setMissingItemsRemindersShown(deliveryUuid: String, value: Boolean) {
        modifyDeliveryInfo(deliveryUuid) { it.missingItemsRemindersShown = value }
    }

    fun setCommonlyMissedItemsSheetShown(deliveryUuid: String, value: Boolean) {
        modifyDeliveryInfo(deliveryUuid) { it.commonlyMissedItemsSheetShown = value }
    }

    //////////////////////////////
    // Vehicle Profiles API Methods
    //////////////////////////////

    fun fetchVehicleProfileMakesAndColors(): Observable<Pair<List<Fleet.VehicleMake>, List<Fleet.VehicleColor>>> {
        // zip emits only once both lists have arrived, and a failure in either request fails the
        // pair.
        return Observable.zip(
                waypointApi.getVehicleMakes(),
                waypointApi.getVehicleColors(),
                VehicleMakesAndColorsZipper)
                .subscribeOn(ioScheduler)
    }

    fun fetchVehicleProfileModelsForMake(make: Fleet.VehicleMake): Observable<List<Fleet.VehicleModel>> {
        return waypointApi.getVehicleModels(make.uuid)
                .map(VehicleModelsMapper)
                .subscribeOn(ioScheduler)
    }

    fun fetchVehicleProfileYearsForModel(model: Fleet.VehicleModel): Observable<List<Fleet.VehicleYear>> {
        return waypointApi.getVehicleYears(model.uuid)
                .map(VehicleYearsMapper)
                .subscribeOn(ioScheduler)
    }

    fun saveCourierVehicle(year: Fleet.VehicleYear, color: Fleet.VehicleColor): Observable<Fleet.CourierVehicle?> {
        val req = Fleet.CourierVehiclesPostRequest.newBuilder().setModelYearUuid(year.uuid).setColorUuid(color.uuid).build()
        // Two posts: the first creates a vehicle from the model year and color and is mapped to
        // its uuid; the second marks that vehicle active. The active flag of the final response is
        // stored, and a null mapped vehicle throws at it!!, ending the stream with an error.
        return waypointApi.saveCourierVehicle(req)
                .map(WAYPOINT_DAO_SAVE_VEHICLE_UUID_MAPPER)
                .flatMap {
                    val secondReq = Fleet.CourierVehiclesPostRequest.newBuilder()
                            .setVehicleUuid(it)
                            .setActive(BoolValue.of(true))
                            .build()
                    waypointApi.saveCourierVehicle(secondReq)
                }
                .map(WAYPOINT_DAO_SAVE_VEHICLE_MAPPER)
                .doOnNext {
                    sharedPreferences.saveHasActiveVehicleProfile(it!!.active)
                }
                .subscribeOn(ioScheduler)
    }

    fun fetchCourierVehicles(): Observable<List<Fleet.CourierVehicle>> {
        return waypointApi.getCourierVehicles()
                .map(CourierVehiclesMapper)
                .doOnNext { vehicles ->
                    val isAnyVehicleActive = vehicles.isNotEmpty() && vehicles.any { it.active }
                    sharedPreferences.saveHasActiveVehicleProfile(isAnyVehicleActive)
                }
                .subscribeOn(ioScheduler)
    }

    fun deleteCourierVehicle(vehicle: Fleet.CourierVehicle): Observable<Unit> {
        val req = Fleet.CourierVehiclesDeleteRequest.newBuilder().setVehicleUuid(vehicle.uuid).build()
        // Errors first go to DeleteCourierVehicleErrorHandler. The active flag is cleared only
        // when the deleted vehicle was active and an item comes through.
        return waypointApi.deleteCourierVehicle(req)
                .onErrorResumeNext(DeleteCourierVehicleErrorHandler)
                .map { Unit }
                .doOnNext {
                    if (vehicle.active) {
                        sharedPreferences.saveHasActiveVehicleProfile(false)
                    }
                }
                .subscribeOn(ioScheduler)
    }

    //////////////////////////////
    // UJET METHODS
    //////////////////////////////
    fun signUjetPayload(ujetPayloadRequestType: UjetPayloadRequestType, deliveryUuid: String): Observable<String?> =
            waypointApi
                    .signUjetPayload(
                            ujetPayloadRequestType.value,
                            UjetPayloadRequest(deliveryUuid))
                    .map(WAYPOINT_DAO_UJET_TOKEN_MAPPER)
                    .subscribeOn(ioScheduler)

    //////////////////////////////
    // CURBSIDE CHECK IN METHODS
    //////////////////////////////

    /**
     * Check whether the flow requires a curbside check in
     * Check that a pickup requires curbside check in (placeHandoffOptions contains curbside)
     * Check that the pickup isn't already checked in
     * @param waypoint
     */
    fun needsCurbsideCheckIn(waypoint: Fleet.Waypoint): Boolean {
        // Only pickups can need a check-in: the place offers curbside handoff, or
        // isCurbsidePickupForced says so, and no check-in has been recorded yet for this waypoint.
        if (waypoint.kind == Fleet.Waypoint.Kind.PICKUP) {
            val requiresCurbsideCheckIn = waypoint.metadata.placeHandoffOptionsList.any { it == Fleet.PlaceHandoffOption.CURBSIDE }
            val curbsidePickupForced = isCurbsidePickupForced()
            if (requiresCurbsideCheckIn || curbsidePickupForced) {
                val waypointUuid = waypoint.uuid
                val isAlreadyCheckedIn = getWaypointAdditionalInfo(waypointUuid).hasPerformedCurbsideCheckIn
                return !isAlreadyCheckedIn
            }
        }
        return false
    }

    fun performCurbsideCheckIn(waypoint: Fleet.Waypoint): Observable<Unit> {
        // observeOn comes before doOnNext, so the check-in flag is written on the main thread,
        // only after the request succeeds. A failed request records nothing, and
        // needsCurbsideCheckIn keeps returning true.
        return waypointApi.performCurbsideCheckIn(Fleet.CourierCurbsideCheckinRequest.newBuilder().setWaypointUuid(waypoint.uuid).build())
                .map { Unit }
                .observeOn(mainThreadScheduler)
                .doOnNext { modifyWaypointAdditionalInfo(waypoint.uuid) { hasPerformedCurbsideCheckIn = true } }
                .subscribeOn(ioScheduler)
    }
    //////////////////////////////
    // Common Functions
    //////////////////////////////
    /**
     * Save [preorderedItemAvailability] to [sharedPreferences] on
     * every change for persisted state if the app gets terminated
     */
    private fun savePreorderedItemAvailability() {
        sharedPreferences.setPreOrderedItemAvailability(preorderedItemAvailability)
    }

    // retryWhen sits after subscribeOn and observeOn, so each retry resubscribes the whole chain,
    // which again runs the call on the IO scheduler.
    private fun <T> addSchedulersAndRetryFunc(retryOnError: Boolean): Observable.Transformer<T, T> =
            Observable.Transformer<T, T> { obs ->
                var observable = obs.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                if (retryOnError) observable = observable.retryWhen(retryOnErrorFunc())
                observable
            }

    private fun courierUpdateTransformer(): Observable.Transformer<Courier, Courier> = CourierUpdateTransformer(this)

    /**
     * Sets the Crashlytics and MParticle identity to the given courier,
     * or clears it when there is no courier
     */
    @SuppressLint("RxLeakedSubscription")
    fun updateAnalyticIdentity(courier: Courier?) {
        // The Crashlytics identity is set at once. The mParticle update retries on timeout and is
        // cut off by takeUntil as soon as logout emits.
        courier?.let {
            Crashlytics.setUserIdentifier(it.uuid)
            Crashlytics.setUserName(it.fullName)
            Crashlytics.setUserEmail(it.email)

            mParticle.updateCourier(it)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainThreadScheduler)
                    .retryWhen(networkFuncs.exponentialRetryOnTimeout(2, 2, TimeUnit.SECONDS))
                    .takeUntil(logout())
                    .subscribe({ logRemote("Updated MParticle user") },
                            { logMParticleIdentityFailure(it, "Update") })
        }
        // A null courier clears the Crashlytics identity and logs out of mParticle; unlike the
        // update above, that call is not bounded by logout().
        if (courier == null) {
            Crashlytics.setUserIdentifier(null)
            Crashlytics.setUserName(null)
            Crashlytics.setUserEmail(null)

            mParticle.logout()
                    .subscribeOn(ioScheduler)
                    .observeOn(mainThreadScheduler)
                    .retryWhen(networkFuncs.exponentialRetryOnTimeout(2, 2, TimeUnit.SECONDS))
                    .subscribe({ logRemote("Logged out MParticle user") },
                            { logMParticleIdentityFailure(it, "Logout") })
        }
    }

    // Either a blacklisted manufacturer or a blacklisted device model is enough.
    internal fun isInBarcodeBlacklist(): Boolean {
        val isManufacturerBlacklisted = experimentBarcodeBlacklist.isManufacturerBlacklisted(Build.MANUFACTURER)
        return isManufacturerBlacklisted || experimentBarcodeBlacklist.isDeviceModelBlacklisted(Build.MODEL)
    }

    internal fun handleBarcodeBlacklistedDevices() {
        // Applies BarcodeRequirementAction to each work of the first waypoint and persists each
        // delivery's info. With no courier or no waypoint, nothing happens.
        courier?.firstWaypoint?.let { waypoint ->
            waypoint.workList.forEach { work ->
                val deliveryUuid = work.deliveryUuid
                modifyDeliveryInfo(deliveryUuid, BarcodeRequirementAction(work, this@WaypointDao))
            }
        }
    }

    // Turns each non-null login event into a null Void item, so it can end other streams through
    // takeUntil.
    private fun logout(): Observable<Void> {
        return userSubjectUtil.loginEventObservable
                .filter { it != null }
                .map<Void> { null }
    }

    private fun logMParticleIdentityFailure(e: Throwable, operation: String) {
        // The MPID and HTTP code are filled in only for MParticleIdentityFailureException; any
        // other error sends empty values.
        logRemoteDevEvent("MParticle_Identity_API_Failure", mapOf(
                "Operation" to operation,
                "MPID" to ((e as? PMCMParticle.MParticleIdentityFailureException)?.mpId ?: ""),
                "HTTP_Code" to ((e as? PMCMParticle.MParticleIdentityFailureException)?.httpCode ?: "")
        ))
    }

    internal fun logWaypointReceived(oldCourier: Courier?, newCourier: Courier) {
        val currentWaypoint = oldCourier?.firstWaypoint
        val newWaypoint = newCourier.firstWaypoint
        // Counts the works whose requirements are already met, then logs a received event only
        // when the first waypoint changed, including a change from none to one. Kinds other than
        // PICKUP and DROPOFF are not logged.
        newWaypoint?.let { waypoint ->
            val unlockedWorkCount = waypoint.workList.count {
                requirementsManager.areRequirementsMet(it.toWorkWrapper(waypoint, this))
            }
            if (currentWaypoint?.uuid != waypoint.uuid) {
                when (waypoint.kind) {
                    Fleet.Waypoint.Kind.PICKUP -> particule.logDeliveryStatePickupReceived(
                            waypoint.uuid,
                            waypoint.getDeliveryUuidList(),
                            waypoint.workCount,
                            unlockedWorkCount,
                            waypoint.getDeadlineUTCStringOrNull())
                    Fleet.Waypoint.Kind.DROPOFF -> particule.logDeliveryStateDropoffReceived(
                            waypoint.uuid,
                            waypoint.getDeliveryUuidList(),
                            waypoint.workCount,
                            unlockedWorkCount,
                            waypoint.getDeadlineUTCStringOrNull())
                    else -> Unit
                }
            }
        }
    }

    internal fun submitCourierAnswers(oldCourier: Courier?, courier: Courier) {
        if (oldCourier == null) {
            // No previous courier, clear the in memory and saved map
            courierAnswerMap.clear()
            sharedPreferences.clearCourierAnswerMap()
            return
        }

        // Find the uuids which exist on the previous
        // Courier.itinerary but not on the current
        // Courier object.  This will include deleted items.
        // 1. Loop through all the prev items and check if the courierAnswerMap
        // contains an item for the uuid.
        // 2. If there is(are) value(s), send that CourierAnswer, remove it
        // from the map, and save the map if anything was modified
        // 3. Loop through courierAnswer map, if the uuid is not contained
        // in the newer Courier waypoint uuid set, then the waypoint must have
        // been deleted.  Remove the waypoint
        val newWaypointUuidSet = courier.waypointUuidSet
        // Example: old itinerary {A, B}, new {B, C}, stored answers for A, B and X. A is sent and
        // removed; X is removed without being sent; B stays.
        val previousWaypointUuidSet: HashSet<String> = oldCourier.waypointUuidSet
        // removeAll leaves only the waypoints that have left the itinerary.
        previousWaypointUuidSet.removeAll(newWaypointUuidSet)
        var didModifyCourierAnswerMap = false
        for (previousWaypointUuid in previousWaypointUuidSet) {
            val courierAnswerFound = courierAnswerMap[previousWaypointUuid]

            courierAnswerFound?.let {
                // Found a CourierAnswer to send,
                // send it, remove it from the map,
                // and mark that a modification was made
                Log.d(TAG, "Sending Courier Place Answer")
                bunyanDao.sendCourierAnswer(it)
                courierAnswerMap.remove(previousWaypointUuid)
                didModifyCourierAnswerMap = true
            }
        }

        // Remove all the previous CourierAnswers for deleted Waypoints
        val it = courierAnswerMap.keys.iterator()
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // key set.
        while (it.hasNext()) {
            val courierAnswerWaypointUuid = it.next()
            if (!newWaypointUuidSet.contains(courierAnswerWaypointUuid)) {
                it.remove()
                didModifyCourierAnswerMap = true
            }
        }
        if (didModifyCourierAnswerMap) {
            // Save the Map if there was an item removed
            sharedPreferences.saveCourierAnswerMap(courierAnswerMap)
        }
    }

    // Starts the first waypoint when the response shows it is not started.
    // startWaypointSubscription blocks a second request while one is pending; it is cleared when
    // the request terminates, and transitionWaypoint also cancels it.
    internal fun autoStartCurrentWaypoint(courier: Fleet.Courier) {
        if (courier.itineraryCount == 0) {
            return
        }
        val currentWaypoint = courier.getItinerary(0)
        if (!currentWaypoint.isStarted()) {
            Log.d(TAG, "Courier updated and next waypoint is not started, starting waypoint now")
            if (startWaypointSubscription != null) {
                Log.d(TAG, "startWaypoint request already pending")
            } else {
                // startWaypoint skips waypointUpdate's follow-up, so geofences and analytics are
                // updated here on success. A bad request or not found error triggers a courier
                // resync.
                startWaypointSubscription = startWaypoint(courier.getItinerary(0))
                        .doOnTerminate { startWaypointSubscription = null }
                        .doOnError { syncCourierOnBadRequestError(it, CourierSyncOnError.AUTO_START_WAYPOINT_ENDPOINT.value) }
                        .subscribe(
                                {
                                    updateGeofences(currentWaypoint, Fleet.Work.State.STARTED)
                                    logWaypointUpdate(currentWaypoint, Fleet.Work.State.STARTED)
                                },
                                OnNetworkErrorNoAction(networkErrorHandler))
            }
        }
    }

    private fun retryOnErrorFunc(): Func1<Observable<out Throwable>, Observable<*>> {
        return networkFuncs.exponentialRetryOnTimeout(RETRY_AMOUNT, RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
    }

    internal fun toggleHeartbeatService(start: Boolean) {
        if (start) {
            heartbeatServiceWrapper.startHeartbeatService()
        } else {
            heartbeatServiceWrapper.stopHeartbeatService()
        }
    }

    private fun log(prefix: String, message: Any?) {
        logD("$prefix: $message")
    }

    //////////////////////////////
    // Delivery Info Management
    //////////////////////////////
    fun getDeliveryInfo(deliveryUuid: String): DeliveryInfo {
        // A missing entry is created and stored in memory only; it reaches shared preferences with
        // the next map save. Callers get a new DeliveryInfo built from the stored entry and write
        // changes back through saveDeliveryInfo or modifyDeliveryInfo.
        var deliveryInfo = deliveryInfoMap[deliveryUuid]
        if (deliveryInfo == null) {
            deliveryInfo = DeliveryInfo()
            deliveryInfoMap[deliveryUuid] = deliveryInfo
        }
        return DeliveryInfo(deliveryInfo)
    }

    fun getFirstSelectedCompletionOption(waypoint: Fleet.Waypoint): Support.CompletionOption? {
        // Reads only the first work; a waypoint without any work makes getWork(0) throw.
        val deliveryUuid = waypoint.getWork(0).deliveryUuid
        return getDeliveryInfo(deliveryUuid).selectedCompletionOption
    }

    // Returns the instance the action changed, after it has been saved.
    fun modifyDeliveryInfo(deliveryUuid: String, modifyDeliveryInfo: Action1<DeliveryInfo>): DeliveryInfo {
        val deliveryInfo = getDeliveryInfo(deliveryUuid)
        modifyDeliveryInfo.call(deliveryInfo)
        saveDeliveryInfo(deliveryUuid, deliveryInfo)
        return deliveryInfo
    }

    //////////////////////////////
    // Waypoint Additional Info Management
    //////////////////////////////
    fun getWaypointAdditionalInfo(waypointUuid: String): WaypointAdditionalInfo {
        var waypointAdditionalInfo: WaypointAdditionalInfo? = waypointAdditionalInfoMap[waypointUuid]
        if (waypointAdditionalInfo == null) {
            waypointAdditionalInfo = WaypointAdditionalInfo(waypointUuid)
            waypointAdditionalInfoMap[waypointUuid] = waypointAdditionalInfo
        }
        return WaypointAdditionalInfo(waypointAdditionalInfo)
    }

    fun modifyWaypointAdditionalInfo(waypointUuid: String, modifyWaypointAdditionalInfo: WaypointAdditionalInfo.(WaypointAdditionalInfo) -> Unit) {
        val waypointAdditionalInfo = getWaypointAdditionalInfo(waypointUuid)
        // The block receives the info both as receiver and as argument, so callers can write {
        // unlocked = true }; the change is then saved.
        modifyWaypointAdditionalInfo(waypointAdditionalInfo, waypointAdditionalInfo)
        saveWaypointAdditionalInfo(waypointUuid, waypointAdditionalInfo)
    }

    /**
     * Clears the in memory waypoint additional info
     */
    fun clearWaypointAdditionalInfo() {
        // Shared preferences keep the old map until the next waypoint info save writes the whole
        // map.
        waypointAdditionalInfoMap.clear()
    }

    fun shouldShowWaypointBlockedEducationAndIncrementCount(waypointUuid: String): Boolean {
        // Returns true from the fourth call onward for a waypoint: the calls read counts 0, 1, 2
        // and 3, and only 3 > 2. The count grows on every call, including calls that return false.
        val waypointBlockedDialogCount = getWaypointAdditionalInfo(waypointUuid).waypointBlockedDialogCount
        modifyWaypointAdditionalInfo(waypointUuid) { this.waypointBlockedDialogCount = waypointBlockedDialogCount + 1 }
        return waypointBlockedDialogCount > 2
    }

    //////////////////////////////
    // Receipts
    //////////////////////////////
    fun getLocalReceipts(deliveryUuid: String): List<LocalReceipt> {
        return getDeliveryInfo(deliveryUuid).receipts
    }

    fun getLocalReceiptStates(deliveryUuid: String): HashMap<UUID, LocalReceipt.Companion.ReceiptState> {
        return getDeliveryInfo(deliveryUuid).receiptStates
    }

    fun hasReceipts(deliveryUuid: String): Boolean {
        return getDeliveryInfo(deliveryUuid).receipts.isNotEmpty()
    }

    fun addNewReceipt(deliveryUuid: String, newReceipt: LocalReceipt) {
        val deliveryInfo = getDeliveryInfo(deliveryUuid)
        val receiptStates = deliveryInfo.receiptStates
        // The cast expects the stored receipt list to be an ArrayList, because it is edited in
        // place below.
        val receipts = deliveryInfo.receipts as ArrayList<LocalReceipt>

        for (i in receipts.indices) {
            if (receipts[i].uuid == newReceipt.uuid) {
                // For an existing receipt, CREATING or SHOULD_CREATE_OR_UPDATE becomes
                // SHOULD_CREATE_OR_UPDATE, UPLOADED becomes SHOULD_UPDATE, and any other state, or
                // no state, stays as it is.
                when (receiptStates[newReceipt.uuid]) {
                    LocalReceipt.Companion.ReceiptState.CREATING, LocalReceipt.Companion.ReceiptState.SHOULD_CREATE_OR_UPDATE ->
                        // Creation in progress, set status to should create or update
                        receiptStates[newReceipt.uuid] = LocalReceipt.Companion.ReceiptState.SHOULD_CREATE_OR_UPDATE
                    LocalReceipt.Companion.ReceiptState.UPLOADED ->
                        // The receipt is uploaded but being updated, update it
                        receiptStates[newReceipt.uuid] = LocalReceipt.Companion.ReceiptState.SHOULD_UPDATE
                    else -> {
                        // Do nothing, no need to ever update the state if should delete
                    }
                }
                // The receipt is replaced at the same position, and the delivery info is then
                // saved.
                receipts[i] = newReceipt
                saveDeliveryInfo(deliveryUuid, deliveryInfo)
                return
            }
        }

        // The receipt is brand new, add it to
        // the delivery info receipts and set
        // should create
        receipts.add(newReceipt)
        receiptStates[newReceipt.uuid] = LocalReceipt.Companion.ReceiptState.SHOULD_CREATE
        saveDeliveryInfo(deliveryUuid, deliveryInfo)
    }

    fun notifyNewReceiptAdded(localReceipt: LocalReceipt) {
        newReceiptSubject.onNext(localReceipt)
    }

    //////////////////////////////
    // Signature
    //////////////////////////////

    fun addSignature(deliveryUuid: String, waypointUuid: String, bitmap: Bitmap): Observable<Signature> =
            Observable.create { subscriber ->
                val compressedBitmap = BitMapUtil.compress(bitmap, 60) ?: bitmap
                // When BitMapUtil.compress gives null, the original bitmap is saved instead.
                val signatureUuid = UUID.randomUUID().toString()
                val path = Signature.getImagePath(context, signatureUuid, deliveryUuid, waypointUuid)

                // If the directory cannot be created, the stream ends with an error and nothing is
                // written.
                val createdDirectory = ExternalStorageUtil.createDirectoryIfNeeded(context, Signature.getSignatureDirectoryForDelivery(deliveryUuid))
                if (!createdDirectory) {
                    subscriber.onError(Throwable("Could not create directory for saving signature"))
                } else {
                    subscribeToSaveBitmap(deliveryUuid, waypointUuid, subscriber, compressedBitmap, signatureUuid, path)
                }
            }

    @SuppressLint("RxLeakedSubscription")
    private fun subscribeToSaveBitmap(deliveryUuid: String, waypointUuid: String, subscriber: Subscriber<in Signature>, compressedBitmap: Bitmap, signatureUuid: String, path: String) {
        // Bridges the save to the outer subscriber: the write runs on IO and the result is
        // recorded on the main thread. The inner subscription is not kept, so unsubscribing from
        // addSignature does not stop the write.
        BitMapUtil.saveToExternalStorage(File(path), compressedBitmap)
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The signature is stored in the delivery info as not yet uploaded;
                    // sendSignature sets the flag after a successful upload.
                    val signature = Signature(signatureUuid, deliveryUuid, waypointUuid, it, false)
                    val deliveryInfo = getDeliveryInfo(deliveryUuid)
                    deliveryInfo.signature = signature
                    saveDeliveryInfo(deliveryUuid, deliveryInfo)
                    subscriber.onNext(signature)
                    subscriber.onCompleted()
                },
                        { subscriber.onError(it) })
    }

    fun saveDeliveryInfo(deliveryUuid: String, deliveryInfo: DeliveryInfo) {
        // The previous info is read before the new one replaces it, so listeners receive both.
        // Listeners are told only when the delivery belongs to at least one waypoint of the
        // current courier, but the map is persisted in every case.
        val waypointUuidSet = courierOrDefault.deliveryUuidToWaypointUuidsMap[deliveryUuid]
        val previousDeliveryInfo = getDeliveryInfo(deliveryUuid)
        deliveryInfoMap[deliveryUuid] = DeliveryInfo(deliveryInfo)
        if (waypointUuidSet != null && !waypointUuidSet.isEmpty()) {
            userSubjectUtil.notifyWaypointDeliveryInfoUpdated(
                    UserSubjectUtil.DeliveryInfoUpdate(
                            waypointUuidSet,
                            deliveryUuid,
                            previousDeliveryInfo,
                            deliveryInfo))
        }
        saveDeliveryInfoMap()
    }

    // Removes info only for deliveries in the current itinerary, then saves; entries for other
    // deliveries stay.
    fun clearDeliveryInfo() {
        for (waypoint in courierItinerary) {
            for (work in waypoint.workList) {
                deliveryInfoMap.remove(work.deliveryUuid)
            }
        }
        saveDeliveryInfoMap()
    }

    private fun saveDeliveryInfoMap() {
        sharedPreferences.saveDeliveryInfoMap(deliveryInfoMap)
    }

    fun saveWaypointAdditionalInfo(waypointUuid: String, waypointInfo: WaypointAdditionalInfo) {
        // Unlike saveDeliveryInfo, this publishes the update in every case.
        val previousWaypointInfo = getWaypointAdditionalInfo(waypointUuid)
        waypointAdditionalInfoMap[waypointUuid] = WaypointAdditionalInfo(waypointInfo)
        userSubjectUtil.notifyWaypointAdditionalInfoUpdated(
                UserSubjectUtil.WaypointAdditionalInfoUpdate(
                        waypointUuid,
                        previousWaypointInfo,
                        waypointInfo))
        savewaypointAdditionalInfoMap()
    }

    private fun savewaypointAdditionalInfoMap() {
        sharedPreferences.saveWaypointAdditionalInfoMap(waypointAdditionalInfoMap)
    }

    // Sends a multipart form with the amount, an optional image and the receipt uuid over the long
    // timeout API, without retry. observeOn comes before map, so the Receipt is built on the main
    // thread.
    fun createReceiptObservable(deliveryUuid: String, receipt: LocalReceipt): Observable<Receipt> {
        val builder = buildReceiptRequest(receipt)
        builder.addFormDataPart(ReceiptRequestParams.RECEIPT_UUID, receipt.uuid.toString())
        return longTimeoutWaypointApi.saveReceipt(deliveryUuid, receipt.uuid.toString(), builder.build())
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> Receipt(response.receipt) }
    }

    // Deletes over the long timeout API, with no retry and no switch to the main thread.
    fun deleteReceiptObservable(deliveryUuid: String, receipt: LocalReceipt): Observable<Unit> {
        return longTimeoutWaypointApi.deleteReceipt(deliveryUuid, receipt.uuid.toString())
                .map { Unit }
                .subscribeOn(ioScheduler)
    }

    // The image part is added only when the receipt has an image path, and the request body reads
    // that file from disk.
    private fun buildReceiptRequest(receipt: LocalReceipt): MultipartBody.Builder {
        var builderParts = MultipartBody.Builder()
        builderParts = builderParts.setType(MultipartBody.FORM)
        builderParts = builderParts.addFormDataPart(ReceiptRequestParams.AMOUNT, receipt.amount.toString())
        if (receipt.image != null) {
            val body = File(receipt.image)
            val requestBody = RequestBody.create(MediaType.parse(ReceiptRequestParams.IMAGE_MEDIA), body)
            builderParts.addFormDataPart(ReceiptRequestParams.IMG, body.name, requestBody)
        }
        return builderParts
    }

    ///////////////////////////////////
    /// Fleet Signature Upload
    //////////////////////////////////

    /**
     * Handle signature upload for the given work. Depending on whether signature is needed or not,
     * this method will behave differently. In the case signature is not needed, a mocked status will
     * be returned.
     * @param work Work object that needs to be uploaded.
     * @param deliverable Deliverable workflow of order. Signature upload should be skipped for
     * non-deliverable orders.
     */
    fun getSignatureUploadObservable(work: Fleet.Work, deliverable: Boolean): Observable<Unit> {
        // When a signature is required and the order is deliverable: an error if none was
        // captured, an immediate item if it is already uploaded, and an upload otherwise. In any
        // other case, a single null item is emitted.
        return if (work.requiresSignature && deliverable) {
            val deliveryUuid = work.deliveryUuid
            val deliveryInfo = getDeliveryInfo(deliveryUuid)
            val signature = deliveryInfo.signature

            if (signature == null)
            // Nothing we can do, signature is missing.
                Observable.error(Throwable("Signature is not captured"))
            else {
                if (signature.uploaded)
                    Observable.just(Unit)
                else {
                    sendSignature(signature).map { Unit }
                }
            }
        } else
            Observable.just(null)
    }

    // Multipart field name and media type for signature images.
    private object SignatureRequestParams {
        const val IMAGE_MEDIA = "image/jpeg"
        const val IMG = "img"
    }

    /**
     * Uploads the captured signature image of the current work to the backend.
     */
    private fun sendSignature(signature: Signature): Observable<Fleet.SignaturePostResponse> {
        val filePath = signature.filePath
        // The file part uses the full file path as its file name.
        val file = RequestBody.create(MediaType.parse(SignatureRequestParams.IMAGE_MEDIA), File(filePath))

        var builder = MultipartBody.Builder()
        builder = builder.setType(MultipartBody.FORM)
        builder = builder.addFormDataPart(SignatureRequestParams.IMG, filePath, file)
        // The start event is logged when the observable is built, not when it is subscribed.
        mParticle.logSignatureCaptureUploadStarted()

        return longTimeoutWaypointApi.saveSignature(
                signature.deliveryUuid,
                signature.waypointUuid,
                signature.signatureUuid,
                builder.build())
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // On success, the signature is flagged as uploaded and the delivery info map
                    // is saved.
                    mParticle.logSignatureCaptureUploadSucceeded()
                    signature.uploaded = true
                    saveDeliveryInfoMap()
                }
                .doOnError {
                    // Failures are logged with the HTTP status from NetworkErrorHandler and still
                    // reach the subscriber, since doOnError does not consume them.
                    networkErrorHandler.logException(it)
                    val statusCode = networkErrorHandler.getStatusCode(it)
                    mParticle.logSignatureCaptureUploadFailed(it.message
                            ?: "HTTP exception on saving signature",
                            statusCode)
                }
    }

    ///////////////////////////////////
    /// Dropoff Picture Upload
    //////////////////////////////////

    /**
     * Handle dropoff picture upload for the given work. Depending on whether Dropoff Picture is needed or not,
     * this method will behave differently. In the case Dropoff Picture is not needed, a mocked status will
     * be returned.
     * @param work Work object that needs to be uploaded.
     * @param deliverable Deliverable workflow of order. Dropoff Picture upload should be skipped for
     * non-deliverable orders.
     */
    fun getDropoffPictureUploadObservable(work: Fleet.Work, deliverable: Boolean): Observable<Unit> =
            if (work.requiresPicture(waypointDao = this) && deliverable) {
                val deliveryUuid = work.deliveryUuid
                val deliveryInfo = getDeliveryInfo(deliveryUuid)
                val dropoffPicture: DropoffPicture? = deliveryInfo.dropoffPicture

                // Same three outcomes as the signature upload, based on whether a dropoff picture
                // was captured and already uploaded.
                when {
                    dropoffPicture == null -> Observable.error(Throwable("Dropoff picture is not captured"))
                    dropoffPicture.uploaded -> Observable.just(Unit)
                    else -> sendDropoffPicture(dropoffPicture)
                }
            } else
                Observable.just(null)

    /**
     * Uploads the captured dropoff picture to the backend as a verification proof.
     */
    private fun sendDropoffPicture(dropoffPicture: DropoffPicture): Observable<Unit> {
        // The picture is decoded, scaled and compressed synchronously on the caller's thread when
        // this method is called. Read failures and state failures there become an error observable
        // instead of a thrown exception.
        return try {
            val proof = dropoffPicture.getPictureVerificationProof()
            val addVerificationProofRequest = Fleet.AddVerificationProofRequest.newBuilder()
                    .setDeliveryUuid(dropoffPicture.deliveryUuid)
                    .setWaypointUuid(dropoffPicture.waypointUuid)
                    .setKind(Fleet.Waypoint.Kind.DROPOFF)
                    .addProof(proof)
                    .build()

            return longTimeoutWaypointApi.saveVerificationProof(
                    dropoffPicture.deliveryUuid,
                    dropoffPicture.waypointUuid,
                    addVerificationProofRequest)
                    .subscribeOn(ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { null }
        } catch (ioe: IOException) {
            Observable.error(ioe)
        } catch (ise: IllegalStateException) {
            Observable.error(ise)
        }
    }

    // Decodes the image within the experiment's maximum edge, compresses it to JPEG at the
    // experiment's quality and wraps the bytes in a picture proof. The bitmap is recycled right
    // after compression, and the default timestamp is taken on each call.
    private fun DropoffPicture.getPictureVerificationProof(
            timestamp: Timestamp? = ProtobufHelper.fromDate(Date())): Requirements.VerificationProof {
        val out = ByteArrayOutputStream()
        val bitmap = createBitmapFromFilePath(fullFilePath(context), experimentNonContactImageUploadValues.getMaxDimenSizeInPixels())
        bitmap.compress(Bitmap.CompressFormat.JPEG, experimentNonContactImageUploadValues.getJpegCompressionPercentage(), out)
        bitmap.recycle()

        val pictureProof = Requirements.PictureProof.newBuilder()
                .setImg(ByteString.copyFrom(out.toByteArray()))
        return Requirements.VerificationProof.newBuilder()
                .setTimestamp(timestamp)
                .setPicture(pictureProof)
                .build()
    }

    // Reads the size first, then the EXIF orientation. An image larger than maxEdgeSize on either
    // edge is subsampled on decode and then scaled so both edges fit. Example: 2500x1000 with a
    // limit of 1000 uses sample size max(2, 1) = 2, decodes 1250x500, and scales by min(0.8, 2) =
    // 0.8 to 1000x400.
    private fun createBitmapFromFilePath(filePath: String, maxEdgeSize: Int? = null): Bitmap {
        val options = BitmapFactory.Options()
        // Decode dimensions without loading the bitmap
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        var outWidth = options.outWidth
        var outHeight = options.outHeight

        val exif = ExifInterface(filePath)
        // Only the three rotation orientations are handled; any other value, including a missing
        // tag, means no rotation.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        // Rotate bitmap based on EXIF metadata
        val matrix = Matrix().apply { postRotate(rotationAngle) }

        // If the image is too large, need to scale it down
        val decodedBitmap = if (maxEdgeSize != null && (outWidth > maxEdgeSize || outHeight > maxEdgeSize)) {
            // decode the bitmap from the file path
            options.inJustDecodeBounds = false
            // Integer division: a 1500x900 image with a limit of 1000 gets sample size max(1, 0) =
            // 1, so it is decoded at full size and only the matrix scale shrinks it.
            options.inSampleSize = (outWidth / maxEdgeSize).coerceAtLeast(outHeight / maxEdgeSize)
            val bitmapFromFile = BitmapFactory.decodeFile(filePath, options)

            // resize the decoded bitmap based on new height and width
            val scaleWidth = maxEdgeSize.toFloat() / bitmapFromFile!!.width
            val scaleHeight = maxEdgeSize.toFloat() / bitmapFromFile.height
            // The smaller factor keeps the aspect ratio and fits both edges within the limit.
            val minScale = scaleWidth.coerceAtMost(scaleHeight)
            matrix.postScale(minScale, minScale)
            bitmapFromFile
        } else {
            // Images within the limit, or decoded with no limit, are read in full without the
            // bounds options.
            BitmapFactory.decodeFile(filePath)
        }

        // throw an exception if there was some problem with the filePath provided
        if (decodedBitmap == null) throw IOException("Unable to load image at $filePath")
        // rotate the bitmap based on original image orientation
        val resizedRotatedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true)
        // createBitmap can return the source itself when nothing changes. The source is recycled
        // only when a new bitmap was made, since recycling the returned bitmap would leave it
        // unusable.
        if (resizedRotatedBitmap != decodedBitmap) decodedBitmap.recycle()
        return resizedRotatedBitmap
    }

    //////////////////////////////
    // Verification Proofs Management
    //////////////////////////////
    @SuppressLint("RxLeakedSubscription")
    fun saveVerificationProof(deliveryUuid: String,
                              waypointUuid: String,
                              waypointKind: Fleet.Waypoint.Kind,
                              proofs: MutableList<Requirements.VerificationProof>) {
        val request = Fleet.AddVerificationProofRequest
                .newBuilder()
                .setDeliveryUuid(deliveryUuid)
                .setWaypointUuid(waypointUuid)
                .setKind(waypointKind)
                .addAllProof(proofs).build()

        // Fire and forget over the long timeout API; success and failure are reported through the
        // barcode proof upload events.
        longTimeoutWaypointApi.saveVerificationProof(deliveryUuid, waypointUuid, request)
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ particule.logOrdersBarcodeProofUploadSuccess() },
                        {
                            networkErrorHandler.logException(it)
                            val statusCode = networkErrorHandler.getStatusCode(it)
                            particule.logOrdersBarcodeProofUploadFailure(it.message
                                    ?: "HTTP exception on uploading barcode proof. Status code: $statusCode")
                        })
    }

    ///////////////////////////////////
    /// Local receipts management
    //////////////////////////////////

    fun removeReceipt(deliveryUuid: String, receipt: LocalReceipt) {
        val deliveryInfo = getDeliveryInfo(deliveryUuid)
        val receiptStates = deliveryInfo.receiptStates
        val receipts = deliveryInfo.receipts as ArrayList<LocalReceipt>

        for (i in receipts.indices) {
            if (receipts[i].uuid == receipt.uuid) {
                // For the matched receipt, the state changes as described below, and the receipt
                // always leaves the list.
                when (receiptStates[receipt.uuid]) {
                    LocalReceipt.Companion.ReceiptState.SHOULD_CREATE ->
                        // The receipt was never modified on the backend,
                        // simply remove it from the receipt states map
                        receiptStates.remove(receipt.uuid)
                    LocalReceipt.Companion.ReceiptState.CREATING,
                    LocalReceipt.Companion.ReceiptState.UPLOADED,
                    LocalReceipt.Companion.ReceiptState.SHOULD_UPDATE,
                    LocalReceipt.Companion.ReceiptState.SHOULD_CREATE_OR_UPDATE ->
                        // The receipt state must be deleted in the backend
                        receiptStates[receipt.uuid] = LocalReceipt.Companion.ReceiptState.SHOULD_DELETE
                    else -> {
                        // Already marked for deletion, there is no need to update it anymore
                    }
                }

                receipts.removeAt(i)
                saveDeliveryInfo(deliveryUuid, deliveryInfo)
                return
            }
        }
        // The receipt was not found, call save anyway
        saveDeliveryInfo(deliveryUuid, deliveryInfo)
    }

    //////////////////////////////////
    // Waypoint Completion Management
    //////////////////////////////////
    /**
     * @param waypoint The waypoint for which to check completability
     *
     * @return True if the legacy or client side waypoint blocking
     * settings allow for the completion of the waypoint
     */
    fun isWaypointCompletable(waypoint: Fleet.Waypoint): Boolean {
        // Requires a courier; the !! throws otherwise. Legacy blocking decides on its own.
        // Otherwise dropoffs always use the helper, pickups use it only with client-side blocking,
        // and every other case is completable. Example: a pickup with neither setting returns
        // true.
        if (courier!!.delegate.legacyWaypointBlockingEnabled()) {
            // Legacy blocking: completability comes from the stored waypoint info
            val waypointAdditionalInfo = getWaypointAdditionalInfo(waypoint.uuid)
            return (waypointAdditionalInfo.completeEnabled
                    || waypointAdditionalInfo.unlocked
                    || (waypoint.kind == Fleet.Waypoint.Kind.PICKUP && isPickupImminentBypassed())
                    || (waypoint.kind == Fleet.Waypoint.Kind.DROPOFF && isDropoffImminentBypassed()))
        } else if (waypoint.kind == Fleet.Waypoint.Kind.DROPOFF) {
            // Dropoffs always use the client side distance blocking
            return isWaypointCompletableHelper(waypoint = waypoint)
        } else if (courier!!.delegate.clientSideWaypointBlockingEnabled()) {
            return isWaypointCompletableHelper(waypoint = waypoint)
        }
        return true
    }

    // Checks completability against the locally stored imminent and unlocked state
    private fun isWaypointCompletableHelper(waypoint: Fleet.Waypoint): Boolean {
        val waypointAdditionalInfo = getWaypointAdditionalInfo(waypoint.uuid)
        val isImminent = waypointAdditionalInfo.isImminent
        val isUnlocked = waypointAdditionalInfo.unlocked
        // With the bypass checks in this class returning false, the result comes down to imminent
        // or unlocked.
        return ((waypoint.kind == Fleet.Waypoint.Kind.PICKUP) && isPickupImminentBypassed()) || isDropoffImminentBypassed() || isImminent || isUnlocked
    }

    /**
     * @param waypoint The waypoint for which to unlock the completability
     * @param supportItemId an enum value of the support item unlocking completability
     * @param supportItemName the name value of the support item unlocking completability
     *
     * At the conclusion of this method, the waypoint should be made completable,
     * a Particule event should be sent to inform Particule of the Unlock request,
     * a BunyanMessage should be sent for dropoff waypoint location information
     * and the unlocked waypoint uuid is emitted.
     */
    fun unlockWaypointComplete(waypoint: Fleet.Waypoint, supportItemId: String, supportItemName: String) {
        val waypointUuid = waypoint.uuid
        // Only the first work's delivery is logged and used for the distance. Any kind other than
        // PICKUP is reported as DROPOFF.
        val deliveryUuid = waypoint.getWork(0).deliveryUuid
        val waypointKind = if (waypoint.kind === Fleet.Waypoint.Kind.PICKUP)
            Particule.SupportEvent.WaypointUnlockedProperties.WaypointKind.PICKUP
        else
            Particule.SupportEvent.WaypointUnlockedProperties.WaypointKind.DROPOFF
        particule.logSupportWaypointUnlocked(supportItemId, supportItemName, waypointKind, waypointUuid, deliveryUuid)
        // The unlock is saved before the uuid is emitted, so subscribers that call
        // isWaypointCompletable already see it.
        modifyWaypointAdditionalInfo(waypointUuid) { unlocked = true }
        val dropoffDistance = getDeliveryInfo(deliveryUuid).minDistanceToDropoff

        Log.d(TAG, "unlock DropoffComplete reason:$supportItemId")
        val isImminent = getWaypointAdditionalInfo(waypointUuid).isImminent
        // Needs a courier with a uuid; if either is null, this line throws.
        bunyanDao.sendUnlockDropoffCompleteBunyanMessage(courier!!.uuid!!, deliveryUuid, isImminent, dropoffDistance, supportItemId)

        unlockWaypointSubject.onNext(waypointUuid)
    }

    fun contactCustomerAttempted(waypoint: Fleet.Waypoint) {
        val waypointUuid = waypoint.uuid
        // Counts attempts per waypoint; isAttemptedContactCustomer(waypoint) treats any count
        // above 0 as attempted.
        modifyWaypointAdditionalInfo(waypointUuid) { contactCustomerCount = contactCustomerCount + 1 }
    }

    fun isAttemptedContactCustomer(waypoint: Fleet.Waypoint): Boolean {
        val waypointUuid = waypoint.uuid
        return getWaypointAdditionalInfo(waypointUuid).contactCustomerCount > 0
    }

    fun isUnavailableItemContactCustomerShown(work: Fleet.Work): Boolean {
        val deliveryUuid = work.deliveryUuid
        val deliveryInfo = getDeliveryInfo(deliveryUuid)
        return deliveryInfo.unavailableItemsCustomerContactSheetShown
    }

    fun contactCustomerAttempted(work: Fleet.Work) {
        val deliveryUuid = work.deliveryUuid
        // Per-delivery counterpart: DeliveryContactAttemptRecorder is applied and saved through
        // modifyDeliveryInfo.
        modifyDeliveryInfo(deliveryUuid, DeliveryContactAttemptRecorder)
    }

    ////////////////////////////
    /// Pruning methods
    ///////////////////////////

    /**
     * Finds and removes all the data for removed Waypoints
     */
    internal fun pruneCourierInfo(oldCourier: Courier?, newCourier: Courier) {
        val incomingWaypointUuidSet = newCourier.waypointUuidSet
        val incomingDeliveryUuidSet = newCourier.deliveryUuidSet
        // Permissions are checked once, so delivery info pruning and receipt pruning act on the
        // same answer.
        val arePermissionsGranted = permissionUtil.areExternalStoragePermissionsGranted()
        // Item availability is keyed by delivery uuid and trimmed to the incoming deliveries.
        pruneItemAvailability(incomingDeliveryUuidSet, preorderedItemAvailability)
        // Immediately save the preordered item availability after it is modified
        savePreorderedItemAvailability()
        pruneAndSaveDeliveryInfo(incomingDeliveryUuidSet, arePermissionsGranted)
        // The existing receipts are handled separately since we want to
        // prune any local orphaned deliveries

        // Keep the additional info of the most recent old waypoint
        // that is not part of the incoming itinerary
        val incomingWaypointUuidsExpanded = HashSet(incomingWaypointUuidSet)
        // Walks the old list from the end and adds the first uuid missing from the incoming set.
        // Example: old [A, B, C], new [C, D]: C is skipped and B is added, so the info for B, C
        // and D survives while A's is removed.
        if (oldCourier != null && oldCourier.waypointUuidList != null && !oldCourier.waypointUuidList.isEmpty()) {
            // Iterate the oldCourier list to find the last waypoint uuid
            // that we have added to the expanded set
            for (i in oldCourier.waypointUuidList.indices.reversed()) {
                val oldWaypointUuid = oldCourier.waypointUuidList[i]
                if (!incomingWaypointUuidsExpanded.contains(oldWaypointUuid)) {
                    incomingWaypointUuidsExpanded.add(oldWaypointUuid)
                    break
                }
            }
        }
        pruneAndSaveWaypointAdditionalInfo(incomingWaypointUuidsExpanded)

        if (oldCourier != null) {
            val previousWaypointUuidSet = oldCourier.waypointUuidSet
            // What remains are the waypoints that left the itinerary, A and B in the example
            // above; their geofences are removed.
            previousWaypointUuidSet.removeAll(incomingWaypointUuidSet)
            if (!previousWaypointUuidSet.isEmpty()) {
                removeGeofenceIds(previousWaypointUuidSet)
            }
        }

        if (arePermissionsGranted) {
            LocalReceipt.pruneReceipts(context, incomingDeliveryUuidSet)
        } else {
            logRemote("Did not prune receipts as storage permissions are not granted")
        }
    }

    private fun pruneAndSaveDeliveryInfo(deliveryUuids: Set<String>, areStoragePermissionsGranted: Boolean) {
        val it = deliveryInfoMap.keys.iterator()
        var didModifyDeliveryInfoMap = false
        while (it.hasNext()) {
            val deliveryUuid = it.next()
            if (!deliveryUuids.contains(deliveryUuid)) {
                // Without storage permission the entry is still removed, but the signature and
                // picture files stay on disk.
                if (areStoragePermissionsGranted) {
                    // getDeliveryInfo inserts only missing keys, and this key exists, so reading
                    // it during the iteration does not change the map.
                    val receipts = getDeliveryInfo(deliveryUuid).receipts
                    mParticle.logReceiptsPruned(currentDeliveriesForLogging, deliveryUuid, receipts.size, LocalReceipt.getReceiptUuidsForLogging(receipts))
                    Signature.deleteSignatureForDelivery(context, deliveryUuid)
                    DropoffPicture.deleteDropoffPictureForDelivery(context, deliveryUuid)
                } else {
                    logRemote("Did not prune signature as storage permissions are not granted")
                }
                // Removing through the iterator keeps the key set walk valid.
                it.remove()
                didModifyDeliveryInfoMap = true
            }
        }
        if (didModifyDeliveryInfoMap) {
            saveDeliveryInfoMap()
        }
    }

    private fun pruneAndSaveWaypointAdditionalInfo(waypointUuids: Set<String>) {
        val it = waypointAdditionalInfoMap.keys.iterator()
        var didModifyWaypointInfoMap = false
        while (it.hasNext()) {
            val inMemoryId = it.next()
            if (!waypointUuids.contains(inMemoryId)) {
                it.remove()
                didModifyWaypointInfoMap = true
            }
        }
        if (didModifyWaypointInfoMap) {
            savewaypointAdditionalInfoMap()
        }
    }

    // Keeps only entries whose key is one of the given delivery uuids; works for any HashMap value
    // type, including PreorderedItemAvailability.
    private fun <T> pruneItemAvailability(deliveryUuids: Set<String>, availability: HashMap<String, T>) {
        val iterator = availability.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (!deliveryUuids.contains(next.key)) {
                iterator.remove()
            }
        }
    }

    /**
     * Based on the received state for the current waypoint, update geofence information for every part of the related work.
     *
     * @param nextWaypoint Waypoint object that has been received from the server.
     * @param state Work state response from the server.
     */
    private fun updateGeofences(nextWaypoint: Fleet.Waypoint?, state: Fleet.Work.State) {
        // Does nothing unless geofencing has started.
        if (!courierGeofenceManager.isGeofencingStarted || nextWaypoint == null) {
            return
        }

        val format = "updateGeofences " + nextWaypoint.uuid + " " + state
        logV(format)

        when (state) {
            Fleet.Work.State.STARTED -> {
                val location = LatLng(nextWaypoint.metadata.lat, nextWaypoint.metadata.lng)
                // LatLng clamps latitude and wraps longitude into their valid ranges, so a
                // mismatch with the raw values reveals out-of-range coordinates. The geofence is
                // still added at the adjusted point.
                if (location.latitude != nextWaypoint.metadata.lat || location.longitude != nextWaypoint.metadata.lng) {
                    logRemoteNonFatal(
                            "[" + nextWaypoint.metadata.lat + ", " + nextWaypoint.metadata.lng + "] " + nextWaypoint.metadata.placeUuid,
                            IllegalStateException("Invalid location coordinate from backend."))
                }
                courierGeofenceManager.addGeofence(
                        nextWaypoint.uuid,
                        200f,
                        location.latitude,
                        location.longitude,
                        PMCGeofence.ALL_TRANSITIONS,
                        PMCGeofence.DEFAULT_LOITERING_DELAY_MS)
            }
            // Completion removes the geofence keyed by the waypoint uuid; other states leave
            // geofences as they are.
            Fleet.Work.State.COMPLETED -> courierGeofenceManager.removeGeofence(nextWaypoint.uuid)
            else -> {
            }
        }
    }

    private fun removeGeofenceIds(waypointUuidsToRemove: Set<String>) {
        courierGeofenceManager.removeGeofenceIds(waypointUuidsToRemove)
    }

    /**
     * Stores the current battery data for the delivery.
     */
    private fun saveBatteryLevelAtDeliveryStart(deliveryUuid: String) {
        val deliveryInfo = getDeliveryInfo(deliveryUuid)
        // The battery data is stored on the delivery so it can be read back when the waypoint
        // completes.
        deliveryInfo.batteryData = systemDao.getCurrentBatteryData()
        saveDeliveryInfo(deliveryUuid, deliveryInfo)
    }

    private fun logBatteryDrainAtDeliveryCompleted(deliveryUuid: String) {
        val deliveryInfo = getDeliveryInfo(deliveryUuid)
        // batteryData is whatever was saved for this delivery when its pickup started, if
        // anything.
        val batteryData = deliveryInfo.batteryData
        systemDao.logBatteryDrainDeliveryCompleted(deliveryUuid, batteryData)
    }

    private fun isPickupImminentBypassed(): Boolean = false

    private fun isDropoffImminentBypassed(): Boolean = false

    fun isCurbsidePickupForced(): Boolean = false

    // Pairs a waypoint uuid with its imminent flag; data class equality drives
    // distinctUntilChanged in imminentUpdateObservable.
    data class WaypointImminent(val waypointUuid: String, val isImminent: Boolean)

    // Multipart form field names and image media type for receipt uploads.
    private object ReceiptRequestParams {
        const val AMOUNT = "amount"
        const val IMAGE_MEDIA = "image/jpeg"
        const val IMG = "img"
        const val RECEIPT_UUID = "receipt_uuid"
    }
}
