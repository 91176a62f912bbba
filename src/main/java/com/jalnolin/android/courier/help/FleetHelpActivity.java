/*
 * Shows the fleet help center in a WebView, where Up and Back step through web history before
 * closing the screen. A loading overlay hides when a page finishes or fails. onCreate binds views,
 * injects the account store and preferences, builds an HTTP client, overwrites the help center
 * session cookie and loads the site root. PMWebViewClient can intercept resource requests. When
 * shouldHandleUrl accepts a URL, handleRequest fetches a support-request page itself with OkHttp,
 * using auth and user-agent headers and query parameters built from the stored courier. Otherwise
 * each request goes through the WebView's own loading.
 */
package com.jalnolin.android.courier.help;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.ActivityModule;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FleetHelpActivity extends BasePostmateActivity {

    private static final String TAG = FleetHelpActivity.class.getSimpleName();
    private static final boolean LOCAL_LOGV = false;
    private static final String FILE_DELIMITER = "/";

    /**
     * These timeouts, 15 s to connect and 10 s to read, apply only to mClient in handleRequest,
     * not to pages the WebView loads itself.
     */
    public static final int CONNECT_TIMEOUT_SECONDS = 15;
    public static final int READ_TIMEOUT_SECONDS = 10;
    private static final String HEADER_NAME_CONTENT_TYPE = "Content-Type";
    private static final String FORM_URL_ENCODED = "application/x-www-form-urlencoded";
    private static final String ENCODING_UTF_8 = "UTF-8";

    private static final String SCHEME = "https";
    private static final String HOST = "fleet-help.example";
    private static final String PATH_SUBMIT_REQUEST = "hc/en-us/requests/new";
    private static final String NAME_EMAIL = "email";
    private static final String NAME_PHONE_NUMBER = "phone_number";
    private static final String NAME_SUBJECT = "subject";
    private static final String NAME_ADDITIONAL_INFO = "additional_info";

    private static final String URL = SCHEME + "://" + HOST;

    /**
     * These fields are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.dashboard_webview) WebView mWebView;
    @Bind(R.id.dashboard_loading_view) LoadingViewOverlay mLoadingView;

    /**
     * Built in onCreate and read by handleRequest on the WebView's request thread.
     */
    private OkHttpClient mClient;

    @Inject AccountDao mAccountDao;
    @Inject PMCSharedPreferences mSharedPreferences;

    /**
     * Written over the help center session cookie for URL, so the site does not reuse a stored
     * session value.
     */
    private static final String VALUE_CLEAR_ZENDESK_COOKIE = "_help_center_session=''";
    // for now we don't handle this
    private static final boolean HANDLE_SUBMIT_REQUEST = false;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The layout must be inflated before bind, because binding looks up both view IDs and
        // throws if either is missing.
        setContentView(R.layout.activity_dashboard);

        ButterKnife.bind(this);
        // Injection fills mAccountDao and mSharedPreferences, which buildRequestUrlWithParams and
        // handleRequest read.
        PMCApplication.getComponent(this).plus(new ActivityModule(this)).inject(this);

        // Shows the Up arrow, whose taps reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie is set before loadUrl, so the first page request carries the overwritten
        // session value.
        cookieManager.setCookie(URL, VALUE_CLEAR_ZENDESK_COOKIE);

        mWebView.setWebViewClient(new PMWebViewClient(this));

        WebSettings webSettings = mWebView.getSettings();
        // Together with a wide viewport, this lays the page out at its own viewport width and
        // zooms out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);

        setJavascriptEnabled();

        if (!HANDLE_SUBMIT_REQUEST) {
            // With the flag false, the help center root is loaded directly.
            mWebView.loadUrl(URL);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int id = item.getItemId();
        // Up acts like onBackPressed: it goes back one web page, and it finishes the activity only
        // when there is no earlier page.
        if (id == android.R.id.home) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            result = true;
        }
        else {
            // All other items go to the base activity's handling.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The toast is posted to the UI thread because handleRequest calls this from the thread the
     * WebView uses for shouldInterceptRequest, not from the main thread.
     */
    private void showToastWithMessage(final int stringId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FleetHelpActivity.this, stringId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static and holding the activity only weakly, so the WebView's client does not keep a
     * finished activity reachable. Each callback checks for null before touching it.
     */
    private static class PMWebViewClient extends WebViewClient {
        WeakReference<FleetHelpActivity> mActivityReference;

        PMWebViewClient(FleetHelpActivity activity) {
            mActivityReference = new WeakReference<FleetHelpActivity>(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.v(TAG, "onPageFinished");
            FleetHelpActivity activity = mActivityReference.get();
            if (null != activity) {
                // Once a page finishes, the overlay comes off.
                activity.mLoadingView.hide();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.w(TAG, String.format("onReceivedError: errorCode=%d, description=%s, failingUrl=%s",
                    errorCode, description, failingUrl));
            FleetHelpActivity activity = mActivityReference.get();
            if (null != activity) {
                // The overlay is also hidden on a load error, so it does not stay over the error
                // page.
                activity.mLoadingView.hide();
            }
        }

        /**
         * This overload receives a plain URL string on platforms before API 21. A null result lets
         * the WebView load the resource itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse result = null;

            if (shouldHandleUrl(url)) {
                result = handleRequest(url);
            }
            else {
                result = super.shouldInterceptRequest(view, url);
            }

            return result;
        }

        /**
         * Do we need/want to examine the URL before proceeding to call the web service?
         * @param url the URL we are handling requests for.
         * @return if true, handle the URL
         */
        private boolean shouldHandleUrl(String url) {
            // don't handle as we have configured not to handle the URL
            return false;
        }

        /**
         * On API 21 and up this overload is used instead. It makes the same decision from the
         * request's URL string.
         */
        @Override
        @TargetApi(21)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse result = null;

            String url = request.getUrl().toString();
            if (shouldHandleUrl(url)) {
                result = handleRequest(url);
            }
            else {
                result = super.shouldInterceptRequest(view, request);
            }

            return result;
        }

        /**
         * Returns null when the activity is gone, which lets the WebView load normally. Otherwise
         * it blocks on an OkHttp call and returns the body stream as the resource.
         */
        private WebResourceResponse handleRequest(String url) {
            FleetHelpActivity activity = mActivityReference.get();
            if (null == activity) {
                return null;
            }
            WebResourceResponse result = null;
            // The fetched address comes from the courier's data, not from the intercepted url. The
            // url is only used to pick the MIME type.
            HttpUrl requestUrl = activity.buildRequestUrlWithParams();

            Request.Builder requestBuilder = new Request.Builder()
                    .get()
                    .url(requestUrl)
                    .addHeader(HEADER_NAME_CONTENT_TYPE, FORM_URL_ENCODED)
                    .addHeader("Authorization",
                            WebServiceUtil.getAuthorizationString(activity.mSharedPreferences))
                    .addHeader("User-Agent", WebServiceUtil.getUserAgent(activity));
            Request request = requestBuilder.build();
            try {
                // execute() runs synchronously, which is workable here because interception does
                // not run on the main thread.
                Response response = activity.mClient.newCall(request).execute();
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                // A url ending in ".html" gives extension "html" and type "text/html". An unknown
                // extension gives a null MIME type.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                // The WebView reads the response body's stream directly as the page content.
                result = new WebResourceResponse(mimeType, ENCODING_UTF_8, response.body().source().inputStream());
            } catch (IOException e) {
                Log.e(TAG, "", e);
                // On failure the toast is shown and null is returned, so the WebView falls back to
                // loading the url itself.
                activity.showToastWithMessage(R.string.cannot_connect);
            }

            return result;
        }
    }

    /**
     * Construct a URL builder based on the HTTPS protocol and the help center specific host and path.
     * @return an initialized Builder
     */
    private HttpUrl.Builder createHttpUrlBuilder() {
        HttpUrl.Builder result = new HttpUrl.Builder()
                .host(HOST)
                .scheme(SCHEME)
                .addPathSegments(PATH_SUBMIT_REQUEST);
        return result;
    }

    /**
     * With a courier on file, this yields
     * ".../hc/en-us/requests/new?email=…&phone_number=…&subject=…&additional_info=…". With none,
     * it yields the bare path.
     */
    private HttpUrl buildRequestUrlWithParams() {
        HttpUrl.Builder httpUrlBuilder = createHttpUrlBuilder();

        Courier courier = mAccountDao.readCourierFromFile();
        if (null != courier) {
            // The encoded variant takes each value as already percent-encoded rather than escaping
            // it as raw text.
            httpUrlBuilder.addEncodedQueryParameter(NAME_EMAIL, courier.email);
            httpUrlBuilder.addEncodedQueryParameter(NAME_PHONE_NUMBER, courier.phoneNumber);
            // The subject comes from a format resource filled with the courier's full name.
            String subject = String.format(getString(R.string.fleet_support_request_subject_format),
                    courier.getFullName());
            httpUrlBuilder.addEncodedQueryParameter(NAME_SUBJECT, subject);
            httpUrlBuilder.addEncodedQueryParameter(NAME_ADDITIONAL_INFO, createCourierInfo(courier));
        }
        return httpUrlBuilder.build();
    }

    /**
     * Builds two blocks of "label: value" lines, courier details and then app details, separated
     * by a blank line. Each line is started by appendKeyValue's leading newline.
     */
    private String createCourierInfo(Courier courier) {
        String yesString = getString(R.string.YES);
        String noString = getString(R.string.NO);
        StringBuilder sb = new StringBuilder();

        appendKeyValue(sb, R.string.email_name, courier.getFullName());
        appendKeyValue(sb, R.string.email_email, courier.email);
        // A null schedule market is replaced by the "unknown" resource. Other null fields are
        // appended as the text "null" by StringBuilder.
        appendKeyValue(sb, R.string.email_schedule_market, courier.scheduleMarket != null ? courier.scheduleMarket : getString(R.string.email_schedule_unknown));
        appendKeyValue(sb, R.string.email_is_on_duty, courier.isOnDuty() ? yesString : noString);

        // Append app-specific data such as device, OS and version.
        sb.append("\n\n");
        // The app-info heading follows the "\n\n", so a blank line sits between the two blocks.
        sb.append(getString(R.string.email_app_info));
        appendKeyValue(sb, R.string.email_UUID, courier.uuid);
        appendKeyValue(sb, R.string.email_device, Util.getDeviceBrand() + " " + Util.getDeviceModel());
        appendKeyValue(sb, R.string.email_system_version, "Android " + Util.getOSVersion());
        appendKeyValue(sb, R.string.email_app_version, Util.getAppVersionCodeAndName(this));

        return sb.toString();
    }

    /**
     * With a label resource of "Device" and value "X Y", this appends "\nDevice: X Y".
     */
    private void appendKeyValue(StringBuilder sb, int stringId, String value) {
        sb.append("\n").append(getString(stringId)).append(": ").append(value);
    }

    private HttpUrl buildRequestUrl() {
        HttpUrl.Builder httpUrlBuilder = createHttpUrlBuilder();
        return httpUrlBuilder
                .build();
    }

    private void dumpInfo() {
        Log.d(TAG, "loadWithOverviewMode: " + mWebView.getSettings().getLoadWithOverviewMode());
        Log.d(TAG, "useWideViewPort: " + mWebView.getSettings().getUseWideViewPort());
    }

    private void setJavascriptEnabled() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    private void setWebViewUserAgent() {
        String userAgent = WebServiceUtil.getUserAgent(this);
        mWebView.getSettings().setUserAgentString(userAgent);
        Log.d(TAG, "User agent: " + userAgent);
    }

    private void loadUrlWithAdditionalHeaders() {
        Map<String, String> headers = new HashMap<>();
        String userAgent = WebServiceUtil.getUserAgent(this);

        headers.put("User-Agent", userAgent);

        mWebView.loadUrl(URL, headers);
    }

}
