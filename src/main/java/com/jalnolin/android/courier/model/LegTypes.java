/*
 * Package-private string names for the two leg kinds, pickup and dropoff.
 */
package com.jalnolin.android.courier.model;

class LegTypes {
    public static final String DROPOFF = "dropoff";
    public static final String PICKUP = "pickup";
}
