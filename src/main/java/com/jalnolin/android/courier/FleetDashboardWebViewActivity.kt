/*
 * Shows a web dashboard inside a WebView. It builds the page address from shared preferences, the
 * user's country and overridable hooks. It then fetches a cookie with an authorized HTTPS GET on
 * an IO scheduler, stores it in the CookieManager and loads the page on the main thread. setState
 * switches between a loading overlay, an error panel and the WebView, and page callbacks move the
 * screen to content or request a logout when the login page starts. File inputs on the page open a
 * two-choice dialog (gallery or selfie/camera), and onActivityResult hands the chosen Uri to
 * whichever pending ValueCallback is held; setUserCountryCode must run before any load because it
 * fills the lateinit url and country.
 */
package com.jalnolin.android.courier

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.jalnolin.android.courier.localization.countryPath
import com.jalnolin.android.courier.localization.localizeUrl
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.logging.logW
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.view.LoadingViewOverlay
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.TimeUnit
import com.jalnolin.android.courier.waypoint.ext.seconds
import com.jalnolin.android.courier.webservice.WebServiceUtil

import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.net.ssl.HttpsURLConnection

import messages.fleet.CountryCodes

import okhttp3.HttpUrl

import rx.Observable
import rx.Scheduler
import rx.subscriptions.CompositeSubscription

/**
 * Subclasses shape the screen through the open hooks path(), noHeader(), noFooter() and
 * extraQueryParameters(), read by buildUrl, and useHeaderViewWithCloseButton(), read once in
 * onCreate.
 */
abstract class FleetDashboardWebViewActivity : BaseFleetActivity(), View.OnClickListener, PlaceHolderScreenWithBack {
    /**
     * Holds the cookie request subscriptions so that onDestroy can unsubscribe them.
     */
    protected val compositeSubscription = CompositeSubscription()
    /**
     * Assigned only by setUserCountryCode; reading it earlier, as the cookie request and loadUrl
     * do, throws UninitializedPropertyAccessException.
     */
    private lateinit var url: String
    /**
     * Must be assigned before onResume reaches the selfie error branch or
     * dispatchTakePictureIntent reports an error, since both show it.
     */
    lateinit var alertDialog: MaterialAlertDialog

    override lateinit var presenter: PlaceHolderPresenterWithBack
    @field:IOScheduler lateinit var ioScheduler: Scheduler
    @field:MainThreadScheduler lateinit var mainScheduler: Scheduler
    lateinit var webServiceUtil: WebServiceUtil

    /**
     * Filled in onCreate; both chooser dialogs treat entry 0 as the gallery pick and entry 1 as
     * the selfie/camera choice.
     */
    private lateinit var selfieDialogChoices: Array<out String>

    /**
     * buildUrl splits the result on '/', so leading, trailing or doubled slashes only make blank
     * segments that are skipped.
     */
    open fun path(): String {
        return ""
    }

    open fun noHeader(): Boolean {
        return false
    }

    open fun noFooter(): Boolean {
        return false
    }

    open fun extraQueryParameters(): Map<String, String>? {
        return null
    }

    open fun useHeaderViewWithCloseButton(): Boolean {
        return false
    }

    private lateinit var userCountry: CountryCodes.CountryCode

    /**
     * Rebuilds url right away, so a change to the hooks or to the preference host only takes
     * effect after another call here.
     */
    fun setUserCountryCode(countryCode: CountryCodes.CountryCode) {
        this.userCountry = countryCode
        url = buildUrl()
    }

