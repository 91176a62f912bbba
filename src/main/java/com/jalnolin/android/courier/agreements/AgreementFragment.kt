/*
 * Displays an agreement's web page in a fragment and sends the user's acceptance of it. The
 * agreement comes in through the argument bundle and is read back in onCreate. Its URL is loaded
 * through a private WebViewClient, which adds a stylesheet once the page settles and sends later
 * link taps to outside apps. Accepting takes a confirmation dialog and then an account request,
 * and success pops the fragment off the back stack. setLoadingUi keeps the spinner, bottom-bar
 * buttons and back button in step, and injection in onAttach must finish before any injected field
 * is used.
 */
package com.jalnolin.android.courier.agreements

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.FragmentModule
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logW
import com.jalnolin.android.courier.model.agreements.Agreement
import com.jalnolin.android.courier.model.agreements.AgreementAcceptance
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.view.InputAwareWebView
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.trello.rxlifecycle.android.FragmentEvent
import com.trello.rxlifecycle.components.support.RxFragment
import java.lang.ref.WeakReference
import javax.inject.Inject
import rx.Scheduler

/**
 * Shows an agreement in a web view and lets the user accept it
 */
class AgreementFragment : RxFragment() {

    companion object {

        internal val TAG = AgreementFragment::class.java.simpleName
        private const val KEY_AGREEMENT = "KEY_AGREEMENT_ID"

        /**
         * The agreement is put into the arguments as a Parcelable so that a fragment recreated by
         * the system still has it when onCreate reads it back.
         */
        fun newInstance(agreement: Agreement): AgreementFragment {
            val args = Bundle()
            args.putParcelable(KEY_AGREEMENT, agreement)
            val fragment = AgreementFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject internal lateinit var screen: AgreementScreen
    @Inject internal lateinit var materialAlertDialog: MaterialAlertDialog
    @Inject internal lateinit var accountDao: AccountDao
    @Inject internal lateinit var networkErrorHandler: NetworkErrorHandler
    @Inject internal lateinit var particle: PMCMParticle
    internal lateinit var webView: InputAwareWebView
    internal lateinit var mainScheduler: Scheduler

    var agreement: Agreement? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            val fleetActivity = activity as BaseFleetActivity
            // Builds a fragment-scoped component from the host activity's component. A host that
            // is not a BaseFleetActivity fails the cast, and that failure is rethrown as
            // IllegalArgumentException naming the host class.
            fleetActivity.component
                    .plus(FragmentModule(this))
                    .inject(this)
            mainScheduler = fleetActivity.mainThreadScheduler
        } catch (e: ClassCastException) {
            val activityName = activity?.javaClass?.simpleName
            val msg = String.format("%s must implement %s",
                    activityName,
                    BaseFleetActivity::class.java.simpleName)
            throw IllegalArgumentException(msg, e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        agreement = bundle?.getParcelable(KEY_AGREEMENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.stopLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_agreement, container, false)
        webView = view.findViewById(R.id.webview)
        // Starts with the controls enabled. onActivityCreated then shows the spinner for a first
        // load, and onPageFinished or onReceivedError clears it.
        setLoadingUi(false)
        val agreementTitle = agreement?.title ?: ""
        particle.logAgreementViewed(agreementTitle)
        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only a fresh creation loads the URL. On recreation, onViewStateRestored brings back the
        // web view's saved state instead.
        if (savedInstanceState == null) {
            screen.showLoadingView(true)
            webView.webViewClient = PMWebViewClient(this)
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(agreement?.url)
        }

        // Runs on every creation, restored or not, so the bottom bar is always in agreement mode.
        screen.setBottomBarType(AgreementScreen.BottomBarType.AGREEMENT)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) {
            return
        }

        // The saved state does not carry the client or the JavaScript setting, so both are set
        // again after restoring.
        webView.restoreState(savedInstanceState)
        webView.webViewClient = PMWebViewClient(this)
        webView.settings.javaScriptEnabled = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    internal fun onAgreeButtonClicked() {
        materialAlertDialog.setBodyText(getString(R.string.agreement_accept_dialog_title))
                .setButton1(getString(R.string.agree)) { acceptAgreements() }
                .setButton2(getString(R.string.dismiss), null)
                .show()
    }

    private fun acceptAgreements() {
        setLoadingUi(true)
        // Submits acceptance for this agreement's versionId. Binding to DESTROY_VIEW drops the
        // subscription once the view is gone, so neither callback touches a torn-down screen.
        // Results arrive on the activity's main-thread scheduler. Success clears loading and pops
        // the fragment. An HTTP failure re-enables the controls and shows the message from
        // networkErrorHandler.
        val list = AgreementAcceptance.createAcceptanceList(agreement!!.versionId)
        accountDao.getAcceptAgreementsObservable(list)
                .compose(bindUntilEvent<ArrayList<Agreement>>(FragmentEvent.DESTROY_VIEW))
                .observeOn(mainScheduler)
                .subscribe({
                    setLoadingUi(false)
                    fragmentManager?.popBackStack()
                }, object : OnNetworkError(networkErrorHandler) {
                    override fun onHttpException(throwable: Throwable) {
                        setLoadingUi(false)
                        materialAlertDialog.showGenericErrorDialog(
                                networkErrorHandler.handleError(throwable), null, null, null, null)
                    }
                })

        // Logged straight after subscribing, so the event is recorded whether the request later
        // succeeds or fails.
        val agreementTitle = agreement?.title ?: ""
        particle.logAgreementDialogAcceptedTapped(agreementTitle)
    }

    /**
     * setLoadingUi(true) shows the spinner and disables both bottom-bar buttons and the back
     * button, and false reverses all three.
     */
    private fun setLoadingUi(isLoading: Boolean) {
        screen.showLoadingView(isLoading)
        screen.setBottomBarButtonsEnabled(!isLoading, !isLoading)
        screen.setBackButtonEnabled(!isLoading)
    }

    /**
     * Holds the fragment through a WeakReference so a late web callback cannot keep a destroyed
     * fragment alive. Each callback checks isAdded before touching it.
     */
    private class PMWebViewClient(fragment: AgreementFragment) : WebViewClient(), InputAwareWebView.FirstScrollListener {

        /**
         * Set only when a page finishes without a pending redirect. It decides whether a
         * navigation stays in the web view or goes to an outside app.
         */
        private var loadingFinished = false
        private var redirect = false
        private val ref = WeakReference(fragment)

        /**
         * Navigations that happen before a page has finished, such as redirects, stay in the web
         * view. After the page has loaded, any link tap is sent to an outside ACTION_VIEW
         * activity. Returning true keeps the web view on the agreement, and a missing handler is
         * only logged.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (!loadingFinished) {
                redirect = true
                return super.shouldOverrideUrlLoading(view, url)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    ref.get()?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    logW("No activity to open url=$url")
                }
                return true
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Each page start resets both flags, so a new load begins as unfinished and not
            // redirected.
            loadingFinished = false
            redirect = false
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // A finish reported while redirect is set is ignored. The stylesheet, the scroll
            // listener and the re-enabled controls therefore wait for the page that ends the load.
            if (!redirect) {
                loadingFinished = true
                Log.v(TAG, "onPageFinished")
                val fragment = ref.get()
                fragment?.let {
                    if (it.isAdded) {
                        it.webView.setFirstScrollListener(this)
                        // Runs a javascript: URL that appends a stylesheet link to the page head,
                        // restyling the agreement's content.
                        view.loadUrl("javascript:" +
                                "var link = document.createElement('link');" +
                                "link.href = '$URL_AGREEMENTS_CSS';" +
                                "link.type = 'text/css';" +
                                "link.rel = 'stylesheet';" +
                                "document.getElementsByTagName('head')[0].appendChild(link);")
                        it.setLoadingUi(false)
                    }
                }
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            logW("onReceivedError: errorCode=$errorCode, description=$description, failingUrl=$failingUrl")
            val fragment = ref.get()
            fragment?.let { fm ->
                if (fm.isAdded) {
                    // Swaps the failed page for a blank one and re-enables the controls. It then
                    // shows a non-cancelable error dialog whose action pops the fragment, so the
                    // user can only leave. The dialog appears only while the activity is still
                    // available.
                    view.loadUrl(URL_BLANK_PAGE)
                    fm.setLoadingUi(false)
                    fm.materialAlertDialog.setCancelable(false)
                    fm.activity?.let {
                        fm.materialAlertDialog.showGenericErrorDialog(fm.getString(R.string.generic_network_error), it, {
                            fm.fragmentManager?.popBackStack()
                        })
                    }
                }
            }
        }

        /**
         * Fired by InputAwareWebView once the listener set in onPageFinished sees the first
         * scroll. It logs the agreement title, or an empty string when there is none.
         */
        override fun onFirstScroll() {
            val fragment = ref.get()
            fragment?.let {
                if (it.isAdded) {
                    val title = it.agreement?.title ?: ""
                    it.particle.logAgreementScrolled(title)
                }
            }
        }

        companion object {

            private const val URL_BLANK_PAGE = "about:blank"
            private const val URL_AGREEMENTS_CSS = "https://fleet.example/dist/agreement.css"
        }
    }
}
