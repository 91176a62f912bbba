/*
 * Turns zone lists and heat maps into Google Maps PolygonOptions, either directly or as
 * single-value Observables subscribed on the injected computation scheduler. Zones become one
 * globe-sized polygon with each zone's encoded polyline cut out as a hole. Heat map bins are
 * grouped by their style values and turned into JTS polygons. Touching polygons are bucketed, each
 * bucket is unioned, and the pieces are converted back to styled PolygonOptions with holes. Color
 * conversion and the zone polygon builder are wrapped with memoize and keyed by their arguments.
 */
package com.jalnolin.android.courier.utils

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.PolyUtil
import com.jalnolin.android.courier.ComputationScheduler
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.HeatMap
import com.jalnolin.android.courier.model.HeatMapBin
import com.jalnolin.android.courier.model.Zone
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.geom.TopologyException
import com.vividsolutions.jts.operation.union.CascadedPolygonUnion
import org.midefen.memoization.memoize
import rx.Observable
import rx.Scheduler
import java.util.zip.DataFormatException

/**
 * Colors and stroke width are resolved once at construction and shared by every polygon built
 * afterwards.
 */
class ZoneHeatMapUtil(uiUtil: UiUtil, @ComputationScheduler private val computationScheduler: Scheduler) {
    companion object {
        private const val ZONE_STROKE_WIDTH = 2f
        private const val ZONE_COLOR_HEX = "#00FFFFFF"
        private const val ZONE_OPACITY_PERCENT = 0.6f
        private val LOCAL_TAG = ZoneHeatMapUtil::class.java.simpleName
        private const val LOCAL_LOGI = false
    }

