/*
 * Keeps one map marker that shows the current vehicle's bubble image at a given location. The
 * bubble bitmap is rebuilt only when a different Vehicle object arrives. Each update removes the
 * previous marker and adds a new one, so at most one marker from this container stays on the map.
 */
package com.jalnolin.android.courier.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalnolin.android.core.util.BitMapUtil;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.capabilities.Vehicle;
import com.jalnolin.android.courier.view.VehicleBubble;

class VehicleBubbleContainer {

  /**
   * Passed to setBottomPadding on the bubble before any bitmap is drawn from it.
   */
  public static final int VEHICLE_BUBBLE_BOTTOM_PADDING_DP = 5;

  private Vehicle                          mVehicle;
  private VehicleBubble                    mVehicleBubble;
  private BitmapDescriptor                 mBitmapDescriptor;
  private Marker                           mVehicleMarker;
  private GoogleMap                        mGoogleMap;

  VehicleBubbleContainer(final Context context, final GoogleMap googleMap) {
    mGoogleMap = googleMap;
    mVehicleBubble = new VehicleBubble(context);
    mVehicleBubble.setVehicleColorResource(R.color.white);
    mVehicleBubble.setBottomPadding(VEHICLE_BUBBLE_BOTTOM_PADDING_DP);
  }

  /**
   * Must be called with a non-null location, since its coordinates are read directly to place the
   * marker.
   */
  void updateUi(final Vehicle vehicle, final Location location) {
    // Compares references, not contents, so a distinct but equal Vehicle object still rebuilds the
    // bitmap, and passing the same object again reuses the cached descriptor.
    if(mVehicle != vehicle) {
      mVehicle = vehicle;
      mVehicleBubble.setVehicleImageResource(mVehicle.getHeatmapDrawableId());
      final Bitmap bitmap = BitMapUtil.createBitmap(mVehicleBubble);
      mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    // Removing the old marker first stops repeated updates from leaving a trail of markers; on the
    // first call there is none to remove.
    if(mVehicleMarker != null) {
      mVehicleMarker.remove();
    }

    final LatLng centerCoordinates = new LatLng(location.getLatitude(), location.getLongitude());
    final MarkerOptions markerOptionsVehicle =
        new MarkerOptions().icon(mBitmapDescriptor).position(centerCoordinates);
    mVehicleMarker = mGoogleMap.addMarker(markerOptionsVehicle);
  }
}
