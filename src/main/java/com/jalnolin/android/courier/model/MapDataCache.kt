/*
 * Draws and keeps in step everything shown on one GoogleMap for the courier screen: the
 * current-location marker, waypoint markers, route polylines with periodic directions fetches,
 * zone and heat-map polygons, and the camera framing that fits them. The map arrives through
 * onMapReady after onCreateMapControlsScreen asks the MapScreen for it, and most drawing calls do
 * nothing until then. The show methods diff incoming descriptors against the cached markers and
 * routes multimaps with compare, so only changed items are removed or added. Shared fields such as
 * lastLatLng, currentDirectionRoute and the resetZoom flag link location updates, directions
 * requests and camera moves. clearMapDecorations wipes all of it when the screen is destroyed.
 */
package com.jalnolin.android.courier.model

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.common.collect.ArrayListMultimap
import com.google.common.collect.ListMultimap
import com.jalnolin.android.core.util.BitMapUtil
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.capabilities.toAndroidColor
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logI
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.utils.AzimuthOrientationEmitter
import com.jalnolin.android.courier.utils.GoogleMapRadarAnimation
import com.jalnolin.android.courier.utils.GoogleMapRadarAnimationDelegate
import com.jalnolin.android.courier.utils.GoogleMapUtil
import com.jalnolin.android.courier.utils.LocationUtil
import com.jalnolin.android.courier.utils.PerformanceUtils
import com.jalnolin.android.courier.utils.PermissionUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UiUtil
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil
import com.jalnolin.android.courier.view.FleetFiveAvatarImageView
import com.jalnolin.android.courier.view.WaypointImage
import com.jalnolin.android.courier.view.WaypointMarker
import com.jalnolin.android.courier.view.WaypointPlaceholderImage
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import com.jalnolin.android.courier.waypoint.ext.onDuty
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.ext.toPmcLatLng
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen
import com.jalnolin.android.courier.waypoint.screen.MapScreen
import com.jalnolin.android.courier.waypoint.screen.MapUtil

import java.util.concurrent.TimeUnit

import messages.fleet.ui.Ui

import org.jetbrains.anko.dimen

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription

