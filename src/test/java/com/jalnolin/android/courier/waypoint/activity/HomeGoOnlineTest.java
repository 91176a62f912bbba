/*
 * Runs the app under AppAgainstBackend end to end. It grants location permissions, turns on
 * location and both providers, logs in, starts LaunchActivity and then opens HomeActivity from the
 * intent the launcher started. A first "Go online" tap with no fix yet must show the waiting
 * dialog and leave the backend's courier record without acceptingWork. After a GPS fix is
 * simulated, a second tap must bring the operator controller online, set acceptingWork true and
 * make the last location posted to the backend carry the fix's latitude. The backend is stopped
 * after each test.
 */
package com.jalnolin.android.courier.waypoint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.onboarding.LaunchActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the app's start: a logged-in courier on HomeActivity taps "Go online" before the device
 * has a location fix and is asked to wait; once a fix is set on LocationManager (it reaches the app
 * through the Play services stand-in), the same button takes the courier online at the fleet backend
 * stand-in at that fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class HomeGoOnlineTest {

  @After
  public void stop() {
    // @After runs whether the test passed or failed, so the backend is stopped either way.
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void goOnlineWaitsForAFixThenGoesOnlineThere() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Both fine and coarse location are granted before any activity starts and checks them.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    // Location is on and both providers are enabled, but no fix exists yet; that gap is what the
    // first tap tests.
    shadowOf(locationManager).setLocationEnabled(true);
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    // Logs in before LaunchActivity starts; the assertion below expects the launcher to route a
    // logged-in courier to HomeActivity.
    AppAgainstBackend.logIn("gus@example.com", "secret");
    Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    // Runs posted main-thread work, so the launcher's startActivity is recorded before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    // HomeActivity is built from the launcher's own intent, so it starts with whatever extras the
    // launcher gave it.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    home.findViewById(R.id.idle_action_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog waiting = ShadowDialog.getLatestDialog();
    assertTrue("no waiting dialog", waiting != null && waiting.isShowing());
    // texts() gathers every TextView under the dialog's decor view. The expected text comes from
    // the string resource, not a literal.
    assertTrue(texts(waiting.getWindow().getDecorView()).contains(app.getString(R.string.waiting_for_location_try_again)));
    waiting.dismiss();
    // The courier record must not mention acceptingWork at all after the first tap.
    assertFalse(AppAgainstBackend.get("v2/courier/self").contains("acceptingWork"));

    // A fix with 5 m accuracy, stamped with the current wall-clock time and elapsed realtime, so
    // both clocks date it to now.
    Location sanFrancisco = new Location(LocationManager.GPS_PROVIDER);
    sanFrancisco.setLatitude(37.7749);
    sanFrancisco.setLongitude(-122.4194);
    sanFrancisco.setAccuracy(5);
    sanFrancisco.setTime(System.currentTimeMillis());
    sanFrancisco.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    // Delivers the fix to the LocationManager's listeners; the idle that follows dispatches it on
    // the main thread.
    shadowOf(locationManager).simulateLocation(sanFrancisco);
    shadowOf(Looper.getMainLooper()).idle();

    Thread.sleep(800); // the button takes one tap in 750 ms
    home.findViewById(R.id.idle_action_button).performClick();
    // Polls until the operator controller reports online, because going online completes
    // asynchronously.
    AppAgainstBackend.await(() -> AppAgainstBackend.operatorController().isOnline());
    // Matches the backend's exact JSON spacing, so "\"acceptingWork\": true" must appear verbatim.
    assertTrue(AppAgainstBackend.get("v2/courier/self").contains("\"acceptingWork\": true"));
    List<String> posted = AppAgainstBackend.backend().locations("gus@example.com");
    // The posted list is the failure message; an empty list fails here with an index error rather
    // than the assertion.
    assertTrue(posted.toString(), posted.get(posted.size() - 1).contains("37.7749"));
  }

  /**
   * Depth-first walk: each TextView adds its text and a newline, and each ViewGroup recurses into
   * its children in child order.
   */
  private static String texts(View view) {
    StringBuilder out = new StringBuilder();
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }
}
