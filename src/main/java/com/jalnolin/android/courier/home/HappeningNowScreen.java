/*
 * Callback contract a presenter uses to push the zone heat map, the selected vehicle with a
 * location, and the blitz multiplier to the view that displays them.
 */
package com.jalnolin.android.courier.home;

import android.location.Location;

import com.jalnolin.android.courier.model.capabilities.Vehicle;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;

public interface HappeningNowScreen {

  void updateMap(ZoneHeatMapUtil zoneHeatMapUtil);

  void updateVehicleBubble(Vehicle selectedVehicle, Location location);

  void updateBlitz(float blitzMultiplier);
}
