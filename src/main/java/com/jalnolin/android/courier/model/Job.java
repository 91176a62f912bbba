/*
 * Represents one delivery, identified by the delivery uuid of the first work item on its dropoff
 * waypoint; only the dropoff is stored.
 */
package com.jalnolin.android.courier.model;

import messages.fleet.Fleet;

public class Job {

    private Fleet.Waypoint dropoff;

    public String uuid;

    public Job(Fleet.Waypoint pickup, Fleet.Waypoint dropoff) {
        this.dropoff = dropoff;
        this.uuid = getDeliveryUuid();
    }

    public Job(Fleet.Waypoint dropoff) {
        this(null /* pickup */, dropoff);
    }

    private String getDeliveryUuid() {
        return dropoff.getWork(0).getDeliveryUuid();
    }

    public String getUUID() {
        return uuid;
    }
}
