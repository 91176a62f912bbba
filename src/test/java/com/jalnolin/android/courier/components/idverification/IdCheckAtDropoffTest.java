package com.jalnolin.android.courier.components.idverification;

import static com.jalnolin.android.courier.R.id.action_button;
import static com.jalnolin.android.courier.R.id.completion_button;
import static com.jalnolin.android.courier.R.id.notes_container;
import static com.jalnolin.android.courier.R.id.primary_button;
import static com.jalnolin.android.courier.R.id.reference_text;
import static com.jalnolin.android.courier.R.id.signature_done;
import static com.jalnolin.android.courier.R.id.signature_drawing_view;
import static com.jalnolin.android.courier.R.id.signee_name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.job.DeliveryInfo;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.shadows.ShadowFileImageDecoder;
import com.jalnolin.android.courier.view.DateField;
import com.jalnolin.android.courier.view.SlideButton;
import com.jalnolin.android.courier.view.TextField;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveIdVerificationPresenter;
import com.jalrador.sdk.inquiry.R;
import com.jalrador.sdk.inquiry.internal.InquiryActivity;
import com.jalrador.sdk.inquiry.network.ProductionServerEndpointKt;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

import messages.fleet.Fleet;
import messages.fleet.support.Support;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import verify.server.VerifyServer;