    protected open fun buildUrl(): String {
        return HttpUrl.Builder().let {
            it.scheme(sharedPreferences.fleetDashboardScheme)
            it.host(sharedPreferences.fleetDashboardHost)
            // A null country path adds no segment, so the dashboard path follows the host
            // directly.
            countryPath(userCountry)?.run { it.addPathSegment(this) }
            path().split("/").forEach { segment ->
                if (!segment.isBlank()) {
                    it.addPathSegment(segment)
                }
            }
            it.addQueryParameter(QUERY_NO_HEADER, noHeader().toString())
            it.addQueryParameter(QUERY_NO_FOOTER, noFooter().toString())

            extraQueryParameters()?.run {
                entries.forEach { entry ->
                    it.addQueryParameter(entry.key, entry.value)
                }
            }

            it.build().toString()
        }
    }

    /**
     * Compared case-insensitively with each started page URL in DashboardWebViewClient; it
     * includes the trailing "?", so only a URL ending exactly that way matches.
     */
    private val dashboardLoginUrl: String get() = "${localizeUrl(sharedPreferences.fleetDashboardUrl, userCountry)}/login?"

    /**
     * Each call starts a fresh request. The error button and a successful native selfie both call
     * it after switching to LOADING, and the result either loads the page or ends in ERROR.
     */
    @SuppressLint("RxSubscribeOnError")
    protected fun getDashboardCookieAndLoad() {
        val subscription = dashboardCookieObservable.subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    setCookieAndLoadDashboard(it)
                }, {
                    logE(it)
                    // The first matching branch picks the toast; a throwable of any other type
                    // shows no toast but still reaches the ERROR state below.
                    when (it) {
                        is MalformedURLException -> showToastWithMessage(R.string.malform_url_exception)
                        is ProtocolException -> showToastWithMessage(R.string.protocol_exception)
                        is IOException -> showToastWithMessage(R.string.cannot_connect)
                        is InterruptedIOException -> showToastWithMessage(R.string.cannot_connect)
                        else -> { /* Nothing */ }
                    }
                    setState(ScreenState.ERROR)
                })
        compositeSubscription.add(subscription)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setCookieAndLoadDashboard(cookie: String?) {
        CookieManager.getInstance().run {
            setAcceptCookie(true)
            setCookie(sharedPreferences.fleetDashboardUrl, cookie)
        }

        val webView = findViewById(R.id.webview) as WebView
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // This client moves the screen out of LOADING when the page finishes or fails.
        webView.webViewClient = DashboardWebViewClient()
        webView.webChromeClient = DashboardWebChromeClient()
        logD("loadUrl: $url")
        webView.loadUrl(url)
    }

    /**
     * Each subscription opens a new connection. The cast fails with ClassCastException for a
     * non-HTTPS address, and that, like any exception below, is logged and sent to onError.
     */
    private val dashboardCookieObservable: Observable<String?> get() {
        return Observable.create { subscriber ->
            try {
                val url = URL(url)
                val conn = url.openConnection() as HttpsURLConnection
                try {
                conn.run {
                    // 30 seconds converted to milliseconds gives 30000, used for both the read and
                    // the connect timeout.
                    readTimeout = 30.seconds.to(TimeUnit.Millis).toLong().toInt()
                    connectTimeout = 30.seconds.to(TimeUnit.Millis).toLong().toInt()
                    requestMethod = "GET"
                    setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    // The qualified this is needed because inside conn.run the receiver is the
                    // connection, not the activity.
                    setRequestProperty("Authorization", webServiceUtil.getAuthorizationString(this@FleetDashboardWebViewActivity.sharedPreferences))
                    setRequestProperty("User-Agent", webServiceUtil.getUserAgent(applicationContext))
                    setRequestProperty("Accept-Language", webServiceUtil.getAcceptLanguageHeader())
                    setRequestProperty("courier-time-zone", webServiceUtil.getTimeZone())

                    doInput = true
                    this@FleetDashboardWebViewActivity.logD("Connecting to fleet dashboard")
                    connect()

                    // Only a 200 response reads the Set-Cookie header. Any other status emits
                    // null, so the page still loads, just without a fresh cookie.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        this@FleetDashboardWebViewActivity.logD("Connected with OK")
                        subscriber.onNext(getCookieFromHeaders(this))
                    } else {
                        this@FleetDashboardWebViewActivity.logD("Connected without OK")
                        subscriber.onNext(null)
                    }
                }
                } finally {
                    // Runs even when connect or reading the response throws; the outer catch then
                    // reports the error.
                    conn.disconnect()
                }
            } catch (e: Exception) {
                logE(e)
                subscriber.onError(e)
            }
        }
    }

    /**
     * A missing header yields an empty string rather than null; for a repeated header
     * URLConnection returns only the last value.
     */
    private fun getCookieFromHeaders(conn: URLConnection): String {
        return conn.getHeaderField(HEADER_SET_COOKIE) ?: ""
    }

    private fun showToastWithMessage(messageResourceId: Int) {
        // safeMakeText may return null, in which case nothing is shown.
        ToastUtil.safeMakeText(applicationContext, messageResourceId, Toast.LENGTH_SHORT)?.show()
    }

    /**
     * Set when a camera result arrives with no photo path or no pending callback; onResume shows a
     * dialog for it and then resets it.
     */
    private var selfiePhotoPathError = false
    /**
     * Pending callback for the single-Uri chooser overloads; every branch that answers it also
     * nulls it, so it is answered at most once.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending callback for onShowFileChooser; an empty array tells the page nothing was chosen.
     */
    private var uploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null
    /**
     * Set by createImageFile; read when the camera returns, either to build the content Uri or to
     * delete the unused file.
     */
    private var currentPhotoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded before any chooser dialog can open, since both dialogs index into this array.
        selfieDialogChoices = resources.getStringArray(R.array.signup_selfie_choices)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setContentView(R.layout.activity_fleet_dashboard_web_view)

        findViewById<Button>(R.id.error_button).setOnClickListener(this)

        // The close button and a top scroll indicator are set up only for subclasses that ask for
        // this header style.
        if (useHeaderViewWithCloseButton()) {
            findViewById<ImageView>(R.id.close_button).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.close_button).debouncedClicks().errorlessSubscribe {
                onBackPressed()
            }

            findViewById<View>(R.id.top_scroll_indicator).alpha = 0f
            findViewById<View>(R.id.top_scroll_indicator).visibility = View.VISIBLE
            // The indicator is fully visible while the page is scrolled down and fades to 0 at the
            // top. Cancelling the running fade first keeps it from overriding the alpha of 1.
            findViewById<WebView>(R.id.webview).viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
                override fun onScrollChanged() {
                    val scrollY = findViewById<WebView>(R.id.webview).scrollY

                    if (scrollY > 0) {
                        findViewById<View>(R.id.top_scroll_indicator)
                                .animate().cancel()
                        findViewById<View>(R.id.top_scroll_indicator).alpha = 1f
                    } else {
                        findViewById<View>(R.id.top_scroll_indicator).animate().alpha(0f)
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set in onActivityResult; showing the dialog here and clearing the flag makes
        // it appear once.
        if (selfiePhotoPathError) {
            alertDialog.setButton1(getString(R.string.OK), null)
                    .setTitleText(getString(R.string.signup_selfie_error_title))
                    .setBodyText(getString(R.string.signup_selfie_error_message))
                    .show(this)
            selfiePhotoPathError = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing unsubscribes any cookie request still running, so its callbacks do not touch
        // the destroyed views.
        compositeSubscription.clear()
    }

    /**
     * SHOW_CONTENT just hides the overlay container. Any other state first hides both overlay
     * children and then shows the matching one; for example, ERROR leaves network_error visible,
     * loading_view and the WebView gone, and the container visible.
     */
    protected fun setState(state: ScreenState) {
        if (state === ScreenState.SHOW_CONTENT) {
            findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.GONE
            findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.network_error).visibility = View.GONE
            findViewById<LoadingViewOverlay>(R.id.loading_view).visibility = View.GONE
            when (state) {
                ScreenState.LOADING ->  findViewById<LoadingViewOverlay>(R.id.loading_view).visibility = View.VISIBLE
                ScreenState.ERROR -> findViewById<LinearLayout>(R.id.network_error).visibility = View.VISIBLE
                else -> { /* SHOW_CONTENT was already handled */ }
            }
            findViewById<WebView>(R.id.webview).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.VISIBLE
        }
    }

    enum class ScreenState {
        LOADING, ERROR, SHOW_CONTENT
    }

    override fun onBackPress() {
        // Back first walks the WebView history; only at the first page does it fall back to the
        // superclass.
        if ((findViewById(R.id.webview) as WebView).canGoBack()) {
            (findViewById(R.id.webview) as WebView).goBack()
        } else {
            super.goBack()
        }
    }

    /**
     * Drives the screen state from page loading events and watches for navigation to the login
     * page.
     */
    private inner class DashboardWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Reaching the login page is treated as the session having ended, so a logout is
            // requested.
            if (dashboardLoginUrl.equals(url, true)) {
                logD("onPageStarted $dashboardLoginUrl equal to $url")
                userSubjectUtil.requestUserLogout()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            logV("onPageFinished")
            // Hides the loading or error overlay once any page has finished.
            setState(ScreenState.SHOW_CONTENT)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            logW("onReceivedError: errorCode=$errorCode, description=$description, failingUrl=$failingUrl")
            // A load error also shows content, so the WebView stays visible instead of the ERROR
            // panel.
            setState(ScreenState.SHOW_CONTENT)
        }

    }

    /**
     * Routes the page's file input requests into the chooser dialogs below.
     */
    private inner class DashboardWebChromeClient : WebChromeClient() {

        /**
         * WebChromeClient does not declare these overloads publicly; only the three-argument one
         * overrides a hidden member. All three send the single-Uri flow through openFileChooserImpl.
         */
        @SuppressWarnings("unused")
        fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
            openFileChooserImpl(uploadMsg)
        }

        @SuppressWarnings("unused")
        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            openFileChooserImpl(uploadMsg)
        }

        @SuppressWarnings("unused")
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
            openFileChooserImpl(uploadMsg)
        }

        @SuppressWarnings("unused")
        override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            openFileChooserImplForAndroid5(uploadMsg)
            // Returning true tells the WebView the app has taken the request and will answer
            // uploadMsg later.
            return true
        }
    }

    /**
     * Keeps the callback and offers gallery or selfie. A gallery pick returns under
     * FILE_CHOOSER_RESULT_CODE. A successful native selfie navigation clears the callback, so that
     * result only reloads the dashboard. A NavigationException falls back to the camera intent and
     * keeps the callback for REQUEST_GET_THE_THUMBNAIL.
     */
    private fun openFileChooserImpl(uploadMsg: ValueCallback<Uri>) {
        uploadMessage = uploadMsg

        AlertDialog.Builder(activity)
                .setItems(selfieDialogChoices) { di, i ->
                    when (selfieDialogChoices[i]) {
                        selfieDialogChoices[0] -> { // pick from gallery
                            val i = Intent(Intent.ACTION_GET_CONTENT)
                            i.addCategory(Intent.CATEGORY_OPENABLE)
                            i.type = "image/*"
                            startActivityForResult(Intent.createChooser(i, getString(R.string.file_chooser_title)), FILE_CHOOSER_RESULT_CODE)
                        }
                        selfieDialogChoices[1] -> { // take selfie
                            try {
                                navigator.showSelfieCaptureScreen(this, NATIVE_SELFIE_REQUEST_CODE)
                                uploadMessage = null
                            } catch (e: Navigator.NavigationException) {
                                dispatchTakePictureIntent()
                            }
                        }
                    }
                    di.dismiss()
                }
                .setOnCancelListener(object: DialogInterface.OnCancelListener {
                    override fun onCancel(di: DialogInterface) {
                        this@FleetDashboardWebViewActivity.logV("onCancel")
                        uploadMessage = null
                        di.dismiss()
                    }
                })
                .show()
    }

    /**
     * Same flow as openFileChooserImpl for the array callback. Opening the native selfie screen or
     * cancelling answers it with an empty array, which closes the page's pending request. The
     * native selfie result then reloads the dashboard through NATIVE_SELFIE_REQUEST_CODE.
     */
    private fun openFileChooserImplForAndroid5(uploadMsg: ValueCallback<Array<Uri>>) {
        uploadMessageForAndroid5 = uploadMsg

        AlertDialog.Builder(activity)
                .setItems(selfieDialogChoices) { di, i ->
                    when (selfieDialogChoices[i]) {
                        selfieDialogChoices[0] -> { // pick from gallery
                            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                            contentSelectionIntent.type = "image/*"

                            // Wraps the content picker in a chooser so the title string is shown
                            // above the app list.
                            val intent = Intent(Intent.ACTION_CHOOSER)
                            intent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.image_chooser_title))

                            startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5)
                        }
                        selfieDialogChoices[1] -> { // take selfie
                            try {
                                navigator.showSelfieCaptureScreen(this, NATIVE_SELFIE_REQUEST_CODE)
                                uploadMessageForAndroid5!!.onReceiveValue(arrayOf())
                                uploadMessageForAndroid5 = null
                            } catch (e: Navigator.NavigationException) {
                                dispatchTakePictureIntent()
                            }
                        }
                    }
                    di.dismiss()
                }
                .setOnCancelListener(object: DialogInterface.OnCancelListener {
                    override fun onCancel(di: DialogInterface) {
                        this@FleetDashboardWebViewActivity.logV("onCancel")
                        uploadMessageForAndroid5!!.onReceiveValue(arrayOf())
                        uploadMessageForAndroid5 = null
                        di.dismiss()
                    }
                })
                .show()
    }

    /**
     * Runs only after a true permission result; a false value is filtered out, so nothing happens
     * here on denial. When no camera app resolves, the camera error is shown. When the image file
     * cannot be made, the storage error is shown. Otherwise the camera writes to the file's Uri.
     */
    private fun dispatchTakePictureIntent() {
        requestPermissionsObservable.filter { it }.errorlessSubscribe {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var errorTitle: String? = null
            var errorBody: String? = null
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                // Create the File where the photo should go
                val photoFile = createImageFile()
                // A null file from createImageFile gives a null Uri and therefore the storage
                // error.
                val uri = if (photoFile != null) PMCFileProvider.getUriForFile(context, photoFile) else null
                // Continue only if the File was successfully created
                if (uri != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    // The photo is written to the EXTRA_OUTPUT Uri, and the result comes back
                    // under REQUEST_GET_THE_THUMBNAIL.
                    startActivityForResult(takePictureIntent, REQUEST_GET_THE_THUMBNAIL)
                } else {
                    errorTitle = getString(R.string.error_external_storage_title)
                    errorBody = getString(R.string.error_external_storage_body)
                }
            } else {
                errorTitle = getString(R.string.error_camera_activity_resolve_failure_title)
                errorBody = getString(R.string.error_camera_activity_resolve_failure_body)
            }
            if (errorTitle != null && errorBody != null) {
                alertDialog.setButton1(getString(R.string.OK), null)
                        .setTitleText(errorTitle)
                        .setBodyText(errorBody)
                        .show(this)
            }
        }
    }

    /**
     * The name follows JPEG_yyyyMMdd_HHmmss_ with Locale.US digits. createTempFile adds a
     * generated part before ".jpg", so two calls in the same second still give distinct files. An
     * IOException is logged and yields null, leaving currentPhotoPath unchanged.
     */
    private fun createImageFile(): File? {
        // append JPEG_ in front of the unique timestamp for image files
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = File(context.getExternalFilesDir(null)?.absolutePath, "/jalnolin_courier/")
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        var image: File? = null
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            )

            // Remember the path to hand the photo back in onActivityResult
            currentPhotoPath = image!!.absolutePath
        } catch (e: IOException) {
            logE("error creating tmp file for image storing")
        }
        return image
    }

    /**
     * Asks for camera and both storage permissions together; dispatchTakePictureIntent consumes
     * the Boolean it emits.
     */
    private val requestPermissionsObservable: Observable<Boolean> get() {
        return getPermissionsExitOnDenial(listOf(PMPermission.CAMERA, PMPermission.READ_STORAGE, PMPermission.WRITE_STORAGE))
    }

    /**
     * Dispatches on the request code; each branch answers and clears the callbacks its flow left
     * pending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        logV("onActivityResult requestCode=$requestCode resultCode=$resultCode")
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A pending callback is required. A cancel, a failure or missing data delivers a null
            // Uri.
            if (null == uploadMessage) {
                return
            }

            // A cancel or any non-OK result gives null, and so does an OK result without data.
            val result = if (resultCode != Activity.RESULT_OK) null else intent?.data

            uploadMessage?.onReceiveValue(result)
            uploadMessage = null
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            if (null == uploadMessageForAndroid5) {
                return
            }
            val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data

            when (result) {
                null -> uploadMessageForAndroid5?.onReceiveValue(arrayOf())
                else -> {
                    logV("result.getPath()=${result.path}")

                    uploadMessageForAndroid5!!.onReceiveValue(arrayOf(result))
                }
            }
            uploadMessageForAndroid5 = null
        } else if (requestCode == REQUEST_GET_THE_THUMBNAIL) {
            if (resultCode == Activity.RESULT_OK) {
                // Needs a photo path and at least one pending callback; otherwise the flag makes
                // onResume show the selfie error.
                if (currentPhotoPath == null || (uploadMessageForAndroid5 == null && uploadMessage == null)) {
                    // the pending callback should not be null, but just in case, keep this error check
                    selfiePhotoPathError = true
                    return
                }
                val f = File(currentPhotoPath)
                val uri = PMCFileProvider.getUriForFile(context, f)
                // Asks the media scanner to index the new photo.
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                // Both callbacks are tried; only the non-null one receives the Uri, and both are
                // then cleared.
                uploadMessageForAndroid5?.onReceiveValue(arrayOf(PMCFileProvider.getUriForFile(context, f)))
                uploadMessageForAndroid5 = null
                uploadMessage?.onReceiveValue(uri)
                uploadMessage = null
            } else if (currentPhotoPath != null) {
                uploadMessageForAndroid5?.onReceiveValue(arrayOf())
                uploadMessageForAndroid5 = null
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                val f = File(currentPhotoPath)
                f.logV("file exists=${f.exists()}")
                if (f.exists()) {
                    f.delete()
                }
            }
        } else if (requestCode == NATIVE_SELFIE_REQUEST_CODE) {
            // A successful native selfie shows the loading overlay and then runs the full cookie
            // request and page load again.
            if (resultCode == Activity.RESULT_OK) {
                setState(ScreenState.LOADING)
                getDashboardCookieAndLoad()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Retry from the error panel: back to LOADING, then a fresh cookie request and page
            // load.
            R.id.error_button -> {
                setState(ScreenState.LOADING)
                getDashboardCookieAndLoad()
            }
            else -> {
            }
        }
    }

    /**
     * The request codes must stay distinct, since onActivityResult tells the flows apart only by
     * these values.
     */
    companion object {
        private const val HEADER_SET_COOKIE = "Set-Cookie"
        private const val QUERY_NO_HEADER = "noHeader"
        private const val QUERY_NO_FOOTER = "noFooter"

        private const val FILE_CHOOSER_RESULT_CODE = 1000
        private const val FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 1001
        private const val REQUEST_GET_THE_THUMBNAIL = 4000
        private const val NATIVE_SELFIE_REQUEST_CODE = 1002
    }
}
