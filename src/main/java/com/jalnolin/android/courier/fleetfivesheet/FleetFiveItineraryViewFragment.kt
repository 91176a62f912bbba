/*
 * Displays one itinerary waypoint as a page: its name, its position in the stop sequence and
 * whether it is a pickup or a dropoff. newInstance packs the waypoint as serialized protobuf
 * bytes, plus two integers, into the fragment arguments. onCreate unpacks and checks them, and
 * onCreateView binds them to the inflated layout.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.jalnolin.android.courier.R
import messages.fleet.Fleet

// Shows one waypoint of the itinerary
class FleetFiveItineraryViewFragment : Fragment() {
    companion object {
        private const val KEY_WAYPOINT = "KEY_WAYPOINT"
        private const val KEY_CURRENT_STOP_INDEX = "KEY_CURRENT_STOP_INDEX"
        private const val KEY_STOP_COUNT = "KEY_STOP_COUNT"

        fun newInstance(
            waypoint: Fleet.Waypoint,
            currentStopIndex: Int,
            stopCount: Int
        ): FleetFiveItineraryViewFragment = FleetFiveItineraryViewFragment().apply {
            // Arguments are restored when the fragment is recreated, so every value needed to
            // rebuild the page is stored here, with the waypoint as bytes.
            arguments = bundleOf(
                KEY_WAYPOINT to waypoint.toByteArray(),
                KEY_CURRENT_STOP_INDEX to currentStopIndex,
                KEY_STOP_COUNT to stopCount
            )
        }
    }

    lateinit var waypoint: Fleet.Waypoint
        private set
    /**
     * -1 marks an unset value; onCreate either replaces it or throws.
     */
    var currentStopIndex: Int = -1
        private set
    var stopCount: Int = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or waypoint bytes throw IllegalArgumentException; a missing index or
        // count falls back to -1 and fails the checks with IllegalStateException, so an explicit
        // -1 is rejected too.
        requireNotNull(arguments).let { bundle ->
            val waypointBytes = requireNotNull(bundle.getByteArray(KEY_WAYPOINT))
            val currentStopIndex = bundle.getInt(KEY_CURRENT_STOP_INDEX, -1)
            val stopCount = bundle.getInt(KEY_STOP_COUNT, -1)

            check(currentStopIndex != -1) { "Current stop index must be provided" }
            check(stopCount != -1) { "Stop count must be provided" }

            // waypoint is lateinit, so reading it before onCreate has run throws.
            this.waypoint = Fleet.Waypoint.parseFrom(waypointBytes)
            this.currentStopIndex = currentStopIndex
            this.stopCount = stopCount
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fleet_five_itinerary_view, container, false)!!.apply {
            findViewById<TextView>(R.id.title_view).text = waypoint.metadata.displayName
            // The plural form is chosen by stopCount, while the shown position is one-based; for
            // example, index 0 of 3 stops is formatted with 1 and 3.
            findViewById<TextView>(R.id.stops_view).text = context.resources.getQuantityString(
                R.plurals.fleet_five_itinerary_stops,
                stopCount,
                currentStopIndex + 1,
                stopCount
            )
            findViewById<TextView>(R.id.subtitle_view).apply {
                // getString resolves to the fragment's method; any kind other than pickup or
                // dropoff leaves the subtitle empty.
                when (waypoint.kind) {
                    Fleet.Waypoint.Kind.PICKUP -> text = getString(R.string.pickup)
                    Fleet.Waypoint.Kind.DROPOFF -> text = getString(R.string.dropoff)
                    else -> text = ""
                }
            }
        }
    }
}
