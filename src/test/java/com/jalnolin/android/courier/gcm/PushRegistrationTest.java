package com.jalnolin.android.courier.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.onboarding.LaunchActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push registration: a logged-in courier's start runs GcmRegIntentService, which gets the
 * Instance ID tokens (Firebase, set up at the app's start, asks the Play services stand-in) and
 * uploads the device token to the fleet backend stand-in once; a new token handed to
 * PMGcmListenerService while a screen is open registers again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class PushRegistrationTest {
  private static final String EMAIL = "ivy@example.com";

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void startUploadsTheTokenOnceAndANewTokenRegistersAgain() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppAgainstBackend.logIn(EMAIL, "secret");

    startAndRunRegistration(app);
    List<String> tokens = awaitTokens(1);
    assertEquals(AppAgainstBackend.preferences().getLatestGcmRegToken(), tokens.get(0));
    AppAgainstBackend.await(() -> tokens.get(0).equals(AppAgainstBackend.preferences().getServerReceivedGcmToken()));

    startAndRunRegistration(app);
    for (int i = 0; i < 25; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("a second start with the same token sends nothing", 1,
        AppAgainstBackend.backend().deviceTokens(EMAIL).size());

    Intent newToken = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "new");
    Robolectric.buildService(PMGcmListenerService.class, newToken).create().startCommand(0, 1);
    runRegistration(app);
    assertEquals(tokens.get(0), awaitTokens(2).get(1));
  }

  /** The launcher routes to the home screen, whose resume starts the registration service. */
  private static void startAndRunRegistration(Application app) throws Exception {
    Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Intent home = shadowOf(launcher).getNextStartedActivity();
    Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home)
        .setup();
    shadowOf(Looper.getMainLooper()).idle();
    runRegistration(app);
  }

  /** Runs the registration service the app started, as Android would. */
  private static void runRegistration(Application app) throws InterruptedException {
    Intent started;
    do {
      started = shadowOf(app).getNextStartedService();
    } while (started != null && !GcmRegIntentService.class.getName().equals(started.getComponent().getClassName()));
    assertNotNull("GcmRegIntentService not started", started);
    GcmRegIntentService service = Robolectric.buildIntentService(GcmRegIntentService.class, started).create().get();
    // an IntentService handles its intents on a worker thread (Instance ID refuses the main one)
    Intent intent = started;
    Thread worker = new Thread(() -> service.onHandleIntent(intent));
    worker.start();
    AppAgainstBackend.await(() -> !worker.isAlive());
  }

  private static List<String> awaitTokens(int count) throws InterruptedException {
    AppAgainstBackend.await(() -> AppAgainstBackend.backend().deviceTokens(EMAIL).size() >= count);
    return AppAgainstBackend.backend().deviceTokens(EMAIL);
  }
}