    private val performanceUtils = PerformanceUtils()
    private val zoneStrokeWidth: Float
    private val transparentWhite: Int
    private val lightBlueColor: Int
    private val memoizedParseColor: (String) -> Int = { colorHex: String -> Color.parseColor(colorHex) }.memoize()
    /**
     * Swaps the parsed color's alpha for the opacity fraction, e.g. 0.6f * 255 = 153.0 gives alpha
     * 153 with the RGB of the hex string kept.
     */
    private val memoizedColor: (String, Float) -> Int = { colorHex: String, opacity: Float ->
        val color = memoizedParseColor(colorHex)
        Color.argb((opacity * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
    }.memoize()
    /**
     * Eight points trace a ring just inside ±89° latitude and ±179° longitude, with a midpoint on
     * each side.
     */
    private val memoizedBoundingBoxForGlobe: () -> List<LatLng> = {
        arrayListOf(
            LatLng(-89.0, -179.0), LatLng(-89.0, 0.0), LatLng(-89.0, 179.0),
            LatLng(0.0, 179.0),
            LatLng(89.0, 179.0), LatLng(89.0, 0.0), LatLng(89.0, -179.0),
            LatLng(0.0, -179.0)
        )
    }.memoize()

    /**
     * Assigned in init, since the lambda reads fields that are set there.
     */
    private var memoizedGetZonePolygon: (List<Zone>) -> PolygonOptions

    init {
        performanceUtils.init(LOCAL_TAG, "")
        zoneStrokeWidth = uiUtil.pixelFromDpAsFloat(ZONE_STROKE_WIDTH)
        // Property initializers run in declaration order before init, so memoizedColor is already
        // set here.
        transparentWhite = memoizedColor(ZONE_COLOR_HEX, ZONE_OPACITY_PERCENT)
        lightBlueColor = uiUtil.getLightBlue()

        // The whole globe is filled and every zone is cut out of it as a hole
        memoizedGetZonePolygon = { zones: List<Zone> ->
            localLogI("Input zones size=${zones.size}")
            val options = PolygonOptions().addAll(memoizedBoundingBoxForGlobe())
                .strokeColor(lightBlueColor)
                .strokeWidth(zoneStrokeWidth)
                .fillColor(transparentWhite)

            zones.mapNotNull { it.polygon }
                .forEach { options.addHole(PolyUtil.decode(it)) }

            options
        }.memoize()
    }

    /**
     * Emits exactly one PolygonOptions and completes; the work runs on computationScheduler once
     * subscribed.
     */
    fun getZonePolygonObservable(zones: List<Zone>): Observable<PolygonOptions> =
        Observable.create<PolygonOptions> { subscriber ->
            subscriber.onNext(memoizedGetZonePolygon(zones))
            subscriber.onCompleted()
        }.
            subscribeOn(computationScheduler)

    fun getHeatMapPolygonObservable(heatMap: HeatMap): Observable<ArrayList<PolygonOptions>> =
        Observable.create<ArrayList<PolygonOptions>> { subscriber ->
            subscriber.onNext(getHeatMapPolygon(heatMap))
            subscriber.onCompleted()
        }.subscribeOn(computationScheduler)

    /**
     * Synchronous; the Observable variant above calls it on the computation scheduler.
     */
    fun getHeatMapPolygon(heatMap: HeatMap): ArrayList<PolygonOptions> {
        performanceUtils.reset(LOCAL_TAG, "getHeatMapPolygon")
        val polygons = ArrayList<PolygonOptions>()
        val gf = GeometryFactory()
        localLogI("getHeatMapPolygon: bin count=${heatMap.bins.size}")
        // Bins with equal fill and stroke properties share a group, and the whole group is drawn
        // with its first bin's colors. LinkedHashMap keeps groups in first-seen order.
        val polygonGroups: Map<List<Any?>, ArrayList<HeatMapBin>> = heatMap.bins.asSequence()
            .filter { it.getPolygons().isNotEmpty() }
            .fold(LinkedHashMap<List<Any?>, ArrayList<HeatMapBin>>(), { groups, item ->
                groups.getOrPut(listOf(item.fillColor, item.fillOpacity, item.strokeColor,
                    item.strokeOpacity, item.strokeWeight), { ArrayList() }).add(item)
                // Keys are Lists, so they compare element by element: two bins with the same five
                // values land in one group even if the key lists are distinct objects.
                groups
            })
        performanceUtils.addSplit("group by property")
        localLogI("getHeatMapPolygon: groups by property count=${polygonGroups.keys.size}")
        polygonGroups.values.forEach { group ->
            // We're assuming all bins within this group have the same values for
            // strokeColor, strokeOpacity, fillColor and fillOpacity
            val exampleBin = group.first()
            // strokeWeight is part of the grouping key, but the outlines are drawn with width 0
            // below.
            val strokeColor: Int = memoizedColor(exampleBin.strokeColor, exampleBin.strokeOpacity)
            val fillColor: Int = memoizedColor(exampleBin.fillColor, exampleBin.fillOpacity)

            val binPolygons = group.mapNotNull { bin ->
                val jtsPolygons: Array<Coordinate> = bin.getPolygons().flatten()
                        .map { Coordinate(it.latitude, it.longitude) }
                        .toTypedArray()

                // JTS throws IllegalArgumentException when the ring is not closed or has too few
                // points; such bins, and those failing isValid, are logged and dropped.
                try {
                    val newPolygon = gf.createPolygon(jtsPolygons)
                    if (!newPolygon.isValid) {
                        logRemote("Invalid polygon data: ${bin.getPolygons()}")
                        logRemoteNonFatal(DataFormatException("Created JTS Polygon is not valid"))
                        null
                    } else {
                        newPolygon
                    }
                } catch (e: IllegalArgumentException) {
                    logRemoteNonFatal("Invalid polygon data: ${bin.getPolygons()}", e)
                    null
                }
            }

            // On TopologyException a bucket keeps its polygons unmerged. A union of an empty
            // bucket may be null, hence listOfNotNull.
            groupAdjacentPolygons(binPolygons)
                .also { localLogI("getHeatMapPolygon: adjacent bucket size=${it.size}") }
                .map {
                    try {
                        listOfNotNull(CascadedPolygonUnion.union(it))
                    } catch (e: TopologyException) {
                        logRemoteNonFatal("Invalid polygon data in adjacency bucket: $it", e)
                        it
                    }
                }
                .flatten()
                .flatMap { geometry ->
                    (0 until geometry.numGeometries).mapNotNull { geometry.getGeometryN(it) as? Polygon }
                }
                .also { localLogI("getHeatMapPolygon: union size=${it.size}") }
                .forEachIndexed { index, polygon ->
                    val ps = polygon.exteriorRing.coordinates.map { LatLng(it.x, it.y) }
                    localLogI("getHeatMapPolygon: add heat map polygon, index=$index")
                    // The exterior ring becomes the outline and each interior ring becomes a hole.
                    polygons.add(
                        PolygonOptions().strokeColor(strokeColor).strokeWidth(0f)
                        .fillColor(fillColor).addAll(ps).also { options ->
                            (0 until polygon.numInteriorRing).forEach { i ->
                                options.addHole(polygon.getInteriorRingN(i).coordinates.map { LatLng(it.x, it.y) })
                            }
                        })
                }
        }
        performanceUtils.dumpToLog()
        localLogI("Result: Polygon Option count = ${polygons.size}")

        return polygons
    }

    /**
     * Each new polygon collects every bucket holding a polygon it touches, merges them with itself
     * and appends the result. For A, B, then C touching both: [[A]], then [[A],[B]], then C
     * matches indices 0 and 1, giving [[C,B,A]]. JTS touches is true only when boundaries meet and
     * interiors do not, so overlapping polygons land in separate buckets unless a shared neighbor
     * joins them.
     */
    private fun groupAdjacentPolygons(polygons: List<Polygon>): ArrayList<ArrayList<Polygon>> {
        val buckets = ArrayList<ArrayList<Polygon>>()
        polygons.forEach { newPolygon ->
            val matchedBucketIndices = buckets.asSequence()
                .mapIndexed { i, bucket -> Pair(i, bucket) }
                .filter { pair ->
                    val touchesSomeInExistingBucket = pair.second.any { existingPolygon ->
                        newPolygon.touches(existingPolygon)
                    }
                    touchesSomeInExistingBucket
                }
                .map { pair -> pair.first }
                .toList()
            // Remove from the highest index down so earlier indices stay valid
            matchedBucketIndices.reversed()
                .fold(arrayListOf(newPolygon), { acc, index ->
                    acc.addAll(buckets.removeAt(index))
                    acc
                })
                .also {
                    buckets.add(it)
                }
        }
        return buckets
    }

    /**
     * The body is empty, so messages passed in are discarded even though callers still build them.
     */
    private fun localLogI(message: String) {}
}
