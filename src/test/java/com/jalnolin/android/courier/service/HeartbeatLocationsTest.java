/*
 * Takes a logged-in courier online through OperatorController, creates HeartbeatService, then
 * feeds it two location fixes through the shadowed LocationManager. Each fix comes back as an
 * Intent aimed at the service. The test delivers that Intent with startCommand, waits until the
 * backend's location list for the courier grows, and checks that the newest entry holds the fix's
 * latitude. The first fix is the same location used to go online.
 */
package com.jalnolin.android.courier.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.OperatorController.OperatorOperationStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * An on-duty courier's HeartbeatService asks for fused location updates; the fixes set on
 * LocationManager come back to it (through the Play services stand-in) and it posts them to
 * v1/courier/locations at the fleet backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class HeartbeatLocationsTest {

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void postsEachFixTheServiceIsSent() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    AppAgainstBackend.logIn("hal@example.com", "secret");
    Location start = fix(37.7749, -122.4194);
    List<OperatorOperationStatus> online = new CopyOnWriteArrayList<>();
    // Errors are ignored here, so only a DONE_LOADING status lets the await below succeed.
    AppAgainstBackend.operatorController().goOnline(start).subscribe(online::add, e -> { });
    AppAgainstBackend.await(() -> online.contains(OperatorOperationStatus.DONE_LOADING));

    ServiceController<HeartbeatService> heartbeat = Robolectric.buildService(HeartbeatService.class).create();
    shadowOf(Looper.getMainLooper()).idle();
    LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    // Baseline count, because going online may already have posted locations for this courier.
    int posts = AppAgainstBackend.backend().locations("hal@example.com").size();
    int startId = 1;
    for (Location place : new Location[] {start, fix(37.8044, -122.2712)}) {
      // Moving the clock a minute and stamping the fix with the new elapsed time makes each fix
      // later than the one before.
      ShadowSystemClock.advanceBy(1, TimeUnit.MINUTES);
      place.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      // Returns the Intent the location request delivers once the simulated fix arrives.
      Intent delivered = AppAgainstBackend.locationUpdate(() -> shadowOf(locationManager).simulateLocation(place));
      assertEquals(HeartbeatService.class.getName(), delivered.getComponent().getClassName());
      // Each delivery gets the next start id, 1 then 2, as repeated starts of one service would.
      heartbeat.withIntent(delivered).startCommand(0, startId++);
      int before = posts;
      // before is copied into a local so the lambda can capture it, because posts changes on each
      // pass.
      AppAgainstBackend.await(() -> AppAgainstBackend.backend().locations("hal@example.com").size() > before);
      List<String> sent = AppAgainstBackend.backend().locations("hal@example.com");
      posts = sent.size();
      // The check is a substring match on the latitude, for example "37.8044" for the second fix,
      // and the entry itself is the failure message.
      assertTrue(sent.get(posts - 1), sent.get(posts - 1).contains(String.valueOf(place.getLatitude())));
    }
    heartbeat.destroy();
  }

  /**
   * Builds a GPS-provider fix with 5 metre accuracy and wall-clock time; the caller sets the
   * elapsed-realtime stamp.
   */
  private static Location fix(double latitude, double longitude) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setAccuracy(5);
    location.setTime(System.currentTimeMillis());
    return location;
  }
}
