/*
 * Turns a courier's itinerary into an ordered list of Jobs, pairing each dropoff waypoint with the
 * pickup seen before it. Waypoints of any other kind are logged and skipped. The class also offers
 * a lazily created job list and an emptiness check.
 */
package com.jalnolin.android.courier.model;

import com.jalnolin.android.courier.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import messages.fleet.Fleet;

public class WorkList {

    private static final String TAG = "WorkList";

    private ArrayList<Job> mJobList;

    public WorkList(ArrayList<Job> jobList) {
        mJobList = jobList;
    }

    public WorkList(Fleet.Courier courier) {
        List<Fleet.Waypoint> waypointList = courier.getItineraryList();

        LogUtil.logD(TAG, "Itinerary size = %d", courier.getItineraryCount());
        // Holds the latest pickup until a dropoff consumes it; for example, the itinerary P1, D1,
        // D2 gives the jobs (P1, D1) and (null, D2).
        Fleet.Waypoint pickupWaypoint = null;
        for (Fleet.Waypoint waypoint : waypointList) {
            switch (waypoint.getKind()) {
                case PICKUP:
                    LogUtil.logD(TAG, "Waypoint kind: Pickup");
                    pickupWaypoint = waypoint;
                    break;
                case DROPOFF:
                    LogUtil.logD(TAG, "Waypoint kind: Dropoff");
                    Fleet.Waypoint dropoffWaypoint = waypoint;
                    Job job = new Job(pickupWaypoint, dropoffWaypoint);
                    getJobList().add(job);
                    // A pickup only pairs with the next dropoff.
                    pickupWaypoint = null;
                    break;
                default:
                    LogUtil.logD(TAG, "Unknown kind: %s", waypoint.getKind());
                    break;
            }
        }
    }

    /**
     * Creates the list on first use, so the first add in the courier constructor works; a courier
     * with no dropoffs leaves the list null.
     */
    public ArrayList<Job> getJobList() {
        if (mJobList == null) {
            mJobList = new ArrayList<>();
        }
        return mJobList;
    }

    public void setWorkList(ArrayList<Job> jobList) {
        this.mJobList = jobList;
    }

    /**
     * Reads the field directly instead of calling getJobList, so it never allocates a list.
     */
    public boolean isEmpty() {
        return mJobList == null || mJobList.isEmpty();
    }
}
