package com.jalnolin.android.courier.waypoint.activity;

import static com.jalnolin.android.courier.AppAgainstBackend.await;
import static com.jalnolin.android.courier.AppAgainstBackend.click;
import static com.jalnolin.android.courier.AppAgainstBackend.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCurbsidePickupCheckInSheetView;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormActivity;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveSheetView;
import com.jalnolin.android.courier.job.shopping.ReceiptEntryActivity;
import com.jalnolin.android.courier.job.shopping.ReceiptListActivity;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.shadows.ShadowBarcodeCamera;
import com.jalnolin.android.courier.shadows.ShadowVisionBarcodeDetector;
import com.jalnolin.android.courier.view.CurrencyTextField;
import com.jalnolin.android.courier.view.TextField;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import messages.fleet.Events;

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
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pickup worksheet past the order's confirmation (HomeScreenTest), on the real HomeActivity against the fleet
 * backend stand-in: at a store with curbside handoff, the courier checks in from the sheet that blocks the
 * worksheet; at a store where the courier picks the order, an item is marked unavailable and, once the customer
 * was reached, replaced on the replacement form, and the pickup completes with the replacement; at a store where the
 * courier pays, the receipt's photo is taken with the phone's camera app and uploaded before the pickup completes;
 * where the order's code is to be scanned, the phone's camera reads it and the pickup completes with it, and a code
 * of another order is refused. On the small screen, the grocery order's Confirm order is dragged into view and
 * tapped by finger. A finger's tap on the order details' title leaves the sheet open; one outside the sheet closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class, shadows = {ShadowBarcodeCamera.Session.class, ShadowBarcodeCamera.Frame.class,
    ShadowBarcodeCamera.YuvJpeg.class, ShadowVisionBarcodeDetector.class})
public class PickupWorksheetStepsTest {
  private static final String EMAIL = "gus@example.com";
  private final List<ServiceController<?>> services = new ArrayList<>();
  private PMCApplication app;
  private ActivityController<HomeActivity> homeScreen;
  private HomeActivity home;

  @Before
  public void openHome() throws Exception {
    app = (PMCApplication) RuntimeEnvironment.getApplication();
    homeScreen = AppAgainstBackend.openHome(EMAIL, services);
    home = homeScreen.get();
  }

  @After
  public void stop() {
    AppAgainstBackend.closeHome(services);
  }

  @Test
  public void checksInAtTheCurbside() throws Exception {
    takeOffer(0);
    String pickup = AppAgainstBackend.waypointDao().getCourierItinerary().get(0).getUuid();
    touch(shown(R.id.action_button));
    // at the store the heartbeat service (which the app starts on going online) takes the fix that makes the pickup
    // imminent: its curbside handoff asks for a check-in first
    AppAgainstBackend.arriveAt(services, 37.7935, -122.3957);
    await(() -> shown(R.id.check_in_button) != null);
    View checkIn = shown(R.id.check_in_button);
    while (!(checkIn instanceof FleetFiveCurbsidePickupCheckInSheetView)) {
      checkIn = (View) checkIn.getParent();
    }
    FleetFiveCurbsidePickupCheckInSheetView sheet = (FleetFiveCurbsidePickupCheckInSheetView) checkIn;
    click(shown(R.id.check_in_button));
    await(() -> !AppAgainstBackend.backend().posted(EMAIL).isEmpty());
    List<String> posted = AppAgainstBackend.backend().posted(EMAIL);
    assertTrue(posted.toString(), posted.get(0).startsWith("POST v2/courier/curbside_checkin: ") && posted.get(0).contains(pickup));
    // checked in: the app keeps it, and the sheet gives way to the worksheet
    await(() -> AppAgainstBackend.waypointDao().getWaypointAdditionalInfo(pickup).getHasPerformedCurbsideCheckIn());
    await(() -> {
      frames();
      return !sheet.isShowing();
    });
  }

