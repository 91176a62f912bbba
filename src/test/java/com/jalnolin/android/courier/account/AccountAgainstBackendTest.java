package com.jalnolin.android.courier.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.ShareReferralActivity;
import com.jalnolin.android.courier.agreements.AgreementActivity;
import com.jalnolin.android.courier.capabilities.DriverInformationActivity;
import com.jalnolin.android.courier.capabilities.VehicleInsuranceActivity;
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryActivity;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity;
import com.jalnolin.android.courier.model.agreements.Agreement;
import com.jalnolin.android.courier.shadows.ShadowGoogleApiAvailability;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.view.DropdownField;
import com.jalnolin.android.courier.view.ExpiryDateField;
import com.jalnolin.android.courier.view.TextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Against the fleet backend stand-in, through the account screens: the vehicle chosen on
 * VehicleSelectionActivity, a feature switched on FeaturesActivity (opened from account settings),
 * the agreement accepted on AgreementActivity and the referral code on ShareReferralActivity, whose
 * Share code shares it with a link (the link alone when no share message comes with it); the driver's licence
 * submitted with Next on DriverInformationActivity and the background check consented to on VehicleInsuranceActivity,
 * after which the car is listed and opens its vehicle profile with the stand-in's makes, where the make, model and year
 * tapped in lists narrowed by typing, a colour and Submit store the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class, shadows = ShadowGoogleApiAvailability.class)
public class AccountAgainstBackendTest {

  @After
  public void stop() {
    // the app's debounced taps share one flag that a posted task sets back: run it before the next test
    shadowOf(Looper.getMainLooper()).idle();
    AppAgainstBackend.backend().stop();
  }

