/*
 * Activity showing a map of market zones with a heat map, the courier's vehicle bubble at their
 * location, and the current blitz multiplier. Location changes from the map go to the presenter,
 * which calls back into updateMap, updateVehicleBubble and updateBlitz. The map arrives
 * asynchronously, so mGoogleMap stays null until onMapReady. The presenter is started and stopped
 * from onResume and onPause, and the map camera is saved to the shared cache on pause.
 */
package com.jalnolin.android.courier.home;

import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.model.capabilities.Vehicle;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;

import javax.inject.Inject;

public class HappeningNowActivity extends BasePostmateActivity implements
        GoogleMap.OnMyLocationChangeListener,
        OnMapReadyCallback,
        HappeningNowScreen {

    @Inject
    HappeningNowPresenter mHappeningNowPresenter;

    @Inject
    MapDataCache mMapDataCache;

    private GoogleMap mGoogleMap;

    @Bind(R.id.blitz_lightning)
    ImageView mBlitzLightning;
    @Bind(R.id.blitz_amount)
    TextView mBlitzAmount;
    @Bind(R.id.blitz_multiplier)
    ImageView mBlitzMultiplier;
    private VehicleBubbleContainer mVehicleBubbleContainer;
    /**
     * Text colors of the amount view as inflated, restored when blitz is off.
     */
    private ColorStateList mBlitzAmountDefaultColors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happening_now);
        ButterKnife.bind(this);
        mBlitzAmountDefaultColors = mBlitzAmount.getTextColors();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.happening_now_activity_map_view);
        // onMapReady is called later on this activity; until then, map-dependent calls are skipped
        // or receive null.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mHappeningNowPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHappeningNowPresenter.onPause();
        if (null != mGoogleMap) {
            // Saves the camera only once the map exists, so the cache keeps the last viewed
            // position.
            mMapDataCache.updateMapCache(mGoogleMap.getCameraPosition());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.setOnMyLocationChangeListener(this);
        // Hands the map to the cache with a null heat map helper; the presenter supplies one later
        // through updateMap.
        mMapDataCache.updateTargetMap(mGoogleMap, null);
        // The bubble container is created only here, which is why updateVehicleBubble checks the
        // map first.
        mVehicleBubbleContainer = new VehicleBubbleContainer(this, mGoogleMap);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public void updateMap(ZoneHeatMapUtil zoneHeatMapUtil) {
        mMapDataCache.updateTargetMap(mGoogleMap, zoneHeatMapUtil);
    }

    @Override
    public void updateVehicleBubble(Vehicle vehicle, Location location) {
        if (null != mGoogleMap) {
            mVehicleBubbleContainer.updateUi(vehicle, location);
        }
    }

    @Override
    public void updateBlitz(float blitzMultiplier) {
        // A multiplier above 1, such as 1.5, shows "1.5" in the primary green with both icons. A
        // multiplier of 1.0 or less shows the off text in the saved default colors and hides both
        // icons.
        if (blitzMultiplier > 1) {
            mBlitzAmount.setText(String.valueOf(blitzMultiplier));
            mBlitzAmount.setTextColor(getResources().getColor(R.color.pm_green_primary));
            mBlitzLightning.setVisibility(View.VISIBLE);
            mBlitzMultiplier.setVisibility(View.VISIBLE);
        } else {
            mBlitzAmount.setText(getString(R.string.happening_now_blitz_off));
            mBlitzAmount.setTextColor(mBlitzAmountDefaultColors);
            mBlitzLightning.setVisibility(View.GONE);
            mBlitzMultiplier.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        mHappeningNowPresenter.onLocationUpdate(location);
    }

}
