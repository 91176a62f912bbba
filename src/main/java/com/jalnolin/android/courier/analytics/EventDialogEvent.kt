/*
 * Event names for an event dialog's requirement view being viewed or acknowledged.
 */
package com.jalnolin.android.courier.analytics

object EventDialogEvent {
    var REQUIREMENT_VIEW_VIEWED = "Event Dialog - Requirement View Viewed"
        private set
    var REQUIREMENT_ACKNOWLEDGED = "Event Dialog - Requirement Acknowledged"
        private set
}
