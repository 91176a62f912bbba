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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.ShareReferralActivity;
import com.jalnolin.android.courier.agreements.AgreementActivity;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity;
import com.jalnolin.android.courier.model.agreements.Agreement;
import com.jalnolin.android.courier.shadows.ShadowGoogleApiAvailability;
import com.jalnolin.android.courier.utils.AccountDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J13 against the fleet backend stand-in, through the account screens: the vehicle chosen on
 * VehicleSelectionActivity, a feature switched on FeaturesActivity (opened from account settings),
 * the agreement accepted on AgreementActivity and the referral code on ShareReferralActivity, whose
 * Share code shares it with a link.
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

  @Test
  public void vehicleChosenOnTheSelectionScreenIsKept() throws Exception {
    AppAgainstBackend.logIn("vic@example.com", "secret");
    List<Object> courier = new CopyOnWriteArrayList<>();
    AppAgainstBackend.waypointDao().fetchCourier().subscribe(courier::add, courier::add);
    AppAgainstBackend.await(() -> !courier.isEmpty());

    VehicleSelectionActivity selection = Robolectric.buildActivity(VehicleSelectionActivity.class).setup().get();
    RecyclerView list = selection.findViewById(R.id.recycler_view);
    AppAgainstBackend.await(() -> {
      list.measure(0, 0);
      list.layout(0, 0, 1080, 4000);
      return row(list, R.id.vehicle_name_text, "Walk") != null && list.isEnabled()
          && selection.findViewById(R.id.recycler_view_blocker_view).getVisibility() == View.GONE;
    });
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
    // Share code: the share sheet, with the code and the link Branch made at the stand-in's link service
    AppAgainstBackend.click(screen.findViewById(R.id.primary_button));
    Intent[] share = new Intent[1];
    AppAgainstBackend.await(() -> {
      for (Intent next; share[0] == null && (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
        share[0] = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
      }
      return share[0] != null;
    });
    String text = share[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.matches("Sign up to deliver with my code " + shown + " https://link\\.courier\\.example/\\S+"));
    services.forEach(ServiceController::destroy);
  }
}