  @Test
  @Config(qualifiers = "w360dp-h740dp-xhdpi")
  public void theImminentWorksheetDraggedDownByAFingerRestsOnTheScreen() throws Exception {
    // at 720x1480, checked in at the noodle store's curbside (the test above), the pickup's worksheet is imminent
    checksInAtTheCurbside();
    View panel = shown(R.id.reference_text);
    while (panel.getId() != R.id.fleet_five_sheet) {
      panel = (View) panel.getParent();
    }
    int[] expanded = new int[2];
    panel.getLocationOnScreen(expanded);
    // a finger drags its top down: it rests lower, still on the screen, and a tap on it brings it back up
    finger(expanded[1] + 30, expanded[1] + 30 + 444);
    int[] at = new int[2];
    panel.getLocationOnScreen(at);
    assertTrue("the worksheet rests at y " + at[1], expanded[1] < at[1] && at[1] + 30 < home.getWindow().getDecorView().getHeight());
    finger(at[1] + 30, at[1] + 30);
    panel.getLocationOnScreen(at);
    assertEquals(expanded[1], at[1]);
  }

  @Test
  public void replacesAnUnavailableItemAndCompletesThePickup() throws Exception {
    // the stand-in's third job is a grocery order the courier picks from the shelves
    openOrderDetails(2);
    await(() -> all(R.id.unavailable_button).size() == 2);
    // the avocados are there; the lemons are not, and the customer is to be asked first
    click(all(R.id.available_button).get(0));
    click(all(R.id.unavailable_button).get(1));
    await(() -> shown(R.id.message_button) != null);
    // the buttons carry their words, and the avocados' marked one looks otherwise than the other
    View available = all(R.id.available_button).get(0);
    View unavailable = all(R.id.unavailable_button).get(0);
    assertEquals("Available", ((TextView) available).getText().toString());
    assertEquals("Not available", ((TextView) unavailable).getText().toString());
    assertNotEquals(AppAgainstBackend.drawn(unavailable), AppAgainstBackend.drawn(available));
    // the phone's messages app writes the text
    AppAgainstBackend.hasApp("com.example.messages.Compose", Intent.ACTION_SENDTO, "smsto");
    click(shown(R.id.message_button));
    Intent sms = shadowOf(home).getNextStartedActivity();
    assertEquals("smsto:+14155550188", sms.getDataString());
    // the text reaches the customer through the backend's number, which tells the app
    AppAgainstBackend.backend().contacted(EMAIL, false);
    AppAgainstBackend.push(Events.Event.Kind.CUSTOMER_CONTACT_ATTEMPTED, "", services, EventService.class);
    await(() -> shown(R.id.message_button) == null);
    // the list lays out the row it changed before the row takes taps again; the button is tapped as found, since
    // idling first can rebind the list and leave the found button's row without a position
    Thread.sleep(800);
    await(() -> {
      frames();
      return unavailableButtonOfRow(2) != null;
    });
    unavailableButtonOfRow(2).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    await(() -> row("Replaced items") != null);
    // the lemons were replaced: how many (the sheet starts at the item's quantity), then with what, on the form
    click(row("Replaced items"));
    await(() -> shown(R.id.counter_view) != null);
    // none replaced can't be submitted: at 0 the sheet's Submit goes nowhere
    View counter = shown(R.id.counter_view);
    String quantity = ((TextView) counter.findViewById(R.id.counter_textview)).getText().toString();
    while (!"0".contentEquals(((TextView) counter.findViewById(R.id.counter_textview)).getText())) {
      click(counter.findViewById(R.id.minus_button));
    }
    View sheet = counter;
    while (!(sheet instanceof FleetFiveSheetView)) {
      sheet = (View) sheet.getParent();
    }
    List<View> submits = new ArrayList<>();
    collect(sheet, view -> view instanceof TextView && "Submit".contentEquals(((TextView) view).getText()), submits);
    shadowOf(app).clearNextStartedActivities();
    for (View submit : submits) {
      click(submit);
    }
    assertEquals(null, shadowOf(app).getNextStartedActivity());
    assertTrue(counter.isShown());
    while (!quantity.contentEquals(((TextView) counter.findViewById(R.id.counter_textview)).getText())) {
      click(counter.findViewById(R.id.plus_button));
    }
    click(shown(R.id.primary_button));
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(FleetFiveReplaceItemsFormActivity.class.getName(), next.getComponent().getClassName());
    homeScreen.pause().stop();
    FleetFiveReplaceItemsFormActivity form = Robolectric.buildActivity(FleetFiveReplaceItemsFormActivity.class, next).setup().get();
    ((TextField) form.findViewById(R.id.item_name_text_field)).setText("Meyer Lemons (1 lb)");
    ((CurrencyTextField) form.findViewById(R.id.price_text_field)).setText("$3.49");
    // each field spans its row under its label, so what was typed shows whole
    String[] labels = {"Item name", "Price", "Quantity"};
    int[] fields = {R.id.item_name_text_field, R.id.price_text_field, R.id.quantity_dropdown_field};
    for (int i = 0; i < fields.length; i++) {
      TextField field = form.findViewById(fields[i]);
      assertEquals(labels[i], field.getHint());
      assertTrue(field.getWidth() > 0 && field.getWidth() == ((View) field.getParent()).getWidth());
    }
    click(form.findViewById(R.id.submit_button));
    assertTrue(form.isFinishing());
    homeScreen.restart().resume();

    // every item is marked: the order is confirmed, and the slide completes the pickup with the replacement
    await(() -> shown(R.id.primary_button) != null);
    assertEquals("Confirm order", ((TextView) shown(R.id.primary_button)).getText().toString());
    click(shown(R.id.primary_button));
    await(() -> shown(R.id.completion_button) != null && shown(R.id.completion_button).isEnabled());
    click(shown(R.id.completion_button));
    await(() -> AppAgainstBackend.waypointDao().getCourierItinerary().size() == 1);
    List<String> posted = AppAgainstBackend.backend().posted(EMAIL);
    String completion = posted.get(posted.size() - 1).replace("\": ", "\":");
    assertTrue(completion, completion.startsWith("POST v2/courier/waypoint/") && completion.contains("\"lineItemUuid\":\"bsg-lemons\"")
        && completion.contains("\"name\":\"Meyer Lemons (1 lb)\"") && completion.contains("\"amountInCents\":349")
        && !completion.contains("bsg-avocado"));
  }

