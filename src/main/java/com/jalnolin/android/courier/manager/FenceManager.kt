/*
 * Keeps the courier's fences in sync with the stored courier, tracks the true/false state of each
 * fence condition and runs a fence's tasks when its expression evaluates true. Courier updates
 * flow through updateFences, which diffs the new fence list against the last one applied,
 * unregisters the conditions of dropped fences from their handlers and registers and checks those
 * of new fences. The condition handlers report changes on their own observables, and each real
 * change is stored and followed by evaluate on the owning fence. Condition state lives in
 * FenceEventStorageManager and is keyed by fence. start must run before anything else, and stop or
 * a power cycle wipes state and subscriptions through reset.
 */
package com.jalnolin.android.courier.manager

import android.annotation.SuppressLint
import android.os.SystemClock
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.ExpressionEvaluator
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.MalformedExpressionException
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.analytics.Analytics.FencesProcessTaskFenceTaskKind
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging
import com.jalnolin.android.courier.experiments.ExperimentShouldDeferFenceConditionEvaluation
import com.jalnolin.android.courier.job.JobDao
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import messages.fleet.Fences
import messages.fleet.Fences.Condition.ConditionOneofCase
import messages.fleet.Fences.Fence.Task.TaskOneofCase
import messages.fleet.Fleet
import rx.Observable
import rx.Scheduler
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * Binds the four condition handlers to the fence list of the current courier; all Rx subscriptions
 * are observed on the main thread, so fence and state changes happen there.
 */
