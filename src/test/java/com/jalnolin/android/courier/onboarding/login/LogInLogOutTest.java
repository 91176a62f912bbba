package com.jalnolin.android.courier.onboarding.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * On LoginActivity the courier types an email and password and taps log in; the app logs in
 * at the fleet backend stand-in, reads the account status and opens HomeActivity. A log-out
 * request then ends the session at the backend, clears the stored key and opens SignUpActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class LogInLogOutTest {
  private static final OkHttpClient CLIENT = new OkHttpClient();

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void logsInToHomeThenLogsOutToSignUp() throws Exception {
    PMCApplication app = (PMCApplication) RuntimeEnvironment.getApplication();
    // the phone has a fix (without one the log-in waits out the location timeout on the looper's clock)
    AppAgainstBackend.setFix(37.7749, -122.4194);
    AppAgainstBackend.logInOnScreen("fay@example.com", "secret");

    List<String> started = new ArrayList<>();
    AppAgainstBackend.await(() -> startedActivities(app, started).contains(HomeActivity.class.getName()));
    PMCSharedPreferences preferences = AppAgainstBackend.preferences();
    assertEquals("fay@example.com", preferences.getEmail());
    String apiKey = preferences.getApiKey();
    assertTrue(AppAgainstBackend.get("v2/courier/self").contains("fay@example.com"));

    started.clear();
    app.userComponent().userSubjectUtil().requestUserLogout(() -> kotlin.Unit.INSTANCE);
    AppAgainstBackend.await(() -> startedActivities(app, started).contains(SignUpActivity.class.getName()));
    assertNull(preferences.getApiKey());
    // the log-out request carries the key it was made with, so the backend ends that session
    AppAgainstBackend.await(() -> status("v2/courier/self", "fay@example.com", apiKey) == 401);
  }

  /** The status of a GET on the stand-in with the given credentials, on a connection of its own. */
  private static int status(String path, String email, String apiKey) {
    Request request = new Request.Builder().url(AppAgainstBackend.backend().baseUrl() + path)
        .header("Authorization", Credentials.basic(email, apiKey)).header("Connection", "close").build();
    try (Response response = CLIENT.newCall(request).execute()) {
      return response.code();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static List<String> startedActivities(PMCApplication app, List<String> started) {
    for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
      started.add(next.getComponent().getClassName());
    }
    return started;
  }
}
