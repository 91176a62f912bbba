/*
 * Feeds experiment responses, parsed from JSON with Gson, to a fresh ExperimentManager and checks
 * what the experiments built on it decide. Before each test the manager singleton is cleared by
 * reflection, so getInstance builds a new one; receive then hands the parsed data to that manager.
 * Experiments created before a response still see it, and their change observable reports each
 * response that changes the data. The last test checks the settings screen's row order and the
 * overrides it stores.
 */
package com.jalnolin.android.courier.experiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.gson.Gson;
import com.jalnolin.android.experiment.ExperimentManager;
import com.jalnolin.android.experiment.ExperimentSettingsActivity;
import com.jalnolin.android.experiment.R;
import com.jalnolin.android.experiment.models.Experiments;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The experiments' decisions, driven by what GET v1/experiments returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerExperimentsTest {

    private Application application;

    @Before
    public void freshManager() throws Exception {
        application = RuntimeEnvironment.getApplication();
        // Clearing the static sInstance makes the next getInstance build a new manager; the
        // restart test calls this method again in the middle of the test for that reason.
        Field instance = ExperimentManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private ExperimentManager receive(String json) {
        ExperimentManager manager = ExperimentManager.getInstance(application);
        manager.setRemoteExperimentsData(new Gson().fromJson(json, Experiments.class));
        return manager;
    }

    /**
     * Builds a one-item response for the go-offline alert; for example "B" gives items [{id
     * fleet_go_offline_alert, name Go offline alert, segment B}].
     */
    private static String goOfflineAlert(String segment) {
        return "{\"items\":[{\"id\":\"fleet_go_offline_alert\",\"name\":\"Go offline alert\",\"segment\":\""
                + segment + "\"}]}";
    }

    @Test
    public void segmentDecidesTheGroupAndChangesReachTheExperiment() {
        ExperimentGoOfflineAlert alert = new ExperimentGoOfflineAlert(application);
        AtomicInteger changes = new AtomicInteger();
        alert.getExperimentChangedObservable().subscribe((Unit unit) -> changes.incrementAndGet());
        // With no response yet, the alert stays hidden.
        assertFalse(alert.shouldRevealAlert());

        // Segment B reveals the alert and segment AA does not.
        receive(goOfflineAlert("B"));
        assertTrue(alert.shouldRevealAlert());
        assertEquals("Go offline alert", alert.getExperimentName());

        receive(goOfflineAlert("AA"));
        assertFalse(alert.shouldRevealAlert());

        // An empty items list deactivates the experiment; the three responses count as three
        // changes.
        receive("{\"items\":[]}");
        assertFalse(alert.isExperimentActive());
        assertEquals(3, changes.get());
    }

    @Test
    public void unchangedExperimentsAreNotReportedAndNullResponsesChangeNothing() {
        ExperimentGoOfflineAlert alert = new ExperimentGoOfflineAlert(application);
        AtomicInteger changes = new AtomicInteger();
        alert.getExperimentChangedObservable().subscribe((Unit unit) -> changes.incrementAndGet());

        ExperimentManager manager = receive(goOfflineAlert("C"));
        // The same data again is not a change. Neither a null response nor an empty Experiments
        // object clears the data, unlike the empty items list in the test above, and segment C
        // still reveals the alert.
        manager.setRemoteExperimentsData(new Gson().fromJson(goOfflineAlert("C"), Experiments.class));
        manager.setRemoteExperimentsData(null);
        manager.setRemoteExperimentsData(new Experiments());

        assertEquals(1, changes.get());
        assertTrue(alert.shouldRevealAlert());
    }

    @Test
    public void experimentDataGivesTheLimitAndMissingOrBadValuesGiveNone() {
        ExperimentScanIdMaxAttempts maxAttempts = new ExperimentScanIdMaxAttempts(application);
        assertNull(maxAttempts.getMaxAttempts());

        // A value of 3 in the experiment's data becomes the limit; a value of 0 gives no limit at
        // all, the same as having no data.
        receive("{\"items\":[{\"id\":\"fleet_android_scan_id_max_attempts\",\"segment\":\"B\","
                + "\"data\":{\"default_persona_scan_id_max\":3}}]}");
        assertEquals(Integer.valueOf(3), maxAttempts.getMaxAttempts());

        receive("{\"items\":[{\"id\":\"fleet_android_scan_id_max_attempts\",\"segment\":\"B\","
                + "\"data\":{\"default_persona_scan_id_max\":0}}]}");
        assertNull(maxAttempts.getMaxAttempts());
    }

    @Test
    public void storedExperimentsSurviveARestart() throws Exception {
        receive(goOfflineAlert("B"));
        // The new manager has only stored data to read, so finding segment B shows the response
        // was persisted.
        freshManager();

        ExperimentManager restarted = ExperimentManager.getInstance(application);
        assertEquals("B", restarted.getSegmentForExperiment("fleet_go_offline_alert"));
        assertTrue(new ExperimentGoOfflineAlert(application).shouldRevealAlert());
    }

    @Test
    public void settingsScreenListsExperimentsAndStoresTheChosenOverride() {
        // b_exp arrives first, yet the list shows A_exp at position 0 and b_exp, with its BB
        // override, at position 1.
        ExperimentManager manager = receive("{\"items\":[{\"id\":\"b_exp\",\"segment\":\"A\"},"
                + "{\"id\":\"A_exp\",\"segment\":\"B\"}]}");
        manager.setOverriddenExperimentSegment("b_exp", ExperimentManager.Variant.BB);

        ExperimentSettingsActivity activity = Robolectric.buildActivity(ExperimentSettingsActivity.class)
                .setup().get();
        ListView list = activity.getListView();
        android.view.View first = list.getAdapter().getView(0, null, list);
        android.view.View second = list.getAdapter().getView(1, null, list);
        assertEquals("A_exp", ((TextView) first.findViewById(R.id.experiment_name)).getText().toString());
        Spinner spinner = second.findViewById(R.id.experiment_spinner_variant);
        assertEquals(ExperimentManager.Variant.BB, spinner.getSelectedItem());

        Spinner firstSpinner = first.findViewById(R.id.experiment_spinner_variant);
        // Calls the row's listener with C's ordinal as the position, so spinner positions are
        // taken to follow the order of Variant.
        firstSpinner.getOnItemSelectedListener().onItemSelected(firstSpinner, null,
                ExperimentManager.Variant.C.ordinal(), 0);
        // Setting b_exp back to DEFAULT drops its override, which leaves only A_exp:C in the query
        // string.
        manager.setOverriddenExperimentSegment("b_exp", ExperimentManager.Variant.DEFAULT);
        assertEquals("A_exp:C", manager.getOverridesQueryString());

        // Save closes the screen.
        activity.findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());
    }
}
