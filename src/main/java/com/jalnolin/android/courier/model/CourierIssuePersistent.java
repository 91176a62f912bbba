package com.jalnolin.android.courier.model;

/**
 * POJO that will hold the CourierIssue object and the time when it was last updated
 */

public class CourierIssuePersistent {
    public CourierIssue courierIssue;
    /**
     * Boxed Long, so it may be null when never set.
     */
    public Long lastUpdated;
}