  @Test
  public void onTheSmallScreenConfirmOrderIsDraggedIntoViewAndTappedByFinger() throws Exception {
    // on Robolectric's 320x470 screen the grocery order's details outgrow the sheet once both items are marked
    openOrderDetails(2);
    await(() -> all(R.id.available_button).size() == 2);
    click(all(R.id.available_button).get(0));
    click(all(R.id.available_button).get(1));
    await(() -> shown(R.id.primary_button) != null && "Confirm order".contentEquals(((TextView) shown(R.id.primary_button)).getText()));
    // the courier drags the sheet up until its list can go no further: Confirm order then lies within the screen
    View screen = home.getWindow().getDecorView();
    for (int i = 0; i < 3; i++) {
      finger(screen.getHeight() * 3 / 4, screen.getHeight() / 4);
    }
    View confirm = shown(R.id.primary_button);
    int[] at = new int[2];
    confirm.getLocationOnScreen(at);
    assertTrue("Confirm order ends at " + (at[1] + confirm.getHeight()), at[1] + confirm.getHeight() <= screen.getHeight());
    // a finger's tap at its place confirms the order, and the slide completes the pickup
    Thread.sleep(800);
    finger(at[1] + confirm.getHeight() / 2, at[1] + confirm.getHeight() / 2);
    await(() -> shown(R.id.completion_button) != null && shown(R.id.completion_button).isEnabled());
    click(shown(R.id.completion_button));
    await(() -> AppAgainstBackend.waypointDao().getCourierItinerary().size() == 1);
  }

  @Test
  public void aFingerOnTheOrderDetailsTitleLeavesTheSheetOpenAndOneOutsideItClosesIt() throws Exception {
    openOrderDetails(2);
    await(() -> all(R.id.available_button).size() == 2);
    // the sheet keeps a tap on its title; the scrim behind it, above the sheet, closes it
    View title = shown(R.id.title_text);
    View sheet = title;
    while (!(sheet instanceof FleetFiveSheetView)) {
      sheet = (View) sheet.getParent();
    }
    int[] at = new int[2];
    title.getLocationOnScreen(at);
    finger(at[0] + title.getWidth() / 2, at[1] + title.getHeight() / 2, at[1] + title.getHeight() / 2);
    assertTrue(((FleetFiveSheetView) sheet).isShowing());
    int[] scrim = new int[2];
    sheet.findViewById(R.id.background_view).getLocationOnScreen(scrim);
    sheet.findViewById(R.id.fleet_five_sheet).getLocationOnScreen(at);
    finger((scrim[1] + at[1]) / 2, (scrim[1] + at[1]) / 2);
    assertFalse(((FleetFiveSheetView) sheet).isShowing());
  }

