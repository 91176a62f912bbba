/*
 * Builds one-line and multi-line debug text for a distance condition, labelled with the given
 * name.
 */
package com.jalnolin.android.courier.waypoint.ext

import com.google.protobuf.util.Durations
import messages.fleet.Fences.DistanceCondition

internal fun DistanceCondition.shortText(name: String) =
    "[Distance Condition: $name] $trigger \u2022 $radiusInMeters"

internal fun DistanceCondition.fullText(name: String) =
    """

                               [Distance Condition: $name]
                                   Trigger: $trigger
                                   Radius: $radiusInMeters meters
                                   Dwell Duration: ${Durations.toSeconds(dwellDuration)} seconds
                                   Lat: $lat
                                   Lng: $lng
                            """.trimIndent()
