package com.jalnolin.android.courier.waypoint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.jalnolin.android.courier.AppAgainstBackend.click;
import static com.jalnolin.android.courier.AppAgainstBackend.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.app.Activity;
import android.animation.ValueAnimator;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.account.DashboardActivity;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.view.SlideButton;
import com.jalnolin.android.courier.view.fleetfive.FleetFiveOfferTimerBackgroundView;
import com.jalnolin.android.courier.view.fleetfive.FleetFiveOfferView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messages.fleet.Events;
import messages.fleet.Fleet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * On the real HomeActivity, started from LaunchActivity for a courier logged in at the fleet
 * backend stand-in: the account button opens the dashboard, the itinerary button (while on a job)
 * the itinerary, which still follows the courier once the job's stops are done; "Go online" goes online; the offer the
 * stand-in makes (its MATCH_CREATED push makes the app fetch its events) shows as the offer card
 * with its countdown; Skip rejects it, and Accept on the next one takes its job; for the courier the stand-in
 * serves the offer details experiment, the card's View details lists the pickup's store, its order count and each item
 * with its quantity.
 * Directions hands the pickup to the maps app, "Arrived at pickup" opens the worksheet, the
 * order's row its details; their buttons take the package count and the order's confirmation, the slide completes
 * the pickup at the backend; at the dropoff, the camera app takes the photo, and at the customer's door the slide
 * completes the dropoff at the backend with the photo and the idle sheet comes back. A customer not available: the
 * worksheet's help asks to call first, and after the five minutes' wait the sheet's slide completes the dropoff at the
 * backend as the customer not available. A fix crossing the fence the backend serves around the pickup posts the
 * fence's event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class HomeScreenTest {
  private static final String GOOGLE_MAPS = "com.google.android.apps.maps";
  private final List<ServiceController<?>> services = new ArrayList<>();
  private PMCApplication app;
  private ActivityController<HomeActivity> homeController;
  private HomeActivity home;
  @Rule public final TestName test = new TestName();

  @Before
  public void openHome() throws Exception {
    app = (PMCApplication) RuntimeEnvironment.getApplication();
    // the stand-in serves the offer details experiment to details@example.com alone
    String courier = test.getMethodName().equals("viewDetailsListsTheOffersStoreAndItems") ? "details@example.com" : "gus@example.com";
    homeController = AppAgainstBackend.openHome(courier, services);
    home = homeController.get();
  }

  @After
  public void stop() {
    AppAgainstBackend.closeHome(services);
  }

  @Test
  public void accountButtonOpensTheDashboard() {
    home.findViewById(R.id.account_button).performClick();
    Intent next = shadowOf(home).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void skipsAnOfferAndAcceptsTheNext() throws Exception {
    goOnline();
    View card = awaitOffer();
    // the card's countdown: from the time left to the offer's expiry (a minute at the stand-in, on the clock of its Date headers) to 0
    Field timer = FleetFiveOfferView.class.getDeclaredField("timerAnimator");
    timer.setAccessible(true);
    long countdown = ((ValueAnimator) timer.get(card)).getDuration();
    assertTrue("countdown of " + countdown + " ms", countdown > 50_000 && countdown <= 61_000);
    assertTrue(((FleetFiveOfferTimerBackgroundView) card.findViewById(R.id.timer_background_view))
        .getOfferTimeRemainingPercent$Fleet_5_21_1_430_realMarketRelease() < 1f);

    tap(R.id.skip_button);
    AppAgainstBackend.await(() -> home.findViewById(R.id.skip_button) == null);
    assertFalse(AppAgainstBackend.waypointDao().hasWork());

    // offline and online again: the backend, which no longer holds the skipped offer, makes the next
    tap(R.id.idle_action_button);
    // the courier's segment of the go-offline alert experiment may ask to confirm
    Dialog alert = ShadowDialog.getLatestDialog();
    if (alert != null && alert.isShowing()) {
      alert.findViewById(android.R.id.button1).performClick();
    }
    AppAgainstBackend.await(() -> !AppAgainstBackend.operatorController().isOnline());
    goOnline();
    awaitOffer();
    tap(R.id.accept_button);
    AppAgainstBackend.await(() -> AppAgainstBackend.waypointDao().hasWork());
    String self = AppAgainstBackend.get("v2/courier/self");
    assertTrue(self, self.contains("Corner Wine"));
  }

  @Test
  public void viewDetailsListsTheOffersStoreAndItems() throws Exception {
    goOnline();
    View card = awaitOffer();
    tap(R.id.view_details_button);
    View details = card.findViewById(R.id.offer_details_sheet_view);
    AppAgainstBackend.await(() -> AppAgainstBackend.shown(details, R.id.title_text) != null);
    // the pickup's store with its order count, then each item of the order with its quantity (ª: the sign's image)
    assertEquals("Golden Noodle House", ((TextView) AppAgainstBackend.shown(details, R.id.title_text)).getText().toString());
    assertEquals("1 order", ((TextView) AppAgainstBackend.shown(details, R.id.subtitle_text)).getText().toString());
    List<String> items = new ArrayList<>();
    texts(details, R.id.item_quantity_description, items);
    assertEquals(Arrays.asList("2 ª Dan Dan Noodles", "1 ª Pork Dumplings (6 pc)", "2 ª Jasmine Tea"), items);
  }

  /** The texts of the shown views under root with the id, in screen order. */
  private static void texts(View root, int id, List<String> out) {
    if (root.getId() == id && root.isShown()) {
      out.add(((TextView) root.findViewById(R.id.text)).getText().toString());
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      texts(((ViewGroup) root).getChildAt(i), id, out);
    }
  }

  @Test
  public void aFixCrossingThePickupsFencePostsItsEvent() throws Exception {
    goOnline();
    awaitOffer();
    tap(R.id.accept_button);
    AppAgainstBackend.await(() -> AppAgainstBackend.waypointDao().hasWork());
    // the phone's fix, outside the fence around the pickup, comes to the pickup
    Fleet.Waypoint pickup = AppAgainstBackend.waypointDao().getCourierItinerary().get(0);
    arriveAt(pickup.getMetadata().getLat(), pickup.getMetadata().getLng());
    AppAgainstBackend.await(() -> AppAgainstBackend.backend().fenceEvents("gus@example.com").toString()
        .contains("\"fenceUuid\": \"" + pickup.getUuid() + "-arrival\""));
  }

  @Test
  public void runsTheJob() throws Exception {
    pickUp();
    // at the customer: the order's details ask for a photo
    openDropoffWorksheet();
    click((View) shown(R.id.reference_text).getParent());
    AppAgainstBackend.await(() -> shown(R.id.primary_button) != null);
    assertEquals("Take photo", ((TextView) shown(R.id.primary_button)).getText().toString());
    // the phone's camera app takes it where the app asked (the phone has storage), then the order is confirmed
    AppAgainstBackend.hasCameraApp();
    click(shown(R.id.primary_button));
    Intent capture = shadowOf(home).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    AppAgainstBackend.takePhoto(capture);
    shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idle();
    AppAgainstBackend.await(() -> shown(R.id.primary_button) != null);
    assertEquals("Confirm order", ((TextView) shown(R.id.primary_button)).getText().toString());
    click(shown(R.id.primary_button));
    // the dropoff's slide completes it at the backend, and the job's end brings back the idle sheet
    AppAgainstBackend.await(() -> shown(R.id.completion_button) != null && shown(R.id.completion_button).isEnabled());
    // (once the phone is at the customer's door: the app completes a dropoff only within reach of it)
    arriveAt(37.7880, -122.3964);
    click(shown(R.id.completion_button));
    AppAgainstBackend.await(() -> !self().contains("500 Howard St"));
    AppAgainstBackend.await(() -> shown(R.id.idle_action_button) != null);
    // the photo goes with the dropoff's completion as its proof
    List<String> posted = AppAgainstBackend.backend().posted("gus@example.com");
    String completion = posted.get(posted.size() - 1);
    assertTrue(completion, completion.contains("\"DROPOFF\"") && completion.contains("\"img\": \"/9j/"));
  }

  @Test
  public void theTransitionAfterThePickupShowsItsWords() throws Exception {
    pickUp();
    // the order was confirmed on its details: the transition to the dropoff fades in its title and Continue's word
    AppAgainstBackend.await(() -> shown(R.id.continue_button) != null);
    TextView continueButton = (TextView) shown(R.id.continue_button);
    TextView title = (TextView) AppAgainstBackend.shown((View) continueButton.getParent(), R.id.text_view);
    AppAgainstBackend.await(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return title.getAlpha() == 1f && continueButton.getCurrentTextColor() == Color.WHITE;
    });
    assertFalse(title.getText().toString().isEmpty());
  }

  @Test
  public void aCustomerNotAvailableIsWaitedForFiveMinutes() throws Exception {
    pickUp();
    openDropoffWorksheet();
    arriveAt(37.7880, -122.3964);
    // at the door, no one answers: the worksheet's help offers "Customer not available", which asks to call first
    click(shown(R.id.help_button));
    AppAgainstBackend.await(() -> shownText("Customer not available") != null);
    View row = shownText("Customer not available");
    while (!(row.getParent() instanceof RecyclerView)) {
      row = (View) row.getParent();
    }
    click(row);
    AppAgainstBackend.await(() -> shown(R.id.phone_button) != null);
    // the phone's dialer calls the customer; back from the call, the five minutes' wait starts
    shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    AppAgainstBackend.hasApp("com.example.phone.Call", Intent.ACTION_CALL, "tel");
    click(shown(R.id.phone_button));
    assertEquals("tel:+14155550123", shadowOf(home).getNextStartedActivity().getData().toString());
    homeController.pause().resume();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
    // then the sheet's slide completes the dropoff as the customer not available, and the idle sheet comes back
    AppAgainstBackend.await(() -> shownText("Complete dropoff") != null);
    String dropoff = AppAgainstBackend.waypointDao().getCourierItinerary().get(0).getUuid();
    click(shown(R.id.completion_button));
    AppAgainstBackend.await(() -> !self().contains("500 Howard St"));
    List<String> posted = AppAgainstBackend.backend().posted("gus@example.com");
    String completion = posted.get(posted.size() - 1);
    assertTrue(completion, completion.startsWith("POST v2/courier/waypoint/" + dropoff + ": ") && completion.contains("BUYER_NOT_AVAILABLE"));
    AppAgainstBackend.await(() -> shown(R.id.idle_action_button) != null);
  }

  @Test
  public void directionsOnABicycleGoToGoogleMapsThoughWazeTookTheLastTrip() throws Exception {
    goOnline();
    awaitOffer();
    tap(R.id.accept_button);
    AppAgainstBackend.await(() -> home.findViewById(R.id.directions_button) != null && home.findViewById(R.id.directions_button).isShown());
    // the phone has Google Maps and Waze, and the courier's last trip (by car) went with Waze; this one is by bicycle
    for (String app : List.of(GOOGLE_MAPS, "com.waze")) {
      PackageInfo info = new PackageInfo();
      info.packageName = app;
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = app;
      info.applicationInfo.enabled = true;
      shadowOf(this.app.getPackageManager()).installPackage(info);
    }
    AppAgainstBackend.preferences().setLastUsedMapApp(MapAppManager.MapApp.WAZE);
    tap(R.id.directions_button);
    Intent navigation = shadowOf(home).getNextStartedActivity();
    assertEquals(GOOGLE_MAPS, navigation == null ? null : navigation.getPackage());
    assertEquals("google.navigation:q=37.793600,-122.395800&mode=b", navigation.getData().toString());
  }

  /** Takes the stand-in's first job and runs its pickup from the screen's buttons to its completion at the backend. */
  private void pickUp() throws Exception {
    // a phone the barcode experiment lists as one that can't scan (PickupWorksheetStepsTest scans)
    ShadowBuild.setManufacturer("Acme");
    goOnline();
    awaitOffer();
    tap(R.id.accept_button);
    AppAgainstBackend.await(() -> home.findViewById(R.id.directions_button) != null && home.findViewById(R.id.directions_button).isShown());

    // the phone has Google Maps: Directions hands the pickup to it
    PackageInfo maps = new PackageInfo();
    maps.packageName = GOOGLE_MAPS;
    maps.applicationInfo = new ApplicationInfo();
    maps.applicationInfo.packageName = maps.packageName;
    maps.applicationInfo.enabled = true;
    shadowOf(app.getPackageManager()).installPackage(maps);
    tap(R.id.directions_button);
    Intent navigation = shadowOf(home).getNextStartedActivity();
    assertEquals(GOOGLE_MAPS, navigation.getPackage());
    assertEquals("google.navigation:q=37.793600,-122.395800&mode=b", navigation.getData().toString());

    // "Arrived at pickup" takes a tap (its own touch handling) and opens the pickup's worksheet
    touch(home.findViewById(R.id.action_button));
    AppAgainstBackend.await(() -> home.findViewById(R.id.reference_text) != null && home.findViewById(R.id.reference_text).isShown());
    assertEquals("GNH-1042", ((TextView) home.findViewById(R.id.reference_text)).getText().toString());
    // the worksheet's slide spans the sheet with its word; before the order is confirmed, a finger on it shows why
    SlideButton slide = (SlideButton) shown(R.id.completion_button);
    AppAgainstBackend.await(() -> slide.getHeight() > 0);
    assertEquals("Complete pickup", slide.getText().toString());
    assertTrue(slide.getWidth() > 4 * slide.getHeight() && slide.getBackground() != null);
    fingerOn(slide);
    AppAgainstBackend.await(() -> shown(R.id.completion_hint_text) != null);
    assertEquals("Confirm the order to complete the pickup", ((TextView) shown(R.id.completion_hint_text)).getText().toString());
    // the order's row opens its details: the items, with notes, and the code to scan
    click((View) home.findViewById(R.id.reference_text).getParent());
    AppAgainstBackend.await(() -> home.findViewById(R.id.group_name) != null && home.findViewById(R.id.group_name).isShown());
    assertEquals("MAINS", ((TextView) home.findViewById(R.id.group_name)).getText().toString());
    assertTrue(((TextView) home.findViewById(R.id.option_groups_and_notes)).getText().toString().contains("Extra chili oil"));
    assertEquals("Scan the code on the bag", ((TextView) home.findViewById(R.id.instructions_text_view)).getText().toString());

    // the footer's button asks for the package count first: its sheet starts at the order's 2 bags, Continue keeps them
    click(shown(R.id.primary_button));
    AppAgainstBackend.await(() -> shown(R.id.bags_counter_view) != null);
    assertEquals("2", ((TextView) shown(R.id.bags_counter_view).findViewById(R.id.counter_textview)).getText().toString());
    click(shown(R.id.action_button_enabled).findViewById(R.id.primary_button));
    AppAgainstBackend.await(() -> shown(R.id.bags_counter_view) == null);
    // no code to scan (this phone can't): the order is confirmed,
    // and the pickup's slide completes it at the backend, which makes the dropoff the current waypoint
    assertEquals("Confirm order", ((TextView) shown(R.id.primary_button)).getText().toString());
    click(shown(R.id.primary_button));
    AppAgainstBackend.await(() -> shown(R.id.completion_button) != null && shown(R.id.completion_button).isEnabled());
    click(shown(R.id.completion_button));
    AppAgainstBackend.await(() -> !self().contains("1 Market St"));
    assertTrue(self().contains("500 Howard St"));
  }

  /** A finger's tap at the middle of the view, dispatched to its parent (which hands it to the view under the finger). */
  private static void fingerOn(View view) throws InterruptedException {
    Thread.sleep(800);
    shadowOf(Looper.getMainLooper()).idle();
    float x = view.getLeft() + view.getWidth() / 2f;
    float y = view.getTop() + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** At the customer: "Arrived" opens the dropoff's worksheet. */
  private void openDropoffWorksheet() throws Exception {
    AppAgainstBackend.await(() -> shown(R.id.action_button) != null);
    touch(shown(R.id.action_button));
    AppAgainstBackend.await(() -> shown(R.id.reference_text) != null);
  }

  @Test
  public void itineraryButtonOpensTheItinerary() throws Exception {
    openItinerary();
    assertEquals(2, ((ViewPager) home.findViewById(R.id.itinerary_view_pager)).getAdapter().getCount());
  }

  @Test
  public void theItineraryStillFollowsTheCourierAfterItsLastStop() throws Exception {
    openItinerary();
    // while the itinerary is open, the job's stops are done, and then the courier goes offline
    WaypointDao waypoints = AppAgainstBackend.waypointDao();
    while (waypoints.hasWork()) {
      int left = waypoints.getCourierItinerary().size();
      waypoints.transitionWaypoint(waypoints.getCourierItinerary().get(0)).subscribe(courier -> { }, error -> { });
      AppAgainstBackend.await(() -> waypoints.getCourierItinerary().size() < left);
    }
    AppAgainstBackend.await(() -> ((ViewPager) home.findViewById(R.id.itinerary_view_pager)).getAdapter().getCount() == 0);
    AppAgainstBackend.operatorController().goOffline().subscribe(status -> { }, error -> { });
    AppAgainstBackend.await(() -> !AppAgainstBackend.operatorController().isOnline());
    TextView duty = home.findViewById(R.id.duty_button).findViewById(R.id.secondary_button_text);
    AppAgainstBackend.await(() -> "Go online".equals(duty.getText().toString()));
  }

  /** Online, the offer accepted, and the itinerary opened from its button. */
  private void openItinerary() throws Exception {
    goOnline();
    awaitOffer();
    tap(R.id.accept_button);
    AppAgainstBackend.await(() -> home.findViewById(R.id.tertiary_button).isShown());
    tap(R.id.tertiary_button);
    AppAgainstBackend.await(() -> home.findViewById(R.id.itinerary_view_pager) != null
        && home.findViewById(R.id.itinerary_view_pager).isShown());
  }

  /** The courier as the backend holds it. */
  private static String self() {
    try {
      return AppAgainstBackend.get("v2/courier/self");
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** The last view on the screen with the id that is shown (a sheet on top comes after those below it), or null. */
  private View shown(int id) {
    return AppAgainstBackend.shown(home.getWindow().getDecorView(), id);
  }

  /** The last text on the screen that reads so and is shown, or null. */
  private View shownText(String text) {
    return shownText(home.getWindow().getDecorView(), text);
  }

  private static View shownText(View view, String text) {
    View found = view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()) ? view : null;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View inChild = shownText(((ViewGroup) view).getChildAt(i), text);
      found = inChild != null ? inChild : found;
    }
    return found;
  }

  private void goOnline() throws Exception {
    tap(R.id.idle_action_button);
    AppAgainstBackend.await(() -> AppAgainstBackend.operatorController().isOnline());
  }

  /** The offer's push reaches the app, which fetches its events; returns the offer card. */
  private FleetFiveOfferView awaitOffer() throws Exception {
    AppAgainstBackend.push(Events.Event.Kind.MATCH_CREATED, "New offer", services, EventService.class);
    AppAgainstBackend.await(() -> home.findViewById(R.id.skip_button) != null && home.findViewById(R.id.skip_button).isShown());
    View card = home.findViewById(R.id.skip_button);
    while (!(card instanceof FleetFiveOfferView)) {
      card = (View) card.getParent();
    }
    return (FleetFiveOfferView) card;
  }

  private void arriveAt(double latitude, double longitude) throws InterruptedException {
    AppAgainstBackend.arriveAt(services, latitude, longitude);
  }

  /** A tap as a user makes it: not within the 750 ms in which the app's buttons take one tap. */
  private void tap(int id) throws InterruptedException {
    click(home.findViewById(id));
  }
}
