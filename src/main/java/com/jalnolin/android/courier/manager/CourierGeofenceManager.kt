/*
 * Keeps a device's geofences registered with the Play services GeofencingClient and turns its
 * transition alerts into PMCGeofenceTransition events. It tracks each geofence in persisted
 * collections: pending additions, geofences the client has confirmed, pending removal ids and ids
 * currently dwelled in. Add and remove requests are queued into the pending sets first.
 * addOrRemovePendingGeofences then sends them to the client, both at start and whenever the API
 * connects, a location provider becomes available or fine location permission is granted.
 * Completion listeners move entries between the sets. startGeofenceMonitoring must run before
 * addGeofence, which throws otherwise. stopGeofenceMonitoring drops every subscription and all
 * stored geofence state.
 */
package com.jalnolin.android.courier.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.jalnolin.android.courier.GoogleApiClientWrapper
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.model.LocationProviderAvailability
import com.jalnolin.android.courier.model.PMCGeofence
import com.jalnolin.android.courier.model.PMCGeofenceTransition
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.service.HeartbeatService
import com.jalnolin.android.courier.service.LocationProviderChangedReceiver
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import org.midefen.memoization.memoize
import rx.Observable
import rx.Scheduler
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * One instance per user scope; every set below is loaded from PMCSharedPreferences at
 * construction, so state survives process death, and each mutation goes through a helper that
 * writes the changed set back.
 */