  @Test
  public void paysWithAReceiptPhotoThatIsUploadedBeforeThePickupCompletes() throws Exception {
    // the stand-in's second job is paid for at the store: its order's details ask for the receipt first
    takeOffer(1);
    String delivery = AppAgainstBackend.waypointDao().getCourierItinerary().get(0).getWork(0).getDeliveryUuid();
    touch(shown(R.id.action_button));
    await(() -> shown(R.id.reference_text) != null);
    click((View) shown(R.id.reference_text).getParent());
    payWithAReceiptPhotoAndComplete(delivery);
  }

  @Test
  public void continueOnTheCommonlyMissedItemsWaitsForTheirTicks() throws Exception {
    // at the second job's store, whose wine is often missed, the order's button first lists it to tick
    takeOffer(1);
    String delivery = AppAgainstBackend.waypointDao().getCourierItinerary().get(0).getWork(0).getDeliveryUuid();
    touch(shown(R.id.action_button));
    AppAgainstBackend.arriveAt(services, 37.7712, -122.4224);
    await(() -> shown(R.id.reference_text) != null);
    click((View) shown(R.id.reference_text).getParent());
    await(() -> shown(R.id.primary_button) != null);
    click(shown(R.id.primary_button));
    await(() -> shown(R.id.checkmark_view) != null);
    // Continue before ticking: the sheet stays (its boxes bubble as a hint)
    click(shown(R.id.primary_button));
    frames();
    assertTrue(shown(R.id.checkmark_view) != null);
    // ticked, Continue closes it, and the order goes on to the receipt and completes
    click(shown(R.id.checkmark_view));
    click(shown(R.id.primary_button));
    await(() -> shown(R.id.checkmark_view) == null);
    payWithAReceiptPhotoAndComplete(delivery);
  }

  @Test
  public void scansTheOrdersCodeAndCompletesThePickupWithIt() throws Exception {
    openScanner();
    ShadowBarcodeCamera.show(code("GNH-1042"));
    // the order's code: the camera gives way to the order, whose button goes on, and the slide completes the pickup
    // with the code scanned
    await(() -> shown(R.id.barcode_camera_preview) == null && shown(R.id.primary_button) != null);
    click(shown(R.id.primary_button));
    await(() -> shown(R.id.completion_button) != null && shown(R.id.completion_button).isEnabled());
    click(shown(R.id.completion_button));
    await(() -> AppAgainstBackend.waypointDao().getCourierItinerary().size() == 1);
    List<String> posted = AppAgainstBackend.backend().posted(EMAIL);
    // the code went as a proof once scanned, and again among the completion's proofs
    String scanned = "\"barcode\":{\"barcodes\":[{\"type\":\"QR\",\"value\":\"GNH-1042\"}]}";
    String proof = posted.stream().filter(post -> post.contains("/proofs: ")).findFirst().orElse("").replaceAll("\\s", "");
    assertTrue(posted.toString(), proof.startsWith("POSTv2/courier/delivery/") && proof.contains(scanned));
    String completion = posted.get(posted.size() - 1).replaceAll("\\s", "");
    assertTrue(completion, completion.startsWith("POSTv2/courier/waypoint/")
        && completion.substring(completion.indexOf("\"proof\":")).contains(scanned));
  }

  @Test
  public void refusesTheCodeOfAnotherOrder() throws Exception {
    openScanner();
    ShadowBarcodeCamera.show(code("CWS-2207"));
    // refused: the scanner says so and still waits for the order's code, and nothing of the other was sent
    await(() -> ShadowToast.showedCustomToast("This barcode doesn't match the order.", R.id.toast_text));
    assertTrue(shown(R.id.barcode_camera_preview) != null);
    assertEquals("Scan barcode 1", ((TextView) shown(R.id.barcode_scan_instructions_title)).getText().toString());
    assertFalse(AppAgainstBackend.backend().posted(EMAIL).toString().contains("CWS-2207"));
    // closed, the scanner stops the camera and leaves the code to be scanned
    click(shown(R.id.barcode_scan_close));
    await(() -> shown(R.id.barcode_camera_preview) == null && !ShadowBarcodeCamera.isStreaming());
    assertEquals("Scan barcode", ((TextView) shown(R.id.primary_button)).getText().toString());
  }

