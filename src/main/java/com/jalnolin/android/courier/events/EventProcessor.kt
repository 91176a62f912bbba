/*
 * Gathers event pages passed to onEventsResponse, sends a received-ack for every event in each
 * page, and merges the page into an in-memory list that the application then works through.
 * Responses pass through a PublishSubject that is observed on the main-thread scheduler, so
 * acking, merging, saving the next page token and handing off to the application run in that order
 * on one thread. After every merge the list goes through the dispatch, PLOS and message/payout
 * filters, then kind-based coalescing, and is sorted descending. Callers pull work with
 * getNextEvent and report it done with updateLastSeenEventAndAck, which records the last seen
 * event and sends a processed ack.
 */
package com.jalnolin.android.courier.events

import android.os.SystemClock

import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.manager.EventAckStorageManager
import com.jalnolin.android.courier.manager.EventAckSyncManager
import com.jalnolin.android.courier.model.Event
import com.jalnolin.android.courier.model.EventList
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.AppSubjectUtil
import com.jalnolin.android.courier.utils.SystemDao

import java.util.Date
import java.util.concurrent.TimeUnit

import messages.fleet.Events

import rx.Observable
import rx.Scheduler
import rx.subjects.PublishSubject

@UserScope
class EventProcessor(
    private val systemDao: SystemDao,
    private val sharedPreferences: PMCSharedPreferences,
    private val mParticle: PMCMParticle,
    appSubjectUtil: AppSubjectUtil,
    @MainThreadScheduler
    private val mainThreadScheduler: Scheduler,
    private val pmcApplication: PMCApplication,
    private val eventAckStorageManager: EventAckStorageManager,
    private val eventAckSyncManager: EventAckSyncManager
) {

    /**
     * Working list of merged events. Each merge replaces it with a new list instead of only
     * changing it in place, so a reference taken before a merge may no longer be the live list.
     */
    var events: MutableList<Event> = mutableListOf()

    var serverTime: ServerTime? = null

    init {
        // Seeds server time before any stream update arrives. While it is null, no match counts as
        // expired and the message/payout cutoff falls back to the device clock.
        serverTime = systemDao.serverTime
    }

    /**
     * Initializers and init blocks run in declaration order, so this token is already loaded when
     * the subscription below is set up. It is stamped onto every translated incoming event.
     */
    var currentPageToken: String = sharedPreferences.eventCurrentPageToken

    private val eventsResponseSubject: PublishSubject<EventsResponseInfo> = PublishSubject.create()

    /**
     * If the main-thread consumer falls behind, only the most recent undelivered response is kept
     * for it.
     */
    private val eventsResponseObservable: Observable<EventsResponseInfo> =
            eventsResponseSubject.onBackpressureLatest()

    /**
     * Subscribe to events response on the main thread
     */
    init {
        // Acking happens before merging, so every event in the raw page is acknowledged even if
        // filtering later drops it. The next page token is saved after every page. Only the final
        // page (hasMore false) either advances the current token or starts processing.
        eventsResponseObservable
                .observeOn(mainThreadScheduler)
                .subscribeOn(mainThreadScheduler)
                .subscribe({ eventsResponseInfo ->
                    eventsResponseInfo.response.let { response ->
                        ackAllReceivedEvents(eventsResponseInfo)
                        // Passes the field value as an argument; inside the method the parameter
                        // shadows the field.
                        mergeAndSortEvents(eventsResponseInfo, currentPageToken)
                        sharedPreferences.setEventNextPageToken(response.nextToken)
                        if (!response.hasMore) {
                            if (events.isEmpty()) {
                                logRemote("Done fetching events. Nothing to process.")
                                // No surviving events means there is nothing to hand off, so the
                                // page token moves forward right away.
                                currentPageToken = sharedPreferences.incrementEventCurrentToken()
                            } else {
                                logRemote("Done fetching events. Processing now")
                                pmcApplication.handleNextEvent()
                            }
                        }
                    }
                }, { logRemoteNonFatal("Event Processor - Response Error", it) })

        // subscribe to serverTime changes
        appSubjectUtil.serverTimeObservable
                .observeOn(mainThreadScheduler)
                .subscribe({ serverTime = it }, {
                    // Keeps serverTime current for the expiry checks in isMatchExpired and
                    // filterOldMessagesAndPayouts.
                    logRemoteNonFatal("Event Processor - Server Time Error", it)
                })
    }

    /**
     * Builds one received-ack per event in the raw response, all sharing the same timestamp, then
     * saves them in one call and syncs once. For example, a page of three events gives three acks,
     * one storage write and one sync.
     */
    private fun ackAllReceivedEvents(eventsResponseInfo: EventsResponseInfo) {
        // elapsedRealtime counts from device boot, not from the epoch: the ack storage manager
        // turns it into server time before the ack is sent.
        val now = Timestamps.fromMillis(SystemClock.elapsedRealtime())
        val list: MutableList<Events.EventAck> = mutableListOf()
        for (i in 0 until eventsResponseInfo.response.eventsCount) {
            val event = eventsResponseInfo.response.eventsList[i]
            list.add(
                    Events.EventAck.newBuilder()
                            .setEventCreatedTimestamp(event.timestamp)
                            .setEventFetchMethod(
                                    eventsResponseInfo.eventFetchMethod.toEventAckFetchMethod())
                            .setEventKind(event.kind)
                            .setEventUuid(event.uuid)
                            .setGetEventsTraceId(eventsResponseInfo.traceId)
                            .setReceived(
                                    Events.EventAck.ReceivedAck.newBuilder()
                                            .setTimestamp(now)
                                            .build())
                            .build()
            )
        }
        eventAckStorageManager.adjustAndSaveData(list)
        eventAckSyncManager.sync(true)
    }

    /**
     * JvmOverloads also gives Java callers a two-argument form, in which traceId is the empty
     * default.
     */
    @JvmOverloads
    fun onEventsResponse(
        eventsResponse: Events.EventsResponse,
        eventFetchMethod: Event.EventFetchMethod,
        traceId: String = ""
    ) {
        // May be called from any thread; observeOn moves the handling onto the main-thread
        // scheduler.
        eventsResponseSubject.onNext(
                EventsResponseInfo(eventsResponse, eventFetchMethod, traceId))
    }

    /**
     * A failed fetch still lets earlier events that are already in the list be processed; with an
     * empty list nothing happens.
     */
    fun onEventFetchNetworkError() {
        if (!events.isEmpty()) {
            pmcApplication.handleNextEvent()
        }
    }

    /**
     * Clears both the persisted last-event info and the in-memory list; currentPageToken is left
     * as it is.
     */
    fun clearEventData() {
        sharedPreferences.clearLastEventInfo()
        events.clear()
    }

    /**
     * Re-reads server time from systemDao, translates the raw events with the page token, fetch
     * method and trace id, merges them into the existing list using the last seen UUID, and then
     * refilters and re-sorts the whole list.
     */
    private fun mergeAndSortEvents(
        eventsResponseInfo: EventsResponseInfo,
        currentPageToken: String
    ) {
        // at this point, trust that the serverTime object will not change again until this
        // method finishes
        serverTime = systemDao.serverTime
        val incomingEvents: MutableList<Event> = EventList.translateEvents(
            eventsResponseInfo.response.eventsList, currentPageToken,
            eventsResponseInfo.eventFetchMethod, eventsResponseInfo.traceId)
        val lastSeenEventUuid = sharedPreferences.lastEventUuid
        EventList.mergeAndSortEvents(events, incomingEvents, lastSeenEventUuid, serverTime)
        // The first three filters change the list in place, but coalescing returns a new list, so
        // the field must be reassigned here.
        events = coalesceAndFilterEvents(events)
        logRemote("events list size after merge ${events.size}")
    }

    /**
     * Returns a coalesced and sorted list of events
     *
     * Coalescing purpose = we need only the latest of all events of the same kind
     *
     * Current list of events being coalesced: Itinerary, Account Sync and Courier Sync
     * Other event kinds are also processed here, but we just pass that list
     * through as is.
     *
     * For [Events.Event.Kind.CURRENT_WAYPOINT_UPDATED] all terminal events are kept
     * and only the latest non-terminal event is kept.
     *
     * The returned list is sorted in reverse order.
     *
     * @param unFilteredEvents a list of events
     * @return a coalesced and sorted list of events
     */
    fun coalesceAndFilterEvents(unFilteredEvents: MutableList<Event>): MutableList<Event> {

        // filter expired matches and matched match created / match cancelled events
        val filteredEventsList: MutableList<Event> = filterDispatches(unFilteredEvents)

        // filter PLOS alert events
        val plosEventsFilteredList = filterPlosEvents(filteredEventsList)

        // filter message and payout events older than [MESSAGE_OR_PAYOUT_EVENT_EXPIRY_TIME_MS]
        val oldMessagesAndPayoutsFilteredList = filterOldMessagesAndPayouts(plosEventsFilteredList)

        // coalesce the rest of the events
        val coalescedAndFilteredEvents: MutableList<Event> = coalesceEvents(oldMessagesAndPayoutsFilteredList)

        // Sort in reverse order
        coalescedAndFilteredEvents.sortWith {
            // Swapped operands give descending order under Event's own compareTo. If A compares
            // below B, B comes first. Coalescing goes through a HashMap, so this sort is what
            // fixes the final order.
            lhs, rhs -> rhs.compareTo(lhs)
        }

        return coalescedAndFilteredEvents
    }

    /*
       filter expired match created events
       filter match created events with a corresponding match cancelled, and the match cancelled
       as well when the match created is not processed yet
     */
    fun filterDispatches(events: MutableList<Event>): MutableList<Event> {

        // With fewer than two events the list comes back untouched, so even a single expired
        // MATCH_CREATED stays.
        if (events.size < 2) {
            // nothing to filter
            return events
        }

        val matchCreatedEventsList = mutableListOf<Event>()
        val matchCancelledEventsList = mutableListOf<Event>()
        val eventsToBeFilteredList = mutableListOf<Event>()

        events.forEach {
            when (it.kind) {
                // An expired match is queued for removal but still recorded as a created match, so
                // it can pair with a cancellation below.
                Events.Event.Kind.MATCH_CREATED -> {
                    // should not filter a match that is considered recently expired
                    // events with status - recently expired should be displayed to the courier
                    if (isMatchExpired(it)) {
                        eventsToBeFilteredList.add(it)
                    }
                    matchCreatedEventsList.add(it)
                }
                Events.Event.Kind.MATCH_CANCELLED -> {
                    matchCancelledEventsList.add(it)
                }
                else -> {
                    // nothing to do
                }
            }
        }

        // Pairs each cancellation with every created match that shares its dispatchUuid. The
        // created event is always dropped. The cancellation is dropped only when its match was not
        // yet processed, so a cancel for a match that was already shown stays in the list to be
        // handled.
        matchCancelledEventsList.forEach { matchCancelledEvent ->
            matchCreatedEventsList.forEach { matchCreatedEvent ->
                if (matchCancelledEvent.data.dispatchUuid ==
                    matchCreatedEvent.data.dispatchUuid) {
                    eventsToBeFilteredList.add(matchCreatedEvent)
                    if (matchCreatedEvent.isProcessed.not()) {
                        eventsToBeFilteredList.add(matchCancelledEvent)
                    }
                }
            }
        }

        // remove filtered events
        eventsToBeFilteredList.forEach {
            // An event queued twice, for example expired and also cancelled, is removed once, but
            // the analytics call runs for each queued entry.
            events.remove(it)
            mParticle.logDeliveryOfferEventFiltered(it.uuid)
        }

        return events
    }

    /**
     * Removes each PLOS created/cancelled pair that shares an alertUuid. A cancellation with no
     * matching creation, or a creation with no cancellation, stays.
     */
    fun filterPlosEvents(events: MutableList<Event>): MutableList<Event> {

        if (events.size < 2) {
            // nothing to filter
            return events
        }

        val plosAlertCancelledEventSet = mutableSetOf<Event>()
        val filteredEventsSet = mutableSetOf<Event>()

        // store all plos cancelled and plos_created events separately
        val plosAlertCancelEventsList = events.filter { event ->
                event.eventDelegate.dataCase == Events.Event.DataCase.PLOS_ALERT_CANCELLED
        }.toMutableList()

        val plosAlertCreatedEventsList = events.filter { event ->
                event.eventDelegate.dataCase == Events.Event.DataCase.PLOS_ALERT_CREATED
        }.toMutableList()

        // Match pairs of plos created and cancelled events with the same alert UUID
        // Don't filter plos_cancelled without plos_alert_created
        plosAlertCreatedEventsList.forEach { plosAlertCreatedEvent ->
            val filteredPlosCancel = plosAlertCancelEventsList.find {
                // find takes the first cancellation with a matching alertUuid. For created(A),
                // cancelled(A) and cancelled(B), the pair for A is removed and cancelled(B) stays.
                it.eventDelegate.plosAlertCancelled.alertUuid ==
                        plosAlertCreatedEvent.eventDelegate.plosAlertCreated.alertUuid
            }
            filteredPlosCancel?.let {
                plosAlertCancelledEventSet.add(it)
                filteredEventsSet.add(plosAlertCreatedEvent)
            }
        }

        // The sets remove duplicates, and removeAll drops every list element equal to a set
        // member, not just the first one.
        events.removeAll(filteredEventsSet + plosAlertCancelledEventSet)
        return events
    }

    private fun filterOldMessagesAndPayouts(events: MutableList<Event>): MutableList<Event> {
        val eventsToBeFiltered = mutableListOf<Event>()
        // Server time is preferred so the age check does not depend on the device clock being set
        // correctly.
        val now = serverTime?.currentServerTimeMillis ?: System.currentTimeMillis()

        events.forEach {
            when (it.kind) {
                Events.Event.Kind.MESSAGE, Events.Event.Kind.PAYOUT -> {
                    // Strictly greater than the cutoff: an event created at time T is kept at T
                    // plus 600,000 ms and discarded at T plus 600,001 ms.
                    if (now > it.dateCreated.time + MESSAGE_OR_PAYOUT_EVENT_EXPIRY_TIME_MS) {
                        logRemote("Discarding Message type it ${it.uuid} created at ${it.dateCreated}")
                        eventsToBeFiltered.add(it)
                    }
                }
                else -> {
                    // don't need filtering
                }
            }
        }

        eventsToBeFiltered.forEach { events.remove(it) }
        return events
    }

    /**
     * Groups events by kind. For the coalescible kinds only the single latest event is kept,
     * CURRENT_WAYPOINT_UPDATED gets special merging, and every other kind passes through
     * unchanged.
     */
    private fun coalesceEvents(events: MutableList<Event>): MutableList<Event> {
        // evict older versions of Itinerary, AccountSync and CourierSync
        val coalescedEvents: MutableList<Event> = mutableListOf()
        val groupedEvents: Map<Events.Event.Kind, MutableList<Event>>
                = groupEventsOfSameKind(events)

        for (eventKind in groupedEvents.keys) {
            val oldEventsToBeCoalesced = groupedEvents[eventKind]

            if (oldEventsToBeCoalesced != null) {
                if (eventKind.canEventKindBeCoalesced()) {
                    getLatestEvent(oldEventsToBeCoalesced)?.let { coalescedEvents.add(it) }
                } else if (eventKind == Events.Event.Kind.CURRENT_WAYPOINT_UPDATED) {
                    // keep terminal waypoints and only the latest non-terminal waypoint
                    coalescedEvents.addAll(coalesceWaypointUpdatedEvents(oldEventsToBeCoalesced))
                } else {
                    // do not coalesce, just add back to the list
                    coalescedEvents.addAll(oldEventsToBeCoalesced)
                }
            }
        }

        return coalescedEvents
    }

    private fun groupEventsOfSameKind(events: List<Event>):
            Map<Events.Event.Kind, MutableList<Event>> {
        val groupedEvents: MutableMap<Events.Event.Kind, MutableList<Event>> = HashMap()

        for (event in events) {
            // Keys on eventDelegate.kind, while the filters above read kind straight from the
            // event.
            val eventKind = event.eventDelegate.kind
            val list = groupedEvents[eventKind] ?: mutableListOf()
            list.add(event)
            groupedEvents[eventKind] = list
        }

        return groupedEvents
    }

    /**
     * Only these three kinds collapse to one event; for them only the newest state matters.
     */
    private fun Events.Event.Kind.canEventKindBeCoalesced(): Boolean =
        this == Events.Event.Kind.ITINERARY_UPDATED ||
                this == Events.Event.Kind.ACCOUNT_SYNC ||
                this == Events.Event.Kind.COURIER_SYNC
    // add other events that can be coalesced below

    /**
     * Keeps all terminal waypoint events and only the latest non-terminal waypoint event
     */
    private fun coalesceWaypointUpdatedEvents(waypointUpdatedEvents: List<Event>): List<Event> {
        // For example, terminal T1 and T2 with non-terminal N1, N2 and N3 give T1, T2 and
        // whichever N is greatest under Event ordering.
        val mergedWaypoints: MutableList<Event> = mutableListOf()
        val terminalWaypoints: MutableList<Event> = mutableListOf()
        val nonTerminalWaypoints: MutableList<Event> = mutableListOf()

        waypointUpdatedEvents.forEach {
            if (it.data.isTerminal) {
                terminalWaypoints.add(it)
            } else {
                nonTerminalWaypoints.add(it)
            }
        }

        mergedWaypoints.addAll(terminalWaypoints)

        if (nonTerminalWaypoints.isNotEmpty()) {
            val latestNonTerminalWaypoint = getLatestEvent(nonTerminalWaypoints)

            if (latestNonTerminalWaypoint != null) {
                mergedWaypoints.add(latestNonTerminalWaypoint)
            }
        }

        return mergedWaypoints
    }

    /**
     * "Latest" means the greatest element under Event's compareTo, the same ordering used for the
     * descending sort.
     */
    private fun getLatestEvent(events: List<Event>): Event? {
        if (events.isEmpty()) {
            return null
        }

        return events.maxOrNull() ?: events[0]
    }

    /**
     * With no known server time a match is treated as not expired, so it is kept.
     */
    private fun isMatchExpired(event: Event): Boolean =
            serverTime?.let { event.data.isMatchExpired(it) } ?: false

    /**
     * Persists last-seen info for every kind except MATCH_CREATED and ACCOUNT_SYNC. Those two are
     * picked out by kind in getUnseenEventWithKind, independent of last-seen tracking. The event
     * is then marked processed, and a processed ack goes out once for each list entry with the
     * same UUID that needs one.
     */
    fun updateLastSeenEventAndAck(event: Event) {
        val eventUuid = event.uuid
        event
            .takeIf { it.kind != Events.Event.Kind.MATCH_CREATED
                    && it.kind != Events.Event.Kind.ACCOUNT_SYNC }
            ?.let {
                sharedPreferences.setLastEventInfo(
                    event.uuid, event.dateCreated.time, event.pageToken)
                logV("updated last seen event uuid $eventUuid")
            }

        // Marking processed here is what stops getUnseenEventWithKind and
        // getOldestUnseenEventByPriority from returning this event again when it is the same
        // object held in the list.
        event.setProcessed()
        events.filter { it.uuid == event.uuid }.forEach {
            if (event.isAckNeeded) {
                ackEventProcessed(event)
                // The ack date is stamped on the list entry, which may be a different object from
                // the argument.
                it.ackDate = Date()
            }
        }
        logV("processed event uuid $eventUuid")
    }

    /**
     * Builds a processed-ack timestamped from elapsedRealtime, like the received-acks.
     * MATCH_CREATED events also carry the match UUID and expiry. The ack is saved and synced
     * immediately.
     */
    private fun ackEventProcessed(event: Event) {
        val processedAckBuilder: Events.EventAck.ProcessedAck.Builder =
                Events.EventAck.ProcessedAck.newBuilder()
                        .setTimestamp(Timestamps.fromMillis(SystemClock.elapsedRealtime()))
        if (event.eventDelegate.kind == Events.Event.Kind.MATCH_CREATED) {
            processedAckBuilder
                    .setMatchCreatedData(
                            Events.EventAck.ProcessedAck.MatchCreatedData.newBuilder()
                                    .setMatchUuid(event.eventDelegate.matchCreated.match.uuid)
                                    // The expiry: the storage manager subtracts the ack's time from it
                                    .setTimeRemainingToAcceptMs(Timestamps.toMillis(
                                            event.eventDelegate.matchCreated.match.expiry)))
        }
        eventAckStorageManager.adjustAndSaveData(listOf(
                Events.EventAck.newBuilder()
                        .setEventUuid(event.uuid)
                        .setEventKind(event.eventDelegate.kind)
                        .setEventCreatedTimestamp(event.eventDelegate.timestamp)
                        .setEventFetchMethod(event.eventFetchMethod.toEventAckFetchMethod())
                        .setGetEventsTraceId(event.traceId)
                        .setProcessed(processedAckBuilder)
                        .build()
        ))
        eventAckSyncManager.sync(true)
    }

    /**
     * Unprocessed MATCH_CREATED events take precedence over all others. An empty list returns null
     * without advancing the page token.
     */
    fun getNextEvent(): Event? {
        if (events.isEmpty()) {
            return null
        }

        val unseenDispatch = getUnseenEventWithKind(Events.Event.Kind.MATCH_CREATED)
        return unseenDispatch ?: getOldestUnseenEventByPriority()
    }

    fun getUnseenAccountStatusUpdateEvent(): Event? =
            getUnseenEventWithKind(Events.Event.Kind.ACCOUNT_SYNC)

    /**
     * Returns the first match in the current list order, which is descending after each merge.
     */
    private fun getUnseenEventWithKind(kind: Events.Event.Kind): Event? {
        events.forEach {
            if (it.isProcessed.not() && it.kind == kind) {
                logV("Returning unprocessed event: ${it.uuid}, kind: ${it.kind}")
                return it
            }
        }

        return null
    }

    // Get the oldest unseen event by priority. Assumes that the list of events is reverse-ordered
    // by time.
    private fun getOldestUnseenEventByPriority(): Event? {
        // Reversing first makes equal-priority events come out in ascending Event order, because
        // sortedWith is a stable sort and keeps the order of ties.
        val eventsByPriority = events.reversed()
                .filter { it.isProcessed.not() }
                .sortedWith(Event.EVENT_PRIORITY_COMPARATOR)
                .firstOrNull()
        eventsByPriority?.let {
            logV("Returning event: ${it.uuid}, kind: ${it.eventDelegate.kind}")
            return it
        } ?: run {
            logV("All events are processed")
            // Reached only when the list is non-empty but fully processed; the page token moves
            // forward so the next fetch starts from a new page.
            currentPageToken = sharedPreferences.incrementEventCurrentToken()
            return null
        }
    }

    companion object {
        /**
         * Ten minutes, which is 600,000 ms; used as the age limit in filterOldMessagesAndPayouts.
         */
        val MESSAGE_OR_PAYOUT_EVENT_EXPIRY_TIME_MS = TimeUnit.MINUTES.toMillis(10)
    }
}

/**
 * An exhaustive when expression, so adding a fetch method constant without a mapping here fails to
 * compile.
 */
fun Event.EventFetchMethod.toEventAckFetchMethod(): Events.EventAck.FetchMethod = when (this) {
    Event.EventFetchMethod.GRPC_STREAM -> Events.EventAck.FetchMethod.GRPC_STREAM
    Event.EventFetchMethod.REST -> Events.EventAck.FetchMethod.REST
}
