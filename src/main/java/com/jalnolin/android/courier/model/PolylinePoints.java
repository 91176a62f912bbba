/*
 * Holds the ordered latitude and longitude points of a polyline.
 */
package com.jalnolin.android.courier.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class PolylinePoints {
    public List<LatLng> points;
}
