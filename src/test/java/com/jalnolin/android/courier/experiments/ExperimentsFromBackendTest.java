package com.jalnolin.android.courier.experiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.onboarding.login.LoginActivity;
import com.jalnolin.android.courier.shadows.ShadowGoogleApiAvailability;
import com.jalnolin.android.experiment.ExperimentManager;
import com.jalnolin.android.experiment.ExperimentSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Logging in on LoginActivity fetches the experiments from the fleet backend stand-in; the
 * courier is in the segment the stand-in gives it, and the experiment settings screen lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class, shadows = ShadowGoogleApiAvailability.class)
public class ExperimentsFromBackendTest {

  @After
  public void stop() {
    // the app's debounced taps share one flag that a posted task sets back: run it before the next test
    shadowOf(Looper.getMainLooper()).idle();
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void logInFetchesTheCouriersSegments() throws Exception {
    PMCApplication app = (PMCApplication) RuntimeEnvironment.getApplication();
    // the phone has a fix (without one the log-in waits out the location timeout on the looper's clock)
    AppAgainstBackend.setFix(37.7749, -122.4194);
    AppAgainstBackend.logInOnScreen("eve@example.com", "secret");

    ExperimentManager experiments = ExperimentManager.getInstance(app);
    AppAgainstBackend.await(() -> AppAgainstBackend.preferences().getApiKey() != null);
    String served = AppAgainstBackend.get("v1/experiments?lat=0.0&lng=0.0");
    AppAgainstBackend.await(() -> served.contains("\"id\":\"fleet_go_offline_alert\",\"name\":\"Go offline alert\","
        + "\"segment\":\"" + experiments.getSegmentForExperiment("fleet_go_offline_alert") + "\""));
    assertEquals("B".equals(experiments.getSegmentForExperiment("fleet_go_offline_alert")),
        new ExperimentGoOfflineAlert(app).shouldRevealAlert());

    ExperimentSettingsActivity settings = Robolectric.buildActivity(ExperimentSettingsActivity.class).setup().get();
    ListAdapter list = settings.getListAdapter();
    StringBuilder ids = new StringBuilder();
    for (int i = 0; i < list.getCount(); i++) {
      ids.append(list.getItem(i)).append(' ');
    }
    assertTrue(ids.toString(), ids.toString().contains("fleet_go_offline_alert")
        && ids.toString().contains("fleet_bubble_notification"));
  }
}
