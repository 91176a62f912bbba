/*
 * WebView client that can refetch GET requests to courier.example, courier-staging.example and
 * their subdomains when authentication is required. It sends these over HTTPS with authorization,
 * user-agent, language and device headers, and hands the response stream back to the WebView.
 * Injection happens during construction. The activity is held weakly, so callbacks that need it do
 * nothing once it is gone. Finished or failed page loads hide the loading view, and plain http
 * links open in the external browser. Fetch failures are logged and shown as a toast, and the
 * WebView then loads the request itself.
 */
package com.jalnolin.android.courier

import android.app.Application
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.logging.logW
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.webservice.WebServiceUtil
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import javax.inject.Inject
import javax.net.ssl.HttpsURLConnection

/**
 * Override interface to allow for custom authenticated web views
 */
class PMWebViewClient(
        activity: WebViewActivity,
        private val sharedPreferences: PMCSharedPreferences,
        private val requireAuth: Boolean) : WebViewClient() {

    /**
     * This and the two injected fields below are filled by the inject call in init.
     */
    @Inject
    lateinit var application: Application

    @Inject
    lateinit var webServiceUtil: WebServiceUtil

    @Inject
    lateinit var navigator: Navigator

    /**
     * Each use re-reads this reference and tolerates null, so the client never keeps the activity
     * alive.
     */
    private val activityWeakReference = WeakReference(activity)

    init {
        PMCApplication.getAppComponent().inject(this)
    }

    /**
     * Once the activity has been cleared, this call does nothing.
     */
    override fun onPageFinished(view: WebView, url: String) {
        logV("onPageFinished")
        val activity = activityWeakReference.get()
        activity?.hideLoadingView()
    }

    /**
     * Also hides the loading view, so a failed load does not leave it showing.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        logW("onReceivedError: errorCode=$errorCode, description=$description, failingUrl=$failingUrl")
        val activity = activityWeakReference.get()
        activity?.hideLoadingView()
    }

    /**
     * This URL-only variant carries no method, so every request to a matching host is refetched as
     * a GET.
     */
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        return if (!requireAuth) {
            // No Authentication is going to be set on this outgoing request
            null
        } else handleJalnolinUrl(url)
    }

    /**
     * Returning true stops the WebView and opens plain http URLs in the browser instead. Https and
     * every other scheme, or a URL with no scheme, load in place.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme == "http") {
            navigator.showUrlInBrowser(url)
            return true
        }

        return false
    }

    /**
     * Example with requireAuth set: a POST to courier.example returns null, so the WebView sends
     * it itself, while a GET is refetched with headers.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return if (!requireAuth) {
            // No Authentication is going to be set on this outgoing request
            null
        } else if (request.method != "GET") {
            // Only GET can be refetched here; other methods carry a body this client cannot see
            null
        } else handleJalnolinUrl(request.url.toString())
    }

    /**
     * Returns null, which lets the WebView load the request normally, in these cases: a foreign
     * host, a cleared activity, a connection that is not HTTPS, or a caught failure. Otherwise it
     * performs an authenticated GET and wraps the body stream.
     */
    private fun handleJalnolinUrl(urlStr: String): WebResourceResponse? {
        if (!isPostmateHost(urlStr)) {
            return null
        }
        val activity = activityWeakReference.get()
        if (activity != null) {
            val configuredConnection: HttpsURLConnection
            try {
                val url = URL(urlStr)
                // An http URL yields a plain HttpURLConnection, so the cast fails and the request
                // is left to the WebView.
                configuredConnection = url.openConnection() as? HttpsURLConnection ?: return null
                configuredConnection.apply {
                    // Timeouts are in milliseconds: 10 seconds to read and 15 seconds to connect.
                    readTimeout = 10000
                    connectTimeout = 15000
                    requestMethod = "GET"

                    setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    setRequestProperty("Authorization", webServiceUtil.getAuthorizationString(sharedPreferences))
                    setRequestProperty("User-Agent", webServiceUtil.getUserAgent(activity))
                    setRequestProperty("Accept-Language", webServiceUtil.getAcceptLanguageHeader())
                    // The device id header is sent only when an id is available.
                    val androidId = Util.androidId(application)
                    if (androidId != null) {
                        setRequestProperty("X-Jalnolin-DID", androidId)
                    }

                    doInput = true
                    // Blocks the calling thread. Any IOException raised here reaches the handlers
                    // below.
                    connect()
                }
                // Reading responseCode waits for the response status line.
                val logMessage = String.format("Response Code: %d, URL: %s", configuredConnection.responseCode, urlStr)
                logV(logMessage)
                // The MIME type is guessed from the URL's extension, else taken from the server's
                // content type. The charset is always UTF-8.
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(urlStr)
                // Example: '.../logo.png' gives image/png. An extensionless '/home' served as
                // 'text/html; charset=utf-8' gives 'text/html'.
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                        ?: configuredConnection.contentType?.substringBefore(';')?.trim()
                val inputStream = try {
                    // An error status has its body in the error stream, which may be absent.
                    if (configuredConnection.responseCode >= 400) {
                        configuredConnection.errorStream ?: ByteArrayInputStream(ByteArray(0))
                    } else configuredConnection.inputStream
                } catch (e: IOException) {
                    // Disconnects before rethrowing so the connection is released. The outer
                    // IOException handler then logs the error and shows the toast.
                    configuredConnection.disconnect()
                    throw e
                }
                // The WebView reads this stream, so the connection stays open after this method
                // returns.
                return WebResourceResponse(mimeType, "UTF-8", inputStream)
            } catch (me: MalformedURLException) {
                // This exception and ProtocolException are both IOException subtypes. They are
                // caught first so each shows its own message.
                logE(me)
                showToastWithMessage(R.string.malform_url_exception)
            } catch (pe: ProtocolException) {
                logE(pe)
                showToastWithMessage(R.string.protocol_exception)
            } catch (ioe: IOException) {
                logE(ioe)
                showToastWithMessage(R.string.cannot_connect)
            }
        }
        return null
    }

    /**
     * Interception runs on a background thread, so the toast is posted to the UI thread. Nothing
     * happens if the activity is gone, and a null toast from the helper is skipped.
     */
    private fun showToastWithMessage(messageResourceId: Int) {
        val activity = activityWeakReference.get()
        activity?.runOnUiThread {
            ToastUtil.safeMakeText(activity, messageResourceId, Toast.LENGTH_SHORT)?.show()
        }
    }

    /**
     * Example: courier.example and api.courier.example match. evilcourier.example and
     * courier.example.org do not, and a URL without a host returns false.
     */
    private fun isPostmateHost(url: String): Boolean {
        val uri = Uri.parse(url)
        uri.host?.let {
            return isHostOrSubdomain(it, "courier.example") || isHostOrSubdomain(it, "courier-staging.example")
        }
        return false
    }

    // Matches the domain itself or any of its subdomains, never a foreign host that merely contains it
    private fun isHostOrSubdomain(host: String, domain: String): Boolean =
            host == domain || host.endsWith(".$domain")

    companion object {
        private const val LOCAL_LOGV = false
    }
}
