package com.jalnolin.android.courier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.jalnolin.android.courier.account.FleetDashboardWeeklySummaryActivity;
import com.jalnolin.android.courier.shadows.ShadowGoogleApiAvailability;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J16: a dashboard web page (the weekly summary) fetches its session cookie over HTTPS from the
 * dashboard host, which the fleet backend stand-in serves, then loads its URL with the cookie set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class, shadows = ShadowGoogleApiAvailability.class)
public class DashboardPagesTest {

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void weeklySummaryGetsItsCookieAndLoadsItsUrl() throws Exception {
    AppAgainstBackend.logIn("dot@example.com", "secret");
    List<Object> courier = new CopyOnWriteArrayList<>();
    AppAgainstBackend.waypointDao().fetchCourier().subscribe(courier::add, courier::add);
    AppAgainstBackend.await(() -> !courier.isEmpty());

    FleetDashboardWeeklySummaryActivity page =
        Robolectric.buildActivity(FleetDashboardWeeklySummaryActivity.class).setup().get();
    WebView webView = page.findViewById(R.id.webview);
    AppAgainstBackend.await(() -> shadowOf(webView).getLastLoadedUrl() != null);
    String url = shadowOf(webView).getLastLoadedUrl();
    assertTrue(url, url.startsWith("https://fleet-stage.courierapp.example/"));
    String cookie = CookieManager.getInstance().getCookie("https://fleet-stage.courierapp.example");
    assertTrue(String.valueOf(cookie), cookie != null && cookie.matches(".*fleet_session=[0-9a-f]{32}.*"));
  }
}
