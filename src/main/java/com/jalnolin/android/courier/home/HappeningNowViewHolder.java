/*
 * Shows a home-screen card with a small live map and a blitz indicator, hosting a MapView inside a
 * list view holder. bindViewHolder injects the presenter and map cache, starts the MapView and
 * requests the map asynchronously. onMapReady later stores the GoogleMap, and every map update
 * checks for it. The host's lifecycle calls are forwarded to both the MapView and the presenter,
 * while the presenter calls back through the screen methods to update the map, vehicle bubble and
 * blitz text. Card clicks, map-view clicks and taps inside the map all go to the presenter, which
 * leads to HappeningNowActivity being started.
 */
package com.jalnolin.android.courier.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.jalnolin.android.courier.ActivityModule;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.model.capabilities.Vehicle;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;

import javax.inject.Inject;

public class HappeningNowViewHolder extends CardViewHolder
    implements GoogleMap.OnMapClickListener,
    GoogleMap.OnMyLocationChangeListener,
    OnMapReadyCallback,
    HappeningNowCardScreen {

  /**
   * A multiplier must be strictly greater than this to count as an active blitz, so exactly 1.0
   * shows the off text.
   */
  private static final float DISPLAY_BLITZ_MULTIPLIER_MINIMUM = 1.0f;

  @Bind(R.id.blitz_lightning) ImageView mBlitzLightning;
  @Bind(R.id.blitz_amount) TextView mBlitzAmount;
  @Bind(R.id.blitz_multiplier) ImageView mBlitzMultiplier;
  @Bind(R.id.happening_now_map_view) MapView mMapView;

  private final Context mContext;
  /**
   * Stays null until onMapReady runs; every map-dependent method checks it and silently does
   * nothing before then.
   */
  private GoogleMap mGoogleMap;
  /**
   * Injected in bindViewHolder rather than the constructor, so lifecycle methods that use it must
   * run after binding.
   */
  @Inject HappeningNowViewHolderPresenter mPresenter;
  @Inject MapDataCache mMapDataCache;

  /**
   * Created in onMapReady right after mGoogleMap is set, so the methods here use it only after
   * finding mGoogleMap non-null.
   */
  private VehicleBubbleContainer mVehicleBubbleContainer;

  @SuppressLint("InflateParams")
  public HappeningNowViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    mContext = itemView.getContext();
  }

  /**
   * The item view's context is cast to AppCompatActivity for the activity module, so the holder
   * must be inflated with an activity context or the cast throws ClassCastException.
   */
  public void bindViewHolder() {
    PMCApplication.getComponent(mContext)
        .plus(new ActivityModule(this, (AppCompatActivity) mContext))
        .inject(this);
    mPresenter.onViewBind();
    // An empty Bundle is passed, so the MapView starts without any restored state.
    mMapView.onCreate(new Bundle());
    mMapView.getMapAsync(this);
  }

  public void onViewAttached() {
    mMapView.onResume();
    mPresenter.onScreenShown();
    if (mGoogleMap != null) {
      // Reapplies cached map data to an existing map, passing null for the heat map; what the
      // cache does with null is decided inside MapDataCache.
      mMapDataCache.updateTargetMap(mGoogleMap, null);
    }
  }

  public void onViewDetached() {
    mPresenter.onScreenGone();
    mMapView.onPause();
  }

  @Override
  public void onResume() {
    onViewAttached();
  }

  @Override
  public void onStart() {
    super.onStart();
    mMapView.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    mMapView.onStop();
  }

  @Override
  public void onPause() {
    onViewDetached();
  }

  @Override
  public void onRefresh() {
    // Feeds the map's current my-location to the presenter before the refresh, through the same
    // path as a live location change.
    if (mGoogleMap != null) {
      onMyLocationChange(mGoogleMap.getMyLocation());
    }
    mPresenter.onRefresh();
  }

  /**
   * Releases the MapView before unbinding the presenter; the holder then needs bindViewHolder
   * again before it is reused.
   */
  public void onViewRecycled() {
    mMapView.onDestroy();
    mPresenter.onViewUnbind();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    mGoogleMap = googleMap;
    // My-location must be enabled for the location change listener registered next to report
    // anything.
    mGoogleMap.setMyLocationEnabled(true);
    mGoogleMap.setOnMyLocationChangeListener(this);
    mGoogleMap.setOnMapClickListener(this);
    // With gestures off the small map cannot be panned or zoomed by touch, but taps still reach
    // onMapClick(LatLng).
    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
    mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
    mMapDataCache.updateTargetMap(mGoogleMap, null);
    mVehicleBubbleContainer = new VehicleBubbleContainer(mContext, mGoogleMap);
  }

  @OnClick(R.id.happening_card_layout)
  public void onCardViewClick() {
    mPresenter.onHappeningNowCardClick();
  }

  @OnClick(R.id.happening_now_map_view)
  public void onMapClick() {
    mPresenter.onHappeningNowCardClick();
  }

  @Override
  public void startHappeningNowActivity() {
    if (mGoogleMap != null) {
      // Before launching, the card's current camera position is stored in the shared MapDataCache.
      mMapDataCache.updateMapCache(mGoogleMap.getCameraPosition());
    }
    Intent launchActivity = new Intent(mContext, HappeningNowActivity.class);
    mContext.startActivity(launchActivity);
  }

  @Override
  public void updateMap(ZoneHeatMapUtil zoneHeatMapUtil) {
    if (mGoogleMap != null) {
      mMapDataCache.updateTargetMap(mGoogleMap, zoneHeatMapUtil);
    }
  }

  @Override
  public void updateVehicleBubble(Vehicle selectedVehicle, Location location) {
    if (mGoogleMap != null) {
      mVehicleBubbleContainer.updateUi(selectedVehicle, location);
    }
  }

  @Override
  public void updateBlitz(float blitzMultiplier) {
    // Example: 1.5f shows "1.5" in green with both icons visible, while 1.0f or 0.8f shows the off
    // string in black with both icons gone.
    if (blitzMultiplier > DISPLAY_BLITZ_MULTIPLIER_MINIMUM) {
      mBlitzAmount.setText(String.valueOf(blitzMultiplier));
      mBlitzAmount.setTextColor(mContext.getResources().getColor(R.color.pm_green_primary));
      mBlitzLightning.setVisibility(View.VISIBLE);
      mBlitzMultiplier.setVisibility(View.VISIBLE);
    } else {
      mBlitzAmount.setText(mContext.getString(R.string.happening_now_blitz_off));
      mBlitzAmount.setTextColor(mContext.getResources().getColor(R.color.pm_black_primary));
      mBlitzLightning.setVisibility(View.GONE);
      mBlitzMultiplier.setVisibility(View.GONE);
    }
  }

  // GoogleMap.OnMapClickListener
  @Override
  public void onMapClick(LatLng latLng) {
    mPresenter.onHappeningNowCardClick();
  }

  // GoogleMap.OnMyLocationChangeListener
  @Override
  public void onMyLocationChange(Location location) {
    mPresenter.onLocationUpdate(location);
  }
}