@ActivityScope
class MapDataCache(
        private val mapScreen: MapScreen,
        private val locationProvider: ActivityScopeLocationProvider,
        private val waypointSharedPreferences: PMCWaypointSharedPreferences,
        private val zoneHeatMapUtil: ZoneHeatMapUtil,
        private val waypointDao: WaypointDao,
        private val systemDao: SystemDao,
        private val locationUtil: LocationUtil,
        private val googleMapUtil: GoogleMapUtil,
        private val uiUtil: UiUtil,
        private val activity: Activity,
        private val permissionUtil: PermissionUtil,
        private val userSubjectUtil: UserSubjectUtil,
        private val imageLoader: ImageLoaderManager,
        private val azimuthOrientationEmitter: AzimuthOrientationEmitter,
        @MainThreadScheduler private val mainThreadScheduler: Scheduler,
        @IOScheduler private val backgroundScheduler: Scheduler,
        private val experimentOfflineMapZoomOut: ExperimentOfflineMapZoomOut)
    : OnMapReadyCallback, GoogleMap.OnMarkerClickListener, MapControlsScreen,
        GoogleMapRadarAnimationDelegate {

    /**
     * Outcome of compare: removals holds old key/value pairs that no new item matched, and
     * additions holds new keys that had no old entry left to match.
     */
    data class Result<T, V>(val removals: ArrayListMultimap<T, V>,
            val additions: List<T>)

    /**
     * The kind of current-location marker to draw. The setter in CurrentLocation uses equality on
     * it to decide whether the existing marker can be kept.
     */
    sealed class Type {
        object OnDuty: Type()
        /**
         * As a data class it compares by vehicle, so a change of vehicle while off duty counts as
         * a new type and rebuilds the marker.
         */
        data class OffDuty(val vehicle: Vehicle): Type()
    }

    /**
     * Reported as a non-fatal log when setMapStyle rejects the raw style resource; it is never
     * thrown here.
     */
    class MapStyleParseException(message: String) : IllegalStateException(message)
    /**
     * Owns the single current-location marker on the map and recreates it only when its look has
     * to change.
     */
    inner class CurrentLocation {
        /**
         * Stays null until a marker has been added, and after reset or a failed add, because the
         * map or the last location was missing.
         */
        var googleMarker: Marker? = null
            private set

        /**
         * Assigning a type either moves and rotates the existing marker or replaces it. Assigning
         * null removes the marker, provided the early checks pass.
         */
        var type: Type? = null
            set(value) {
                // With no known location or no fine-location permission the setter returns without
                // storing the value, so a later assignment of the same type still builds the
                // marker.
                val latLng = lastLatLng?.toLatLng() ?: return
                if (!hasLocationPermission()) {
                    return
                }

                // The marker is reused only when the type is equal and either there is no vehicle
                // color or that color equals the one last used for tinting; otherwise a color
                // change forces a redraw.
                if (field == value && (getVehicleColor() == null || lastUsedVehicleColor == getVehicleColor())) {
                    googleMarker?.position = latLng
                    googleMarker?.rotation = lastOrientation
                } else {
                    // The old marker is removed before the new one is added, so at most one
                    // current-location marker exists.
                    resetInternal()

                    when (value) {
                        Type.OnDuty -> setGoogleMarker(vectorToBitmap(activity, R.drawable.ic_online_location_marker))
                        is Type.OffDuty -> setGoogleMarker(vehicleBitmapDescriptor(value.vehicle))
                        null -> {}
                    }

                    // Stored only after the new marker is set up, so the equality check above
                    // compares against what is actually drawn.
                    field = value
                }
            }

        /**
         * Adds nothing when the map or the last location is missing, and googleMarker keeps the
         * null left by resetInternal.
         */
        private fun setGoogleMarker(bitmapDescriptor: BitmapDescriptor) {
            val latLng = lastLatLng ?: return
            googleMap?.let { map ->
                googleMarker = map.addMarker(MarkerOptions()
                        .icon(bitmapDescriptor)
                        .position(latLng.toLatLng())
                        .rotation(lastOrientation)
                        .anchor(FLAT_MARKER_ANCHOR_X, FLAT_MARKER_ANCHOR_Y))
            }
        }

        private fun resetInternal() {
            googleMarker?.remove()
            googleMarker = null
        }

        /**
         * Calls resetInternal itself because assigning null returns early when there is no
         * location or no permission and would then leave the marker on the map.
         */
        fun reset() {
            type = null
            resetInternal()
        }
    }

    private fun getVehicle(): Vehicle? = waypointDao.courier?.vehicle

    /**
     * Motorcycles reuse the scooter icon, and cars, vans and trucks share one vehicle icon.
     */
    private fun getVehicleResourceId(vehicle: Vehicle): Int =
            when (vehicle) {
                Vehicle.BICYCLE -> R.drawable.ic_routes_marker_offline_bike
                Vehicle.SCOOTER -> R.drawable.ic_routes_marker_offline_scooter
                Vehicle.MOTORCYCLE -> R.drawable.ic_routes_marker_offline_scooter
                Vehicle.CAR,
                Vehicle.VAN,
                Vehicle.TRUCK -> R.drawable.ic_routes_marker_offline_vehicle
                Vehicle.WALKER -> R.drawable.ic_routes_marker_offline_walk
            }

    /**
     * Returns the vehicle color from the courier metadata only when vehicle details exist and
     * carry a color value, otherwise null.
     */
    private fun getVehicleColor(): Ui.Color? {
       return waypointDao.courier?.delegate?.metadata?.run {
            when {
                hasVehicleDetails() && vehicleDetails.hasColorValue() -> {
                    vehicleDetails.colorValue
                }

                else -> null
            }
        }
    }

    /**
     * Replaced by nothing in this class. reset clears its marker and type in place.
     */
    private var currentLocation = CurrentLocation()

    /**
     * A null padding keeps the previous padding, and a null zoom keeps the last zoom. The camera
     * is always refitted because resetZoom is forced to true right before resetZoom runs.
     */
    override fun setPaddingAndUpdateZoom(padding: Padding?, zoom: MapUtil.MapZoom?, durationMs: Long) {
        padding?.let { this.padding = padding }
        googleMap?.let { map ->
            map.setPadding(this.padding.left, this.padding.top, this.padding.right, this.padding.bottom)
            resetZoom = true
            zoom?.let {
                lastMapZoom = it
            }
            resetZoom(map, width, height, durationMs)
            // Until the map has loaded, the recenter icon is left untouched, so it is not shown or
            // placed over a map that is still blank.
            if (mapLoaded) {
                mapScreen.showRecenterMapIcon(false)
                mapScreen.positionRecenterMapIconFromBottom(this.padding.bottom)
            }
        }
    }

    /**
     * Builds the off-duty marker icon. A color is applied only when the courier has a vehicle
     * color and the vehicle is a car, truck or van; every other case uses the plain drawable.
     */
    private val vehicleBitmapDescriptor = { vehicleType: Vehicle ->
        getVehicleColor()
                //only tint car, truck and van markers
                ?.takeIf { getVehicle()?.isCarTruckOrVan() == true }
                ?.let { vehicleColor ->
                    lastUsedVehicleColor = vehicleColor
                    val input = BitmapFactory.decodeResource(activity.resources, getVehicleResourceId(vehicleType))
                    // The tinted copy is drawn into a fresh ARGB_8888 bitmap so that the decoded
                    // resource bitmap itself is not modified.
                    val output = Bitmap.createBitmap(input.width - 1, input.height - 1, Bitmap.Config.ARGB_8888)
                    val paint = Paint()
                    // MULTIPLY scales each pixel by the vehicle color, so white parts of the icon
                    // take the color and dark outlines stay dark.
                    paint.colorFilter = PorterDuffColorFilter(vehicleColor.toAndroidColor(), PorterDuff.Mode.MULTIPLY)
                    val canvas = Canvas(output)
                    canvas.drawBitmap(input, 0f, 0f, paint)
                    BitmapDescriptorFactory.fromBitmap(output)
                } ?: BitmapDescriptorFactory.fromResource(getVehicleResourceId(vehicleType))
    }

    /**
     * The saved location is loaded before the map is requested, so onMapReady can frame the camera
     * on it at once.
     */
    override fun onCreateMapControlsScreen() {
        lastLatLng = waypointSharedPreferences.getLastLatLng()
        mapScreen.initGoogleMap(this)
        permissionGrantedSubscription = getPermissionGrantedSubscription()
    }

    override fun onResumeMapControlsScreen() {
        // Caps info-window labels at 40 percent of screen width; for example, a 1080 px wide
        // screen gives a 432 px limit.
        infoWindowLabelMaxWidthPx = (activity.resources.displayMetrics.widthPixels * MAX_MARKER_WIDTH_SCREEN_PERCENT).toInt()
        subscription.add(getLocationUpdateSubscription())
        // Registers the loaded callback again when the map already exists from an earlier resume,
        // since onPause marked the map as not loaded.
        googleMap?.let { setOnMapLoadedCallback(it) }

        currentLegPointsCached = waypointSharedPreferences.getLastFetchedDirectionPoints()
        subscription.add(azimuthOrientationEmitter.getObservable().subscribe(
                { azimuthOrientation ->
                    // compensate for camera rotation
                    val currentCameraBearing = googleMap?.cameraPosition?.bearing ?: 0f
                    // Marker rotation is relative to the map, so the camera bearing is subtracted.
                    // For example, an azimuth of 90 with a bearing of 30 rotates the marker by 60.
                    lastOrientation = azimuthOrientation - currentCameraBearing
                    updateCurrentLocation()
                }, { throwable ->
            logRemoteNonFatal("Orientation emitter exception", throwable)
        }
        ))
    }

    /**
     * Publishing false keeps the BehaviorSubject from replaying a stale true, and because
     * mapLoadedObservable drops false, late subscribers wait for the next load.
     */
    override fun onPauseMapControlsScreen() {
        mapLoaded = false
        mapLoadedSubject.onNext(mapLoaded)
        // clear unsubscribes the location and orientation streams but leaves the composite usable,
        // so onResume can add new ones to it.
        subscription.clear()
        // Saves the last fix so that onCreateMapControlsScreen can start from it next time.
        lastLatLng?.let { waypointSharedPreferences.saveLastLatLng(it) }
    }

    /**
     * Stops only the permission stream here; the streams from onResume were already cleared in
     * onPause.
     */
    override fun onDestroyMapControlsScreen() {
        clearMapDecorations()
        permissionGrantedSubscription.unsubscribe()
    }

    /**
     * Stays true while a directions request is in flight, so requestDirections refuses to start a
     * second one.
     */
    private var ongoingRouteRequest = false
    private var subscription = CompositeSubscription()
    private var routeRequestSubscription: Subscription? = null
    /**
     * The last device location. It is read from preferences on create and updated by location
     * updates, and it serves as the directions origin and the fallback camera target.
     */
    private var lastLatLng: PMCLatLng? = null
    private var lastOrientation = 0f
    /**
     * The color last used to tint the off-duty marker; the CurrentLocation setter compares it to
     * decide whether to rebuild.
     */
    private var lastUsedVehicleColor: Ui.Color? = null

    /**
     * Each location fix updates lastLatLng and the current-location marker. Backpressure keeps
     * only the newest fix when updates arrive faster than they are handled.
     */
    @SuppressLint("RxSubscribeOnError")
    private fun getLocationUpdateSubscription(): Subscription =
            locationProvider.locationUpdateObservable
                .onBackpressureLatest()
                .subscribe {
                    val latLng = PMCLatLng(it)
                    // Only when no location was known, not even one saved from before, does the
                    // first fix trigger a camera framing.
                    if (lastLatLng == null) {
                        //first load
                        lastLatLng = latLng
                        setPaddingAndUpdateZoom()
                    }
                    lastLatLng = latLng
                    updateCurrentLocation()
                }

    /**
     * Once fine location is granted, the current-location marker is built, since the
     * CurrentLocation setter skipped it while permission was missing.
     */
    @SuppressLint("MissingPermission", "RxSubscribeOnError")
    private fun getPermissionGrantedSubscription(): Subscription =
            userSubjectUtil.permissionGrantedObservable
                    .filter { permission -> permission == PMPermission.FINE_LOCATION }
                    .subscribe {
                        updateCurrentLocation()
                    }

    private lateinit var permissionGrantedSubscription: Subscription

    private val mapLoadedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Emits only true values, so subscribers hear each time the map finishes loading and never
     * hear about a pause.
     */
    override val mapLoadedObservable = mapLoadedSubject.onBackpressureLatest().filter { ready -> ready == true }

    private var googleMap: GoogleMap? = null
    private var padding: Padding = Padding()
    private var width = 0
    private var height = 0
    /**
     * Set by callers that want the camera refitted and consumed by resetZoom, which clears it
     * before moving the camera. drawCurrentLeg only sets it, leaving the move to the next
     * resetZoom call.
     */
    private var resetZoom: Boolean = false
    private var lastMapZoom: MapUtil.MapZoom? = null
    private var lastKnownHeatMap: HeatMap? = null
    private var lastKnownZones: List<Zone>? = null
    private var isHeatMapShowing = false
    private val googleHeatMapPolygons = ArrayList<Polygon>()
    private var googleZonePolygon = ArrayList<Polygon>()
    private var heatMapAndZoneSubscription = CompositeSubscription()

    /**
     * Routes keyed by descriptor. A multimap lets equal descriptors carry several routes, matching
     * what compare returns.
     */
    private val routes = ArrayListMultimap.create<MapUtil.RouteDescriptor, Route>()

    private var mapLoaded = false
    private var currentLegPointsCached: DirectionsPolylineData? = null
    private var currentDirectionRoute: Route.CurrentDirectionRoute? = null
    /**
     * Drawn waypoint markers keyed by descriptor. Image callbacks check membership here to skip
     * markers that have already been removed.
     */
    private val markers: ListMultimap<MapUtil.MarkerDescriptor, PMMarker> = ArrayListMultimap.create()
    private var infoWindowLabelMaxWidthPx = 0

    /**
     * Any camera movement shows the recenter icon. resetZoom detaches this listener around its own
     * camera updates.
     */
    private val moveStartedListener = GoogleMap.OnCameraMoveStartedListener {
        mapScreen.showRecenterMapIcon(true)
    }

    private val handler = Handler()
    private var googleMapRadarAnimation: GoogleMapRadarAnimation? = null

    /**
     * Each read of this property builds and subscribes a new 30-second poll. The check runs on the
     * main thread, and a request is made only when shouldFetchGoogleDirections allows it and a
     * current direction route, a vehicle and the map all exist.
     */
    @get:SuppressLint("RxSubscribeOnError")
    override val googleDirectionsUpdateSubscription: Subscription get() =
            Observable.interval(GOOGLE_DIRECTIONS_FETCH_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(mainThreadScheduler)
                .filter { shouldFetchGoogleDirections() }
                .subscribeOn(backgroundScheduler)
                .subscribe {
                    val vehicle = getVehicle()
                    if (vehicle == null) {
                        return@subscribe
                    }
                    googleMap?.let { map ->
                        currentDirectionRoute?.let { route ->
                            requestDirections(map, route, vehicle, width, height)
                        }
                    }
                }

    /**
     * True when there is no earlier directions origin, or when the device is no longer within
     * MIN_DISTANCE_DELTA_METERS (100 m) of it according to locationUtil.isWithinBounds. Returns
     * false while the location is unknown.
     */
    private fun shouldFetchGoogleDirections(): Boolean {
        val latLng = lastLatLng ?: return false
        return this.lastDirectionsLatLngOrigin?.let { lastDirectionsLatLngOrigin ->
            !locationUtil.isWithinBounds(latLng.latitude, latLng.longitude,
                    lastDirectionsLatLngOrigin.latitude, lastDirectionsLatLngOrigin.longitude, MIN_DISTANCE_DELTA_METERS)
        } ?: true
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMapDelegate: GoogleMap) {
        logV("onMapReady")
        googleMap = googleMapDelegate
        googleMap?.apply {
            setOnCameraMoveStartedListener(moveStartedListener)
            // Gestures stay off until the map loaded callback turns them back on.
            uiSettings.setAllGesturesEnabled(false)
            uiSettings.isCompassEnabled = false
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isIndoorLevelPickerEnabled = false
            uiSettings.isMapToolbarEnabled = false
            uiSettings.isTiltGesturesEnabled = false

            setMaxZoomPreference(MAX_ZOOM)
            isBuildingsEnabled = false
            isIndoorEnabled = false

            // A rejected style is only logged, and the map keeps its default style.
            streetNamesMapStyleOptions = MapStyleOptions.loadRawResourceStyle(activity, R.raw.map)
            if (!setMapStyle(streetNamesMapStyleOptions)) {
                this@MapDataCache.logRemoteNonFatal(MapStyleParseException("Map style parsing failed"))
            }
        }
        updateCurrentLocation()

        // Without a saved or live location, framing waits for the first location update.
        if (lastLatLng != null) {
            setPaddingAndUpdateZoom()
        }
        googleMap?.let { setOnMapLoadedCallback(it) }
    }

    private fun setOnMapLoadedCallback(googleMap: GoogleMap) {
        // Loading first enables gestures, then refits the camera with the current padding, and
        // only after that emits true on mapLoadedSubject.
        googleMap.setOnMapLoadedCallback {
            mapLoaded = true
            googleMap.uiSettings.setAllGesturesEnabled(true)
            setPaddingAndUpdateZoom()

            mapLoadedSubject.onNext(mapLoaded)
        }
    }

    private lateinit var streetNamesMapStyleOptions:MapStyleOptions

    /**
     * Picks the marker type from duty status. Off duty with no known vehicle leaves the current
     * type as it was, and nothing happens without a courier or a map.
     */
    @SuppressLint("MissingPermission")
    override fun updateCurrentLocation() {
        val courier = waypointDao.courier ?: return
        val delegate = courier.delegate
        googleMap?.let {
            if (delegate.onDuty()) {
                currentLocation.type = Type.OnDuty
            } else {
                val vehicle = getVehicle()
                if (vehicle != null) {
                    currentLocation.type = Type.OffDuty(vehicle)
                }
            }
        }
    }

    /**
     * Any dimmed marker is drawn in a single grey shade, whatever its base color.
     */
    private fun getColorOrDimmed(@ColorRes colorRes: Int, dimmed: Boolean): Int {
        return if (dimmed) R.color.black_l70 else colorRes
    }

    private fun vectorToBitmap(context: Context, @DrawableRes id: Int): BitmapDescriptor {
        val drawable = ResourcesCompat.getDrawable(context.resources, id, null)!!
        return convertDrawableToBitmapDescriptor(drawable)
    }

    @SuppressLint("InflateParams")
    private fun getWaypointMarker(
            context: Context,
            descriptor: MapUtil.MarkerDescriptor,
            callback: ImageLoaderManager.ImageLoaderCallback
    ): View {
        // Only waypoint descriptors can override color. The override tints the pin body and also
        // replaces the white outline.
        val colorOverrideRes = (descriptor as? MapUtil.MarkerDescriptor.WaypointDescriptor)?.colorOverrideRes
        val outlineColor = colorOverrideRes ?: R.color.white

        // Full markers ignore the dimmed flag and can carry an info window; minimized and
        // route-end markers are plain dots that honor dimmed.
        return when(descriptor.markerType) {
            MapUtil.MarkerType.PICKUP_FULL -> createMarkerView(
                    context,
                    colorOverrideRes ?: R.color.fleet_five_green,
                    callback,
                    R.drawable.ic_persona_seller_null_marker,
                    descriptor.infoWindow,
                    outlineColor)
            MapUtil.MarkerType.DROPOFF_FULL -> createMarkerView(
                    context,
                    colorOverrideRes ?: R.color.fleet_five_blue,
                    callback,
                    R.drawable.ic_persona_buyer_null_marker,
                    descriptor.infoWindow,
                    outlineColor)
            MapUtil.MarkerType.PICKUP_MINIMIZED -> createMinimizedMarkerView(context,
                    getColorOrDimmed(colorOverrideRes ?: R.color.fleet_five_green, descriptor.dimmed))
            MapUtil.MarkerType.DROPOFF_MINIMIZED -> createMinimizedMarkerView(context,
                    getColorOrDimmed(colorOverrideRes ?: R.color.fleet_five_blue, descriptor.dimmed))
            MapUtil.MarkerType.ROUTE_END -> createMinimizedMarkerView(context,
                    getColorOrDimmed(colorOverrideRes ?: R.color.black, descriptor.dimmed))
        }
    }

    /**
     * Builds the pin view. When an info window is given, it also shows the avatar image, with the
     * placeholder icon and label used while the image is missing, and a width-capped label.
     */
    @SuppressLint("InflateParams")
    private fun createMarkerView(context: Context,
            @ColorRes baseCenterColorRes: Int,
            imageLoaderLister: ImageLoaderManager.ImageLoaderCallback,
            @DrawableRes placeHolderIcon: Int,
            infoWindow: MapUtil.InfoWindow? = null,
            @ColorRes outlineColorRes: Int = R.color.white): View {
        val marker = WaypointMarker(context)
        marker.baseCenterColor = baseCenterColorRes
        marker.outlineColor = outlineColorRes
        if (infoWindow != null) {
            marker.findViewById<ConstraintLayout>(R.id.info_window).isVisible = true
            val icon = WaypointImage(imageLoader,
                    infoWindow.icon,
                    context.resources.getDimension(R.dimen.fleet_five_map_info_window_icon_size),
                    borderColor = R.color.black_a03,
                    callback = imageLoaderLister)
            val placeHolder = WaypointPlaceholderImage(placeHolderIcon, infoWindow.iconLabel,
                    R.dimen.font_16)
            // The image loader reports to the given callback, which lets addMarker redraw the
            // marker bitmap once the image arrives.
            marker.findViewById<FleetFiveAvatarImageView>(R.id.marker_icon).update(icon, placeHolder)
            marker.findViewById<TextView>(R.id.label).apply {
                this.maxWidth = infoWindowLabelMaxWidthPx }
            marker.findViewById<TextView>(R.id.label).setTextOrMakeViewGone(infoWindow.label)
        } else {
            marker.findViewById<ConstraintLayout>(R.id.info_window).isVisible = false
        }

        return marker
    }

    private fun createMinimizedMarkerView(context: Context,
                                          @ColorRes baseCenterColorRes: Int): View {
        val marker = WaypointMarker(context)
        marker.baseCenterColor = baseCenterColorRes
        // Hiding the stem makes the view a bare dot, which getMarkerOptions anchors at its center.
        marker.findViewById<ImageView>(R.id.stem).isVisible = false
        marker.findViewById<ConstraintLayout>(R.id.info_window).isVisible = false

        return marker
    }

    private val performanceUtil = PerformanceUtils()

    init {
        // Opens the timing session that clearAndAddPolygons resets and dumps for each polygon
        // batch.
        performanceUtil.init(LOCAL_TAG, "showHeatMapAndZones")
    }

    /**
     * Redraws the cached zones and heat map only when both are cached, server time is known and
     * the heat map still counts as fresh.
     */
    override fun showCachedHeatMapAndZones() {
        lastKnownHeatMap?.let { heatMap ->
            systemDao.serverTime?.let { serverTime ->
                if (heatMap.isHeatMapFresh(serverTime)) {
                    lastKnownZones?.let { zones ->
                        showHeatMapAndZones(zones, heatMap)
                    }
                }
            }
        }
    }

    /**
     * Removes the polygons from the map but keeps them in the list. Clearing isHeatMapShowing
     * makes the next showHeatMapAndZones redraw even an unchanged heat map.
     */
    override fun hideHeatMap() {
        isHeatMapShowing = false
        googleHeatMapPolygons.forEach {
            it.remove()
        }
    }

    override fun showHeatMapAndZones(zones: List<Zone>, heatMap: HeatMap): Boolean {
        // Stamps the fetch time with server time, or with -1 when server time is unknown.
        heatMap.lastFetchTime = systemDao.serverTime?.currentServerTimeMillis ?: -1L

        googleMap?.let {
            localLogI("showHeatMapAndZones: get polygons")

            // lastKnownZones changes only when the polygons arrive, so repeated calls before that
            // each start another build.
            if(zones != lastKnownZones) {
                getZonePolygons(zones)
            }

            if (!isHeatMapShowing || heatMap != lastKnownHeatMap) {
                getHeatMapPolygons(heatMap) }

                // True means the map existed and builds were started as needed; the polygons
                // appear later, once the observables emit.
                return true
        }
        return false
    }

    @SuppressLint("RxSubscribeOnError")
    fun getZonePolygons(zones:List<Zone>): Subscription {
        // Each emission is one polygon that replaces the whole zone layer. Only after it is drawn
        // are the zones recorded as shown.
        val subscription = zoneHeatMapUtil.getZonePolygonObservable(zones)
                .observeOn(mainThreadScheduler)
                .subscribe {
                    clearAndAddPolygons(googleZonePolygon, listOf(it), LOG_ADD_ZONE_POLYGON)
                    lastKnownZones = zones
                }
        // Held in heatMapAndZoneSubscription so that clearMapDecorations can cancel builds still
        // pending.
        heatMapAndZoneSubscription.add(subscription)
        return subscription
    }

    @SuppressLint("RxSubscribeOnError")
    fun getHeatMapPolygons(heatMap: HeatMap):Subscription {
        // Each emission is a full list of heat-map polygons that replaces the previous set, and it
        // marks the heat map as showing.
        val subscription = zoneHeatMapUtil.getHeatMapPolygonObservable(heatMap)
                .observeOn(mainThreadScheduler)
                .subscribe {
                    clearAndAddPolygons(googleHeatMapPolygons, it, LOG_ADD_ALL_HEATMAP_POLYGONS)
                    lastKnownHeatMap = heatMap
                    isHeatMapShowing = true
                }
        heatMapAndZoneSubscription.add(subscription)
        return subscription
    }

    /**
     * Removes the old polygons from the map, empties the list, then adds each new polygon and
     * keeps its handle, so the list always mirrors what is drawn.
     */
    private fun clearAndAddPolygons(oldPolygons: ArrayList<Polygon>,
                                    polygonOptions: List<PolygonOptions>,
                                    debugMessage: String) {
        performanceUtil.reset(LOCAL_TAG, debugMessage)
        oldPolygons.forEach { it.remove() }
        oldPolygons.clear()
        polygonOptions.forEach { oldPolygons.add(googleMap!!.addPolygon(it)) }
        performanceUtil.dumpToLog()
    }

    /**
     * Only the difference is applied. For example, with A and B drawn and [A, C] passed in, B is
     * removed, C is added, and A's marker is left untouched.
     */
    override fun showMarkers(descriptors: List<MapUtil.MarkerDescriptor>) {
        googleMap?.let { map ->
            val result = compare(descriptors, markers)
            result.removals.entries().forEach {
                it?.value?.delegate?.remove()
                // Removes the exact key/value pair, so other markers under an equal descriptor
                // survive.
                markers.remove(it.key, it.value)
            }

            result.additions.forEach {
                val marker = PMMarker(it)
                markers.put(it, marker)
                addMarker(map, it, marker)
            }
        }
    }

    override fun showMarkers(descriptor: MapUtil.MarkerDescriptor) {
        showMarkers(listOf(descriptor))
    }

    /**
     * Applies the route diff the same way showMarkers does, then builds new polylines according to
     * the descriptor kind.
     */
    override fun showRoutes(descriptors: List<MapUtil.RouteDescriptor>) {
        googleMap?.let { map ->
            val result = compare(descriptors, routes)
            result.removals.entries().forEach {
                it.value.remove()
                if (routes.remove(it.key, it.value)) {
                    logI("Removed ${it.key}")
                } else {
                    logI("Couldn't find route for ${it.key}")
                }
            }

            result.additions.forEach {
                when(it) {
                    is MapUtil.RouteDescriptor.ConnectionRouteDescriptor -> {
                        val locations = listOf(it.origin.toLatLng(), it.destination.toLatLng())
                        val polyline = googleMapUtil.addConnectionLeg(map, locations)
                        routes.put(it, Route.ConnectionRoute(it, locations, polyline))
                        //draw connection leg
                    }
                    is MapUtil.RouteDescriptor.CurrentConnectionRouteDescriptor -> {
                        // Without a known location this route is neither drawn nor stored, so the
                        // next call with the same descriptor tries again.
                        lastLatLng?.let { origin ->
                            val locations = listOf(origin.toLatLng(), it.destination.toLatLng())
                            val polyline = googleMapUtil.addConnectionLeg(map, locations)
                            routes.put(it, Route.CurrentConnectionRoute(it, locations, polyline))
                        }
                    }
                    is MapUtil.RouteDescriptor.DirectionRouteDescriptor -> {
                        val locations = listOf(it.origin.toLatLng(), it.destination.toLatLng())
                        val polyline = googleMapUtil.addDirectionLeg(map, locations, it.dimmed)
                        routes.put(it, Route.DirectionRoute(it, locations, polyline))
                    }
                    is MapUtil.RouteDescriptor.CurrentDirectionRouteDescriptor -> {
                        // With no vehicle this returns from showRoutes altogether, so later
                        // additions in the list are not drawn in this call.
                        val vehicle = getVehicle() ?: return
                        val route = Route.CurrentDirectionRoute(it)
                        routes.put(it, route)
                        val cachedPoints = currentLegPointsCached
                        // Reuses the saved directions points only when they lead to the same
                        // destination, which avoids a blank leg before a fetch completes.
                        if (cachedPoints != null && it.destination == cachedPoints.destination) {
                            route.locations = cachedPoints.points.map { it.toLatLng() }
                        }
                        currentDirectionRoute = route
                        drawPolyline(map, route, vehicle, width, height)
                    }
                }
            }

            // When no current-direction route remains, clearing currentDirectionRoute stops the
            // periodic directions fetch from drawing.
            val updatedRouteKeys = routes.keys()
            if (!updatedRouteKeys.any {update -> update is MapUtil.RouteDescriptor.CurrentDirectionRouteDescriptor }) {
                currentDirectionRoute = null
            }
        }
    }

    override fun showRoutes(descriptor: MapUtil.RouteDescriptor) {
        showRoutes(listOf(descriptor))
    }

    /**
     * Fetches fresh directions when the device has moved 100 m or more since the last fetch or the
     * route has no points yet; otherwise it redraws the points it already has.
     */
    private fun drawPolyline(map: GoogleMap,
                             route: Route.CurrentDirectionRoute,
                             vehicleType: Vehicle,
                             width: Int,
                             height: Int) {
        if (shouldFetchGoogleDirections() || route.locations == null) {
            requestDirections(map, route, vehicleType, width, height)
        } else {
            drawCurrentLeg(map)
        }
    }

    private var lastDirectionsLatLngOrigin: PMCLatLng? = null
    private fun requestDirections(
            map: GoogleMap, route: Route.CurrentDirectionRoute, vehicleType: Vehicle, width: Int, height: Int) {
        // One request at a time. Calls made while a request is in flight, including periodic ones,
        // are dropped, not queued.
        if (ongoingRouteRequest) {
            return
        }
        val origin = lastLatLng ?: return

        logRemote("Requesting google route")
        ongoingRouteRequest = true
        val destination = route.descriptor.destination.toLatLng()
        val subscription = googleMapUtil.getGoogleDirection(origin.toLatLng(),
                destination, vehicleType, { points ->

            logRemote("Received Google route")
            // A result is applied only when it has points and the route still heads to the current
            // destination, so a late reply for a replaced route is ignored.
            if (points != null && route.descriptor.destination == currentDirectionRoute?.descriptor?.destination) {
                route.locations = points
                drawCurrentLeg(map)

                // Unlike drawCurrentLeg alone, a successful fetch refits the camera right away.
                resetZoom = true
                resetZoom(map, width, height)
                lastDirectionsLatLngOrigin = origin
                // Caching requires server time, because the saved data carries it for later
                // freshness checks.
                systemDao.serverTime?.let { serverTime ->
                    val polylineData = DirectionsPolylineData(
                            origin,
                            destination.toPmcLatLng(),
                            points.map { it.toPmcLatLng() },
                            serverTime)
                    currentLegPointsCached = polylineData

                    waypointSharedPreferences.saveLastFetchedDirection(polylineData)
                }
            }
            ongoingRouteRequest = false
        }, {
            // On failure, the cached leg is drawn again only if it leads to the same current
            // destination, is still fresh and was fetched within 500 m of the present origin.
            logRemote("Did not receive Google route")
            ongoingRouteRequest = false
            systemDao.serverTime?.let { server ->
                currentLegPointsCached?.let {
                    if (currentDirectionRoute?.descriptor?.destination  == route.descriptor.destination &&
                            it.isDirectionsFresh(server) &&
                            locationUtil.isWithinBounds(origin.latitude, origin.longitude,
                                    it.origin.latitude, it.origin.longitude, MAX_DISTANCE_DELTA_METERS)) {
                        drawCurrentLeg(map)
                    }
                }
            }
        })

        // Drops any earlier request's subscription so that only the newest one can deliver.
        routeRequestSubscription?.unsubscribe()
        routeRequestSubscription = subscription
    }

    /**
     * Redraws the current leg from the route's own points, or from the cached points when the
     * route has none. It does nothing when neither exists.
     */
    private fun drawCurrentLeg(map: GoogleMap) {
        currentDirectionRoute?.let { route ->
            val descriptor = route.descriptor
            val cachedData = currentLegPointsCached
            val locations = when {
                route.locations != null -> route.locations
                cachedData != null -> cachedData.points.map { LatLng(it.latitude, it.longitude) }
                else -> null
            }

            locations?.let {
                // Removes the route's previous drawing first, so redraws do not stack polylines.
                route.remove()

                val polyline = googleMapUtil.addDirectionLeg(map, it, descriptor.dimmed)
                route.polyline = polyline
                // The route-end marker is placed at the polyline's last point and stored on the
                // route, not in markers.
                descriptor.routeEndMarker?.let { markerDescriptor ->
                    polyline.points.lastOrNull()?.let { latLng ->
                        markerDescriptor.latLng = latLng.toPmcLatLng()
                        val marker = PMMarker(markerDescriptor)
                        route.routeEndMarker = marker
                        addMarker(map, markerDescriptor, marker)
                    }
                }
                resetZoom = true
            }
        }
    }

    /**
     * Runs only when resetZoom is set and clears it at once, so early returns below do not retry
     * until a caller sets it again.
     */
    private fun resetZoom(map: GoogleMap,
                          width: Int,
                          height: Int,
                          durationMs: Long = 600L) {
        if (resetZoom) {
            resetZoom = false

            // Stores the size so that the directions callbacks can refit later with the same
            // values.
            this.width = width
            this.height = height

            // Collects the current-location marker, waypoint markers and route-end markers, plus
            // the marker views whose icon extents must fit on screen.
            val googleMarkers = listOf(currentLocation.googleMarker)
                    .filterNotNull()
                    .plus(markers.values().mapNotNull { it.delegate })
                    .plus(routes.values().mapNotNull { it.routeEndMarker?.delegate })
            val markerViews = markers.values().toList()
                    .plus(routes.values().mapNotNull { it.routeEndMarker })
            val polylines = routes.values().mapNotNull { it.polyline }

            // Every exit path below puts the listener back, so an added return must do the same.
            map.setOnCameraMoveStartedListener(null)
            // The current-location marker alone does not count; with no waypoints or routes the
            // camera centers on the last location.
            val bounds = if (markers.isEmpty() && polylines.isEmpty()) {
                // with no waypoint markers or routes, center on the last known location
                val latLng = lastLatLng ?: run {
                    map.setOnCameraMoveStartedListener(moveStartedListener)
                    return
                }
                // Under the experiment the camera keeps the zoom a caller last asked for, such as
                // 15, and animates over durationMs; otherwise it always uses zoom 13 with the
                // default animation.
                when (experimentOfflineMapZoomOut.shouldZoomOutWhenOffline()) {
                    true -> {
                        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            CameraPosition.builder(map.cameraPosition)
                                .bearing(0f)
                                .target(LatLng(latLng.latitude, latLng.longitude))
                                .zoom(lastMapZoom?.value ?: ZOOM_DEFAULT)
                                .build())

                        map.animateCamera(cameraUpdate, durationMs.toInt(), null)
                    }
                    false -> {
                        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            CameraPosition.builder(map.cameraPosition)
                                .bearing(0f)
                                .target(LatLng(latLng.latitude, latLng.longitude))
                                .zoom(ZOOM_DEFAULT)
                                .build())

                        map.animateCamera(cameraUpdate)
                    }
                }
                null
            } else {
                val size = mapScreen.mapViewRect
                // Fitting needs the view's pixel size to convert icon extents into degrees, so
                // nothing moves while the size is unknown or zero.
                if (size == null || size.width() <= 0 || size.height() <= 0) {
                    map.setOnCameraMoveStartedListener(moveStartedListener)
                    return
                }
                val initialBounds = getLatLngBounds(getLatLngBounds(googleMarkers, polylines),
                        size,
                        padding,
                        markerViews,
                        activity.dimen(R.dimen.fleet_five_map_padding))
                initialBounds
            }

            bounds?.let {
                // Padding 0 here because getLatLngBounds has already widened the bounds by the map
                // padding in degrees.
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0)
                map.animateCamera(cameraUpdate, durationMs.toInt(), null)
            }

            map.setOnCameraMoveStartedListener(moveStartedListener)
        }
    }

    /**
     * Includes the last location as well, so the device stays in frame together with the markers
     * and route points.
     */
    private fun getLatLngBounds(markers: List<Marker>, polylines: List<Polyline>): LatLngBounds {
        val boundsBuilder = LatLngBounds.builder()
        markers.forEach { boundsBuilder.include(it.position) }
        polylines.flatMap { it.points }.forEach { boundsBuilder.include(it) }
        lastLatLng?.let { boundsBuilder.include(it.toLatLng()) }

        return boundsBuilder.build()
    }

    /**
     * Widens the bounds so that marker icons and a margin fit on screen. Pixels become degrees by
     * dividing the span by the usable view size, after the map padding is subtracted.
     */
    private fun getLatLngBounds(initialLatLngBounds: LatLngBounds,
            mapViewRect: Rect,
            mapPadding: Padding,
            markers: List<PMMarker>,
            padding: Int):LatLngBounds
    {
        val mapWidth = mapViewRect.width() - (mapPadding.left + mapPadding.right)
        val mapHeight = mapViewRect.height() - (mapPadding.top + mapPadding.bottom)

        // Wrapping keeps spans that cross the antimeridian correct; northeast -170 and southwest
        // 170 give a 20-degree span, not -340.
        val lngDistance = addLng(initialLatLngBounds.northeast.longitude, -initialLatLngBounds.southwest.longitude)

        // Example: a latitude span of 0.02 degrees over a usable height of 400 px gives 0.00005
        // degrees per pixel.
        val latPixelsToDegrees = addLat(initialLatLngBounds.northeast.latitude, -initialLatLngBounds.southwest.latitude) / mapHeight
        val lngPixelsToDegrees = lngDistance / mapWidth

        val builder = LatLngBounds.Builder()
        builder.include(initialLatLngBounds.northeast)
        builder.include(initialLatLngBounds.southwest)
        // Only markers that have been measured and placed on the map contribute their icon
        // extents.
        markers.forEach {
            if (it.anchorOffset != null && it.delegate != null && it.delegate?.position != null) {
                includeMarkerView(builder, it.delegate?.position!!, latPixelsToDegrees, lngPixelsToDegrees, it.anchorOffset!!)
            }
        }

        val latLngBounds: LatLngBounds = builder.build()
        val northeast = latLngBounds.northeast
        // Pushes the northeast corner up and right and the southwest corner down and left by the
        // margin in pixels. At 0.00005 degrees per pixel, a 40 px margin adds 0.002 degrees on
        // each side.
        val latlngNE = offset(northeast,
                padding, padding, latPixelsToDegrees, lngPixelsToDegrees)
        val southwest = latLngBounds.southwest
        val latlngSW = offset(southwest,
                -padding, -padding, latPixelsToDegrees, lngPixelsToDegrees)
        val paddedBuilder = LatLngBounds.builder()
        paddedBuilder.include(latlngNE)
        paddedBuilder.include(latlngSW)

        return paddedBuilder.build()
    }

    /**
     * Adds two points offset from the marker position by the anchor Rect's corners. For a 100 by
     * 80 px marker with anchor 0.5 the Rect is (-50, -40, 50, 40), so the points sit ±50 px apart
     * in longitude and ±40 px apart in latitude.
     */
    private fun includeMarkerView(builder:LatLngBounds.Builder,
            position: LatLng,
            latPixelsToDegrees: Double,
            lngPixelsToDegrees: Double,
            anchorOffset: Rect)
    {
        val rightTop = offset(position,
                anchorOffset.right, anchorOffset.top, latPixelsToDegrees, lngPixelsToDegrees)
        builder.include(rightTop)
        val leftBottom = offset(position,
                anchorOffset.left, anchorOffset.bottom, latPixelsToDegrees, lngPixelsToDegrees)

        builder.include(leftBottom)
    }

    /**
     * X pixels shift longitude and Y pixels shift latitude; each is scaled by its own
     * degrees-per-pixel and kept inside the valid range.
     */
    private fun offset(latLng: LatLng, offsetX:Int, offsetY: Int, pixelToLatDegrees: Double, pixelToLngDegrees: Double):LatLng {
        return LatLng(
                addLat(latLng.latitude, (offsetY * pixelToLatDegrees)),
                addLng(latLng.longitude, (offsetX * pixelToLngDegrees)))
    }

    /**
     * Clamps rather than wraps, because latitude cannot go past the poles; for example, 89 plus 3
     * gives 90.
     */
    private fun addLat(lat: Double, delta: Double): Double {
        return Math.max(-90.0,
                Math.min(90.0, lat + delta))
    }

    // wraps the result into [-180, 180)
    private fun addLng(lng: Double, delta: Double): Double {
        // Example: 170 plus 20 gives 190, and ((10 % 360) + 360) % 360 - 180 gives -170.
        val value = lng + delta
        return if (-180.0 <= value && value < 180.0) {
            value
        } else {
            ((value - 180.0) % 360 + 360) % 360 - 180.0
        }
    }

    /**
     * Adds the marker once with a provisional bitmap. When its avatar image loads or fails, the
     * marker is rebuilt with the updated view.
     */
    private fun addMarker(map: GoogleMap, descriptor: MapUtil.MarkerDescriptor, marker: PMMarker) {
        val imageCallback = object : ImageLoaderManager.ImageLoaderCallback {
            override fun onImageReady() {
                // Skips a redraw for a marker that was removed while its image was still loading.
                if (!markers.containsKey(descriptor)) {
                    return
                }

               val options = getMarkerOptions(activity, marker, descriptor)
               updateMarkerView(map, options, marker)
            }

            override fun onImageFailure() {
                if (!markers.containsKey(descriptor)) {
                    return
                }

                val options = getMarkerOptions(activity, marker, descriptor)
                updateMarkerView(map, options, marker)
            }

            override fun onDefaultImageReady() {
                //do nothing
            }

        }

        val newMarkerOptions = getMarkerOptions(activity, marker, descriptor, imageCallback)
        // An existing map marker is left as it is; later view changes come only through
        // updateMarkerView.
        if (marker.delegate == null) {
            marker.options = newMarkerOptions
            marker.delegate = map.addMarker(marker.options)
        }
    }

    /**
     * Map markers cannot change their icon view in place here, so the old one is removed and a new
     * one is added from the new options.
     */
    private fun updateMarkerView(map: GoogleMap, options: MarkerOptions, marker: PMMarker?) {
        marker?.let { pmMarker -> pmMarker.delegate?.remove()
            marker.options = options
            marker.delegate = map.addMarker(marker.options)
        }
    }

    /**
     * Renders the marker view to a bitmap, sets the position when known, and records anchorOffset,
     * the icon's pixel extent around the anchor, which camera fitting uses.
     */
    private fun getMarkerOptions(context: Context,
                                 marker: PMMarker,
                                 descriptor: MapUtil.MarkerDescriptor,
                                 callback: ImageLoaderManager.ImageLoaderCallback =
                                         FleetFiveAvatarImageView.DEFAULT_IMAGE_LOADER_CALLBACK): MarkerOptions {
        val waypointMarker = getWaypointMarker(context, descriptor, callback)
        val options = MarkerOptions()
                .zIndex(MARKER_Z_DEFAULT)
                .icon(BitmapDescriptorFactory.fromBitmap(BitMapUtil.createBitmap(waypointMarker)))
                .flat(false)
        descriptor.latLng?.let { options.position(it.toLatLng()) }

        val height = waypointMarker.height
        val width = waypointMarker.width
        // minimized markers are anchored at their center, full markers at the base of the pin
        val anchorY = when (descriptor.markerType) {
            // Route-end markers get z-index 0, below the default of 1, so waypoint markers draw on
            // top of them.
            MapUtil.MarkerType.ROUTE_END -> {
                options.zIndex(MARKER_ROUTE_END_Z)
                MINIMIZED_MARKER_ANCHOR_Y
            }
            MapUtil.MarkerType.PICKUP_MINIMIZED,
            MapUtil.MarkerType.DROPOFF_MINIMIZED -> MINIMIZED_MARKER_ANCHOR_Y
            // The anchor sits 13 dp above the bottom edge, where the pin's tip is. Example: a 120
            // px view with 13 dp equal to 39 px gives (120 - 39) / 120 = 0.675.
            MapUtil.MarkerType.PICKUP_FULL,
            MapUtil.MarkerType.DROPOFF_FULL ->
                (height - context.dpToPixels(WAYPOINT_EXPANDED_MARKER_PIN_BASE_DISTANCE_FROM_BOTTOM_DP)).toFloat() / height
        }
        options.anchor(WAYPOINT_EXPANDED_MARKER_ANCHOR_X, anchorY)
        // Horizontal extent is half the width on each side; vertical extent is anchorY times
        // height in both directions from the anchor.
        marker.anchorOffset = Rect((-0.5f * width).toInt(), (-anchorY * height).toInt(),
                (0.5f * width).toInt(), (anchorY * height).toInt())
        return options
    }

    /**
     * Zones survive a full clear because they are rebuilt from lastKnownZones; the heat map is not
     * restored.
     */
    override fun clearMapDecorationsAndRestoreZones() {
        clearMapDecorations()
        lastKnownZones?.let { zones ->
            getZonePolygons(zones)
        }
    }

    private fun clearMapDecorations() {
        googleMap?.let {
            with(it) {
                setPadding(0, 0, 0, 0)
                // clear removes every map object, including the current-location marker, polylines
                // and polygons, and the lines below reset the cached handles to match.
                clear()
                setOnMapClickListener(null)
                // Every marker click is consumed by onMarkerClick, which returns true.
                setOnMarkerClickListener(this@MapDataCache)
            }
        }
        heatMapAndZoneSubscription.clear()
        width = 0
        height = 0
        resetZoom = false
        currentLocation.reset()
        // Removes any delegates still left, then empties the collections, keeping the cache
        // consistent with the cleared map.
        markers.values().reset { it.delegate?.remove() }
        markers.clear()
        routes.values().reset { it.remove() }
        routes.clear()
        currentDirectionRoute = null
        // Cancels any directions request in flight and resets the flag, so the next route can
        // request at once.
        routeRequestSubscription?.unsubscribe()
        routeRequestSubscription = null
        ongoingRouteRequest = false
        isHeatMapShowing = false
        googleMapRadarAnimation?.stop()
        googleMapRadarAnimation = null
    }

    /**
     * Returning true consumes the click, so the map neither centers on the marker nor opens an
     * info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    /**
     * The animation is created once and reused. Posting start to the handler defers it to a later
     * pass of the looper of the thread that built this object.
     */
    override fun showRadarAnimation() {
        googleMap?.let { googleMap ->
            googleMapRadarAnimation = googleMapRadarAnimation ?: GoogleMapRadarAnimation(googleMap, this)
            handler.post {
                googleMapRadarAnimation?.start()
            }
        }
    }

    override fun hideRadarAnimation() {
        googleMapRadarAnimation?.stop()
    }

    /**
     * Falls back to 0,0 when no location is known.
     */
    override val latLng: LatLng get() {
        return lastLatLng?.toLatLng() ?: LatLng(0.0, 0.0)
    }

    override fun convertDpToPixel(dp: Float): Int {
        return  uiUtil.pixelFromDp(dp)
    }

    /**
     * A BitmapDrawable's bitmap is used directly; any other drawable is painted onto a new bitmap
     * at its intrinsic size.
     */
    override fun convertDrawableToBitmapDescriptor(drawable: Drawable): BitmapDescriptor {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
        return bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) } ?: run {
            // Intrinsic sizes can be -1 for drawables without one, so each side is kept at least 1
            // px.
            val bitmap = Bitmap.createBitmap(Math.max(1, drawable.intrinsicWidth), Math.max(1, drawable.intrinsicHeight), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    //reset functions
    fun <T> MutableCollection<T>.reset(reset: (T) -> Unit) {
        // Runs the cleanup on every element before emptying the collection, so no element is
        // cleared without its cleanup.
        this.forEach(reset)
        clear()
    }

    fun hasLocationPermission(): Boolean {
        return permissionUtil.checkPermissionGranted(PMPermission.FINE_LOCATION)
    }

    companion object {
        /**
         * Matches items by key one for one. Example: old {A: a1, B: b1} and new [A, A, C] give
         * removals {B: b1} and additions [A, C], because only one old A exists to pair with.
         */
        fun <T, V> compare(new: Collection<T>, old: ListMultimap<T, V>): Result<T, V> {
            val remove = ArrayListMultimap.create(old)
            // Each new item removes at most one remaining value for its key, so duplicate keys are
            // paired in turn.
            new.forEach { remove.remove(it, remove.get(it).firstOrNull() ?: return@forEach) }

            val add = new.toMutableList()
            // keys() repeats a key once per value, so each old entry cancels exactly one matching
            // new item.
            old.keys().forEach { add.remove(it) }

            return Result(remove, add)
        }

        private val LOCAL_TAG = MapDataCache::class.java.simpleName

        private fun localLogI(message: String) {
            if (LOCAL_LOGI) {
                logI(message)
            }
        }

        /**
         * Centers the current-location icon on the position, so it rotates about its middle.
         */
        private const val FLAT_MARKER_ANCHOR_X = 0.5f
        private const val FLAT_MARKER_ANCHOR_Y = 0.5f

        private const val MINIMIZED_MARKER_ANCHOR_X = 0.5f
        private const val MINIMIZED_MARKER_ANCHOR_Y = 0.5f

        private const val WAYPOINT_EXPANDED_MARKER_ANCHOR_X = 0.5f

        private const val WAYPOINT_EXPANDED_MARKER_PIN_BASE_DISTANCE_FROM_BOTTOM_DP = 13f

        private const val MARKER_ROUTE_END_Z = 0f
        private const val MARKER_Z_DEFAULT = 1f

        private const val ZOOM_DEFAULT = 13f
        private const val MAX_ZOOM = 19.5f

        /**
         * The poll interval in seconds for directions refreshes; a poll fetches only after a 100 m
         * move (MIN) and reuses the cache on failure within 500 m (MAX).
         */
        private const val GOOGLE_DIRECTIONS_FETCH_INTERVAL_SECONDS = 30L
        private const val MAX_DISTANCE_DELTA_METERS = 500.0
        private const val MIN_DISTANCE_DELTA_METERS = 100.0

        private const val LOCAL_LOGI = false

        /**
         * Share of screen width used to cap info-window labels.
         */
        private const val MAX_MARKER_WIDTH_SCREEN_PERCENT = 0.4

        private const val LOG_ADD_ALL_HEATMAP_POLYGONS = "ADD all heatmap polygons"
        private const val LOG_ADD_ZONE_POLYGON = "ADD zone polygon"
    }


}
