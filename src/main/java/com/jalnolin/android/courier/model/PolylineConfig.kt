package com.jalnolin.android.courier.model

import android.content.Context
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.dimen

/**
 * Everything related to setting up drawing a polyline should be within this class.
 * Caller code should be focused on being declarative as to what it expects out of the polyline,
 * but not be concerned with how those properties are set up
 */
class PolylineConfig(val context: Context) {
    /**
     * Solid line that represents the direction route connecting two points
     */
    val directionLegDimmedPolylineOptions: PolylineOptions
        get() = getSolidLineOptions(
                R.color.fleet_five_leg_direction_dimmed,
                R.dimen.fleet_five_leg_direction_width)

    /**
     * Z index 1 draws this leg above the dimmed and connection legs, which use 0.
     */
    val directionLegPolylineOptions: PolylineOptions
        get() = getSolidLineOptions(
                R.color.fleet_five_leg_direction,
                R.dimen.fleet_five_leg_direction_width,
                NOT_DIMMED_Z_INDEX)

    val connectionLegPolylineOptions: PolylineOptions
        get() = getDashedLineOptions(
                R.color.fleet_five_leg_connection,
                R.dimen.fleet_five_leg_connection_width)

    private fun getSolidLineOptions(colorRes: Int, widthRes: Int, zIndex: Float =
        DEFAULT_Z_INDEX): PolylineOptions = getOptions(colorRes, widthRes, zIndex)

    /**
     * The pattern alternates one dash and one gap, repeated along the whole line.
     */
    private fun getDashedLineOptions(colorRes: Int, widthRes: Int): PolylineOptions {
        return getOptions(colorRes,
                widthRes).pattern(
                listOf(
                        Dash(context.dimen(R.dimen.fleet_five_leg_connection_dash_length)),
                        Gap(context.dimen(R.dimen.fleet_five_leg_connection_dash_gap))
                )
        )
    }

    /**
     * Builds a new PolylineOptions on every call, so each getter access returns an independent
     * object that callers may modify. Bevel joints and round caps apply to every line style.
     */
    private fun getOptions(colorRes: Int, widthRes: Int, zIndex: Float = DEFAULT_Z_INDEX): PolylineOptions =
            PolylineOptions()
                    .color(context.resources.getColor(colorRes))
                    .width(context.dimen(widthRes))
                    .zIndex(zIndex)
                    .jointType(JointType.BEVEL)
                    .startCap(RoundCap())
                    .endCap(RoundCap())


    companion object {
        private val DEFAULT_Z_INDEX = 0.0f
        private val NOT_DIMMED_Z_INDEX = 1.0f
    }
}
