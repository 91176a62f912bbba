/*
 * Shows one application-form agreement in one of three ways, all chosen by the secondary
 * constructor. With exactly one option, it embeds a web view that loads that option's key as a URL
 * and sends tapped links to outside apps. When the component has several fields, it shows a single
 * header row. Otherwise it lists each option in a RecyclerView. Header and row taps report back
 * through expansionListener. A retry dialog shown on page-load failure feeds retryButtonClicked; a
 * subscription made on attach and dropped on detach turns each retry into a reload. The field
 * submits nothing, has an empty value and always counts as valid.
 */
package com.jalnolin.android.courier.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.clicks
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import messages.fleet.Signup.ApplicationFormComponent
import messages.fleet.Signup.ApplicationFormComponentField
import messages.fleet.Signup.ApplicationFormComponentFieldOption
import rx.Subscription
import rx.subjects.PublishSubject

class AgreementField @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FormField(context, attributeSet, defStyleAttr) {
    override val shouldSubmit: Boolean = false
    override val value: String = ""
    override val shouldReceiveInitialFocus = false
    override var error: String? = null

    internal val retryButtonClicked = PublishSubject.create<DialogInterface>()

    private var expansionListener: ((field: ApplicationFormComponentField,
        selectedOption: ApplicationFormComponentFieldOption?) -> Unit)? =
        null

    private var retrySubscription: Subscription? = null

    private var field: ApplicationFormComponentField? = null

    override val isValid = true

    /**
     * The layout is inflated only here, so an AgreementField built through the primary constructor
     * alone has no child views.
     */
    constructor(
        context: Context,
        field: ApplicationFormComponentField,
        component: ApplicationFormComponent? = null,
        expansionListener: ((field: ApplicationFormComponentField,
            selectedOption: ApplicationFormComponentFieldOption?) -> Unit)? = null
    ) : this(context) {
        this.field = field
        this.expansionListener = expansionListener

        // With exactly one option, first() below cannot throw.
        if (field.optionsCount == 1) {
            inflate(context, R.layout.agreement_field_expanded, this)
            with(findViewById<InputAwareWebView>(R.id.webview)) {
                webViewClient = object : WebViewClient() {
                    // Both overloads open the link in an outside app via ACTION_VIEW and return
                    // true, so the web view never navigates away itself. The String form serves
                    // older Android versions; the WebResourceRequest form serves newer ones.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        with(Uri.parse(url)) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, this))
                        }
                        return true
                    }

                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                        return true
                    }

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        // The loading view is shown here and hidden on finish or error;
                        // retrySubscribe reloads only while it is hidden.
                        this@AgreementField.findViewById<LoadingView>(R.id.loading_view).show()
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        this@AgreementField.findViewById<InputAwareWebView>(R.id.webview).invalidate()
                        this@AgreementField.findViewById<LoadingView>(R.id.loading_view).hide()
                    }

                    @SuppressLint("InflateParams")
                    override fun onReceivedError(
                        webView: WebView,
                        request: WebResourceRequest,
                        error: WebResourceError
                    ) {
                        super.onReceivedError(webView, request, error)
                        // Errors for sub-resources such as images or scripts are ignored; only a
                        // failed page load opens the dialog.
                        if (!request.isForMainFrame) return

                        val dialog = AlertDialog.Builder(context, R.style.AppCompatDialogStyle)
                        dialog.setCancelable(true)
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.custom_alertdialog_with_separator_layout, null)
                        view.findViewById<TextView>(R.id.alert_dialog_message).apply {
                            setText(R.string.generic_network_error)
                            visibility = View.VISIBLE
                        }
                        dialog.setView(view)
                        // Tapping Retry only emits the dialog; the reload itself happens in the
                        // subscription made by retrySubscribe.
                        dialog.setPositiveButton(R.string.retry) { dialogInterface, _ ->
                            retryButtonClicked.onNext(dialogInterface)
                        }
                        val alertDialog = dialog.create()
                        alertDialog.window?.setBackgroundDrawableResource(R.drawable.round_dialog)
                        alertDialog.show()
                        // Hiding the loading view after the error lets the filter in
                        // retrySubscribe pass the next retry.
                        this@AgreementField.findViewById<LoadingView>(R.id.loading_view).hide()
                    }
                }
                // The single option's key serves as the page URL.
                loadUrl(field.optionsList.first().key)
            }

        } else if ((component?.fieldsCount ?: 0) > 1) {
            inflate(context, R.layout.agreement_field, this)
            findViewById<ConstraintLayout>(R.id.agreement_field_container).setOnClickListener {
                // The header row reports the field with a null option, since no single option was
                // chosen.
                expansionListener?.invoke(field, null)
            }
            findViewById<TextView>(R.id.agreement_header_label).text = field.label

        } else {
            inflate(context, R.layout.agreement_field_options_list, this)
            findViewById<RecyclerView>(R.id.agreement_options_list).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = AgreementFieldAdapter(field, expansionListener)
                // Nested scrolling is turned off so the list scrolls along with its parent instead
                // of on its own.
                isNestedScrollingEnabled = false
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        retrySubscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        retrySubscription?.unsubscribe()
        // Only the single-option layout has a web view, so the lookup can be null for the other
        // layouts.
        findViewById<InputAwareWebView>(R.id.webview)?.stopLoading()
    }

    @SuppressLint("RxSubscribeOnError")
    private fun retrySubscribe() {
        // Returns early while a subscription is still active, so repeated attaches do not
        // subscribe twice.
        if (retrySubscription != null && retrySubscription?.isUnsubscribed == false) return
        // A retry is dropped while a page is loading; without a loading view at all, the filter
        // yields false and every retry is dropped.
        retrySubscription = retryButtonClicked.asObservable()
            .filter { findViewById<LoadingView>(R.id.loading_view)?.isHidden ?: false }
            .subscribe({ findViewById<InputAwareWebView>(R.id.webview).reload() })
    }

    /**
     * The field's own listener takes a nullable option, so it fits this non-null parameter type;
     * rows always pass a real option.
     */
    class AgreementFieldAdapter(
        private val field: ApplicationFormComponentField, private val expansionListener: ((
            field: ApplicationFormComponentField, selectedOption: ApplicationFormComponentFieldOption) -> Unit
        )?
    ) : RecyclerView.Adapter<AgreementFieldAdapter.AgreementFieldViewHolder>() {

        private val options = field.optionsList

        override fun getItemCount() = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementFieldViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.agreement_field, parent, false)
            return AgreementFieldViewHolder(view)
        }

        @SuppressLint("RxLeakedSubscription")
        override fun onBindViewHolder(viewHolder: AgreementFieldViewHolder, position: Int) {
            val option = options[position]
            viewHolder.view.findViewById<TextView>(R.id.agreement_header_label).apply {
                text = option.name
            }
            // The position comes from the click stream when the tap happens, so the listener gets
            // the option bound to the row at that moment.
            viewHolder.clicks.errorlessSubscribe {
                expansionListener?.invoke(field, options[it])
            }
        }

        class AgreementFieldViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            /**
             * adapterPosition is read inside map, at click time rather than at construction.
             */
            val clicks = view.clicks().map { adapterPosition }
        }
    }
}
