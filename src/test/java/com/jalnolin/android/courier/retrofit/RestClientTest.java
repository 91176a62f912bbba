/*
 * Checks how RestClient turns the base URL stored in PMCSharedPreferences into the one Retrofit
 * uses. Legacy prod and stage hosts map to the current defaults, and any other URL loses a v1 path
 * and ends with a slash. A plain OkHttpClient is enough, because no request is sent.
 */
package com.jalnolin.android.courier.retrofit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** RestClient's rewriting of the stored base URL into the one Retrofit uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestClientTest {

    private PMCSharedPreferences prefs;
    private RestClient client;

    @Before
    public void setUp() {
        prefs = new PMCSharedPreferences(RuntimeEnvironment.getApplication(), new Gson());
        client = new RestClient(new Gson(), new OkHttpClient(), prefs);
    }

    @Test
    public void aLegacyProdUrlBecomesTheCurrentProdDefault() {
        prefs.setJalnolinBaseUrl("https://fleet.courierapp.example/v1/");
        // getBaseUrl adds the trailing slash that the preferences getter leaves off.
        assertEquals("https://fleet-api.courierapp.example/", client.getBaseUrl());
        // The preferences getter applies the same legacy mapping to the stored URL.
        assertEquals("https://fleet-api.courierapp.example", prefs.getJalnolinBaseUrl());
    }

    @Test
    public void aLegacyStageUrlBecomesTheCurrentStageDefault() {
        prefs.setJalnolinBaseUrl("https://fleet-stage.courierapp.example");
        assertEquals("https://fleet-stage-api.courierapp.example/", client.getBaseUrl());
    }

    @Test
    public void anyOtherStoredUrlLosesItsV1PathAndGetsATrailingSlash() {
        prefs.setJalnolinBaseUrl("http://fleet-api.couriertest.example:8080/v1");
        // Both a trailing "/v1" and a missing slash are handled here: ":8080/v1" becomes ":8080/".
        assertEquals("http://fleet-api.couriertest.example:8080/", client.getBaseUrl());
        // createRetrofit uses the same rewritten value as its base URL.
        assertEquals("http://fleet-api.couriertest.example:8080/",
                client.createRetrofit().baseUrl().toString());
    }
}
