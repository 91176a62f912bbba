/*
 * Shows the courier's earnings history in a WebView. The page is loaded from the stored web base
 * URL with an Authorization header, a custom user agent and JavaScript enabled. A nested
 * WebViewClient hides the loading overlay when a page finishes or fails. It also takes over GET
 * requests to the service's own hosts, refetching them with HttpURLConnection and the same
 * credentials and passing the response stream back to the view. Back and Up step through the
 * WebView's history before leaving the activity.
 */
package com.jalnolin.android.courier;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class EarningsActivity extends BasePostmateActivity {
    private static final String TAG = EarningsActivity.class.getSimpleName();

    private static final boolean LOCAL_LOGV = false;

    /**
     * Must be injected before onCreate builds the client and the URL, since both read it.
     */
    @Inject
    PMCSharedPreferences mSharedPreferences;

    private static final String sCourierHistoryPath = "/courier/history";
    private LoadingViewOverlay mLoadingView;
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_dashboard);

        mWebView = (WebView) findViewById(R.id.dashboard_webview);
        mLoadingView = (LoadingViewOverlay) findViewById(R.id.dashboard_loading_view);
        // The client is attached before loadUrl so the first page's finish or error callback hides
        // the overlay.
        mWebView.setWebViewClient(new PMWebViewClient(this, mSharedPreferences));
        final String baseUrl = mSharedPreferences.getBaseUrlForWeb();
        final String urlStr = baseUrl + sCourierHistoryPath;
        loadCourierEarnings(urlStr);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int id = item.getItemId();
        // Up goes back one page in web history while there is one, and only finishes the activity
        // when the history is empty.
        if (id == android.R.id.home) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Loads the courier earnings page with the authorization header.
     */
    private void loadCourierEarnings(String urlStr) {
        // Headers given to loadUrl apply to this top-level load only. Other requests to the
        // service's hosts get credentials through handleJalnolinUrl instead.
        Map<String, String> extraHeaders = new HashMap<>();
        String authString = WebServiceUtil.getAuthorizationString(mSharedPreferences);
        extraHeaders.put("Authorization", authString);

        final String userAgentStr = WebServiceUtil.getUserAgent(this);
        mWebView.getSettings().setUserAgentString(userAgentStr);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.loadUrl(urlStr, extraHeaders);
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
     * Static nested class that holds the activity explicitly, reaching its private loading overlay
     * through that reference.
     */
    static class PMWebViewClient extends WebViewClient {
        private EarningsActivity mEarningsActivity;
        private PMCSharedPreferences mSharedPreferences;

        public PMWebViewClient(EarningsActivity activity, PMCSharedPreferences sharedPreferences) {
            mEarningsActivity = activity;
            mSharedPreferences = sharedPreferences;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.v(TAG, "onPageFinished");
            // Runs for every page that finishes, including later navigations, so the overlay stays
            // hidden after the first load.
            mEarningsActivity.mLoadingView.hide();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            String logStr = String.format("onReceivedError: errorCode=%d, description=%s, failingUrl=%s",
                    errorCode, description, failingUrl);
            Log.w(TAG, logStr);
            // The overlay is hidden on error too, so a failed load does not leave the spinner
            // showing.
            mEarningsActivity.mLoadingView.hide();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String urlStr) {
            // Only open a URL connection for the service's own hosts.
            // Otherwise pass nothing to the view.
            return handleJalnolinUrl(urlStr);
        }

        /**
         * On API 21 and later the WebView calls this overload, which has the request method
         * available.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String urlStr = request.getUrl().toString();
            // The request body is not available here, so only GET requests are refetched.
            if (!"GET".equalsIgnoreCase(request.getMethod())) {
                // Returning null lets the WebView fetch the request itself without added
                // credentials.
                return null;
            }
            // Only open a URL connection for the service's own hosts.
            // Otherwise pass nothing to the view.
            return handleJalnolinUrl(urlStr);
        }

        /**
         * Returns null, so the WebView loads normally, for hosts outside the service or when the
         * connection throws; a throw also shows a toast. For a service host it returns the live
         * response body, or an empty stream if there is none, with a MIME type and UTF-8 encoding.
         */
        private WebResourceResponse handleJalnolinUrl(String urlStr) {
            WebResourceResponse response = null;
            if (isPostmateHost(urlStr)) {
                try {
                    URL url = new URL(urlStr);
                    final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Times out after 10 s of read silence or 15 s of connecting, whichever comes
                    // first.
                    conn.setReadTimeout(10000 /*milliseconds*/);
                    conn.setConnectTimeout(15000 /*milliseconds*/);

                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

                    // Credentials and user agent are read fresh on each request, so changes in the
                    // shared preferences apply to the next fetch.
                    final String authString = WebServiceUtil.getAuthorizationString(mSharedPreferences);
                    conn.setRequestProperty("Authorization", authString);
                    final String userAgent = WebServiceUtil.getUserAgent(mEarningsActivity);
                    conn.setRequestProperty("User-Agent", userAgent);
                    conn.setDoInput(true);
                    conn.connect();

                    // getResponseCode blocks until the server's status line arrives.
                    int responseCode = conn.getResponseCode();
                    String logStr = String.format("Response Code: %d, URL: %s", responseCode, urlStr);
                    Log.v(TAG, logStr);

                    // This is a file extension, not a MIME type. An unknown extension falls back to
                    // the server's content type.
                    final String mimeType = MimeTypeMap.getFileExtensionFromUrl(urlStr);
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType);
                    final String contentType = conn.getContentType();
                    // Example: ".../courier/history" has no extension, so mime is null and a
                    // server type of "text/html; charset=utf-8" becomes "text/html".
                    if (mime == null && contentType != null) {
                        mime = contentType.split(";")[0].trim();
                    }
                    // The encoding is fixed at UTF-8 whatever charset the server declares.
                    final String encoding = "UTF-8";
                    // For status 400 and above, HttpURLConnection's getInputStream throws, so the
                    // error stream is used and error pages still render.
                    InputStream body = responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    if (body == null) {
                        // getErrorStream can return null when there is no body, so an empty stream
                        // keeps the response valid.
                        body = new ByteArrayInputStream(new byte[0]);
                    }
                    response = new WebResourceResponse(mime, encoding, body);
                } catch (MalformedURLException e) {
                    Log.w(TAG, "", e);
                    showToastWithMessage(R.string.malform_url_exception);
                } catch (ProtocolException e) {
                    Log.w(TAG, "", e);
                    showToastWithMessage(R.string.protocol_exception);
                } catch (IOException e) {
                    Log.w(TAG, "", e);
                    showToastWithMessage(R.string.cannot_connect);
                }
            }
            return response;
        }

        private void showToastWithMessage(final int messageResourceId) {
            // shouldInterceptRequest is not called on the UI thread, so the toast is posted to it.
            mEarningsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mEarningsActivity, messageResourceId, Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * @return true if web request should be sent with the courier's credentials.  Only send
         * requests to pages hosted on the service's own domains or their subdomains.
         */
        private boolean isPostmateHost(String url) {
            // Matches a listed domain exactly or any subdomain of it. "a.courier-service.example"
            // passes, but "xcourier-service.example" fails because the suffix includes the dot. A
            // URL with no host gives null and returns false.
            String host = Uri.parse(url).getHost();
            return host != null
                    && (host.equals("courier-service.example") || host.endsWith(".courier-service.example")
                    || host.equals("courier-staging.example") || host.endsWith(".courier-staging.example"));
        }
    }
}