  /**
   * On the wine order's details, which ask for the receipt: its photo is taken with the phone's camera app and its
   * amount typed, the bags counted, and the slide completes the pickup once the receipt is uploaded.
   */
  private void payWithAReceiptPhotoAndComplete(String delivery) throws Exception {
    await(() -> shown(R.id.primary_button) != null);
    assertEquals("Add receipt", ((TextView) shown(R.id.primary_button)).getText().toString());
    click(shown(R.id.primary_button));
    Intent list = shadowOf(home).getNextStartedActivity();
    homeScreen.pause();
    ReceiptListActivity receipts = Robolectric.buildActivity(ReceiptListActivity.class, list).setup().get();
    // no receipt yet: the entry screen opens, and its image opens the phone's camera app (the phone has storage)
    ReceiptEntryActivity entry = Robolectric.buildActivity(ReceiptEntryActivity.class, shadowOf(receipts).getNextStartedActivity()).setup().get();
    AppAgainstBackend.hasCameraApp();
    click(entry.findViewById(R.id.receipt_image));
    Intent capture = shadowOf(entry).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    // the camera app writes its photo where the app asked; the app decodes it through Fresco and keeps it
    AppAgainstBackend.takePhoto(capture);
    shadowOf(entry).receiveResult(capture, Activity.RESULT_OK, null);
    await(() -> {
      frames();
      return entry.findViewById(R.id.itemized_receipt_label).getAlpha() == 0f;
    });
    ((EditText) entry.findViewById(R.id.receipt_amount_field)).setText("$35.00");
    click(entry.findViewById(R.id.save_button));
    assertTrue(entry.isFinishing());
    click(receipts.findViewById(R.id.submit_receipts_button));
    assertTrue(receipts.isFinishing());
    shadowOf(home).receiveResult(list, Activity.RESULT_OK, null);
    homeScreen.resume();

    // back on the worksheet, the order's details hold the receipt and ask for the bags; the slide then completes
    // the pickup once the receipt is uploaded
    await(() -> shown(R.id.reference_text) != null);
    click((View) shown(R.id.reference_text).getParent());
    await(() -> shown(R.id.text_view_subtitle) != null);
    assertEquals("Total paid: $35.00", ((TextView) shown(R.id.text_view_subtitle)).getText().toString());
    click(shown(R.id.primary_button));
    await(() -> shown(R.id.bags_counter_view) != null);
    // the order has no drinks: the bags are counted up from its 1 to 2, and the 2 are kept
    click(shown(R.id.bags_counter_view).findViewById(R.id.plus_button));
    click(shown(R.id.action_button_enabled).findViewById(R.id.primary_button));
    await(() -> shown(R.id.bags_counter_view) == null);
    click(shown(R.id.primary_button));
    await(() -> shown(R.id.completion_button) != null && shown(R.id.completion_button).isEnabled());
    String receipt = AppAgainstBackend.waypointDao().getLocalReceipts(delivery).get(0).getUuid().toString();
    click(shown(R.id.completion_button));
    await(() -> AppAgainstBackend.waypointDao().getCourierItinerary().size() == 1);
    List<String> posted = AppAgainstBackend.backend().posted(EMAIL);
    String upload = posted.get(posted.size() - 2);
    assertTrue(upload, upload.startsWith("POST v2/courier/delivery/" + delivery + "/receipt/" + receipt + ": ")
        && upload.endsWith(" bytes") && posted.get(posted.size() - 1).startsWith("POST v2/courier/waypoint/"));
    String completion = posted.get(posted.size() - 1).replaceAll("\\s", "");
    assertTrue(completion, completion.contains("\"bagCount\":2"));
  }

