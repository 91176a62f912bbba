package com.jalnolin.android.courier.onboarding.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.ShareReferralActivity;
import com.jalnolin.android.courier.account.DashboardActivity;
import com.jalnolin.android.courier.onboarding.ActivationChecklistActivity;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryActivity;
import com.jalnolin.android.courier.selfie.SelfieCaptureActivity;
import com.jalnolin.android.courier.shadows.ShadowGoogleApiAvailability;
import com.jalnolin.android.courier.sms.CodeEntryField;
import com.jalnolin.android.courier.sms.SmsVerificationFragment;
import com.jalnolin.android.courier.view.FormField;
import com.jalnolin.android.courier.view.TextField;

import io.branch.referral.Branch;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import rx.Subscription;

/**
 * Against the fleet backend stand-in, through the sign-up screens: a new courier signs up on
 * SignUpActivity with the phone in San Francisco (the sign-up carries the location's country, so
 * the app takes the native path), verifies a phone number with the SMS code the stand-in prints (a
 * wrong code is refused on the code field), fills the application form's steps (a required field
 * left blank is refused, a referral code too long is refused with its error shown whole below the
 * field, a friend's referral code is sent) and is routed from the app's start to
 * the selfie, the prepaid card, then the activation checklist as each step comes in; a second
 * courier signs up on the same phone and gets a form of its own, and the first logs in again to
 * the checklist. A courier's invite link (Share code on ShareReferralActivity) opens the app on the sign-up screen,
 * whose referral step then carries that courier's code, also after a link without one (newsroom) was opened;
 * not yet active, the new courier's dashboard shows the referral promotion's summary on its referral card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class, shadows = {ShadowGoogleApiAvailability.class, SignUpAgainstBackendTest.PhoneGeocoder.class})
public class SignUpAgainstBackendTest {
  private final ByteArrayOutputStream console = new ByteArrayOutputStream();
  private PrintStream out;
  private PMCApplication app;

  @Before
  public void listenToTheConsole() {
    out = System.out;
    System.setOut(new PrintStream(new OutputStream() {
      @Override
      public void write(int b) {
        out.write(b);
        synchronized (console) {
          console.write(b);
        }
      }
    }, true));
    app = (PMCApplication) RuntimeEnvironment.getApplication();
    // the device has a front camera, which the selfie screen needs
    Camera.CameraInfo front = new Camera.CameraInfo();
    front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    ShadowCamera.addCameraInfo(0, front);
    // the phone has a fix (without one the log-in waits out the location timeout on the looper's clock)
    AppAgainstBackend.setFix(37.7749, -122.4194);
    Address sanFrancisco = new Address(Locale.US);
    sanFrancisco.setLocality("San Francisco");
    sanFrancisco.setCountryCode("US");
    sanFrancisco.setCountryName("United States");
    PhoneGeocoder.ADDRESSES.clear();
    PhoneGeocoder.ADDRESSES.add(sanFrancisco);
  }

  @After
  public void stop() {
    System.setOut(out);
    // the app's debounced taps share one flag that a posted task sets back: run it before the next test
    shadowOf(Looper.getMainLooper()).idle();
    AppAgainstBackend.backend().stop();
  }

  /** The SMS code the stand-in printed last for that number. */
  private String smsCode(String number) {
    synchronized (console) {
      Matcher matcher = Pattern.compile("SMS to \\+?1?" + number + ": .*code is (\\d+)")
          .matcher(console.toString(StandardCharsets.UTF_8));
      String code = null;
      while (matcher.find()) {
        code = matcher.group(1);
      }
      return code;
    }
  }

  /** Runs the app until it starts an activity of that class, then starts it with its intent. */
  private <T extends Activity> T follow(Class<T> type) throws InterruptedException {
    Intent[] found = new Intent[1];
    List<String> seen = new ArrayList<>();
    AppAgainstBackend.await(() -> {
      for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
        seen.add(next.getComponent().getClassName());
        if (next.getComponent().getClassName().equals(type.getName())) {
          found[0] = next;
        }
      }
      return found[0] != null;
    });
    return Robolectric.buildActivity(type, found[0]).setup().get();
  }

  /**
   * Follows the app to a sign-up step's screen and waits until it has loaded, as the courier does: the blocker
   * manager fetches the account when the screen resumes (fetching the agreements last), and that answer, coming in
   * after the step's own, would bring back the status from before the step.
   */
  private <T extends Activity> T followStep(Class<T> type) throws InterruptedException {
    List<Object> agreements = new CopyOnWriteArrayList<>();
    Subscription fetched = app.userComponent().userSubjectUtil().getAgreementsUpdateObservable().subscribe(agreements::add);
    T screen = follow(type);
    AppAgainstBackend.await(() -> !agreements.isEmpty());
    fetched.unsubscribe();
    return screen;
  }

  private static List<View> descendants(View view, Class<?> type, List<View> found) {
    if (type.isInstance(view)) {
      found.add(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        descendants(((ViewGroup) view).getChildAt(i), type, found);
      }
    }
    return found;
  }

  /** The SMS verification dialog the app shows on the screen, once its view is there. */
  private static SmsVerificationFragment smsFragment(Activity activity) {
    for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
      if (fragment instanceof SmsVerificationFragment && fragment.getView() != null) {
        return (SmsVerificationFragment) fragment;
      }
    }
    return null;
  }

  private static void typeCode(View codeField, String code) {
    List<View> boxes = descendants(codeField, EditText.class, new ArrayList<>());
    for (int i = 0; i < boxes.size(); i++) {
      ((EditText) boxes.get(i)).setText(code.substring(i, i + 1));
    }
  }

  /**
   * The SMS retriever's answer when no SMS came in time: the app asks for the code. Play services sends it, holding
   * SEND_PERMISSION; the test sends it in its place, so the sender holds it too.
   */
  private void retrieverTimesOut() {
    shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
    Bundle extras = new Bundle();
    extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT));
    app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
  }

  /** Verifies the phone number by SMS on the given screen: a wrong code first, then the printed one. */
  private void verifyPhone(Activity screen, String number) throws Exception {
    AppAgainstBackend.await(() -> smsFragment(screen) != null);
    View sms = smsFragment(screen).getView();
    ((TextField) sms.findViewById(R.id.phonefield)).setText(number);
    sms.findViewById(R.id.phone_submit_button).performClick();
    AppAgainstBackend.await(() -> smsCode(number) != null);
    retrieverTimesOut();
    AppAgainstBackend.await(() -> ((ViewAnimator) sms.findViewById(R.id.view_animator)).getDisplayedChild() == 1);
    String code = smsCode(number);
    CodeEntryField field = sms.findViewById(R.id.code_textfield);
    typeCode(field, code.equals("1234") ? "4321" : "1234");
    sms.findViewById(R.id.code_submit_button).performClick();
    AppAgainstBackend.await(() -> app.getString(R.string.sms_verification_code_invalid_error).equals(field.getError()));
    typeCode(field, code);
    sms.findViewById(R.id.code_submit_button).performClick();
  }

  /** Types into a field key by key, as its input filters take it. */
  private static void type(View field, String text) {
    EditText input = (EditText) descendants(field, EditText.class, new ArrayList<>()).get(0);
    for (char key : text.toCharArray()) {
      input.append(String.valueOf(key));
    }
  }

  /** Whether the view shows whole on the screen, none of it cut off by the views it sits in. */
  private static boolean whole(View view) {
    Rect visible = new Rect();
    return view.isShown() && view.getGlobalVisibleRect(visible) && visible.height() == view.getHeight();
  }

  private static Form currentForm(Activity signUp) {
    View current = ((ViewAnimator) signUp.findViewById(R.id.root_animator)).getCurrentView();
    return current instanceof Form ? (Form) current : null;
  }

  /** Waits for the form step of that key on the sign-up screen, fills its fields and submits it. */
  private static void submitStep(Activity signUp, String key, String... fields) throws InterruptedException {
    AppAgainstBackend.await(() -> currentForm(signUp) != null && key.equals(currentForm(signUp).getKey()));
    Form form = currentForm(signUp);
    for (int i = 0; i < fields.length; i += 2) {
      ((TextField) form.field(fields[i])).setText(fields[i + 1]);
    }
    Thread.sleep(800); // the form takes one tap per 750 ms
    shadowOf(Looper.getMainLooper()).idle();
    // the footer's button (the content's placeholder of the same id comes first)
    for (View view : descendants(form, View.class, new ArrayList<>())) {
      if (view.getId() == R.id.submit && view.hasOnClickListeners()) {
        view.performClick();
      }
    }
  }

  /** From the app's start, a new user taps sign up on SignUpActivity, types an email and password and signs up. */
  private SignUpActivity signUpOnScreen(String email, String password) throws InterruptedException {
    Robolectric.buildActivity(LaunchActivity.class).setup();
    return signUpOn(follow(SignUpActivity.class), email, password);
  }

  /** On SignUpActivity, a new user taps sign up, types an email and password and signs up. */
  private static SignUpActivity signUpOn(SignUpActivity signUp, String email, String password) {
    signUp.findViewById(R.id.splash_signup_btn).performClick();
    ((TextField) signUp.findViewById(R.id.signup_email)).setText(email);
    ((TextField) signUp.findViewById(R.id.signup_password)).setText(password);
    signUp.findViewById(R.id.signup_button).performClick();
    return signUp;
  }

  /** Taps log out on the dialog the screen shows to confirm it, and waits until the app is logged out. */
  private static void confirmLogOut() throws InterruptedException {
    AppAgainstBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
        && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE) != null);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    AppAgainstBackend.await(() -> AppAgainstBackend.preferences().getApiKey() == null);
  }

  @Test
  public void twoNewCouriersSignUpOnTheScreensAndTheFirstIsRoutedToEachStep() throws Exception {
    SignUpActivity signUp = signUpOnScreen("nia@example.com", "secret1");
    // the sign-up sends the phone's country: the app takes the native path, SMS verification on the sign-up screen
    verifyPhone(signUp, "4155550123");
    assertTrue(AppAgainstBackend.get("v2/courier/self").contains("\"signupCountryCode\": \"US\""));

    submitStep(signUp, "user_info", "first_name", "", "last_name", "Okafor");
    FormField firstName = currentForm(signUp).field("first_name");
    AppAgainstBackend.await(() -> firstName.getError() != null);
    assertTrue(AppAgainstBackend.get("v2/courier/application").contains("\"key\": \"user_info\""));
    submitStep(signUp, "user_info", "first_name", "Nia", "last_name", "Okafor");
    // a code longer than the field's 50 characters is refused on the field, its error shown whole below it
    submitStep(signUp, "referral", "referral_code", "RAVI1A2B".repeat(7));
    String invalid = app.getString(R.string.referral_code_invalid);
    AppAgainstBackend.await(() -> descendants(currentForm(signUp).field("referral_code"), TextView.class, new ArrayList<>())
        .stream().anyMatch(text -> invalid.equals(((TextView) text).getText().toString()) && whole(text)));
    submitStep(signUp, "referral", "referral_code", "RAVI1A2B");

    // the app's start routes the courier to each step the stand-in's account status asks for
    follow(LaunchActivity.class);
    SelfieCaptureActivity selfie = followStep(SelfieCaptureActivity.class);
    selfie.getPresenter().onCaptureComplete(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, () -> kotlin.Unit.INSTANCE);
    AppAgainstBackend.await(selfie::isFinishing);
    Robolectric.buildActivity(LaunchActivity.class).setup();
    PrepaidCardEntryActivity card = followStep(PrepaidCardEntryActivity.class);
    type(card.findViewById(R.id.card_last_four_textfield), "4242");
    type(card.findViewById(R.id.card_identifier_textfield), "PX12345678");
    card.findViewById(R.id.submit_button).performClick();
    AppAgainstBackend.await(card::isFinishing);
    Robolectric.buildActivity(LaunchActivity.class).setup();
    ActivationChecklistActivity checklist = follow(ActivationChecklistActivity.class);

    String status = AppAgainstBackend.get("v2/courier/account/status");
    assertTrue(status, status.contains("\"sms_verification_required\":false") && status.contains("\"last_four\":\"4242\"")
        && !status.contains("\"message\""));
    assertTrue(AppAgainstBackend.get("v2/courier/self").contains("\"firstName\": \"Nia\""));
    assertTrue(AppAgainstBackend.get("v2/courier/application?form=referral").contains("\"value\": \"RAVI1A2B\""));

    // logged out from the checklist's info sheet, a second courier signs up on the phone and gets a form of its own
    checklist.findViewById(R.id.activation_status_info_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.list);
    options.performItemClick(options.getChildAt(1), 1, 1);
    confirmLogOut();
    SignUpActivity second = signUpOnScreen("ravi@example.com", "secret2");
    verifyPhone(second, "4155550199");
    AppAgainstBackend.await(() -> currentForm(second) != null && "user_info".equals(currentForm(second).getKey()));
    assertEquals("", ((TextField) currentForm(second).field("first_name")).getText());
    assertTrue(AppAgainstBackend.get("v2/courier/self").contains("\"signupCountryCode\": \"US\""));
    // back on the first step logs out; the first courier logs in again and goes straight to the checklist
    second.onBackPressed();
    confirmLogOut();
    shadowOf(app).clearNextStartedActivities();
    AppAgainstBackend.logInOnScreen("nia@example.com", "secret1");
    follow(ActivationChecklistActivity.class);
  }

  @Test
  public void friendsInviteLinkBringsTheirCodeToTheReferralStep() throws Exception {
    // courier A shares their code with its link on ShareReferralActivity, then leaves the phone logged out
    AppAgainstBackend.logIn("tomas@example.com", "secret");
    List<Object> fetched = new CopyOnWriteArrayList<>();
    AppAgainstBackend.waypointDao().fetchCourier().subscribe(fetched::add, fetched::add);
    AppAgainstBackend.accountDao().getCourierReferralCodeObservable().subscribe(fetched::add, fetched::add);
    AppAgainstBackend.await(() -> fetched.size() == 2);
    String shared = AppAgainstBackend.shareCode(Robolectric.buildActivity(ShareReferralActivity.class).setup().get());
    String code = shared.replaceAll(".* (\\S+) \\S+$", "$1");
    app.userComponent().userSubjectUtil().requestUserLogout(() -> kotlin.Unit.INSTANCE);
    AppAgainstBackend.await(() -> AppAgainstBackend.preferences().getApiKey() == null);
    shadowOf(app).clearNextStartedActivities();

    // the link opens the app on the sign-up screen and keeps A's code; a link made with only a path (newsroom), opened
    // once the first is answered, leaves it kept: the new courier's referral step carries A's code, which is sent
    AppAgainstBackend.openLink(shared.replaceAll(".* ", ""), SignUpActivity.class);
    AppAgainstBackend.await(() -> code.equals(AppAgainstBackend.preferences().getIncomingReferralCode()));
    Intent newsroom = AppAgainstBackend.openLink(AppAgainstBackend.branchLink("{\"$deeplink_path\":\"newsroom\"}"), SignUpActivity.class);
    AppAgainstBackend.await(() -> Branch.getInstance().getLatestReferringParams().has("$deeplink_path"));
    SignUpActivity signUp = signUpOn(Robolectric.buildActivity(SignUpActivity.class, newsroom).setup().get(), "lena@example.com", "secret3");
    verifyPhone(signUp, "4155550177");
    submitStep(signUp, "user_info", "first_name", "Lena", "last_name", "Park");
    AppAgainstBackend.await(() -> currentForm(signUp) != null && "referral".equals(currentForm(signUp).getKey()));
    assertEquals(code, ((TextField) currentForm(signUp).field("referral_code")).getText());
    submitStep(signUp, "referral");
    AppAgainstBackend.started(LaunchActivity.class);
    assertTrue(AppAgainstBackend.get("v2/courier/application?form=referral").contains("\"value\": \"" + code + "\""));

    // not yet active, the new courier's dashboard shows the referral promotion's summary under the card's header
    AppAgainstBackend.accountDao().getCourierReferralCodeObservable().subscribe(fetched::add, fetched::add);
    AppAgainstBackend.await(() -> fetched.size() == 3);
    DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
        AppAgainstBackend.openLink("courier://account", DashboardActivity.class)).setup().get();
    assertEquals("Refer a friend", ((TextView) dashboard.findViewById(R.id.referral_card_header_text)).getText().toString());
    assertEquals("You both earn $100 when your friend finishes 20 deliveries.",
        ((TextView) dashboard.findViewById(R.id.referral_card_detail_text)).getText().toString());
  }

  /**
   * The phone's geocoder: every Geocoder answers with the addresses a test sets (Robolectric's keeps answers per
   * instance, and the reactive-location stand-in makes one per lookup).
   */
  @Implements(Geocoder.class)
  public static class PhoneGeocoder {
    static final List<Address> ADDRESSES = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      return ADDRESSES.subList(0, Math.min(maxResults, ADDRESSES.size()));
    }
  }
}
