package com.jalnolin.android.courier.components.idverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.job.DeliveryInfo;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveIdVerificationPresenter;
import com.jalrador.sdk.inquiry.R;
import com.jalrador.sdk.inquiry.internal.InquiryActivity;
import com.jalrador.sdk.inquiry.network.ProductionServerEndpointKt;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.annotation.Config;

import verify.server.VerifyServer;

/**
 * J12: at a dropoff that requires an ID, FleetFiveIdVerificationPresenter starts the ID check; the identity
 * inquiry runs against the verify server stand-in through its own screens (country, government ID front and
 * back, selfie, the ID's details) and its outcome is saved with the delivery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class IdCheckAtDropoffTest {
  private VerifyServer verify;
  private WaypointDao waypointDao;
  private Fleet.Work work;
  private HomeActivity home;

  @Before
  public void dropoff() throws Exception {
    verify = VerifyServer.start(0);
    ProductionServerEndpointKt.setServerEndpoint(verify.baseUrl());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    AppAgainstBackend.logIn("ida@example.com", "secret");
    AppAgainstBackend.operatorController().goOnline(new Location("gps")).subscribe(status -> { }, error -> { });
    AppAgainstBackend.await(() -> AppAgainstBackend.operatorController().isOnline());
    String match = AppAgainstBackend.get("v2/courier/events").replaceAll("(?s).*\"match\":\\s*\\{\\s*\"uuid\":\\s*\"([^\"]+)\".*", "$1");
    waypointDao = AppAgainstBackend.waypointDao();
    waypointDao.acceptMatch(match).subscribe(courier -> { }, error -> { });
    AppAgainstBackend.await(() -> waypointDao.hasWork());
    // the dropoff's order is age-restricted: its work asks for an ID of a buyer over 21
    work = waypointDao.getCourierItinerary().get(1).getWork(0).toBuilder()
        .setRequiresIdVerification(true).addIdRequirements(Fleet.Work.IDRequirement.OVER_21)
        .addCompletionOptions(Support.CompletionOption.newBuilder().setReason(Support.CompletionOption.Reason.ROUTINE))
        .addCompletionOptions(Support.CompletionOption.newBuilder().setReason(Support.CompletionOption.Reason.BUYER_UNDER_21))
        .build();
    home = Robolectric.buildActivity(HomeActivity.class).setup().get();
  }

  @After
  public void stop() {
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
  }

  /** The presenter as the dropoff pushes it; returns the inquiry it opens through IdScannerReceiverActivity. */
  private Inquiry startInquiry() {
    new FleetFiveIdVerificationPresenter(home, waypointDao.getCourierItinerary().get(1).getUuid(), work).create();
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
      shadowOf(receiver).receiveResult(intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
      idle();
    }
  }
}