  /** The row of a list showing the text in the view of the given id, or null. */
  private static View row(ViewGroup list, int id, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView view = list.getChildAt(i).findViewById(id);
      if (view != null && text.contentEquals(view.getText())) {
        return list.getChildAt(i);
      }
    }
    return null;
  }

  /** The list's rows laid out, with the row showing the text in the view of the given id, or null. */
  private static View laidOutRow(ViewGroup list, int id, String text) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    return row(list, id, text);
  }

  /** The courier logged in, the app holding their courier, and VehicleSelectionActivity opened. */
  private static VehicleSelectionActivity vehicleSelection(String email) throws Exception {
    AppAgainstBackend.logIn(email, "secret");
    List<Object> courier = new CopyOnWriteArrayList<>();
    AppAgainstBackend.waypointDao().fetchCourier().subscribe(courier::add, courier::add);
    AppAgainstBackend.await(() -> !courier.isEmpty());
    return Robolectric.buildActivity(VehicleSelectionActivity.class).setup().get();
  }

  @Test
  public void vehicleChosenOnTheSelectionScreenIsKept() throws Exception {
    VehicleSelectionActivity selection = vehicleSelection("vic@example.com");
    RecyclerView list = selection.findViewById(R.id.recycler_view);
    AppAgainstBackend.await(() -> laidOutRow(list, R.id.vehicle_name_text, "Walk") != null && list.isEnabled()
        && selection.findViewById(R.id.recycler_view_blocker_view).getVisibility() == View.GONE);
    assertTrue(row(list, R.id.vehicle_name_text, "Bicycle") != null);
    row(list, R.id.vehicle_name_text, "Walk").performClick();

    AppAgainstBackend.await(() -> {
      try {
        return AppAgainstBackend.get("v2/courier/self").contains("\"vehicleType\": \"WALKER\"");
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
  }

  /** The courier taps the drop-down, types the start of an item and taps the item in the list the typing leaves. */
  private static void pick(DropdownField field, String typed, String item) throws InterruptedException {
    AutoCompleteTextView text = field.findViewById(R.id.inner_text);
    AppAgainstBackend.touch(text);
    text.setText(typed);
    ListView[] list = {null};
    AppAgainstBackend.await(() -> {
      ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
      list[0] = popup != null ? popup.getListView() : null;
      for (int i = 0; list[0] != null && i < list[0].getCount(); i++) {
        if (!list[0].getItemAtPosition(i).toString().startsWith(typed)) {
          return false;
        }
      }
      return list[0] != null && laidOutRow(list[0], R.id.text1, item) != null;
    });
    View tapped = row(list[0], R.id.text1, item);
    list[0].performItemClick(tapped, list[0].getPositionForView(tapped), 0);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void licenceAndBackgroundCheckListTheCarWhoseProfileOpens() throws Exception {
    // the phone has a fix (without one the screens ask for location access over what they show)
    AppAgainstBackend.setFix(37.7749, -122.4194);
    VehicleSelectionActivity selection = vehicleSelection("dee@example.com");
    RecyclerView list = selection.findViewById(R.id.recycler_view);
    AppAgainstBackend.await(() -> laidOutRow(list, R.id.vehicle_name_text, "Walk") != null);
    AppAgainstBackend.click(AppAgainstBackend.shown(list, R.id.add_motor_vehicle_button));

    Date nextYear = new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
    // the courier types once the screen has shown the licence the stand-in keeps (none yet: the field is emptied)
    ActivityController<DriverInformationActivity> opening =
        Robolectric.buildActivity(DriverInformationActivity.class, AppAgainstBackend.started(DriverInformationActivity.class)).create();
    DriverInformationActivity driver = opening.get();
    TextField licence = driver.findViewById(R.id.driver_information_license);
    licence.setText("-");
    opening.start().postCreate(null).resume().visible().topActivityResumed(true);
    AppAgainstBackend.await(() -> licence.getText().length() == 0);
    licence.setText("D1234567");
    ((TextField) driver.findViewById(R.id.driver_information_state)).setText("CA");
    ((ExpiryDateField) driver.findViewById(R.id.driver_information_expiry)).setDate(nextYear);
    AppAgainstBackend.click(AppAgainstBackend.shown(driver.getWindow().getDecorView(), R.id.next_button));

    VehicleInsuranceActivity insurance = AppAgainstBackend.next(VehicleInsuranceActivity.class);
    assertTrue(AppAgainstBackend.get("v1/courier_api/capabilities/vehicles/motor_vehicle_background_check")
        .contains("\"dl_number\":\"D1234567\""));
    ((TextField) insurance.findViewById(R.id.vehicle_insurance_provider)).setText("Acme Insurance");
    ((TextField) insurance.findViewById(R.id.vehicle_insurance_policy_holder)).setText("Dee Driver");
    ((TextField) insurance.findViewById(R.id.vehicle_insurance_policy_number)).setText("P-100200");
    ((ExpiryDateField) insurance.findViewById(R.id.vehicle_expiry)).setDate(nextYear);
    AppAgainstBackend.click(AppAgainstBackend.shown(insurance.getWindow().getDecorView(), R.id.next_button));
    AppAgainstBackend.click(insurance.findViewById(R.id.consent_button));
    AppAgainstBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.next_button) != null);
    AppAgainstBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.next_button));

    // the approved check lists the car, which opens its vehicle profile with the stand-in's makes
    VehicleSelectionActivity approved = AppAgainstBackend.next(VehicleSelectionActivity.class);
    RecyclerView cars = approved.findViewById(R.id.recycler_view);
    AppAgainstBackend.await(() -> laidOutRow(cars, R.id.car_name_text, "Car") != null
        && approved.findViewById(R.id.recycler_view_blocker_view).getVisibility() == View.GONE);
    AppAgainstBackend.click(row(cars, R.id.car_name_text, "Car"));
    VehicleProfileEntryActivity entry = AppAgainstBackend.next(VehicleProfileEntryActivity.class);
    DropdownField makes = entry.findViewById(R.id.make_dropdown);
    AppAgainstBackend.await(() -> makes.isEnabled());
    assertEquals("Honda", makes.getItems().get(0).getDisplayString());
    pick(makes, "Toy", "Toyota");
    DropdownField models = entry.findViewById(R.id.model_dropdown);
    AppAgainstBackend.await(() -> models.isEnabled());
    pick(models, "Pri", "Prius");
    DropdownField years = entry.findViewById(R.id.year_dropdown);
    AppAgainstBackend.await(() -> years.isEnabled());
    pick(years, "202", "2021");
    // the raised label (from the box's collapsed padding down) lies above the value picked, in its top padding
    TextInputLayout box = years.findViewById(R.id.text_input_layout);
    float label = entry.obtainStyledAttributes(R.style.TextAppearance_Design_Hint, new int[] {android.R.attr.textSize}).getDimension(0, 0);
    assertTrue(box.getBoxCollapsedPaddingTop() + label <= years.findViewById(R.id.inner_text).getPaddingTop());
    RecyclerView colours = entry.findViewById(R.id.colors_recycler_view);
    AppAgainstBackend.click(laidOutRow(colours, R.id.color_name_view, "Black"));
    AppAgainstBackend.click(entry.findViewById(R.id.submit_button));
    AppAgainstBackend.await(entry::isFinishing);
    String stored = AppAgainstBackend.get("v2/courier/vehicles");
    assertTrue(stored, stored.contains("\"make\": \"Toyota\"") && stored.contains("\"model\": \"Prius\"")
        && stored.contains("\"year\": 2021"));
  }

  @Test
  public void featureSwitchedOnTheFeaturesScreenIsKept() throws Exception {
    AppAgainstBackend.logIn("fen@example.com", "secret");
    List<Object> courier = new CopyOnWriteArrayList<>();
    AppAgainstBackend.waypointDao().fetchCourier().subscribe(courier::add, courier::add);
    AppAgainstBackend.await(() -> !courier.isEmpty());
    PMCApplication app = (PMCApplication) RuntimeEnvironment.getApplication();
    AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
    settings.findViewById(R.id.preferences).performClick();
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(FeaturesActivity.class.getName(), next.getComponent().getClassName());

    FeaturesActivity features = Robolectric.buildActivity(FeaturesActivity.class, next).setup().get();
    RecyclerView list = features.findViewById(R.id.features_list);
    AppAgainstBackend.await(() -> {
      list.measure(0, 0);
      list.layout(0, 0, 1080, 4000);
      return row(list, R.id.feature_title, "Auto-assign") != null;
    });
    assertTrue(AppAgainstBackend.get("v1/courier_api/features").contains("\"key\":\"auto_assign\",\"title\":\"Auto-assign\","
        + "\"description\":\"Get offers assigned to you without accepting each one\",\"toggleOnText\":\"On\","
        + "\"toggleOffText\":\"Off\",\"enabled\":false"));
    row(list, R.id.feature_title, "Auto-assign").findViewById(R.id.enabled).performClick();

    AppAgainstBackend.await(() -> {
      try {
        return AppAgainstBackend.get("v1/courier_api/features").contains("\"title\":\"Auto-assign\",\"description\":"
            + "\"Get offers assigned to you without accepting each one\",\"toggleOnText\":\"On\",\"toggleOffText\":\"Off\","
            + "\"enabled\":true");
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
  }

  @Test
  public void agreementAcceptedOnTheAgreementScreenIsKept() throws Exception {
    AppAgainstBackend.logIn("ada@example.com", "secret");
    AccountDao accountDao = AppAgainstBackend.accountDao();
    accountDao.fetchAgreements();
    AppAgainstBackend.await(() -> accountDao.getCachedAgreements() != null);
    assertTrue(Agreement.hasUnacceptedAgreement(accountDao.getCachedAgreements()));

    AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ViewGroup list = screen.findViewById(R.id.agreement_list);
    row(list, R.id.agreement_title, "Independent Contractor Agreement").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    screen.findViewById(R.id.split_bar_button_right).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    AppAgainstBackend.await(() -> !Agreement.hasUnacceptedAgreement(accountDao.getCachedAgreements()));
    assertTrue(AppAgainstBackend.get("v1/agreements").contains("\"accepted\":true"));
  }

  @Test
  public void referralScreenShowsTheCouriersCodeAndSharesItWithALink() throws Exception {
    List<ServiceController<?>> services = new ArrayList<>();
    AppAgainstBackend.openHome("rey@example.com", services);
    // the code the home screen fetches for an active account
    List<Object> code = new CopyOnWriteArrayList<>();
    AppAgainstBackend.accountDao().getCourierReferralCodeObservable().subscribe(code::add, code::add);
    AppAgainstBackend.await(() -> !code.isEmpty());

    ShareReferralActivity screen = Robolectric.buildActivity(ShareReferralActivity.class).setup().get();
    String shown = ((TextView) screen.findViewById(R.id.referral_code_text)).getText().toString();
    assertTrue(shown, shown.matches("COURIER[0-9A-F]{4}"));
    assertTrue(AppAgainstBackend.get("v1/courier_promo/referral_code").contains("\"code\":\"" + shown + "\""));
    assertEquals("Invite friends, earn $100",
        ((TextView) screen.findViewById(R.id.referral_title_text)).getText().toString());
    // Copy: the toast says the code was copied
    AppAgainstBackend.click(screen.findViewById(R.id.referral_copy_code_button));
    assertEquals("Code copied", ((TextView) screen.findViewById(R.id.toast_message)).getText().toString());
    // Share code: the share sheet, with the code and the link Branch made at the stand-in's link service
    String text = AppAgainstBackend.shareCode(screen);
    assertTrue(text, text.matches("Sign up to deliver with my code " + shown + " https://link\\.courier\\.example/\\S+"));
    services.forEach(ServiceController::destroy);
  }

  @Test
  public void aCodeServedWithoutShareMessagesSharesItsLinkAlone() throws Exception {
    List<ServiceController<?>> services = new ArrayList<>();
    AppAgainstBackend.openHome("rey@example.com", services);
    List<Object> code = new CopyOnWriteArrayList<>();
    AppAgainstBackend.accountDao().getCourierReferralCodeObservable().subscribe(code::add, code::add);
    AppAgainstBackend.await(() -> !code.isEmpty());
    // the promotion as the backend may serve it: a code and its link, no share messages
    AppAgainstBackend.accountDao().getCachedCourierReferralCode().setShareMessages(null);

    ShareReferralActivity screen = Robolectric.buildActivity(ShareReferralActivity.class).setup().get();
    String text = AppAgainstBackend.shareCode(screen);
    assertTrue(text, text.matches("https://link\\.courier\\.example/\\S+"));
    services.forEach(ServiceController::destroy);
  }
}
