/*
 * Shows a job's pickup and dropoff on a Google map, with markers, a route line and a camera that
 * fits them. Addresses come in through setJobAddresses, the device location comes from a
 * LocationProviderFragment, and the route comes from GoogleMapUtil.getGoogleDirection. Each of
 * these ends in draw, which redraws everything once the map is ready. The mResetZoom flag and the
 * last fitted width and height decide when the camera is fitted again, and mOnGoingRequest stops a
 * second route request from starting while one is running. State survives recreation through a
 * nested bundle that onSaveInstanceState writes and onCreate reads back.
 */
package com.jalnolin.android.courier;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalnolin.android.core.json.JsonParcel;
import com.jalnolin.android.courier.job.VerifyIdInfoWindowAdapter;
import com.jalnolin.android.courier.model.JobAddress;
import com.jalnolin.android.courier.model.PolylinePoints;
import com.jalnolin.android.courier.model.capabilities.Vehicle;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.GoogleMapUtil;
import com.jalnolin.android.courier.utils.LocationProviderFragment;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.OnNetworkError;

import javax.inject.Inject;

@Deprecated
public class PMMapFragment extends SupportMapFragment implements
        OnMapReadyCallback {

    /**
     * Key of the nested bundle that holds all saved state; the keys below name its entries.
     */
    private static final String CUSTOM_BUNDLE = "map_fragment_bundle";
    private static final String PICKUP_ADDRESS = "pickup_address";
    private static final String DROPOFF_ADDRESS = "dropoff_address";
    private static final String RESET_ZOOM = "reset_zoom";
    private static final String VEHICLE_TYPE = "vehicle_type";
    private static final String LAST_LOCATION = "last_location";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String POLYLINE = "polyline";

    @Inject
    LocationUtil mLocationUtil;

    /**
     * Set by showVerifyIdInfoWindow and read only in draw, so it takes effect on the next redraw.
     */
    private boolean verifyIdOnDropoff = false;
    private JobAddress mPickupAddress;
    /**
     * Route points; when null, draw asks for a route from the current location instead.
     */
    private PolylinePoints mPolyline;
    private JobAddress mDropoffAddress;
    private GoogleMap mGoogleMap;
    /**
     * True while a route request is in flight, so draw does not start another one.
     */
    private boolean mOnGoingRequest;
    private Activity mActivity;
    @NonNull
    private static MarkerOptions getMarker(JobAddress address, int iconResource) {
        return new MarkerOptions()
                .position(address.getLatLng())
                .title(address.displayName).icon(BitmapDescriptorFactory.fromResource(iconResource))
                .snippet(address.streetAddress1);
    }

    @Nullable
    private Marker pickupMarker;
    @Nullable
    private Marker dropoffMarker;
    /**
     * Pending request to fit the camera. Only resetZoom clears it, and only when map, location and
     * view all exist, so the request waits until all three are there.
     */
    private boolean mResetZoom;
    @Nullable
    private GoogleMap.OnInfoWindowClickListener mVerifyIdInfoWindowClickListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    private Vehicle mVehicleType;
    private Location mLocation;
    /**
     * View size at the last camera fit; the layout listener compares against it to refit after a
     * resize.
     */
    private int mWidth, mHeight;
    private LocationProviderFragment mLocationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOnGoingRequest = false;
        // On recreation each saved entry is unwrapped from its JsonParcel holder; a missing reset
        // flag defaults to true, so the camera is fitted again.
        if (savedInstanceState != null) {
            Bundle newBundle = savedInstanceState.getBundle(CUSTOM_BUNDLE);
            JsonParcel pickupJsonParcel = newBundle.getParcelable(PICKUP_ADDRESS);
            if (pickupJsonParcel != null) {
                mPickupAddress = (JobAddress) pickupJsonParcel.object;
            }
            JsonParcel dropOffJsonParcel = newBundle.getParcelable(DROPOFF_ADDRESS);
            if (dropOffJsonParcel != null) {
                mDropoffAddress = (JobAddress) dropOffJsonParcel.object;
            }
            JsonParcel polylineJsonParcel = newBundle.getParcelable(POLYLINE);
            if (polylineJsonParcel != null) {
                mPolyline = (PolylinePoints) polylineJsonParcel.object;
            }

            mVehicleType = newBundle.getParcelable(VEHICLE_TYPE);
            mResetZoom = newBundle.getBoolean(RESET_ZOOM, true);
            mWidth = newBundle.getInt(WIDTH);
            mHeight = newBundle.getInt(HEIGHT);
            // Goes through setLocation rather than a plain assignment, so a non-null location
            // calls draw; draw does nothing here because the map is not ready yet.
            setLocation((Location) newBundle.getParcelable(LAST_LOCATION));
        }
        // Injection runs after state is restored, so mLocationUtil and mNetworkErrorHandler stay
        // null until this call.
        PMCApplication.getComponent(getContext()).inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mLocationFragment = LocationProviderFragment.createAndAdd(getActivity(), getFragmentManager());
        // Asks for the last known location only when none was restored.
        if (mLocation == null) {
            updateLocationFromFragment();
        }
        if (view != null) {
            view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int width = right - left;
                int height = bottom - top;
                // Compares against the size recorded at the last fit. For example, rotating from
                // 1080x1920 to 1920x1080 differs, so the camera is fitted again on redraw.
                if (mWidth != width || mHeight != height) {
                    mResetZoom = true;
                    draw();
                }
            });
        }
        // onMapReady arrives later; until then mGoogleMap is null and draw does nothing.
        getMapAsync(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All fields go into one nested bundle under CUSTOM_BUNDLE, matching what onCreate reads.
        Bundle newBundle = new Bundle();
        newBundle.putParcelable(PICKUP_ADDRESS, new JsonParcel(mPickupAddress, JobAddress.class));
        newBundle.putParcelable(DROPOFF_ADDRESS, new JsonParcel(mDropoffAddress, JobAddress.class));
        newBundle.putBoolean(RESET_ZOOM, mResetZoom);
        newBundle.putParcelable(VEHICLE_TYPE, mVehicleType);
        newBundle.putParcelable(LAST_LOCATION, mLocation);
        newBundle.putInt(WIDTH, mWidth);
        newBundle.putInt(HEIGHT, mHeight);
        newBundle.putParcelable(POLYLINE, new JsonParcel(mPolyline, PolylinePoints.class));
        outState.putBundle(CUSTOM_BUNDLE, newBundle);
    }


    /**
     * Bounds cover the pickup, or the dropoff when there is no pickup, plus every route point and
     * the current location. Callers need hasData() to be true, because the dropoff is read without
     * a null check when the pickup is null.
     */
    public LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (mPickupAddress != null) {
            builder.include(mPickupAddress.getLatLng());
        } else {
            builder.include(mDropoffAddress.getLatLng());
        }
        if (mPolyline != null && mPolyline.points != null) {
            for (LatLng latLng : mPolyline.points) {
                builder.include(latLng);
            }
        }
        if (mLocation != null) {
            builder.include(mLocationUtil.getLatLng(mLocation));
        }
        return builder.build();
    }

    /**
     * Keeps the ready map, turns on the my-location layer, hides the map toolbar and draws the
     * current data.
     */
    private void initMap(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        draw();

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // If a map is already kept, it is set up again at once. On the first call, setup waits for
        // the first camera change; then, if a fit is pending and there is data, the camera centres
        // on the bounds at zoom 14 before initMap. The listener removes itself, so this runs once.
        if (mGoogleMap != null) {
            initMap(googleMap);
        } else {
            googleMap.setOnCameraChangeListener((CameraPosition cameraPosition) -> {
                googleMap.setOnCameraChangeListener(null);
                if (mResetZoom && hasData()) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getLatLngBounds().getCenter(), 14f));
                }
                initMap(googleMap);
            });
        }
    }

    /**
     * Replaces the job data and drops the old route and location, so draw shows markers only. The
     * fresh last location then redraws and requests a route to the new target.
     */
    public void setJobAddresses(JobAddress pickup, JobAddress dropoff, Vehicle vehicleType) {
        this.mPickupAddress = pickup;
        this.mDropoffAddress = dropoff;
        this.mVehicleType = vehicleType;
        this.mResetZoom = true;
        this.mPolyline = null;
        this.mLocation = null;
        draw();
        updateLocationFromFragment();

    }

    private void updateLocationFromFragment() {
        // The result comes back through setLocation.
        mLocationFragment.requestLastLocation(this::setLocation);
    }

    final void setLocation(Location location) {
        this.mLocation = location;
        // A null location is stored but does not trigger a redraw.
        if (mLocation != null) {
            draw();
        }
    }

    private void draw() {
        if (mGoogleMap != null) {
            // Each redraw clears the whole map and adds listeners, markers and route again, so it
            // can run many times.
            if (hasData()) {
                mGoogleMap.clear();
                if (verifyIdOnDropoff) {
                    mGoogleMap
                            .setInfoWindowAdapter(new VerifyIdInfoWindowAdapter(getActivity().getLayoutInflater()));
                    mGoogleMap.setOnMapClickListener(latLng -> {
                        // Tapping the map reopens the dropoff info window if it was closed.
                        if (dropoffMarker != null && !dropoffMarker.isInfoWindowShown()) {
                            dropoffMarker.showInfoWindow();
                        }
                    });
                }
                mGoogleMap.setOnInfoWindowClickListener(marker -> {
                    // Forwards only clicks on the dropoff window, and only after
                    // showVerifyIdInfoWindow has set a listener.
                    if (marker.equals(dropoffMarker) && mVerifyIdInfoWindowClickListener != null) {
                        mVerifyIdInfoWindowClickListener.onInfoWindowClick(marker);
                    }
                });

                if (mPickupAddress != null) {
                    pickupMarker = mGoogleMap
                            .addMarker(getMarker(mPickupAddress, R.drawable.ic_pickup));
                }
                if (mDropoffAddress != null) {
                    dropoffMarker = mGoogleMap
                            .addMarker(getMarker(mDropoffAddress, R.drawable.ic_dropoff));
                    // The dropoff info window is opened on every draw.
                    dropoffMarker.showInfoWindow();
                }
                drawPolyline();
                resetZoom();
            }
        }
    }


    private void drawPolyline() {
        // Reuses a known route; otherwise asks for one, which needs a location.
        if (mPolyline != null && mPolyline.points != null) {
            drawPolylineOnMap();
        } else {
            requestPolyline();
        }
    }

    private void requestPolyline() {
        // Skipped while a request is running or before a location is known; a later draw tries
        // again.
        if (mOnGoingRequest || mLocation == null) {
            return;
        }

        LatLng current = mLocationUtil.getLatLng(mLocation);
        LatLng destination;
        // Routes to the pickup when there is one, otherwise to the dropoff, matching
        // getLatLngBounds.
        if (mPickupAddress != null) {
            destination = mPickupAddress.getLatLng();
        } else {
            destination = mDropoffAddress.getLatLng();
        }
        cancelRequests();
        mOnGoingRequest = true;
        // On success the route is stored and drawn, and the flag is cleared. An HTTP error only
        // clears the flag and leaves mPolyline null, so the next draw requests again.
        GoogleMapUtil.getGoogleDirection(mActivity, current, destination, mVehicleType, points -> {
            mPolyline = new PolylinePoints();
            mPolyline.points = points;
            drawPolylineOnMap();
            mOnGoingRequest = false;
        }, new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable t) {
                mOnGoingRequest = false;
            }
        });

    }

    private void drawPolylineOnMap() {
        if (mGoogleMap != null && mPolyline != null && mPolyline.points != null) {
            int width = (int) mActivity.getResources().getDimension(R.dimen.direction_size);
            int color = mActivity.getResources().getColor(R.color.direction_color);
            GoogleMapUtil.addPolyline(mGoogleMap, mPolyline.points, width, color);
            // Forcing a fit makes the camera take in the new route.
            mResetZoom = true;
            resetZoom();
        }
    }

    private void resetZoom() {
        if (mResetZoom && mGoogleMap != null && mLocation != null && getView() != null) {
            mResetZoom = false;
            mWidth = getView().getWidth();
            mHeight = getView().getHeight();
            // Padding is 15% of the shorter side; for example, 1080x1920 gives 15*1080/100 = 162
            // pixels.
            int padding = 15 * Math.min(mWidth, mHeight) / 100;
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), padding),
                    new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            // After the animated fit, zoom is capped at 15 around the bounds
                            // centre, so a short route does not zoom in past that level.
                            if (mGoogleMap.getCameraPosition().zoom > 15) {
                                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getLatLngBounds().getCenter(), 15f));
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * Only clears the in-flight flag so a new request may start; it holds no handle to a running
     * request.
     */
    private void cancelRequests() {
        mOnGoingRequest = false;
    }

    @Override
    public void onStop() {
        cancelRequests();
        super.onStop();
    }

    /**
     * True when either address is set; draw and the first camera move depend on it.
     */
    public boolean hasData() {
        return mPickupAddress != null || mDropoffAddress != null;
    }

    /**
     * Takes effect on the next draw, which installs the verify-ID info window adapter and the
     * map-click handler.
     */
    public void showVerifyIdInfoWindow(@NonNull GoogleMap.OnInfoWindowClickListener onInfoWindowClickListener) {
        this.verifyIdOnDropoff = true;
        mVerifyIdInfoWindowClickListener = onInfoWindowClickListener;
    }

    @Inject
    NetworkErrorHandler mNetworkErrorHandler;
}