@UserScope
class FenceManager(
        private val waypointDao: WaypointDao,
        private val jobDao: JobDao,
        private val fenceEventStorageManager: FenceEventStorageManager,
        private val fenceEventSyncManager: FenceEventSyncManager,
        private val unlockConditionHandler: UnlockConditionHandler,
        private val activeWaypointConditionHandler: ActiveWaypointConditionHandler,
        private val distanceConditionLocationHandler: DistanceConditionLocationHandler,
        private val deliveryRequirementsConditionHandler: DeliveryRequirementsConditionHandler,
        @IOScheduler private val ioScheduler: Scheduler,
        @MainThreadScheduler private val mainThreadScheduler: Scheduler,
        private val analytics: Analytics,
        private val experimentShouldDeferFenceConditionEvaluation: ExperimentShouldDeferFenceConditionEvaluation,
        private val experimentEnableFenceLogging: ExperimentEnableFenceLogging,
        private val systemDao: SystemDao,
        private val particule: Particule
) {

    /**
     * Holds every listener started in start, so reset can drop them together.
     */
    private val compositeSubscription = CompositeSubscription()
    /**
     * Fence list last applied by updateFences, used to work out which fences were added or removed
     * on the next update.
     */
    private var fences: MutableList<Fences.Fence> = mutableListOf()
    /**
     * Relays each courier update to the handlers only after updateFences has applied its fences.
     */
    private var localCourierUpdateSubject = PublishSubject.create<Courier>()
    /**
     * Handlers that fall behind see only the newest courier, not every intermediate one.
     */
    private var localCourierUpdateObservable: Observable<Courier> = localCourierUpdateSubject.onBackpressureLatest()
    /**
     * Shared list used to start, stop and power-cycle the handlers and to merge their
     * condition-change streams.
     */
    private var handlers: MutableList<ConditionHandler<out GeneratedMessageV3>> = mutableListOf(
        activeWaypointConditionHandler,
        distanceConditionLocationHandler,
        unlockConditionHandler,
        deliveryRequirementsConditionHandler
    )

    fun start() {
        logRemote("fence manager start")

        if (experimentEnableFenceLogging.enableFenceLogging) {
            analytics.logFencesManagerStarted()
        }

        // Set initial fences from the stored courier
        val courier = waypointDao.courier
        // With no stored courier the current list is passed in, so updateFences finds no change
        // and returns at once.
        updateFences(
            fences = courier?.delegate?.fencesList ?: fences,
            courier = courier
        )

        // Start handlers after the fences have a valid default values
        handlers.forEach { it.start(localCourierUpdateObservable) }

        // Listen for updates
        listenForFenceChanges()
        // Power-cycle and condition listeners are added after the courier listener, and all three
        // go into the same composite that reset clears.
        listenForPowerCycleEvents()
        listenForConditionUpdates()
    }

    fun stop() {
        logRemote("fence manager stop")

        if (experimentEnableFenceLogging.enableFenceLogging) {
            analytics.logFencesManagerStopped()
        }

        // Handlers are stopped before reset clears the stored condition state and unsubscribes the
        // listeners.
        handlers.forEach { it.stop() }
        reset()
    }

    private fun listenForPowerCycleEvents() {
        compositeSubscription.add(systemDao.powerCycleEventObservable
                .observeOn(mainThreadScheduler)
                .errorlessSubscribe {
                    logRemote("power cycle event")

                    if (experimentEnableFenceLogging.enableFenceLogging) {
                        analytics.logFencesManagerPowerCycle()
                    }

                    // Handlers get the power-cycle event before reset wipes the condition map, the
                    // subscriptions and the fence list.
                    handlers.forEach { it.onPowerCycleEvent() }
                    reset()
                }
        )
    }

    @SuppressLint("RxSubscribeOnError")
    internal fun listenForFenceChanges() {
        compositeSubscription.add(waypointDao.courierUpdates
                .observeOn(mainThreadScheduler)
                .subscribe { courier ->
                    updateFences(courier.delegate.fencesList, courier)
                    // Emitted after updateFences, so handlers never see a courier whose fences
                    // have not yet been registered.
                    localCourierUpdateSubject.onNext(courier)
                })
    }

    internal fun reset() {
        // Drops every stored condition state.
        fenceEventStorageManager.modifyConditionStateMap { it.clear() }
        compositeSubscription.clear()
        // With the list empty, the next updateFences treats every incoming fence as newly added.
        fences.clear()
        fenceEventStorageManager.clearFenceState()
    }

    internal fun updateFences(fences: List<Fences.Fence>, courier: Courier?) {

        val fencesListUpdate = fences.toMutableList()
        // Protobuf messages compare by field values, so an identical list from a repeated courier
        // update does no work.
        if (fencesListUpdate == this.fences) return // hasn't changed

        val shouldDeferFenceConditionEvalulation = experimentShouldDeferFenceConditionEvaluation.shouldDeferFenceConditionEvalulation

        // Old fences not in the new list; a fence with any changed field counts as removed here
        // and as added below.
        val removeFences = this.fences.toMutableList().apply { removeAll(fencesListUpdate) }
        // Stored state for every dropped fence is cleared before its conditions are unregistered.
        fenceEventStorageManager.removeFenceState(removeFences)
        removeFences.forEach { fence ->
            if (experimentEnableFenceLogging.enableFenceLogging) {
                particule.logFencesMonitoringStopped(fence.uuid, fence.expression)
            }

            fence.conditionsMap.forEach { (name, condition) ->
                logRemote(
                    "updateFences: remove: " +
                            "fence UUID=${fence.uuid} " +
                            "type=${condition.conditionOneofCase}, name=$name"
                )
                // The state is read before removeConditionState runs, so the wrapper handed to the
                // handler still carries the stored value.
                val state = fenceEventStorageManager.getFenceConditionState(
                    name,
                    condition.default,
                    fence
                )
                when (condition.conditionOneofCase) {
                    ConditionOneofCase.UNLOCK_WAYPOINT -> unlockConditionHandler.onConditionRemoved(
                        ConditionHandler.ConditionWrapper(condition.unlockWaypoint, state)
                    )
                    ConditionOneofCase.ACTIVE_WAYPOINT -> activeWaypointConditionHandler.onConditionRemoved(
                        ConditionHandler.ConditionWrapper(condition.activeWaypoint, state)
                    )
                    ConditionOneofCase.DISTANCE -> distanceConditionLocationHandler.onConditionRemoved(
                        ConditionHandler.ConditionWrapper(condition.distance, state)
                    )
                    ConditionOneofCase.DELIVERY_REQUIREMENT -> deliveryRequirementsConditionHandler.onConditionRemoved(
                        ConditionHandler.ConditionWrapper(condition.deliveryRequirement, state)
                    )
                    else -> {
                        // Do nothing
                    }
                }
                // This drops the whole fence's entry, so the call for the fence's later conditions
                // finds nothing left to remove.
                removeConditionState(fence)
            }
        }

        // Computed against this.fences before it is replaced at the end, which is why the
        // assignment comes last.
        val addFences = fencesListUpdate.toMutableList().apply { removeAll(this@FenceManager.fences) }
        addFences.forEach { fence ->
            if (experimentEnableFenceLogging.enableFenceLogging) {
                particule.logFencesMonitoringStarted(
                    fence.uuid,
                    fence.expression
                )
            }

            // Per-fence queue of checks, filled only when deferring is switched on.
            val deferredEvaluations = mutableListOf<() -> Unit>()
            fence.conditionsMap.forEach { (name, condition) ->
                logRemote(
                    "updateFences: add: " +
                            "fence UUID=${fence.uuid} " +
                            "type=${condition.conditionOneofCase}, name=$name"
                )
                val state = fenceEventStorageManager.getFenceConditionState(
                    name,
                    condition.default,
                    fence
                )
                when (condition.conditionOneofCase) {
                    ConditionOneofCase.UNLOCK_WAYPOINT -> {
                        // Each added condition is stored first, then registered with its handler,
                        // then checked, so a check can compare against a stored value.
                        val conditionWrapper = state.toConditionWrapper(condition.unlockWaypoint)
                        setConditionState(conditionWrapper)
                        unlockConditionHandler.onConditionAdded(conditionWrapper)

                        evaluateCondition(shouldDeferFenceConditionEvalulation, deferredEvaluations) {
                            // The unlock check takes only the waypoint UUID from the condition.
                            unlockConditionHandler.checkCondition(conditionWrapper.delegate.waypointUuid)
                        }
                    }
                    ConditionOneofCase.DISTANCE -> {
                        val conditionWrapper = state.toConditionWrapper(condition.distance)
                        setConditionState(conditionWrapper)
                        distanceConditionLocationHandler.onConditionAdded(conditionWrapper)

                        evaluateCondition(shouldDeferFenceConditionEvalulation, deferredEvaluations) {
                            distanceConditionLocationHandler.evaluateCondition(conditionWrapper)
                        }
                    }
                    ConditionOneofCase.ACTIVE_WAYPOINT -> {
                        // Required for the activeWaypoint condition handler
                        activeWaypointConditionHandler.onCourierUpdate(courier)

                        val conditionWrapper = state.toConditionWrapper(condition.activeWaypoint)
                        setConditionState(conditionWrapper)
                        activeWaypointConditionHandler.onConditionAdded(conditionWrapper)

                        evaluateCondition(shouldDeferFenceConditionEvalulation, deferredEvaluations) {
                            activeWaypointConditionHandler.checkCondition(conditionWrapper)
                        }
                    }
                    ConditionOneofCase.DELIVERY_REQUIREMENT -> {
                        val conditionWrapper = state.toConditionWrapper(condition.deliveryRequirement)
                        setConditionState(conditionWrapper)
                        deliveryRequirementsConditionHandler.onConditionAdded(conditionWrapper)
                        evaluateCondition(shouldDeferFenceConditionEvalulation, deferredEvaluations) {
                            // The delivery requirement check runs against the full current job
                            // list rather than this one condition.
                            deliveryRequirementsConditionHandler.checkCondition(jobDao.getJobList())
                        }
                    }
                    ConditionOneofCase.CONDITIONONEOF_NOT_SET -> {
                        // A condition with no type is still stored, so the fence expression can
                        // look up its name and fall back to its default.
                        setConditionState(state.toConditionWrapper(Any()))
                        val exception = ConditionOneOfNotSetException(
                            "Condition not set for fence " +
                                    "UUID=${fence.uuid}, conditionName=$name"
                        )
                        logRemoteNonFatal(exception)
                    }
                    else -> {
                        // Unknown condition types are stored the same way but get no handler and
                        // no check.
                        setConditionState(state.toConditionWrapper(Any()))
                    }
                }
            }
            if (shouldDeferFenceConditionEvalulation) {
                // Runs the queued checks only after all of this fence's conditions are stored,
                // instead of interleaving each check with the registration of the next.
                deferredEvaluations.forEach { it.invoke() }
            }
        }
        // The new list becomes the baseline for the next diff.
        this.fences = fencesListUpdate
    }

    /**
     * The handlers parameter is the deferred-check list and shadows the condition handler field
     * inside this method.
     */
    fun evaluateCondition(
        shouldDeferFenceConditionEvaluation: Boolean,
        handlers: MutableList<() -> Unit>,
        evaluateCondition: () -> Unit
    ) {
        if (shouldDeferFenceConditionEvaluation) {
            // Wrapped in a lambda and queued so the caller decides when it runs.
            handlers.add { evaluateCondition.invoke() }
        } else {
            evaluateCondition.invoke()
        }
    }

    internal fun evaluate(fence: Fences.Fence) {
        logRemote("Evaluate fence: uuid=${fence.uuid}")

        val expression = fence.expression
        // A condition with no valid value yet uses its default; for example valid=null and
        // default=true contributes true to the map passed to the evaluator.
        val allConditionState = fenceEventStorageManager.fenceConditionStates[fence]?.map {
            it.name to (it.valid ?: it.default)
        }?.toMap() ?: return
        val shouldTrigger = try {
            ExpressionEvaluator.evaluate(expression, allConditionState)
        } catch (e: MalformedExpressionException) {
            logRemoteNonFatal(e)
            // A malformed expression is reported and the fence state is left unsaved.
            return
        }

        // Saved on every evaluation, whether or not the fence triggers.
        fenceEventStorageManager.saveFenceState(fence, shouldTrigger)

        if (shouldTrigger) {
            if (experimentEnableFenceLogging.enableFenceLogging) {
                analytics.logFencesTriggered(
                        fenceUuid = fence.uuid,
                        fenceExpression = fence.expression
                )
            }

            // elapsedRealtime counts milliseconds since boot, so the timestamp measures time since
            // boot rather than time since the Unix epoch.
            val timeMs = SystemClock.elapsedRealtime()
            val timestamp = Timestamps.fromMillis(timeMs)

            // One event is built per trigger and shared by every NOTIFY_SERVER task of the fence.
            val event = Fleet.FenceEvent.newBuilder()
                    .setFenceUuid(fence.uuid)
                    .setTimestamp(timestamp)
                    .build()
            fence.tasksList.forEach {
                when (it.taskOneofCase) {
                    TaskOneofCase.NOTIFY_SERVER -> {
                        // Only an immediate task starts a sync right away; others only store the
                        // event.
                        val shouldAutoSync = it.notifyServer.immediate
                        logRemote("Fence trigger: UUID=${fence.uuid}, task=NOTIFY_SERVER, immediate=$shouldAutoSync")
                        logFenceProcessTask(fence, FencesProcessTaskFenceTaskKind.NOTIFY_SERVER)
                        notifyServer(event, shouldAutoSync)
                    }
                    TaskOneofCase.ENABLE_CURRENT_WAYPOINT_COMPLETE -> {
                        logFenceProcessTask(fence, FencesProcessTaskFenceTaskKind.ENABLE_CURRENT_WAYPOINT_COMPLETE)
                        enableCurrentWaypointComplete()
                    }
                    TaskOneofCase.HIDE_ARRIVAL_DEADLINE -> {
                        logFenceProcessTask(fence, FencesProcessTaskFenceTaskKind.HIDE_ARRIVAL_DEADLINE)
                        hideWaypointDeadline()
                    }
                    // This task and UPDATE_IMMINENT_STATE are only logged to analytics and take no
                    // other action here.
                    TaskOneofCase.DISPLAY_DIALOG -> {
                        logFenceProcessTask(fence, FencesProcessTaskFenceTaskKind.DISPLAY_DIALOG)
                    }
                    TaskOneofCase.UPDATE_IMMINENT_STATE -> {
                        logFenceProcessTask(fence, FencesProcessTaskFenceTaskKind.UPDATE_IMMINENT_STATE)
                    }
                    // A null case is treated the same as an unset task and reported.
                    TaskOneofCase.TASKONEOF_NOT_SET, null -> {
                        logRemoteNonFatal(
                                TaskOneOfNotSetException("Fence task not set for fence UUID ${fence.uuid}"))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    internal fun <T> setConditionState(condition: ConditionHandler.ConditionWrapper<T>) {
        // Starts from a new set when the fence has no entry yet.
        val conditionStateSet = fenceEventStorageManager.fenceConditionStates[condition.fence] ?: hashSetOf()

        val conditionState = condition.toConditionState()
        // HashSet.add keeps an existing equal element, so the old entry is removed first to let
        // the new state replace it.
        conditionStateSet.remove(conditionState)
        conditionStateSet.add(conditionState)

        // Put back into the map through the storage manager, for either the existing set or the
        // new one.
        fenceEventStorageManager.modifyConditionStateMap { it.put(condition.fence, conditionStateSet) }
    }

    internal fun <T> getConditionState(condition: ConditionHandler.ConditionWrapper<T>): Boolean? {
        val conditionStateSet = fenceEventStorageManager.fenceConditionStates[condition.fence]
        // Null when the fence has no entry or none of its stored states equals this condition.
        return conditionStateSet?.firstOrNull { it == condition.toConditionState() }?.valid
    }

    internal fun removeConditionState(fence: Fences.Fence) {
        fenceEventStorageManager.modifyConditionStateMap { it.remove(fence) }
    }

    @SuppressLint("RxSubscribeOnError")
    fun listenForConditionUpdates() {
        // Every handler's stream is merged into one, subscribed on the IO scheduler and handled on
        // the main thread.
        compositeSubscription.add(Observable.merge(handlers.map { it.conditionStateChangeObservable })
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { wrapper ->
                    val currentState = getConditionState(wrapper)
                    // A stored null counts as different from either true or false, so a
                    // condition's first report is stored and evaluated.
                    if (wrapper.valid != currentState) {
                        setConditionState(wrapper)
                        log("Condition changed", wrapper.fence, wrapper.name)
                        // Only the fence owning the changed condition is evaluated.
                        evaluate(wrapper.fence)
                    }
                })
    }

    fun notifyServer(fenceEvent: Fleet.FenceEvent, shouldSync: Boolean) {
        // The event is stored first so the sync has it to send.
        fenceEventStorageManager.adjustAndSaveData(listOf(fenceEvent))
        if (shouldSync) {
            fenceEventSyncManager.sync(true)
        }
    }

    fun enableCurrentWaypointComplete() {
        // Nothing happens when there is no next waypoint; the flag goes on that waypoint's extra
        // info.
        waypointDao.nextWaypoint?.also {
            waypointDao.modifyWaypointAdditionalInfo(it.uuid) {
                completeEnabled = true
            }
        }
    }

    fun hideWaypointDeadline() {
        // Same pattern as enableCurrentWaypointComplete, but it sets the flag that hides the
        // deadline.
        waypointDao.nextWaypoint?.also {
            waypointDao.modifyWaypointAdditionalInfo(it.uuid) {
                shouldHideDeadline = true
            }
        }
    }

    internal fun log(prefix: String, fence: Fences.Fence, conditionName: String) {
        // trimMargin removes each line's indent up to and including the leading bar, giving one
        // field per line.
        logRemote("""
            |$prefix:
            |fence uuid=${fence.uuid}
            |expression=${fence.expression}
            |conditionName=$conditionName
            |condition:${fence.conditionsMap[conditionName]}
            """.trimMargin())
    }

    private fun logFenceProcessTask(
        fence: Fences.Fence,
        type: FencesProcessTaskFenceTaskKind
    ) {
        // Analytics for each processed task are sent only when fence logging is switched on.
        if (experimentEnableFenceLogging.enableFenceLogging) {
            analytics.logFencesProcessTask(
                fenceUuid = fence.uuid,
                fenceExpression = fence.expression,
                fenceTaskKind = type
            )
        }
    }

    /**
     * Reported non-fatally when a fence task has no type.
     */
    class TaskOneOfNotSetException(message: String) : Exception(message)

    /**
     * Reported non-fatally when an added fence condition has no type.
     */
    class ConditionOneOfNotSetException(message: String) : Exception(message)
}
