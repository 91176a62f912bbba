package com.jalnolin.android.courier.waypoint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jalnolin.android.courier.AppAgainstBackend.click;
import static com.jalnolin.android.courier.AppAgainstBackend.touch;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.google.protobuf.StringValue;
import com.google.protobuf.util.Timestamps;
import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveHelpOptionsSheetView;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.shadows.ShadowMapFragment;

import java.util.ArrayList;
import java.util.List;

import messages.fleet.Events;
import messages.fleet.ui.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The idle map and job help on the real HomeActivity, started from LaunchActivity for a courier logged in at the fleet
 * backend stand-in: the idle screen's map shows the market's zones and heat map; at a dropoff, the worksheet's help
 * button opens the help sheet with the courier's and the waypoint's support items, from which a delivery issue is
 * reported, and cancelled from the alert the next help tap shows; back from a nested help sheet returns to the one
 * below; a PLOS alert's "Get help" is acked to the stand-in at the time of day and opens the PLOS help menu, and a
 * button's web link opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class JobHelpAndZonesTest {
  private final List<ServiceController<?>> services = new ArrayList<>();
  private HomeActivity home;

  @After
  public void stop() {
    AppAgainstBackend.closeHome(services);
    ShadowMapFragment.reset();
  }

  @Test
  @Config(shadows = ShadowMapFragment.class)
  public void idleMapShowsTheMarketsZonesAndHeatMap() throws Exception {
    openHome();
    // the world less the zones (their polygons as the data file encodes them), and the heat map's bin
    AppAgainstBackend.await(() -> ShadowMapFragment.polygons.size() == 2);
    PolygonOptions zones = ShadowMapFragment.polygons.get(0).getHoles().size() == 2
        ? ShadowMapFragment.polygons.get(0) : ShadowMapFragment.polygons.get(1);
    assertEquals(PolyUtil.decode("owweF~txjV?_jZnnT??~iZonT?"), zones.getHoles().get(0));
    assertEquals(PolyUtil.decode("okgfF~rqiV?_mVnkX??~lVokX?"), zones.getHoles().get(1));
    PolygonOptions heat = ShadowMapFragment.polygons.get(ShadowMapFragment.polygons.indexOf(zones) ^ 1);
    assertEquals(37.79, heat.getPoints().get(0).latitude, 1e-5);
    assertEquals(-122.42, heat.getPoints().get(0).longitude, 1e-5);
    assertEquals(Color.argb((int) (0.35f * 255), 0xF5, 0xA6, 0x23), heat.getFillColor());
  }

  @Test
  public void helpSheetReportsADeliveryIssueAndCancelsIt() throws Exception {
    openHome();
    acceptOfferAndCompletePickup();
    String delivery = AppAgainstBackend.waypointDao().getCourierItinerary().get(0).getWork(0).getDeliveryUuid();
    // at the customer: "Arrived" opens the dropoff's worksheet, its help button the help sheet
    AppAgainstBackend.await(() -> shown(R.id.action_button) != null);
    touch(shown(R.id.action_button));
    AppAgainstBackend.await(() -> shown(R.id.help_button) != null);
    // the worksheet's contact and help buttons show their words
    assertEquals("Contact customer", shown(R.id.contact_button).getContentDescription());
    assertEquals("I need help", shown(R.id.help_button).getContentDescription());
    assertTrue(((ImageButton) shown(R.id.contact_button)).getDrawable() != null && ((ImageButton) shown(R.id.help_button)).getDrawable() != null);
    click(shown(R.id.help_button));
    AppAgainstBackend.await(() -> helpSheet() != null && texts(helpSheet()).contains("Text customer"));
    assertEquals(List.of("How can we help?", "Report a delivery issue", "Chat with support", "Call customer",
        "Text customer", "Customer not available"), texts(helpSheet()));

    click(row("Report a delivery issue"));
    AppAgainstBackend.await(() -> helpSheet() != null && texts(helpSheet()).contains("What went wrong?"));
    click(row("The store is closed"));
    AppAgainstBackend.await(() -> dialogShowing() && dialogTexts().contains("Request received"));
    assertTrue(dialogTexts().contains("The store is closed"));
    String issues = issues(delivery);
    assertTrue(issues, issues.contains("\"issue_type\":\"merchant_closed\"") && issues.contains("\"state\":\"new\""));
    click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));

    // help again: the open issue's alert offers to cancel it
    click(shown(R.id.help_button));
    AppAgainstBackend.await(() -> dialogShowing() && dialogTexts().contains("The store is closed"));
    click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
    AppAgainstBackend.await(() -> issues(delivery).contains("\"state\":\"canceled\""));
  }

  @Test
  public void backFromANestedHelpSheetReturnsToTheSheetBelow() throws Exception {
    openHome();
    acceptOfferAndCompletePickup();
    AppAgainstBackend.await(() -> shown(R.id.action_button) != null);
    touch(shown(R.id.action_button));
    AppAgainstBackend.await(() -> shown(R.id.help_button) != null);
    click(shown(R.id.help_button));
    AppAgainstBackend.await(() -> helpSheet() != null && texts(helpSheet()).contains("Text customer"));
    click(row("Report a delivery issue"));
    AppAgainstBackend.await(() -> helpSheet() != null && texts(helpSheet()).contains("What went wrong?"));
    // back leaves the nested sheet for the help sheet, whose rows still open the nested one
    home.onBackPressed();
    AppAgainstBackend.await(() -> helpSheet() != null && texts(helpSheet()).contains("Text customer"));
    click(row("Report a delivery issue"));
    AppAgainstBackend.await(() -> helpSheet() != null && texts(helpSheet()).contains("What went wrong?"));
  }

  @Test
  public void plosAlertIsAckedAndOpensThePlosHelpMenu() throws Exception {
    // the first job done, the next offer is the one whose pickup raises a PLOS alert
    AppAgainstBackend.logIn("gus@example.com", "secret");
    AppAgainstBackend.completeJob();
    openHome();
    acceptOfferAndCompletePickup();
    // the dropoff's worksheet holds the customer's note
    AppAgainstBackend.await(() -> holds(home.getWindow().getDecorView(), "The customer must be 21 or over"));
    AppAgainstBackend.push(Events.Event.Kind.PLOS_ALERT_CREATED, "Are you OK?", services, EventService.class);
    AppAgainstBackend.await(() -> dialogShowing() && dialogTexts().contains("Are you OK?"));
    Dialog alert = ShadowDialog.getLatestDialog();
    assertEquals("Get help", ((TextView) alert.findViewById(android.R.id.button1)).getText().toString());
    click(alert.findViewById(android.R.id.button1));

    AppAgainstBackend.await(() -> !AppAgainstBackend.backend().plosAcks("gus@example.com").isEmpty());
    Events.PLOSAlertAck ack = AppAgainstBackend.backend().plosAcks("gus@example.com").get(0);
    assertEquals("help", ack.getOptionIdentifier());
    assertEquals("stopped", ack.getMetadataMap().get("reason"));
    AppAgainstBackend.await(() -> helpSheet() != null && texts(helpSheet()).contains("I'm fine, keep going"));
    assertEquals(List.of("We noticed you stopped for a while.", "I'm fine, keep going", "Chat with support"),
        texts(helpSheet()));
  }

  @Test
  public void plosAlertWebLinkOpensInTheBrowser() throws Exception {
    openHome();
    plosAlert("https://couriers.example/safety");
    click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    Intent browser = AppAgainstBackend.started(next -> Intent.ACTION_VIEW.equals(next.getAction()));
    assertEquals("https://couriers.example/safety", browser.getDataString());
  }

  @Test
  public void plosAlertAckCarriesTheTimeOfDay() throws Exception {
    openHome();
    plosAlert("courier://plos_help_menu");
    click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    AppAgainstBackend.await(() -> !AppAgainstBackend.backend().plosAcks("gus@example.com").isEmpty());
    // the time of day at the backend, within the minute the test takes
    long acked = Timestamps.toMillis(AppAgainstBackend.backend().plosAcks("gus@example.com").get(0).getTimestamp());
    assertTrue("acked at " + acked, Math.abs(System.currentTimeMillis() - acked) < 60_000);
  }

  /** The backend raises a PLOS alert whose one button has the link; the app shows it once its push comes. */
  private void plosAlert(String link) throws Exception {
    AppAgainstBackend.backend().send("gus@example.com", Events.Event.newBuilder().setKind(Events.Event.Kind.PLOS_ALERT_CREATED)
        .setTitle("Are you OK?").setPlosAlertCreated(Events.PLOSAlertCreatedData.newBuilder().setAlertUuid("alert-1")
            .addButtons(Ui.Button.newBuilder().setTitle("Open").setIdentifier("open").setUrl(StringValue.of(link)))));
    AppAgainstBackend.push(Events.Event.Kind.PLOS_ALERT_CREATED, "Are you OK?", services, EventService.class);
    AppAgainstBackend.await(() -> dialogShowing() && dialogTexts().contains("Are you OK?"));
  }

  private void openHome() throws Exception {
    home = AppAgainstBackend.openHome("gus@example.com", services).get();
  }

  /** Goes online, accepts the offer on its card; the pickup is completed as its worksheet does (HomeScreenTest). */
  private void acceptOfferAndCompletePickup() throws Exception {
    click(home.findViewById(R.id.idle_action_button));
    AppAgainstBackend.await(() -> AppAgainstBackend.operatorController().isOnline());
    AppAgainstBackend.push(Events.Event.Kind.MATCH_CREATED, "New offer", services, EventService.class);
    AppAgainstBackend.await(() -> shown(R.id.accept_button) != null);
    click(shown(R.id.accept_button));
    WaypointDao waypoints = AppAgainstBackend.waypointDao();
    AppAgainstBackend.await(waypoints::hasWork);
    // (the app may have started the pickup on its own meanwhile: then the next transition completes it)
    for (int i = 0; i < 3 && waypoints.getCourierItinerary().size() > 1; i++) {
      boolean[] done = {false};
      waypoints.transitionWaypoint(waypoints.getCourierItinerary().get(0))
          .subscribe(courier -> { }, error -> done[0] = true, () -> done[0] = true);
      AppAgainstBackend.await(() -> done[0]);
    }
    AppAgainstBackend.await(() -> waypoints.getCourierItinerary().size() == 1);
  }

  /** The delivery's issues as the backend holds them. */
  private static String issues(String delivery) {
    try {
      return AppAgainstBackend.get("v1/jobs/" + delivery + "/issues");
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static boolean dialogShowing() {
    return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
  }

  private static List<String> dialogTexts() {
    return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  private View helpSheet() {
    return find(home.getWindow().getDecorView(), null);
  }

  /** The help sheet's row showing the text. */
  private View row(String text) {
    View row = find(helpSheet(), text);
    while (!row.hasOnClickListeners()) {
      row = (View) row.getParent();
    }
    return row;
  }

  /** The last help sheet shown under the view (text null), or the text view showing the text. */
  private static View find(View view, String text) {
    View found = !view.isShown() ? null : text == null ? (view instanceof FleetFiveHelpOptionsSheetView ? view : null)
        : (view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null);
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View inChild = find(((ViewGroup) view).getChildAt(i), text);
      found = inChild != null ? inChild : found;
    }
    return found;
  }

  /** Whether a text view under the view, shown or not, holds the text. */
  private static boolean holds(View view, String text) {
    boolean found = view instanceof TextView && ((TextView) view).getText().toString().contains(text);
    for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      found = holds(((ViewGroup) view).getChildAt(i), text);
    }
    return found;
  }

  /** The texts shown under the view, in order. */
  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return texts;
  }

  /** The last view on the screen with the id that is shown (a sheet on top comes after those below it), or null. */
  private View shown(int id) {
    return AppAgainstBackend.shown(home.getWindow().getDecorView(), id);
  }
}
