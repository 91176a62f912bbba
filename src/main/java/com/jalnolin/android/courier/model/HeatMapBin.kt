/*
 * Gson model of one heat map bin that holds its style values and nested coordinate lists, and
 * turns them into Maps LatLng polygons.
 */
package com.jalnolin.android.courier.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class HeatMapBin(
    @SerializedName("type") var type: String,
    @SerializedName("count") var count: Float,
    @SerializedName("fillColor") var fillColor: String,
    @SerializedName("fillOpacity") var fillOpacity: Float,
    @SerializedName("strokeColor") var strokeColor: String,
    @SerializedName("strokeOpacity") var strokeOpacity: Float,
    @SerializedName("strokeWeight") var strokeWeight: Float,
    @SerializedName("coordinates") private val coordinates: List<List<List<Float>>>
) {

    /**
     * Returns one polygon for the "Polygon" type and an empty list for any other type. Only the
     * first coordinate ring is used, and an empty coordinates list throws from first().
     */
    fun getPolygons(): List<List<LatLng>> {
        val polygons = mutableListOf<List<LatLng>>()
        if (type == POLYGON) {
            polygons.add(getPolygonCoordinates())
        }
        return polygons
    }

    // Each position is stored as [lng, lat]
    private fun getPolygonCoordinates(): List<LatLng> = coordinates.first().map { latLng ->
        LatLng(latLng[INDEX_LAT].toDouble(), latLng[INDEX_LNG].toDouble())
    }

    companion object {
        private const val POLYGON = "Polygon"
        /**
         * For example, a position [-122.4, 37.8] becomes LatLng(37.8, -122.4).
         */
        private const val INDEX_LAT = 1
        private const val INDEX_LNG = 0
    }
}
