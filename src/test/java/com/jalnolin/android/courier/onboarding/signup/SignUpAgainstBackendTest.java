package com.jalnolin.android.courier.onboarding.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewAnimator;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.onboarding.login.LoginActivity;
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryActivity;
import com.jalnolin.android.courier.selfie.SelfieCaptureActivity;
import com.jalnolin.android.courier.shadows.ShadowGoogleApiAvailability;
import com.jalnolin.android.courier.sms.CodeEntryField;
import com.jalnolin.android.courier.sms.SmsVerificationFragment;
import com.jalnolin.android.courier.view.FormField;
import com.jalnolin.android.courier.view.TextField;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/**
 * J2 against the fleet backend stand-in, through the sign-up screens: a new US courier verifies a
 * phone number with the SMS code the stand-in prints (a wrong code is refused on the code field),
 * fills the application form's steps (a required field left blank is refused) and is routed from
 * the app's start to the selfie, then the prepaid card, as each step comes in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class, shadows = ShadowGoogleApiAvailability.class)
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

  /** The SMS retriever's answer when no SMS came in time: the app asks for the code. */
  private void retrieverTimesOut() {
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

  private static String signUpOverRest(String email, String password) throws Exception {
    Request request = new Request.Builder().url(AppAgainstBackend.backend().baseUrl() + "v1/courier/account/signup")
        .header("Authorization", Credentials.basic(email, password))
        .post(new FormBody.Builder().add("username", email).add("password", password).add("country", "US").build())
        .build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      return response.body().string();
    }
  }

  @Test
  public void newCourierVerifiesFillsTheFormAndIsRoutedToEachStep() throws Exception {
    signUpOverRest("nia@example.com", "secret1");
    LoginActivity login = AppAgainstBackend.logInOnScreen("nia@example.com", "secret1");
    verifyPhone(login, "4155550123");

    SignUpActivity signUp = follow(SignUpActivity.class);
    submitStep(signUp, "user_info", "first_name", "", "last_name", "Okafor");
    FormField firstName = currentForm(signUp).field("first_name");
    assertNotNull("a blank required field is refused", firstName.getError());
    assertTrue(AppAgainstBackend.get("v2/courier/application").contains("\"key\": \"user_info\""));
    submitStep(signUp, "user_info", "first_name", "Nia", "last_name", "Okafor");
    submitStep(signUp, "referral");

    // the app's start routes the courier to each step the stand-in's account status asks for
    follow(LaunchActivity.class);
    SelfieCaptureActivity selfie = follow(SelfieCaptureActivity.class);
    selfie.getPresenter().onCaptureComplete(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, () -> kotlin.Unit.INSTANCE);
    AppAgainstBackend.await(selfie::isFinishing);
    Robolectric.buildActivity(LaunchActivity.class).setup();
    PrepaidCardEntryActivity card = follow(PrepaidCardEntryActivity.class);
    type(card.findViewById(R.id.card_last_four_textfield), "4242");
    type(card.findViewById(R.id.card_identifier_textfield), "PX12345678");
    card.findViewById(R.id.submit_button).performClick();
    AppAgainstBackend.await(card::isFinishing);

    String status = AppAgainstBackend.get("v2/courier/account/status");
    assertTrue(status, status.contains("\"sms_verification_required\":false") && status.contains("\"last_four\":\"4242\"")
        && !status.contains("\"message\""));
    assertTrue(AppAgainstBackend.get("v2/courier/self").contains("\"firstName\": \"Nia\""));
  }
}