  /**
   * At the first job's store, whose order has a code to scan: the courier counts the bags, opens the scanner from the
   * order's button, and the phone's back camera (allowed) streams to it.
   */
  private void openScanner() throws Exception {
    openOrderDetails(0);
    await(() -> shown(R.id.primary_button) != null);
    click(shown(R.id.primary_button));
    await(() -> shown(R.id.bags_counter_view) != null);
    click(shown(R.id.action_button_enabled).findViewById(R.id.primary_button));
    await(() -> shown(R.id.bags_counter_view) == null);
    assertEquals("Scan barcode", ((TextView) shown(R.id.primary_button)).getText().toString());
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    click(shown(R.id.primary_button));
    await(() -> shown(R.id.barcode_camera_preview) != null);
    // the screen gives the preview its surface; the camera streams to it and to the scanner
    shadowOf((SurfaceView) shown(R.id.barcode_camera_preview)).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 480);
    await(ShadowBarcodeCamera::isStreaming);
    // a second later (the scanner reads two frames a second at most) the code is held up to the camera
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** A printed QR code of the text, filling the camera's view. */
  private static Bitmap code(String text) throws Exception {
    BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480);
    int[] pixels = new int[480 * 480];
    for (int i = 0; i < pixels.length; i++) {
      pixels[i] = code.get(i % 480, i / 480) ? Color.BLACK : Color.WHITE;
    }
    return Bitmap.createBitmap(pixels, 480, 480, Bitmap.Config.ARGB_8888);
  }

  /** The unavailable button of the order's row at the position (the group's name is row 0), once laid out there. */
  private View unavailableButtonOfRow(int position) {
    for (View button : all(R.id.unavailable_button)) {
      View row = button;
      while (!(row.getParent() instanceof RecyclerView)) {
        row = (View) row.getParent();
      }
      if (((RecyclerView) row.getParent()).getChildAdapterPosition(row) == position) {
        return button;
      }
    }
    return null;
  }

  /** The shown row of a list whose text is the given one, or null. */
  private View row(String text) {
    for (View title : all(R.id.title_text)) {
      if (text.contentEquals(((TextView) title).getText())) {
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
          row = (View) row.getParent();
        }
        return row;
      }
    }
    return null;
  }

  /** The courier goes online and skips the given number of offers (going offline and online again), then accepts. */
  private void takeOffer(int skips) throws Exception {
    for (int i = 0; ; i++) {
      click(home.findViewById(R.id.idle_action_button));
      await(() -> AppAgainstBackend.operatorController().isOnline());
      AppAgainstBackend.push(Events.Event.Kind.MATCH_CREATED, "New offer", services, EventService.class);
      await(() -> shown(R.id.skip_button) != null);
      if (i == skips) {
        break;
      }
      click(shown(R.id.skip_button));
      await(() -> shown(R.id.skip_button) == null);
      click(home.findViewById(R.id.idle_action_button));
      // the courier's segment of the go-offline alert experiment may ask to confirm
      Dialog alert = ShadowDialog.getLatestDialog();
      if (alert != null && alert.isShowing()) {
        click(alert.findViewById(android.R.id.button1));
      }
      await(() -> !AppAgainstBackend.operatorController().isOnline());
    }
    click(shown(R.id.accept_button));
    await(() -> shown(R.id.action_button) != null);
  }

  /** The courier takes the offer after the given number of skips, starts the job and opens its order's details. */
  private void openOrderDetails(int skips) throws Exception {
    takeOffer(skips);
    touch(shown(R.id.action_button));
    await(() -> shown(R.id.reference_text) != null);
    click((View) shown(R.id.reference_text).getParent());
  }

  /** A finger on the screen's middle column from one height to another (a tap where they are the same), held before it lifts. */
  private void finger(int fromY, int toY) {
    finger(home.getWindow().getDecorView().getWidth() / 2, fromY, toY);
  }

  /** A finger on the column at x from one height to another (a tap where they are the same), held before it lifts. */
  private void finger(int x, int fromY, int toY) {
    View screen = home.getWindow().getDecorView();
    long down = SystemClock.uptimeMillis();
    screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
    for (int i = 1; fromY != toY && i <= 10; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10f, 0));
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** Lets the screen draw its next frames (lists lay out their changed rows then). */
  private static void frames() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  private View shown(int id) {
    return AppAgainstBackend.shown(home.getWindow().getDecorView(), id);
  }

  /** The views with the id that are shown, in the screen's order. */
  private List<View> all(int id) {
    List<View> found = new ArrayList<>();
    collect(home.getWindow().getDecorView(), view -> view.getId() == id, found);
    return found;
  }

  /** The views under the view that are shown and match, in the screen's order. */
  private static void collect(View view, Predicate<View> match, List<View> found) {
    if (match.test(view) && view.isShown()) {
      found.add(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      collect(((ViewGroup) view).getChildAt(i), match, found);
    }
  }
}