@UserScope
class CourierGeofenceManager(
    private val sharedPreferences: PMCSharedPreferences,
    private val context: Context,
    private val mParticle: PMCMParticle,
    private val userSubjectUtil: UserSubjectUtil,
    private val googleApiClientWrapper: GoogleApiClientWrapper,
    @MainThreadScheduler private val mainThreadScheduler: Scheduler,
    private val systemDao: SystemDao
) {

    //region Variables
    @get:Synchronized
    var isGeofencingStarted: Boolean = false
        /**
         * Written only inside the synchronized start and stop methods; the synchronized getter
         * lets other threads read it consistently.
         */
        private set

    /**
     * A PublishSubject does not replay, so subscribers only see transitions handled after they
     * subscribe.
     */
    private val geofenceTransitionSubject: PublishSubject<PMCGeofenceTransition> = PublishSubject.create()
    /**
     * Buffers transitions when a downstream subscriber requests fewer items than
     * handleGeofenceEvents emits, instead of failing with a backpressure error.
     */
    val geofenceTransitionObservable: Observable<PMCGeofenceTransition> = geofenceTransitionSubject
        .onBackpressureBuffer()

    /**
     * Every add and remove request below goes through this single client.
     */
    private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

    /**
     * Holds the four event subscriptions made in startGeofenceMonitoring; stop calls clear(),
     * which unsubscribes them but leaves the composite usable for the next start.
     */
    private val compositeSubscription = CompositeSubscription()

    /**
     * Geofences that have been added to the Google geofencing client.
     *
     * This set is also stored to disk and, on reboot, is moved back
     * to the pending additions so the geofences get added again.
     */
    private val addedGeofences: MutableSet<PMCGeofence> = sharedPreferences.addedGeofences

    /**
     * We have received request to add those geofences.
     * This will be cleared after added to Google GeofenceManager.
     */
    private val pendingAdditionGeofences: MutableSet<PMCGeofence> = sharedPreferences.pendingAdditionGeofences

    /**
     * We have received request to remove those geofences.
     * This will be cleared after removed from Google GeofenceManager.
     */
    private val pendingRemovalGeofences: MutableSet<String> = sharedPreferences.pendingRemovalGeofences

    /**
     * Request ids of geofences currently dwelled in: a DWELL event appends them and an EXIT event
     * or a successful removal takes them out; each change is written back with
     * saveTriggeringGeofences.
     */
    val triggeringGeofences: MutableList<String> = sharedPreferences.triggeringGeofences
    //endregion

    private val heartbeatServicePendingIntent: () -> PendingIntent = {
        HeartbeatService.getServicePendingIntent(context)
    }.memoize()

    /**
     * Calling it twice is harmless because the flag short-circuits the second call.
     */
    @Synchronized
    fun startGeofenceMonitoring() {
        logV("start geofence monitoring")
        if (isGeofencingStarted) {
            logV("start geofence monitoring: already started")
            return
        }

        subscribeToPowerCycleEvent()
        subscribeToNetworkProviderChangeEvent()
        subscribeToPermissionGrantedEvents()
        subscribeToGoogleApiClientConnectionEvents()

        // The flag must be set before the flush below, because addOrRemovePendingGeofences returns
        // at once while it is false.
        isGeofencingStarted = true
        // Runs before the flush so geofences it moves back into pending additions are included in
        // the same request.
        handleLegacyPendingGeofences()
        addOrRemovePendingGeofences()
    }

    /**
     * Each power cycle event calls reboot on the main thread, the same thread the client's
     * completion listeners run on.
     */
    private fun subscribeToPowerCycleEvent() {
        val powerCycleEventObservable = systemDao.powerCycleEventObservable
                .observeOn(mainThreadScheduler)

        compositeSubscription.add(powerCycleEventObservable.errorlessSubscribe {
            reboot()
        })
    }

    private fun handleLegacyPendingGeofences() {
        // When the preference flag is unset, every stored added geofence is moved into pending
        // additions so the flush that follows registers it again.
        if (!sharedPreferences.areGeofencesAdded()) {
            // Add them to pendingAdditionGeofence so that they get added to Google layer.
            sharedPreferences.clearGeofencesAdded()
            addToPendingAdditionGeofences(addedGeofences)
            clearAddedGeofences()
        }
    }

    private fun subscribeToGoogleApiClientConnectionEvents() {
        // subscribeOn only affects where the subscription is made; the thread emissions arrive on
        // depends on the wrapper. Only CONNECTED triggers a flush and all other statuses are
        // ignored.
        compositeSubscription.add(googleApiClientWrapper.googleApiConnectionObservable
            .subscribeOn(mainThreadScheduler)
            .subscribe {
                when (it) {
                    GoogleApiClientWrapper.GoogleApiConnectionStatus.CONNECTED -> addOrRemovePendingGeofences()
                    else -> { }
                }
            }
        )
    }

    /**
     * Synchronized together with the flag check, so event-driven flushes cannot run before start
     * or after stop.
     */
    @Synchronized
    private fun addOrRemovePendingGeofences() {
        if (!isGeofencingStarted) {
            return
        }

        // The live set is passed in; re-adding it to itself changes nothing, so no extra save
        // happens, and the request covers every pending addition.
        if (pendingAdditionGeofences.isNotEmpty()) {
            addGeofences(pendingAdditionGeofences)
        }

        if (pendingRemovalGeofences.isNotEmpty()) {
            // Re-queues the same ids (no change, no save), then removes ids already in
            // addedGeofences through the client and drops ids that were only pending.
            removeGeofenceIds(pendingRemovalGeofences)
        }
    }

    @Synchronized
    fun stopGeofenceMonitoring() {
        logV("stop geofence monitoring")
        if (!isGeofencingStarted) {
            logV("stop geofence monitoring: already stopped")
            return
        }
        // Unsubscribe from all event subscriptions
        compositeSubscription.clear()

        clearAllGeofences()
        isGeofencingStarted = false
    }

    @Synchronized
    fun addGeofence(uuid: String,
                    radiusMeters: Float,
                    latitude: Double,
                    longitude: Double,
                    transitions: List<PMCGeofence.Transition>,
                    loiteringDelayMs: Long) {
        // Unlike removeGeofenceIds, which silently returns when stopped, an add before start is
        // treated as a caller error.
        if (!isGeofencingStarted) {
            throw IllegalStateException("GeofenceManager is not running")
        }

        // Clamp the radius to the minimum.
        val radius = maxOf(radiusMeters, MIN_RADIUS_METERS)
        val pmcGeofence = PMCGeofence(uuid, latitude, longitude, radius, transitions, loiteringDelayMs)

        // The match uses PMCGeofence equality, not just the uuid; a geofence that is only pending,
        // and not yet added, does not match and is sent again.
        if (addedGeofences.contains(pmcGeofence)) {
            // No-op, this geofence was already added
            logV("addGeofence: Geofence already exists")
            return
        }

        addGeofences(setOf(pmcGeofence))
    }

    /**
     * Queuing comes before the permission check, so without ACCESS_FINE_LOCATION the geofences
     * stay pending until a FINE_LOCATION grant triggers a flush.
     */
    private fun addGeofences(pmcGeofences: Set<PMCGeofence>) {
        if (pmcGeofences.isEmpty()) {
            return
        }
        addToPendingAdditionGeofences(pmcGeofences)

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            var pmcGeofencesString = ""
            pmcGeofences.forEach { pmcGeofencesString += it.toString() }
            logRemote("addGeofences: Set of PMCGeofences: $pmcGeofencesString")

            // Only add pending geofences.
            val requestedGeofences = HashSet(pendingAdditionGeofences)
            val pendingAdditionGeofenceList = ArrayList<Geofence>(requestedGeofences.size)
            requestedGeofences.forEach { pendingAdditionGeofenceList.add(buildGeofence(it)) }

            // Transition alerts for these geofences are delivered to the memoized HeartbeatService
            // PendingIntent, and the same intent is used by clearAllGeofences to remove them all.
            geofencingClient.addGeofences(createGeofencingRequest(pendingAdditionGeofenceList),
                    heartbeatServicePendingIntent())
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        logRemote("Successfully added geofences")
                        // The request built above covered every pending addition, not just
                        // pmcGeofences, so a success moves every geofence in that request into
                        // addedGeofences. This listener runs on the main thread.
                        markGeofencesAsAdded(requestedGeofences)
                    } else {
                        // On failure the geofences stay in pending additions and are retried on
                        // the next flush; GEOFENCE_NOT_AVAILABLE is logged but not reported as a
                        // dev event.
                        val e = task.exception as ApiException
                        val errorMessage = e.message
                        val errorCode = GeofenceStatusCodes.getStatusCodeString(e.statusCode)
                        logRemote("Failed to add geofences errorMessage=$errorMessage, code:$errorCode")
                        if (e.statusCode != GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
                            logRemoteDevEvent("Geofence_API_Exception",
                                    mapOf("Error_Message" to errorMessage.toString(),
                                            "Status_Code" to errorCode,
                                            "Operation" to "Add"))
                        }
                    }
                }
        } else {
            var pmcGeofencesString = ""
            pmcGeofences.forEach { pmcGeofencesString += it.toString() }
            logRemote("addGeofences: no permissions: Set of PMCGeofences: $pmcGeofencesString")
        }
    }

    /**
     * Adds first and then removes, so a geofence is never missing from both sets; each set is
     * saved only if it changed.
     */
    private fun markGeofencesAsAdded(pmcGeofences: Set<PMCGeofence>) {
        addToAddedGeofences(pmcGeofences)
        removeFromPendingAdditionGeofences(pmcGeofences)
    }

    /**
     * Clears every trace of the removed geofences (pending removal ids, added set, triggering
     * ids), then notifies userSubjectUtil once per geofence.
     */
    private fun markGeofencesAsRemoved(geofencesRemovalList: List<PMCGeofence>) {
        val requestIdSet = HashSet<String>()
        for (pmcGeofence in geofencesRemovalList) {
            requestIdSet.add(pmcGeofence.uuid)
        }
        removeFromPendingRemovalGeofences(requestIdSet)
        removeFromAddedGeofences(geofencesRemovalList)
        removeGeofenceFromTriggeringGeofences(geofencesRemovalList)

        geofencesRemovalList.forEach {
            userSubjectUtil.notifyGeofenceRemoved(it.uuid)
        }
    }

    /**
     * Nothing is sent to the client here; the requeued geofences go out on the next flush trigger
     * such as a provider or connection event.
     */
    private fun handleGeofenceNotAvailableEvent() {
        // Queue all added geofences for addition again and drop pending removals
        addToPendingAdditionGeofences(addedGeofences)
        clearAddedGeofences()
        clearPendingRemovalGeofences()
    }

    private fun buildGeofence(pmcGeofence: PMCGeofence): Geofence {
        // Responsiveness 0 asks for alerts without delay; toInt keeps only the low 32 bits of the
        // loitering delay, so values above Int.MAX_VALUE milliseconds are not kept as given.
        val geofenceBuilder = Geofence.Builder()
                .setRequestId(pmcGeofence.uuid)
                .setNotificationResponsiveness(NOTIFICATION_RESPONSIVENESS_MS)
                .setCircularRegion(pmcGeofence.latitude, pmcGeofence.longitude, pmcGeofence.radius)
                .setLoiteringDelay(pmcGeofence.loiteringDelayMs.toInt())
                .setExpirationDuration(Geofence.NEVER_EXPIRE) // Never expire this geofence

        // ORs each transition's client constant into a bit mask; ENTER (1) plus DWELL (4) gives 5,
        // and an empty transition list gives 0.
        var transitionTypes = 0
        pmcGeofence.transitions
                .map { it.geofenceTransitionType }
                .forEach { transitionTypes = transitionTypes or it }

        geofenceBuilder.logRemote("buildGeofence: uuid=${pmcGeofence.uuid}, transitionTypes=" +
                "$transitionTypes")
        geofenceBuilder.setTransitionTypes(transitionTypes)

        return geofenceBuilder.build()
    }

    /**
     * Not synchronized itself; the locking happens in removeGeofenceIds.
     */
    fun removeGeofence(uuid: String) {
        removeGeofenceIds(setOf(uuid))
    }

    @Synchronized
    fun removeGeofenceIds(geofenceIdsToRemove: Set<String>) {
        if (!isGeofencingStarted) {
            return
        }

        // Recording the ids first means a removal that fails through the client is retried by the
        // next flush.
        addToPendingRemovalGeofences(geofenceIdsToRemove)

        // Now take necessary actions based on where the geofences are.
        // They might be in [addedGeofence] or in [pendingAdditionGeofences]
        removeAddedGeofenceIds(geofenceIdsToRemove)
        removePendingGeofenceIds(geofenceIdsToRemove)
    }

    /**
     * Only geofences already confirmed by the client are removed through it; ids found nowhere in
     * addedGeofences make no client call.
     */
    private fun removeAddedGeofenceIds(geofenceIdsToRemove: Set<String>) {
        val geofencesRemovalList = ArrayList<PMCGeofence>()
        // Remove from Google geofence SDK only if added
        for (pmcGeofence in addedGeofences) {
            if (geofenceIdsToRemove.contains(pmcGeofence.uuid)) {
                geofencesRemovalList.add(pmcGeofence)
            }
        }

        if (geofencesRemovalList.isNotEmpty()) {
            val requestIdList = ArrayList<String>(geofencesRemovalList.size)
            geofencesRemovalList.forEach { requestIdList.add(it.uuid) }

            geofencingClient
                    .removeGeofences(requestIdList)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            logRemote("Successfully removed geofences")
                            markGeofencesAsRemoved(geofencesRemovalList)
                        } else {
                            val e = task.exception as ApiException
                            val errorMessage = e.message
                            val errorCode = GeofenceStatusCodes.getStatusCodeString(e.statusCode)

                            logRemote("Failed to remove geofences errorMessage=$errorMessage, code:$errorCode")
                            if (e.statusCode != GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
                                logRemoteDevEvent("Geofence_API_Exception",
                                    mapOf("Error_Message" to errorMessage.toString(),
                                        "Status_Code" to errorCode,
                                        "Operation" to "Remove"))
                            }
                        }
                    }
        }

    }

    /**
     * Saved only when addAll reports a change, so re-queued duplicate ids cause no write.
     */
    private fun addToPendingRemovalGeofences(geofenceIdsToRemove: Set<String>) {
        if (pendingRemovalGeofences.addAll(geofenceIdsToRemove)) {
            sharedPreferences.savePendingRemovalGeofences(pendingRemovalGeofences)
        }
    }

    /**
     * Drops queued additions for the ids, then clears the removal ids that never reached the
     * client. Ids {A, B} with A only pending and B added: A leaves both pending sets, while B
     * stays pending removal until the client confirms.
     */
    private fun removePendingGeofenceIds(geofenceIdsToRemove: Set<String>) {
        val geofencesToRemoveFromPendingAdditionList = HashSet<PMCGeofence>()
        for (pmcGeofence in pendingAdditionGeofences) {
            if (geofenceIdsToRemove.contains(pmcGeofence.uuid)) {
                geofencesToRemoveFromPendingAdditionList.add(pmcGeofence)
            }
        }

        if (geofencesToRemoveFromPendingAdditionList.isNotEmpty()) {
            removeFromPendingAdditionGeofences(geofencesToRemoveFromPendingAdditionList)
            removeFromPendingRemovalGeofences(geofenceIdsToRemove.filterTo(HashSet()) { id ->
                geofencesToRemoveFromPendingAdditionList.any { it.uuid == id } &&
                        addedGeofences.none { it.uuid == id }
            })
        }
    }

    /**
     * removeAll returns false when none of the ids were present, which skips the save.
     */
    private fun removeFromPendingRemovalGeofences(geofenceIdsToRemove: Set<String>) {
        if (pendingRemovalGeofences.removeAll(geofenceIdsToRemove)) {
            sharedPreferences.savePendingRemovalGeofences(pendingRemovalGeofences)
        }
    }

    /**
     * Remove all the geofences.
     */
    private fun clearAllGeofences() {
        // Removes every geofence registered with the heartbeat intent; the task result is not
        // observed, and local state below is cleared regardless of it.
        geofencingClient.removeGeofences(heartbeatServicePendingIntent())
        clearAddedGeofences()
        clearPendingAdditionGeofences()
        triggeringGeofences.clear()
        sharedPreferences.clearTriggeringGeofences()
        clearPendingRemovalGeofences()
    }

    private fun clearPendingRemovalGeofences() {
        pendingRemovalGeofences.clear()
        sharedPreferences.clearPendingRemovalGeofences()
    }

    private fun clearPendingAdditionGeofences() {
        pendingAdditionGeofences.clear()
        sharedPreferences.clearPendingAdditionGeofences()
    }

    private fun clearAddedGeofences() {
        addedGeofences.clear()
        sharedPreferences.clearAddedGeofences()
    }

    /**
     * Parses an alert delivered to the heartbeat intent, updates state and publishes one
     * transition per triggering geofence that is found in addedGeofences.
     */
    fun handleGeofenceEvents(intent: Intent?) {
        val geofencingEvent: GeofencingEvent? = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent != null) {
            // Among errors only GEOFENCE_NOT_AVAILABLE changes state, by requeuing all added
            // geofences; every other error is only logged.
            if (geofencingEvent.hasError()) {
                val errorMessage = GeofenceStatusCodes
                        .getStatusCodeString(geofencingEvent.errorCode)

                logRemote("Geofence error $errorMessage")
                if (geofencingEvent.errorCode == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
                    handleGeofenceNotAvailableEvent()
                }
                return
            }

            val geofenceTransition = geofencingEvent.geofenceTransition
            // -1 is handled as no transition and the event is dropped.
            if (geofenceTransition == NON_GEOFENCE_TRANSITION) {
                return
            }

            val triggeringGeofences = geofencingEvent.triggeringGeofences
            val location = geofencingEvent.triggeringLocation
            //region logging
            var triggeringGeofencesToString = ""
            triggeringGeofences.forEach { triggeringGeofencesToString += "$it\n" }
            logRemote("handleGeofenceEvents: triggeringGeofences: \n$triggeringGeofencesToString")
            //endregion

            var triggeringIdsUpdated = false
            for (triggeringGeofence in triggeringGeofences) {
                // A geofence whose addition listener has not yet run is not in addedGeofences;
                // such an alert only produces a dev event with the set sizes and no transition.
                val pmcGeofence = addedGeofences
                        .firstOrNull { triggeringGeofence.requestId == it.uuid }

                if (pmcGeofence == null) {
                    val isPending = pendingAdditionGeofences
                            .firstOrNull { triggeringGeofence.requestId == it.uuid } != null
                    logRemoteDevEvent("Triggering_Geofence_Not_Found", mapOf("Request_ID" to triggeringGeofence.requestId,
                            "Still_Pending" to isPending,
                            "Added_Geofences_Count" to addedGeofences.size,
                            "Pending_Addition_Geofences_Count" to pendingAdditionGeofences.size,
                            "Pending_Removal_Geofences_Count" to pendingRemovalGeofences.size))
                }

                pmcGeofence?.apply {
                    when (geofenceTransition) {
                        NON_GEOFENCE_TRANSITION -> throw IllegalStateException("Unknown geofence transition type")
                        Geofence.GEOFENCE_TRANSITION_ENTER -> {
                            this@CourierGeofenceManager.logRemote(
                                    "geofenceTransition enter location $location")
                            geofenceTransitionSubject.onNext(
                                    PMCGeofenceTransition(this, PMCGeofence.Transition.ENTER))
                        }
                        Geofence.GEOFENCE_TRANSITION_EXIT -> {
                            this@CourierGeofenceManager.logRemote(
                                    "geofenceTransition exit location $location")
                            // The triggering list is updated once per event for all of its
                            // geofences, not once per geofence; for example, an exit alert naming
                            // three geofences updates the list once and logs three analytics
                            // transitions.
                            if (!triggeringIdsUpdated) updateTriggeringGeofenceIds(geofencingEvent, false)
                            triggeringIdsUpdated = true
                            geofenceTransitionSubject.onNext(
                                    PMCGeofenceTransition(this, PMCGeofence.Transition.EXIT))
                        }
                        Geofence.GEOFENCE_TRANSITION_DWELL -> {
                            this@CourierGeofenceManager.logRemote(
                                    "geofenceTransition dwell location $location")
                            if (!triggeringIdsUpdated) updateTriggeringGeofenceIds(geofencingEvent, true)
                            triggeringIdsUpdated = true
                            geofenceTransitionSubject.onNext(
                                    PMCGeofenceTransition(this, PMCGeofence.Transition.DWELL))
                        }
                        else -> { }
                    }
                }
            }
        }
    }

    private fun updateTriggeringGeofenceIds(geofencingEvent: GeofencingEvent, add: Boolean) {
        // Runs over every geofence in the event, including ones not found in addedGeofences.
        for (geofence in geofencingEvent.triggeringGeofences) {
            if (add) {
                // A list allows duplicates: two dwell alerts for one id append it twice, and a
                // later exit removes only one copy.
                triggeringGeofences.add(geofence.requestId)
            } else {
                triggeringGeofences.remove(geofence.requestId)
            }
            val geofenceTransition = geofencingEvent.geofenceTransition
            val uuid = geofence.requestId
            mParticle.logGeofenceTransition(geofenceTransition, uuid)
        }
        sharedPreferences.saveTriggeringGeofences(triggeringGeofences)
    }

    /**
     * Returns a GeofencingRequest for the given geofences with an initial dwell trigger.
     */
    private fun createGeofencingRequest(geofences: List<Geofence>): GeofencingRequest {
        // With INITIAL_TRIGGER_DWELL a device already inside a geofence at registration gets a
        // DWELL alert after the loitering delay rather than an ENTER alert.
        return GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                .addGeofences(geofences)
                .build()
    }

    @SuppressLint("RxSubscribeOnError")
    private fun subscribeToNetworkProviderChangeEvent() {
        // Any availability of GPS, network or both triggers a flush; other values are ignored.
        compositeSubscription.add(LocationProviderChangedReceiver
                .locationProviderChangedObservable
                .subscribe { locationProviderAvailability ->
                    when (locationProviderAvailability) {
                        LocationProviderAvailability.GPS_PROVIDER, LocationProviderAvailability.NETWORK_PROVIDER, LocationProviderAvailability.BOTH ->
                            addOrRemovePendingGeofences()
                        else -> { }
                    }
                })
    }

    @SuppressLint("RxSubscribeOnError")
    private fun subscribeToPermissionGrantedEvents() {
        compositeSubscription.add(userSubjectUtil.permissionGrantedObservable
                .subscribe {
                    // Only FINE_LOCATION matches, the same permission addGeofences checks before
                    // calling the client.
                    if (it == PMPermission.FINE_LOCATION) {
                        addOrRemovePendingGeofences()
                    }
                }
        )
    }

    private fun removeGeofenceFromTriggeringGeofences(geofenceId: List<PMCGeofence>) {
        logV("Removed geofence $geofenceId")

        // Convert PMCGeofence list to String list
        val requestIds = geofenceId
            .mapTo(mutableListOf()) { it.uuid }

        for (requestId in requestIds) {
            // remove takes out one occurrence per id; the list is saved even when nothing changed.
            if (triggeringGeofences.contains(requestId)) {
                triggeringGeofences.remove(requestId)
            }
        }
        sharedPreferences.saveTriggeringGeofences(triggeringGeofences)
    }

    companion object {
        //region Constants
        const val MIN_RADIUS_METERS = 3f
        private const val NON_GEOFENCE_TRANSITION = -1
        /**
         * Passed to setNotificationResponsiveness to request alerts without added delay.
         */
        private const val NOTIFICATION_RESPONSIVENESS_MS = 0
        const val PICKUP_GEOFENCE_RADIUS_METERS: Long = 200
    }

    /**
     * Not synchronized; it runs on the main thread through observeOn and only requeues, leaving
     * the actual registration to the next flush.
     */
    private fun reboot() {
        addToPendingAdditionGeofences(addedGeofences)
        clearAddedGeofences()
    }

    /**
     * These four helpers keep memory and preferences in step, writing a set back only when the
     * mutation reports a change.
     */
    private fun removeFromPendingAdditionGeofences(pmcGeofences: Set<PMCGeofence>) {
        if (pendingAdditionGeofences.removeAll(pmcGeofences)) {
            sharedPreferences.savePendingAdditionGeofences(pendingAdditionGeofences)
        }
    }

    private fun addToPendingAdditionGeofences(pmcGeofences: Set<PMCGeofence>) {
        if (pendingAdditionGeofences.addAll(pmcGeofences)) {
            sharedPreferences.savePendingAdditionGeofences(pendingAdditionGeofences)
        }
    }

    private fun addToAddedGeofences(pmcGeofences: Set<PMCGeofence>) {
        if (addedGeofences.addAll(pmcGeofences)) {
            sharedPreferences.saveAddedGeofences(addedGeofences)
        }
    }

    private fun removeFromAddedGeofences(geofencesRemovalList: List<PMCGeofence>) {
        if (addedGeofences.removeAll(geofencesRemovalList)) {
            sharedPreferences.saveAddedGeofences(addedGeofences)
        }
    }
}
