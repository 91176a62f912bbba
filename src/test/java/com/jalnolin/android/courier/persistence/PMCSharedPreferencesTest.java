package com.jalnolin.android.courier.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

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
        assertEquals("localhost:5000",
                new PMCSharedPreferences(RuntimeEnvironment.getApplication(), new Gson()).getFleetApiTarget());
        prefs.clearFleetApiTargetOverride();
        assertEquals(STAGE_TARGET, prefs.getFleetApiTarget());
    }

    @Test
    public void anEmptyStoredBaseUrlReadsAsTheProdDefault() {
        prefs.setJalnolinBaseUrl("");
        assertEquals("https://fleet-api.courierapp.example", prefs.getJalnolinBaseUrl());
        assertEquals("", prefs.getStoredBaseUrl());
    }
}
