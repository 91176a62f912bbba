/*
 * Supplies the radar animation with drawable-to-bitmap and dp-to-pixel conversion and the position
 * it follows, which is read on every animation frame.
 */
package com.jalnolin.android.courier.utils

import android.graphics.drawable.Drawable

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

interface GoogleMapRadarAnimationDelegate {

    fun convertDrawableToBitmapDescriptor(drawable: Drawable): BitmapDescriptor

    fun convertDpToPixel(dp: Float): Int

    val latLng: LatLng
}
