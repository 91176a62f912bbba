/*
 * Checks that values written to PMCSharedPreferences come back through the getters that derive
 * from them. These cases are covered: the gRPC target picked from the stored base URL, an override
 * that wins until it is cleared, the default returned for an empty base URL, and a referral link
 * that is read back only when it was saved through saveReferralBranchLink. setUp builds a new
 * instance on Robolectric's application before each test.
 */
package com.jalnolin.android.courier.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Stored values read back through the rules that derive from them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PMCSharedPreferencesTest {

    private static final String PROD_TARGET = "fleet-api-grpc.prod.us-west-1.courierapp.example:443";
    private static final String STAGE_TARGET = "fleet-api-grpc.stage.us-west-2.courierapp.example:443";

    private PMCSharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = new PMCSharedPreferences(RuntimeEnvironment.getApplication(), new Gson());
    }

    @Test
    public void theStoredBaseUrlPicksTheFleetApiTarget() {
        // With no base URL stored, the prod target is returned. After a non-prod host is stored,
        // the stage target is returned.
        assertEquals(PROD_TARGET, prefs.getFleetApiTarget());
        prefs.setJalnolinBaseUrl("http://fleet-api.couriertest.example:8080/");
        assertEquals(STAGE_TARGET, prefs.getFleetApiTarget());
        // A test host is not prod for the dashboard either.
        assertFalse(prefs.isProdEnv());
    }

    @Test
    public void anOverrideWinsOverTheBaseUrlUntilCleared() {
        prefs.setJalnolinBaseUrl("https://fleet-stage-api.courierapp.example");
        prefs.setFleetApiTargetOverride("localhost:5000");
        // A second instance built over the same application still returns the override, so the
        // override lives in shared preferences and not in the object.
        assertEquals("localhost:5000",
                new PMCSharedPreferences(RuntimeEnvironment.getApplication(), new Gson()).getFleetApiTarget());
        prefs.clearFleetApiTargetOverride();
        // Once the override is cleared, the target is again derived from the stored stage base
        // URL.
        assertEquals(STAGE_TARGET, prefs.getFleetApiTarget());
    }

    @Test
    public void anEmptyStoredBaseUrlReadsAsTheProdDefault() {
        prefs.setJalnolinBaseUrl("");
        assertEquals("https://fleet-api.courierapp.example", prefs.getJalnolinBaseUrl());
        // Only the getter substitutes the prod default. The stored value itself stays empty.
        assertEquals("", prefs.getStoredBaseUrl());
    }

    @Test
    public void aReferralLinkSavedBeforeTheFlowVersionIsNeverReadBack() {
        // a link an older version of the app stored, with no flow version beside it
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(PMCSharedPreferences.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("referral_code_branch_link", "https://link.courier.example/old").commit();
        assertNull(prefs.getReferralBranchLink());
        // A second read is also null, so the old link stays unreadable on every read, not only the
        // first.
        assertNull(prefs.getReferralBranchLink());
        // A link saved through the app's own method is read back unchanged.
        prefs.saveReferralBranchLink("https://link.courier.example/new");
        assertEquals("https://link.courier.example/new", prefs.getReferralBranchLink());
    }
}
