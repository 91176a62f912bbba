package com.jalnolin.android.courier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnolin.android.courier.account.DashboardActivity;
import com.jalnolin.android.courier.account.FleetDashboardWeeklySummaryActivity;
import com.jalnolin.android.courier.incentives.IncentivesListActivity;
import com.jalnolin.android.courier.incentives.IncentivesListPresenter;
import com.jalnolin.android.courier.shadows.ShadowGoogleApiAvailability;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A courier who logs in with the stand-in's two promotions active opens the dashboard from Home's
 * account button and sees them in its promotions card with its upcoming and past promotions rows, and the instant
 * pay card asking for a debit card, the app running on; Upcoming promotions, with none, says so.
 * A dashboard web page (the weekly summary) fetches its session cookie over HTTPS from the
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

  @Test
  public void dashboardFromHomeShowsTheActivePromotions() throws Exception {
    AppAgainstBackend.setFix(37.7925, -122.3960);
    AppAgainstBackend.logInOnScreen("pam@example.com", "secret");
    HomeActivity home = AppAgainstBackend.next(HomeActivity.class);

    // an exception nothing handles ends the app on a phone: here it is kept
    List<Throwable> crashes = new CopyOnWriteArrayList<>();
    Thread main = Thread.currentThread();
    Thread.UncaughtExceptionHandler phone = main.getUncaughtExceptionHandler();
    main.setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
    try {
      AppAgainstBackend.click(home.findViewById(R.id.account_button));
      DashboardActivity dashboard =
          Robolectric.buildActivity(DashboardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
      AppAgainstBackend.await(() -> shows(dashboard.findViewById(R.id.promotions), "$3 bonus for 2 deliveries"));
      assertTrue(dashboard.findViewById(R.id.high_visibility_pager_tab_dots).isShown());
      assertTrue(shows(dashboard.findViewById(R.id.promotions), "Upcoming promotions")
          && shows(dashboard.findViewById(R.id.promotions), "Past promotions"));
      // no debit card yet: the instant pay card asks for one
      AppAgainstBackend.await(() -> shows(dashboard.findViewById(R.id.instant_pay_dashboard_card),
          dashboard.getString(R.string.instant_pay_debit_card_entry_intro_detail_default)));
      // none upcoming at the stand-in: Upcoming promotions says so
      AppAgainstBackend.click(dashboard.findViewById(R.id.upcoming_promotions_view));
      IncentivesListActivity upcoming = AppAgainstBackend.next(IncentivesListActivity.class);
      AppAgainstBackend.await(() -> shows(upcoming.getWindow().getDecorView(), "No upcoming promotions"));
    } finally {
      main.setUncaughtExceptionHandler(phone);
    }
    assertTrue(crashes.toString(), crashes.isEmpty());
  }

  @Test
  public void pastPromotionsPausedWhileLoadingLoadWhenBack() throws Exception {
    AppAgainstBackend.logIn("pam@example.com", "secret");
    Intent past = new Intent(RuntimeEnvironment.getApplication(), IncentivesListActivity.class)
        .putExtra(IncentivesListPresenter.INCENTIVES_LIST_TYPE_KEY, IncentivesListPresenter.IncentivesListType.EXPIRED);
    ActivityController<IncentivesListActivity> controller;
    // the stand-in answers only once the screen has gone to the background and come back: its fetch was running
    synchronized (AppAgainstBackend.backend()) {
      controller = Robolectric.buildActivity(IncentivesListActivity.class, past).setup().pause().resume();
    }
    IncentivesListActivity list = controller.get();
    AppAgainstBackend.await(() -> list.findViewById(R.id.promotions_list).isShown()
        || list.findViewById(R.id.message_text_view).isShown());
    assertTrue(!list.findViewById(R.id.progress_bar).isShown() && !list.findViewById(R.id.network_error).isShown());
  }

  private static boolean shows(View view, String text) {
    boolean shown = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText());
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      shown |= shows(((ViewGroup) view).getChildAt(i), text);
    }
    return shown;
  }
}
