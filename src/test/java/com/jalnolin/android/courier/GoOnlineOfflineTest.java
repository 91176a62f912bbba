/*
 * Logs a courier in, then drives the application's OperatorController through goOnline and
 * goOffline. Each step checks the status stream the call returns, the controller's isOnline flag
 * and the courier record the backend holds. run subscribes to an operation and waits for
 * DONE_LOADING, so the checks after it see a finished call.
 */
package com.jalnolin.android.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.jalnolin.android.courier.OperatorController.OperatorOperationStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's OperatorController (as the booted PMCApplication holds it) takes a logged-in
 * courier online and offline against the fleet backend stand-in, and keeps the state the
 * backend answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class GoOnlineOfflineTest {

  @After
  public void stop() {
    // JUnit runs @After even when the test fails, so the backend is always stopped and its state
    // does not reach the next test.
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void goesOnlineThenOffline() throws Exception {
    AppAgainstBackend.logIn("dee@example.com", "secret");
    OperatorController operator = AppAgainstBackend.app().operatorController;
    // A fresh login must start offline, or the online check below would prove nothing.
    assertFalse(operator.isOnline());

    Location here = new Location("gps");
    here.setLatitude(37.77);
    here.setLongitude(-122.42);
    List<OperatorOperationStatus> online = run(operator.goOnline(here));
    assertTrue(online.toString(), online.contains(OperatorOperationStatus.SUCCESS));
    assertTrue("the app keeps the courier online", operator.isOnline());
    // The courier record is read back from the backend, so the check covers what was sent and not
    // just the app's own flag.
    assertTrue(AppAgainstBackend.get("v2/courier/self").contains("\"acceptingWork\": true"));

    List<OperatorOperationStatus> offline = run(operator.goOffline());
    assertTrue(offline.toString(), offline.contains(OperatorOperationStatus.SUCCESS));
    assertFalse("the app keeps the courier offline", operator.isOnline());
    // Offline shows as the field missing from the record, not as a false value.
    assertFalse(AppAgainstBackend.get("v2/courier/self").contains("acceptingWork"));
  }

  private static List<OperatorOperationStatus> run(rx.Observable<OperatorOperationStatus> operation)
      throws InterruptedException {
    List<OperatorOperationStatus> statuses = new CopyOnWriteArrayList<>();
    List<Throwable> errors = new CopyOnWriteArrayList<>();
    // Errors are collected on whatever thread emits them. The first one is rethrown here on the
    // test thread, wrapped in an AssertionError.
    operation.subscribe(statuses::add, errors::add);
    // The returned list holds each status emitted up to DONE_LOADING, for example SUCCESS then
    // DONE_LOADING, and callers look for SUCCESS in it.
    AppAgainstBackend.await(() -> statuses.contains(OperatorOperationStatus.DONE_LOADING));
    if (!errors.isEmpty()) {
      throw new AssertionError(errors.get(0));
    }
    return statuses;
  }
}
