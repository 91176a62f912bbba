/*
 * Stores an email and API key in the app's preferences, then opens the support page and a plain
 * web page through open, and checks what each WebView's Robolectric shadow last loaded. The
 * support page must load its path with Basic auth built from the stored credentials and with the
 * default locale as Accept-Language. The plain page must load its URL with no Authorization
 * header.
 */
package com.jalnolin.android.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A logged-in courier opens the help centre (FleetSupportWebViewActivity) and a plain web page
 * (DefaultWebViewActivity), each started with its extras under the app's own graph.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private WebView open(Intent intent, Class<? extends DefaultWebViewActivity> type) {
        // setup() takes the activity to resumed, and idling the main looper runs any load it
        // posted, so the shadow holds the URL and headers before the caller reads them.
        DefaultWebViewActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.default_webview);
    }

    @Test
    public void helpCentreLoadsItsPathWithAuthAndPlainPageWithout() {
        PMCApplication app = (PMCApplication) RuntimeEnvironment.getApplication();
        PMCSharedPreferences prefs = PMCApplication.getAppComponent().getSharedPreferences();
        prefs.setEmailAndApiKey("courier@example.com", "key-1");
        // The expected value is "Basic " followed by the base64 of email:key in UTF-8, the HTTP
        // Basic auth form.
        String basic = "Basic " + Base64.getEncoder().encodeToString(
                "courier@example.com:key-1".getBytes(StandardCharsets.UTF_8));

        WebView help = open(new Intent(app, FleetSupportWebViewActivity.class)
                .putExtra(FleetSupportWebViewActivity.EXTRA_FLEET_SUPPORT_PATH, "faq"),
                FleetSupportWebViewActivity.class);
        assertEquals("https://support.courier-app.example/fleet/faq", shadowOf(help).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(help).getLastAdditionalHttpHeaders();
        assertEquals(basic, headers.get("Authorization"));
        // toLanguageTag gives a BCP 47 tag such as en-US, so the header must match the JVM's
        // default locale exactly.
        assertEquals(java.util.Locale.getDefault().toLanguageTag(), headers.get("Accept-Language"));

        WebView page = open(new Intent(app, DefaultWebViewActivity.class)
                .putExtra(DefaultWebViewActivity.EXTRA_WEBVIEW_URL, "https://news.example/item/7"),
                DefaultWebViewActivity.class);
        assertEquals("https://news.example/item/7", shadowOf(page).getLastLoadedUrl());
        // Only the absence of Authorization is checked here. Other headers the plain page may send
        // are not asserted.
        assertFalse(shadowOf(page).getLastAdditionalHttpHeaders().containsKey("Authorization"));
    }
}
