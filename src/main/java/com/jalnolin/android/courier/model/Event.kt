/*
 * Wraps a protobuf fleet event, copying its sound, alert and ack flag and building EventData from
 * it. One constructor is for streamed events: the caller supplies the uuid and date, the fetch
 * method is fixed to GRPC_STREAM and there is no page token. The other takes the uuid and time
 * from the message and records a page token, a fetch method and a trace id. Mutable flags track
 * acknowledgement, processing, display and dispatch handling. Natural ordering is by creation
 * time, while the companion comparator orders by a priority derived from the event kind.
 */
package com.jalnolin.android.courier.model

import com.google.protobuf.util.Timestamps
import java.util.Date
import messages.fleet.Events

class Event : Comparable<Event> {

    val eventDelegate: Events.Event

    val uuid: String

    val data: EventData

    val eventFetchMethod: EventFetchMethod

    val traceId: String

    val sound: String

    /**
     * Creation date of the event
     */
    val dateCreated: Date

    val alert: String?

    val isAckNeeded: Boolean

    val pageToken: String?

    var ackDate: Date? = null

    var isProcessed: Boolean = false
        private set

    var isShown: Boolean = false

    @Transient var isDispatchHandled: Boolean = false

    /**
     * Creates an event with an explicit uuid and creation date
     */
    constructor(event: Events.Event, uuid: String, dateCreated: Date) {
        this.eventDelegate = event
        this.uuid = uuid
        this.dateCreated = dateCreated
        isAckNeeded = event.needsAck
        data = EventData(event)
        sound = event.sound
        alert = event.alert
        pageToken = null
        eventFetchMethod = EventFetchMethod.GRPC_STREAM
        traceId = ""
    }

    /**
     * Creates an event fetched with a page token
     */
    @JvmOverloads
    constructor(
        event: Events.Event,
        token: String,
        eventFetchMethod: EventFetchMethod,
        traceId: String = ""
    ) {
        this.eventDelegate = event
        this.uuid = event.uuid
        data = EventData(event)
        this.eventFetchMethod = eventFetchMethod
        this.traceId = traceId
        sound = event.sound
        // The protobuf timestamp is converted to epoch milliseconds, which drops any
        // sub-millisecond precision.
        dateCreated = Date(Timestamps.toMillis(event.timestamp))
        alert = event.alert
        isAckNeeded = event.needsAck
        pageToken = token
        ackDate = null
    }

    /**
     * The setter is private, so this is the only way to mark an event processed, and the flag is
     * never reset.
     */
    fun setProcessed() {
        isProcessed = true
    }

    override fun compareTo(other: Event): Int {
        val diff = dateCreated.time - other.dateCreated.time
        // The Long difference is mapped to its sign instead of being converted to Int. A gap of
        // 5,000,000,000 ms would overflow an Int and could flip the order.
        return when {
            diff > 0L -> 1
            diff < 0L -> -1
            else -> 0
        }
    }

    val kind: Events.Event.Kind
        get() = eventDelegate.kind

    fun getTitle(): String {
        return data.title
    }

    fun isSilent(): Boolean {
        return eventDelegate.silent
    }

    val priority: Int
        get() = when (eventDelegate.kind) {
            // A lower value sorts first under EVENT_PRIORITY_COMPARATOR: match, waypoint and sync
            // kinds get 0, PLOS alerts get 1 and everything else gets 2. The null branch covers
            // the platform-typed Java enum.
            Events.Event.Kind.MATCH_CREATED,
            Events.Event.Kind.MATCH_CANCELLED,
            Events.Event.Kind.CURRENT_WAYPOINT_UPDATED,
            Events.Event.Kind.ITINERARY_UPDATED,
            Events.Event.Kind.COURIER_SYNC,
            Events.Event.Kind.ACCOUNT_SYNC,
            Events.Event.Kind.ISSUE_UPDATED,
            Events.Event.Kind.WAYPOINT_DEADLINE_SET,
            Events.Event.Kind.CUSTOMER_CONTACT_ATTEMPTED -> 0
            Events.Event.Kind.PLOS_ALERT_CREATED,
            Events.Event.Kind.PLOS_ALERT_CANCELLED -> 1
            Events.Event.Kind.REQUIREMENT,
            Events.Event.Kind.PAYOUT,
            Events.Event.Kind.MESSAGE,
            Events.Event.Kind.UNKNOWN,
            Events.Event.Kind.UNRECOGNIZED,
            null -> 2
        }

    enum class EventFetchMethod {
        GRPC_STREAM, REST
    }

    companion object {
        /**
         * The subtraction cannot overflow because priorities only range from 0 to 2, and ascending
         * order puts priority 0 first.
         */
        val EVENT_PRIORITY_COMPARATOR: Comparator<Event> = Comparator { o1, o2 -> o1.priority - o2.priority }
    }
}
