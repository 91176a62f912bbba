/*
 * Runs the selfie screen end to end against the backend driven through AppAgainstBackend, with the
 * CAMERA permission granted and a courier logged in first. One test follows the deep link into
 * LaunchActivity, takes the SelfieCaptureActivity intent from the started activities and builds
 * that activity from it. It then clicks intro, shutter and submit, and checks the result code and
 * the body the backend stored. The other test checks that recreating the activity keeps the camera
 * in place of the intro. The @After method stops the backend between tests.
 */
package com.jalnolin.android.courier.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.onboarding.LaunchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The courier's selfie (sign-up and the upload_profile_photo deep link). The launcher opens SelfieCaptureActivity
 * on the device's front camera; its photo button takes the picture and its submit button uploads it to
 * POST v1/courier/account/photo, after which the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class SelfieUploadTest {

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void theSelfieIsTakenAndUploaded() throws Exception {
    // Granted before any activity is built, so the camera path can run without a permission
    // request in the shadowed application.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    AppAgainstBackend.logIn("sam@example.com", "secret");
    Robolectric.buildActivity(LaunchActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("courier://upload_profile_photo"))).setup();
    Intent selfie = null;
    // Robolectric only records started intents, so this drains the queue and keeps the last one
    // aimed at SelfieCaptureActivity; the test must build that activity itself.
    for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(SelfieCaptureActivity.class.getName())) {
        selfie = next;
      }
    }
    assertTrue("the deep link opens the selfie screen", selfie != null);
    Activity activity = Robolectric.buildActivity(SelfieCaptureActivity.class, selfie).setup().get();
    // Each await waits until its condition holds, because the views appear only after work the
    // activity finishes later.
    AppAgainstBackend.await(() -> activity.findViewById(R.id.take_photo_btn) != null);
    activity.findViewById(R.id.take_photo_btn).performClick();
    AppAgainstBackend.await(() -> activity.findViewById(R.id.camera_btn) != null && activity.findViewById(R.id.camera_btn).isShown());
    activity.findViewById(R.id.camera_btn).performClick();
    // A visible trash button is taken as the sign that a photo was captured and can be submitted.
    AppAgainstBackend.await(() -> activity.findViewById(R.id.trash_btn).isShown());
    activity.findViewById(R.id.submit_btn).performClick();
    // Finishing is what the submit path leads to after the upload, so the result code is read only
    // once it holds.
    AppAgainstBackend.await(activity::isFinishing);

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The backend keeps the request body posted to the photo endpoint; it must name the PNG
    // content type.
    assertEquals("{\"content_type\":\"image/png\"}", AppAgainstBackend.get("v1/courier/account/photo"));
  }

  @Test
  public void theCameraStaysShownWhenTheScreenIsRecreated() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    AppAgainstBackend.logIn("sam@example.com", "secret");
    ActivityController<SelfieCaptureActivity> selfie = Robolectric.buildActivity(SelfieCaptureActivity.class).setup();
    AppAgainstBackend.await(() -> selfie.get().findViewById(R.id.take_photo_btn) != null);
    selfie.get().findViewById(R.id.take_photo_btn).performClick();
    AppAgainstBackend.await(() -> selfie.get().findViewById(R.id.camera_btn) != null && selfie.get().findViewById(R.id.camera_btn).isShown());
    // a rotation: the camera, not the intro, is shown again
    selfie.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(selfie.get().findViewById(R.id.camera_btn) != null && selfie.get().findViewById(R.id.camera_btn).isShown());
    // A null intro button means the intro layout was not restored over the camera.
    assertNull(selfie.get().findViewById(R.id.take_photo_btn));
  }
}
