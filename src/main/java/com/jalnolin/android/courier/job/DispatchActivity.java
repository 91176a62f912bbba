/*
 * Shows an incoming delivery offer on a map and lets the courier accept it or skip it. onCreate
 * reads the Event from the launching intent and hands it to the injected DispatchPresenter, which
 * calls back through the DispatchScreen methods. setUpView chooses between two layouts: a list
 * with the map as a header, or a full-screen map. In both cases it asks the map fragment for its
 * map. onMapReady places the pickup and dropoff markers, gathers them in a bounds builder, zooms
 * to them and then starts location updates. Each later location fix widens those bounds. The
 * stored dispatch and job from setUpView are read in onMapReady.
 */
package com.jalnolin.android.courier.job;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalnolin.android.core.json.JsonParcel;
import com.jalnolin.android.core.util.DateUtil;
import com.jalnolin.android.core.util.UIUtil;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.job.progress.JobProgressActivity;
import com.jalnolin.android.courier.model.Dispatch;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobAddress;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.routefeedback.RejectionFeedbackActivity;
import com.jalnolin.android.courier.utils.GoogleMapUtil;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.view.DispatchTitleView;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.view.MapListView;

import javax.inject.Inject;

public class DispatchActivity extends BasePostmateActivity implements OnMapReadyCallback,
        DispatchScreen {

    /**
     * Map header height as a fraction of the screen width: 9/16 = 0.5625, so a screen 360dp wide
     * gets a header 202.5dp tall.
     */
    private static final float MAP_RATIO = 0.5625f; //9:16
    /**
     * Padding in dp around the bounds when several points are fitted; zoomTo converts it to pixels
     * and applies it to every side.
     */
    private static final int MAP_PADDING_X = 60;
    /**
     * After every camera move the camera scrolls up by this many dp, so the markers sit lower in
     * the map view.
     */
    private static final int MAP_PADDING_Y = 40;
    /**
     * Views added at index 0 go above the existing children, so the view added last ends up on
     * top.
     */
    private static final int TOP_VIEW_INDEX = 0;
    /**
     * Minutes until ready at or below which the pickup label reads "ready now". For example, 5
     * shows "ready now" and 6 uses the "ready in" format.
     */
    private static final long READY_NOW_TIME_DIFF_MIN = 5; //5 min

    //Map vars
    private GoogleMap mMap;
    private SupportMapFragment mMapFragment;
    /**
     * Created in onMapReady before location updates are started there; updateLocation adds each
     * fix to it, so it must exist before the first fix arrives.
     */
    private LatLngBounds.Builder mBoundsBuilder;

    //Dispatch vars
    private Dispatch mDispatch;
    /**
     * Set in setUpView together with mDispatch and read by onMapReady to place the markers.
     */
    private Job mJob;

    /**
     * Drives this screen through the DispatchScreen callbacks; nulled in onDestroy after the
     * presenter has been told to shut down.
     */
    @Inject DispatchPresenter mDispatchPresenter;
    @Inject GoogleApiClient mGoogleApiClient;
    @Inject LocationProvider mLocationProvider;
    @Inject NetworkErrorHandler mNetworkErrorHandler;

    @Bind(R.id.root_content_layout) LinearLayout mRootContentLayout;
    @Bind(R.id.full_map_layout) LinearLayout mFullMapLayout;
    @Bind(R.id.list_view_layout) LinearLayout mListViewLayout;
    @Bind(R.id.order_item_list) MapListView mListView;
    @Bind(R.id.interaction) LinearLayout mBottomLayout;
    @Bind(R.id.loading_view) LoadingViewOverlay mLoadingView;

    //number of points on the map
    private int mNumberOfPoints = 0;
    /**
     * zoomTo centres the camera here when there is only one point or the map view has no size yet.
     */
    private LatLng mPickup;

    /**
     * The activity must be launched with an "event_parcel" extra holding a JsonParcel whose object
     * is an Event; without it the lookup or the cast fails.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_v2);
        // The views are bound before the presenter starts, so any setUpView callback finds the
        // layout fields filled.
        ButterKnife.bind(this);
        JsonParcel eventParcel = getIntent().getExtras().getParcelable("event_parcel");
        Event event = (Event) eventParcel.object;
        setUpToolBar();
        mDispatchPresenter.onCreate(event, mGoogleApiClient, mLocationProvider);
    }

    @Override public void onResume() {
        super.onResume();
        mDispatchPresenter.onResume();
    }

    @Override public void onPause() {
        // The alert sound is released before the presenter pauses, so it does not keep playing
        // while the screen is hidden.
        PMMediaPlayer.releaseMediaPlayer();
        mDispatchPresenter.onPause();
        super.onPause();
    }

    @Override public void onDestroy() {
        mDispatchPresenter.onDestroy();
        // The references are dropped only after the presenter's onDestroy, which still received
        // the client and the provider in onCreate.
        mGoogleApiClient = null;
        mLocationProvider = null;
        mDispatchPresenter = null;
        super.onDestroy();
    }

    private void setUpToolBar() {
        // setStatusBarColor exists only from Lollipop (API 21) on; the action bar colour below is
        // set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(
                    getResources().getColor(R.color.pm_green_primary));
        }
        ColorDrawable background =
                new ColorDrawable(getResources().getColor(R.color.pm_green_primary));
        getSupportActionBar().setBackgroundDrawable(background);
    }


    /**
     * List mode: the map lives in a header inflated from map_fragment, sized from the screen width
     * so the list can lay out rows beneath it.
     */
    private void setUpGoogleMapList() {
        View header = getLayoutInflater().inflate(R.layout.map_fragment, null);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: 1080px wide at density 3 gives 360dp times 0.5625 = 202.5dp; applyDimension
        // turns this back into 607.5px, which the cast truncates to 607.
        float dpHeight = (displayMetrics.widthPixels / displayMetrics.density) * MAP_RATIO;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight,
                getResources().getDisplayMetrics());

        //set the height on the map so list view can calculate the position
        AbsListView.LayoutParams layoutParams =
                new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        header.setLayoutParams(layoutParams);
        mMapFragment = ((SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.dispatch_info_list_map));
        // getMapAsync delivers the map to onMapReady on this activity as a callback.
        mMapFragment.getMapAsync(this);
        // The map header is added after the cash-only and title headers, so it appears below them
        // in the list.
        mListView.addHeaderView(header);
    }

    /**
     * Full-map mode uses the map fragment already in the activity layout, so no sizing is needed.
     */
    private void setUpGoogleMap() {
        mMapFragment = ((SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.dispatch_info_map));
        mMapFragment.getMapAsync(this);
    }

    /**
     * Builds one of two layouts. When items are shown, the headers go into the list and the map
     * becomes a list header. Otherwise the title and cash-only views go at the top of the root
     * layout and the full map is shown.
     */
    @Override public void setUpView(Event event, Dispatch dispatch, Job job) {
        PMMediaPlayer.playSound(event.sound, this, true);
        if (dispatch.showItems) {
            mListViewLayout.setVisibility(View.VISIBLE);
            // The cash-only header is added first, so it sits above the title in the list.
            if (job.isCashOnly()) {
                mListView.addHeaderView(
                        new CashOnlyView(this, job.manifest.estimatedTotalPrice));
            }
            mListView.addHeaderView(new DispatchTitleView(this, job));
            setUpGoogleMapList();
            // With no manifest the adapter stays null, and the list shows only its headers.
            DispatchItemAdapter adapter = null;
            if (job.manifest != null) {
                adapter = new DispatchItemAdapter(this, job.manifest.groups);
            }
            mListView.setAdapter(adapter);
        } else {
            mRootContentLayout.addView(new DispatchTitleView(this, job), TOP_VIEW_INDEX);
            // The cash-only view is also inserted at index 0 after the title, so it ends up above
            // the title.
            if (job.isCashOnly()) {
                mRootContentLayout.addView(
                        new CashOnlyView(this, job.manifest.estimatedTotalPrice),
                        TOP_VIEW_INDEX);
            }
            mFullMapLayout.setVisibility(View.VISIBLE);
            setUpGoogleMap();
        }
        // These are read in onMapReady, so every marker placement depends on this call having run.
        mDispatch = dispatch;
        mJob = job;
    }

    @Override public void startJobProgress() {
        Intent jobProgressIntent = new Intent(this, JobProgressActivity.class);
        startActivity(jobProgressIntent);
    }

    @Override public void finishActivity() {
        finish();
    }

    @Override public void showLoadingView() {
        mLoadingView.show();
    }

    @Override public void hideLoadingView() {
        mLoadingView.hide();
    }

    /**
     * Places the markers and fills the info-window labels. The labels are keyed by display name,
     * so they must be set before a marker's window is drawn.
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMyLocationEnabled(true);
        //Keeping the map clean by not showing the ToolBar on the map
        mMap.getUiSettings().setMapToolbarEnabled(false);
        DispatchInfoWindowAdapter di = new DispatchInfoWindowAdapter(getLayoutInflater());
        mMap.setInfoWindowAdapter(di);
        //if this has ready time
        if (mDispatch.hasReadyTime()) {
            // Minutes until the pickup is ready, compared against READY_NOW_TIME_DIFF_MIN.
            long timeLeft = DateUtil.minutesToDate(mDispatch.getReadyTime());
            String timeLabel;
            if (timeLeft <= READY_NOW_TIME_DIFF_MIN) {
                timeLabel = getString(R.string.dispatch_ready_now);
            } else {
                timeLabel = String.format(getString(R.string.dispatch_ready_in_format),
                        timeLeft);
            }
            // The label is keyed by the pickup's display name; a later setTopLabel with the same
            // name would replace it.
            di.setTopLabel(mJob.pickupAddress.displayName, timeLabel);
            addMarker(mMap, mJob.pickupAddress, R.drawable.ic_pickup, true);
        } else {
            addMarker(mMap, mJob.pickupAddress, R.drawable.ic_pickup, false);
        }
        mPickup = new LatLng(mJob.pickupAddress.lat, mJob.pickupAddress.lng);
        mBoundsBuilder = new LatLngBounds.Builder();
        mBoundsBuilder.include(mPickup);
        // The pickup always counts as the first point, so the builder is never empty when zoomTo
        // builds it.
        mNumberOfPoints++;
        if (mDispatch.currentDropoffInfo != null) {
            di.setTopLabel(mDispatch.currentDropoffInfo.displayName,
                    getString(R.string.current_dropoff));
            addMarker(mMap, mDispatch.currentDropoffInfo, R.drawable.ic_current_dropoff,
                    false);
            mBoundsBuilder.include(mDispatch.currentDropoffInfo.getLatLng());
            mNumberOfPoints++;
        }
        // The dropoff is shown only when the dispatch allows it and an address exists; only then
        // is a route from the pickup requested.
        if (mDispatch.showDropoff && mDispatch.job.dropoffAddress != null) {
            di.setTopLabel(mDispatch.job.dropoffAddress.displayName,
                    getString(R.string.dropoff));
            addMarker(mMap, mDispatch.job.dropoffAddress, R.drawable.ic_dropoff, false);
            drawPath(mPickup, mDispatch.job.dropoffAddress.getLatLng());
            mBoundsBuilder.include(mDispatch.job.dropoffAddress.getLatLng());
            mNumberOfPoints++;
        }
        zoomTo(mBoundsBuilder, mNumberOfPoints);
        // Location updates start only once the bounds builder exists, because updateLocation
        // writes into it.
        mDispatchPresenter.startLocation();
    }

    /**
     * Moves the camera to show the points. With one point, or before the map view has a size, it
     * centres on the pickup at zoom 13. Otherwise it fits the bounds inside the view with padding.
     * Either way it then scrolls the view up by MAP_PADDING_Y.
     */
    private void zoomTo(LatLngBounds.Builder builder, int numberOfPoints) {
        // build needs at least one included point, which the pickup from onMapReady always
        // provides.
        LatLngBounds latLngBounds = builder.build();
        //don't call newLatLngBounds if the screen is not ready yet;
        if (!isFinishing() && mMap != null) {
            View view = mMapFragment.getView();
            int width = view.getWidth(), height = view.getHeight();
            // A view that has not been laid out yet reports zero width or height, and fitting
            // bounds into it would not work, so it falls back to centring on the pickup.
            boolean isMapViewSizeZero = width == 0 || height == 0;
            // With one point the bounds reduce to the pickup itself, so a fixed zoom is used
            // instead of fitting.
            if (numberOfPoints == 1 || isMapViewSizeZero) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mPickup, 13));
            } else {
                int padding = UIUtil.pixelFromDp(this, MAP_PADDING_X);
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height,
                        padding));
            }
            //adjust the center
            CameraUpdate cameraUpdateToScroll =
                    CameraUpdateFactory.scrollBy(0, -UIUtil.pixelFromDp(this, MAP_PADDING_Y));
            mMap.moveCamera(cameraUpdateToScroll);
        }
    }

    /**
     * The marker title is the display name, which DispatchInfoWindowAdapter uses to find its top
     * label. When showMarker is true the info window opens at once. The map parameter shadows the
     * field of the same name.
     */
    private void addMarker(GoogleMap mMap, JobAddress jobAddress, int iconResource,
            boolean showMarker) {
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(jobAddress.getLatLng())
                .icon(BitmapDescriptorFactory.fromResource(iconResource))
                .title(jobAddress.displayName)
                .snippet(jobAddress.streetAddress1));
        if (showMarker) {
            marker.showInfoWindow();
        }
    }

    /**
     * Requests directions for the courier's vehicle and draws the returned path as a polyline when
     * it arrives. A network error is only logged, and the map then has markers without a route.
     */
    private void drawPath(LatLng src, LatLng dst) {
        int directionSize = (int) getResources().
                getDimension(R.dimen.direction_size);
        int directionColor = getResources().getColor(R.color.direction_color);
        GoogleMapUtil.getGoogleDirection(this, src, dst,
                mDispatch.courier.getVehicle(),
                pathList -> {
                    GoogleMapUtil.addPolyline(mMap, pathList, directionSize, directionColor);
                },
                new OnNetworkError(mNetworkErrorHandler) {
                    @Override public void onHttpException(Throwable throwable) {
                        Crashlytics.log("google Direction error");
                    }
                });
    }

    /**
     * Each fix is added to the builder for good, so the bounds only grow and cover every earlier
     * fix. Passing one more than the fixed points means that even a pickup-only map fits the
     * bounds instead of using the fixed zoom.
     */
    @Override public void updateLocation(Location location) {
        mBoundsBuilder.include(new LatLng(location.getLatitude(), location.getLongitude()));
        zoomTo(mBoundsBuilder, mNumberOfPoints + 1);
    }

    /**
     * Back is ignored, so the courier leaves this screen only by accepting or skipping.
     */
    @Override public void onBackPressed() {/* do nothing */}

    /**
     * The sound is released before the presenter handles the accept; skipJob follows the same
     * order.
     */
    @OnClick(R.id.add_to_route_button) public void addRoute() {
        PMMediaPlayer.releaseMediaPlayer();
        mDispatchPresenter.acceptJob();
    }

    @OnClick(R.id.skip_button) public void skipJob() {
        PMMediaPlayer.releaseMediaPlayer();
        mDispatchPresenter.skipJob();
    }

    @Override public void launchRejectionFeedbackActivity(Event event) {
        // Feedback opens only when there is an event and its dispatch asks for rejection reasons.
        if (event != null && event.data.dispatch.showRejectionReasons) {
            Intent intent = RejectionFeedbackActivity.getStartActivityIntent(this, event);
            startActivity(intent);
        }
    }

    @Override public void startResolutionForResult(ConnectionResult connectionResult,
            int requestCode) {
        // If the resolution intent cannot be sent, location updates are still started, so the map
        // can carry on with whatever location is available.
        try {
            connectionResult.startResolutionForResult(this, requestCode);
        } catch (IntentSender.SendIntentException e) {
            mDispatchPresenter.startLocation();
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK restarts location updates; the requestCode is not
        // checked.
        if (resultCode == RESULT_OK) {
            mDispatchPresenter.startLocation();
        }
    }
}
