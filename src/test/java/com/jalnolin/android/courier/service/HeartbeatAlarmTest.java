/*
 * Puts a courier on duty at the backend and subscribes the courier fetch, which is what sets the
 * heartbeat alarm. The test then checks that the alarm's PendingIntent resolves to
 * HeartbeatAlarmBroadcastReceiver and that sending it starts HeartbeatService. Play services
 * availability is replaced through the configured shadow.
 */
package com.jalnolin.android.courier.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.shadows.ShadowGoogleApiAvailability;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The heartbeat alarm the app sets while the courier is on duty reaches its receiver, which runs the service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class, shadows = ShadowGoogleApiAvailability.class)
public class HeartbeatAlarmTest {

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void theOnDutyAlarmReachesItsReceiverWhichRunsTheService() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
    // On duty: online at the backend; the app's courier update sets the heartbeat alarm.
    AppAgainstBackend.logIn("fay@example.com", "secret");
    // A 200 status is required before subscribing, since the alarm is expected only for an on-duty
    // courier.
    assertEquals(200, AppAgainstBackend.post("v2/courier/online"));
    AppAgainstBackend.waypointDao().subscribeToFetchCourier();
    // Waits for exactly one scheduled alarm, so get(0) below reads that alarm and no other.
    AppAgainstBackend.await(() -> shadowOf(alarmManager).getScheduledAlarms().size() == 1);

    PendingIntent alarm = shadowOf(alarmManager).getScheduledAlarms().get(0).operation;
    Intent sent = shadowOf(alarm).getSavedIntent();
    assertEquals(HeartbeatAlarmBroadcastReceiver.class.getName(),
        app.getPackageManager().queryBroadcastReceivers(sent, 0).get(0).activityInfo.name);
    // Empties the started-service queue, so the next read sees only the service the alarm starts.
    while (shadowOf(app).getNextStartedService() != null) {
      // the services started so far
    }
    // Sending the PendingIntent queues the broadcast; idling the main looper runs the receiver,
    // which starts the service.
    alarm.send();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(HeartbeatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
  }
}