/**
 * At a dropoff that requires an ID, FleetFiveIdVerificationPresenter starts the ID check; the identity
 * inquiry runs against the verify server stand-in through its own screens (country, government ID front and
 * back, selfie, the ID's details) and its outcome is saved with the delivery; with the verify server out of
 * reach the scans fail and the manual entry completes the check. With the ID checked, the dropoff worksheet's
 * button opens the signature screen; the customer signs, Done keeps it, and the slide uploads it before the
 * dropoff's completion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class, shadows = ShadowFileImageDecoder.class)
public class IdCheckAtDropoffTest {
  private VerifyServer verify;
  private WaypointDao waypointDao;
  private Fleet.Waypoint dropoff;
  private Fleet.Work work;
  private ActivityController<HomeActivity> homeController;
  private HomeActivity home;
  private final List<ServiceController<?>> services = new ArrayList<>();

  @Before
  public void dropoff() throws Exception {
    verify = VerifyServer.start(0);
    ProductionServerEndpointKt.setServerEndpoint(verify.baseUrl());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    AppAgainstBackend.logIn("ida@example.com", "secret");
    waypointDao = AppAgainstBackend.waypointDao();
    // the home screen, left for the steps of the dropoff (the ID check's screens cover it)
    homeController = Robolectric.buildActivity(HomeActivity.class).setup().pause();
    home = homeController.get();
    // the stand-in's second job is the age-restricted order: the first offer is declined
    AtomicBoolean declined = new AtomicBoolean();
    waypointDao.rejectMatch(goOnlineForOffer(null)).subscribe(courier -> declined.set(true), error -> { });
    AppAgainstBackend.await(declined::get);
    AppAgainstBackend.operatorController().goOffline().subscribe(status -> { }, error -> { });
    AppAgainstBackend.await(() -> !AppAgainstBackend.operatorController().isOnline());
    waypointDao.acceptMatch(goOnlineForOffer(latestMatch())).subscribe(courier -> { }, error -> { });
    AppAgainstBackend.await(() -> waypointDao.hasWork());
    // picked up: the dropoff is the current waypoint
    waypointDao.transitionWaypoint(waypointDao.getCourierItinerary().get(0)).subscribe(courier -> { }, error -> { });
    AppAgainstBackend.await(() -> waypointDao.getCourierItinerary().size() == 1);
    dropoff = waypointDao.getCourierItinerary().get(0);
    work = dropoff.getWork(0);
    assertEquals(List.of(Fleet.Work.IDRequirement.OVER_21), work.getIdRequirementsList());
  }

  /** Goes online; returns the uuid of the match the stand-in then offers (other than [previous]). */
  private static String goOnlineForOffer(String previous) throws Exception {
    AppAgainstBackend.operatorController().goOnline(new Location("gps")).subscribe(status -> { }, error -> { });
    // the app has the online answer first (a courier sees the offer once online): a later one would drop the job
    AppAgainstBackend.await(() -> AppAgainstBackend.operatorController().isOnline()
        && latestMatch() != null && !latestMatch().equals(previous));
    return latestMatch();
  }

  /** The uuid of the latest match the stand-in offered, from the courier's events. */
  private static String latestMatch() {
    try {
      Matcher match = Pattern.compile("\"match\":\\s*\\{\\s*\"uuid\":\\s*\"([^\"]+)\"")
          .matcher(AppAgainstBackend.get("v2/courier/events"));
      String uuid = null;
      while (match.find()) {
        uuid = match.group(1);
      }
      return uuid;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @After
  public void stop() {
    idle();
    for (ServiceController<?> service : services) {
      service.destroy();
    }
    verify.stop();
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void theInquiryChecksTheIdAndItsDocumentIsSavedWithTheDelivery() throws Exception {
    Inquiry inquiry = startInquiry();
    inquiry.run("Ada", "Lovelace", LocalDate.now().minusYears(30));
    inquiry.finish();

    DeliveryInfo info = waypointDao.getDeliveryInfo(work.getDeliveryUuid());
    assertNotNull(info.getIdDocument());
    assertEquals("Ada", info.getIdDocument().getFirstName());
    assertEquals("Lovelace", info.getIdDocument().getLastName());
    assertEquals(Support.CompletionOption.Reason.ROUTINE, info.getSelectedCompletionOption().getReason());
  }

  @Test
  public void aBuyerUnder21EndsInTheUnder21Outcome() throws Exception {
    Inquiry inquiry = startInquiry();
    inquiry.run("Tim", "Young", LocalDate.now().minusYears(19));
    inquiry.finish();

    DeliveryInfo info = waypointDao.getDeliveryInfo(work.getDeliveryUuid());
    assertEquals(Support.CompletionOption.Reason.BUYER_UNDER_21, info.getSelectedCompletionOption().getReason());
    // back on the home screen, "Arrived" opens the under-21 sheet, whose slide says what it does
    AppAgainstBackend.setFix(37.7712, -122.4224);
    homeController.resume();
    AppAgainstBackend.await(() -> shown(action_button) != null);
    AppAgainstBackend.touch(shown(action_button));
    AppAgainstBackend.await(() -> shown(completion_button) != null);
    assertEquals("Complete dropoff", ((SlideButton) shown(completion_button)).getText().toString());
    homeController.pause().stop().destroy();
  }

  @Test
  public void withTheVerifyServerUnreachableTheManualEntryCompletesTheCheck() throws Exception {
    // the SDK's own server, whose name does not resolve here
    ProductionServerEndpointKt.setServerEndpoint(ProductionServerEndpointKt.SERVER_ENDPOINT);
    for (int scan = 0; scan < 2; scan++) {
      Inquiry inquiry = startInquiry();
      await(inquiry.activity::isFinishing);
      assertTrue(com.jalrador.sdk.inquiry.Inquiry.Companion.onActivityResult(shadowOf(inquiry.activity).getResultIntent())
          instanceof com.jalrador.sdk.inquiry.Inquiry.Response.Error);
      inquiry.handBack();
    }
    // two failed scans: the next check is entered by hand
    new FleetFiveIdVerificationPresenter(home, dropoff.getUuid(), work).create();
    idle();
    Intent manual = shadowOf(home).getNextStartedActivity();
    assertEquals(ManualIdVerificationActivity.class.getName(), manual.getComponent().getClassName());
    ManualIdVerificationActivity entry = Robolectric.buildActivity(ManualIdVerificationActivity.class, manual).setup().get();
    ListView types = entry.findViewById(com.jalnolin.android.courier.R.id.options_list);
    types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
    entry.findViewById(com.jalnolin.android.courier.R.id.continue_button).performClick();
    ((TextField) entry.findViewById(com.jalnolin.android.courier.R.id.first_name)).setText("Ada");
    ((TextField) entry.findViewById(com.jalnolin.android.courier.R.id.last_name)).setText("Lovelace");
    ((DateField) entry.findViewById(com.jalnolin.android.courier.R.id.birthdate)).setDate(date(LocalDate.now().minusYears(30)));
    entry.findViewById(com.jalnolin.android.courier.R.id.continue_button).performClick();
    ((TextField) entry.findViewById(com.jalnolin.android.courier.R.id.id_number)).setText("D1234567");
    ((DateField) entry.findViewById(com.jalnolin.android.courier.R.id.expiry_date)).setDate(date(LocalDate.now().plusYears(2)));
    entry.findViewById(com.jalnolin.android.courier.R.id.continue_button).performClick();
    idle();

    assertTrue(entry.isFinishing());
    DeliveryInfo info = waypointDao.getDeliveryInfo(work.getDeliveryUuid());
    assertEquals("Ada", info.getIdDocument().getFirstName());
    assertEquals("D1234567", info.getIdDocument().getInquiryNumber());
    assertEquals(Support.CompletionOption.Reason.ROUTINE, info.getSelectedCompletionOption().getReason());
  }

  @Test
  public void afterTheIdTheWorksheetTakesTheSignatureWhichIsUploadedBeforeTheDropoffCompletes() throws Exception {
    Inquiry inquiry = startInquiry();
    inquiry.run("Ada", "Lovelace", LocalDate.now().minusYears(30));
    inquiry.finish();
    // back on the home screen (the phone's storage keeps the signature): "Arrived", the order's row
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    AppAgainstBackend.setFix(37.7712, -122.4224);
    homeController.resume();
    AppAgainstBackend.await(() -> shown(action_button) != null);
    AppAgainstBackend.touch(shown(action_button));
    AppAgainstBackend.await(() -> shown(reference_text) != null);
    // the customer's note is laid out across the sheet, where it can be read
    AppAgainstBackend.await(() -> shown(notes_container) != null && shown(notes_container).getHeight() > 0);
    assertTrue(shown(notes_container).getWidth() > shown(notes_container).getHeight());
    AppAgainstBackend.click((View) shown(reference_text).getParent());
    AppAgainstBackend.await(() -> shown(primary_button) != null);
    assertEquals("Signature required", ((TextView) shown(primary_button)).getText().toString());
    AppAgainstBackend.click(shown(primary_button));
    AppAgainstBackend.await(() -> shown(signature_drawing_view) != null);
    assertEquals("Sam K.", ((TextView) shown(signee_name)).getText().toString());

    // the customer signs with a finger stroke, and the screen's Done keeps the signature
    View pad = shown(signature_drawing_view);
    long now = SystemClock.uptimeMillis();
    pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 40, 0));
    pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 200, 60, 0));
    pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 120, 200, 0));
    idle();
    assertTrue(shown(signature_done).isEnabled());
    AppAgainstBackend.click(shown(signature_done));
    AppAgainstBackend.await(() -> waypointDao.getDeliveryInfo(work.getDeliveryUuid()).getSignature() != null);
    com.jalnolin.android.courier.model.Signature signature = waypointDao.getDeliveryInfo(work.getDeliveryUuid()).getSignature();
    assertTrue(new File(signature.getFilePath()).length() > 0);

    // at the customer's door, the slide completes the dropoff: the signature's image is uploaded first, then the waypoint's completion
    AppAgainstBackend.await(() -> shown(completion_button) != null && shown(completion_button).isEnabled());
    AppAgainstBackend.arriveAt(services, 37.7745, -122.4110);
    AppAgainstBackend.click(shown(completion_button));
    AppAgainstBackend.await(() -> waypointDao.getCourierItinerary().isEmpty());
    List<String> posted = AppAgainstBackend.backend().posted("ida@example.com");
    String upload = "POST v2/courier/delivery/" + work.getDeliveryUuid() + "/waypoint/" + dropoff.getUuid()
        + "/signature/" + signature.getSignatureUuid() + ": ";
    int uploaded = posted.size() - 2;
    assertTrue(posted.toString(), posted.get(uploaded).startsWith(upload) && posted.get(uploaded).endsWith(" bytes"));
    assertTrue(posted.get(uploaded + 1), posted.get(uploaded + 1).startsWith("POST v2/courier/waypoint/" + dropoff.getUuid())
        && posted.get(uploaded + 1).contains("\"COMPLETED\""));
    // the courier leaves the app (its resumed screen would go on posting into the next test's looper)
    homeController.pause().stop().destroy();
  }

  private View shown(int id) {
    return AppAgainstBackend.shown(home.getWindow().getDecorView(), id);
  }

  private static Date date(LocalDate day) {
    return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
  }

  /** The presenter as the dropoff pushes it; returns the inquiry it opens through IdScannerReceiverActivity. */
  private Inquiry startInquiry() {
    new FleetFiveIdVerificationPresenter(home, dropoff.getUuid(), work).create();
    idle();
    Intent scan = shadowOf(home).getNextStartedActivity();
    assertEquals(IdScannerReceiverActivity.class.getName(), scan.getComponent().getClassName());
    ActivityController<IdScannerReceiverActivity> receiver = Robolectric.buildActivity(IdScannerReceiverActivity.class, scan).setup();
    Intent started = shadowOf(receiver.get()).getNextStartedActivityForResult().intent;
    return new Inquiry(receiver.get(), started);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper, its clock going on, until the condition holds (the stand-in answers on its own threads). */
  static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
      Thread.sleep(10);
    }
    assertEquals("timed out", true, condition.getAsBoolean());
  }

  /** The inquiry's screens, as the courier taps through them. */
  static final class Inquiry {
    final Activity receiver;
    final Intent intent;
    final InquiryActivity activity;

    Inquiry(Activity receiver, Intent intent) {
      this.receiver = receiver;
      this.intent = intent;
      this.activity = Robolectric.buildActivity(InquiryActivity.class, intent).setup().get();
    }

    View view(int id) throws InterruptedException {
      await(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown() && activity.findViewById(id).isEnabled());
      return activity.findViewById(id);
    }

    void tap(int id) throws InterruptedException {
      view(id).performClick();
      idle();
    }

    void type(int id, String text) throws InterruptedException {
      ((EditText) view(id)).setText(text);
      idle();
    }

    /** Country, the ID's front and back, a selfie, then the details printed on the ID. */
    void run(String first, String last, LocalDate birthdate) throws InterruptedException {
      tap(R.id.button_countryselect_select);
      RecyclerView ids = (RecyclerView) view(R.id.recyclerview_governmentid_idlist);
      await(() -> ids.getChildCount() > 0);
      ids.getChildAt(0).performClick();
      tap(R.id.button_governmentid_confirm);
      tap(R.id.button_governmentid_review_accept);
      tap(R.id.button_governmentid_confirm);
      tap(R.id.button_governmentid_review_accept);
      tap(R.id.button_selfie_getstarted);
      tap(R.id.button_selfie_camera);
      type(R.id.first_name, first);
      type(R.id.last_name, last);
      type(R.id.birthdate, birthdate.toString());
      tap(R.id.button);
    }

    /** The inquiry's last screen, and its outcome handed back to the app. */
    void finish() throws InterruptedException {
      tap(R.id.button_inquiry_done);
      await(activity::isFinishing);
      handBack();
    }

    void handBack() {
      shadowOf(receiver).receiveResult(intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
      idle();
    }
  }
}
