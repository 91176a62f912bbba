package com.jalnolin.android.courier.onboarding.signup

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.internal.VoidToUnit
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.textChanges
import com.jalnolin.android.core.util.UIUtil
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics.SubmitSource
import com.jalnolin.android.courier.utils.AddressUtils
import com.jalnolin.android.courier.view.AddressSearchField
import com.jalnolin.android.courier.view.DropdownField
import com.jalnolin.android.courier.view.FormField
import com.jalnolin.android.courier.view.ProgressButton
import com.jalnolin.android.courier.view.SelectField
import com.jalnolin.android.courier.view.TextField
import com.jalnolin.android.courier.waypoint.ext.FormKey
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.hasFormComponentField
import java.util.concurrent.TimeUnit
import messages.fleet.Signup
import org.jetbrains.anko.dimen
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

/**
 * Builds a signup screen from a Signup.ApplicationForm by inflating the content layout, a header,
 * the components chained vertically and a footer, then routes field and button submits through
 * validation and optional consent into submitRequests. Only the second constructor calls render,
 * so with the first alone key and components stay uninitialized and field(), focusFirstFormField()
 * and the other methods that read them would throw.
 */
open class Form @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set from applicationForm.key in render, sent as the form identifier in every submit request
     * and compared against HIDE_FOOTER_FORM_KEY.
     */
    lateinit var key: String

    /**
     * Parsed again on each read. A null result counts as an unrecognized key, and the legacy
     * footer logic gives it the default footer.
     */
    val formKey: FormKey?
        get() = FormKey.fromString(key)

    /**
     * One FormComponent per proto component, in proto order. This order is both the top-to-bottom
     * order on screen and the order fields are searched and validated.
     */
    lateinit var components: List<FormComponent>

    /**
     * Receives the consent URL and this form. A pending submit waits until consentAcceptedSubject
     * emits, and while this is null nothing shows consent.
     */
    var formShowConsentCallback: ((String, Form) -> Unit)? = null

    /**
     * Emits a request only after every submitted field validates and, when the form has a consent
     * URL, after consent is accepted.
     */
    val submitRequests: PublishSubject<Signup.ApplicationFormSubmitRequest> = PublishSubject.create()

    /**
     * Works only when continueButton is a ProgressButton; otherwise it reads false and writes are
     * ignored. While true, render drops continue-button clicks, so the button cannot start a
     * second submit.
     */
    open var showProgressIndicator: Boolean
        get() = (continueButton as? ProgressButton)?.showProgressIndicator ?: false
        set(value) {
            (continueButton as? ProgressButton)?.showProgressIndicator = value
        }

    /**
     * First taken from the content layout's submit view, then possibly replaced by inflateFooter.
     * The click wiring in render uses the value left after the footer is inflated.
     */
    var continueButton: View? = null
    private var backButton: View? = null
    private var selectorEditText: EditText? = null

    /**
     * Records the source of each submit attempt before validation, so invalid attempts are
     * reported too.
     */
    private val submitClicksSubject: PublishSubject<SubmitSource> = PublishSubject.create()
    /**
     * Buffers every source, so slow subscribers lose none.
     */
    val submitClicksObservable = submitClicksSubject.onBackpressureBuffer()

    val consentAcceptedSubject: PublishSubject<Void> = PublishSubject.create()
    /**
     * Keeps only the newest acceptance under backpressure.
     */
    val consentAcceptedObservable = consentAcceptedSubject.onBackpressureLatest()

    constructor(context: Context, applicationForm: Signup.ApplicationForm) : this(context) {
        render(applicationForm)
    }

    /**
     * Returns a field identified by the provided [key], or null if it wasn't found.
     */
    fun field(key: String): FormField? {
        // Components are searched in order, so if two components hold the same key, the earlier
        // one wins.
        return components
                .map { it.fieldsMap }
                .firstOrNull { it.containsKey(key) }
        ?.let { it[key] }
    }

    /**
     * Focuses the selector header if there is one, otherwise the first field of the first component
     * that should receive initial focus.
     */
    fun focusFirstFormField() {
        // Copied to a local so the nullable var can be smart-cast.
        val selectorEditText = this.selectorEditText
        if (selectorEditText != null) {
            selectorEditText.requestFocus()
            UIUtil.showKeyboard(selectorEditText)
        } else {
            // Only the first component is considered. If none of its fields wants initial focus,
            // nothing is focused.
            components.firstOrNull()?.fields?.firstOrNull { it.shouldReceiveInitialFocus }?.requestFocus()
        }
    }

    /**
     * Renders a form [component] within this signup screen [Form].
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun renderFormComponent(context: Context, component: Signup.ApplicationFormComponent): FormComponent {
        // Subclasses can override this to supply their own FormComponent for each proto component.
        return FormComponent(context, component)
    }

    /**
     * Renders the content of this signup screen [Form].
     *
     * @param applicationForm Form being rendered.  The source of all form data.
     */
    @SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
    protected open fun render(applicationForm: Signup.ApplicationForm) {
        // Attaching to this lets the findViewById calls below find the inflated content.
        View.inflate(context, R.layout.screen_signup_content, this)

        continueButton = findViewById(R.id.submit)
        setOnScrollChangeListener()

        // Must come before any use of formKey, which is derived from key.
        key = applicationForm.key
        val isMarketSelect = formKey == FormKey.MARKET_SELECT

        inflateHeader(applicationForm.heading, isMarketSelect)

        if (isMarketSelect) {
            // Stays GONE for good, because updateScrollIndication skips GONE indicators.
            findViewById<View>(R.id.top_scroll_indicator).visibility = View.GONE
        }

        val heading = findViewById<TextView>(R.id.heading)
        // Selfie and market-select forms show no heading; market select uses it as the selector
        // hint instead.
        heading.text = if (formKey == FormKey.SELFIE || isMarketSelect)
            null else applicationForm.heading

        if (heading.text.isNullOrBlank()) {
            heading.visibility = View.GONE
        }

        components = applicationForm.componentsList.map {
            renderFormComponent(context, it)
        }

        val skeleton = findViewById<ConstraintLayout>(R.id.skeleton)
        components.forEach { skeleton.addView(it) }

        // Dimension resource used as start and end margin for form components.
        val startEndMargin = if (formKey == FormKey.MARKET_SELECT
                || formKey == FormKey.VEHICLE_SELECT
                || applicationForm.hasFormComponentField(Signup.ApplicationFormComponentField.Kind.AGREEMENT)) {
            // Example: VEHICLE_SELECT, or any form with an AGREEMENT field, gets zero side
            // margins; a form keyed "hide_footer" also gets zero; every other form gets the
            // horizontal margin.
            R.dimen.zero_dimension
        } else {
            if (key != HIDE_FOOTER_FORM_KEY) {
                R.dimen.fleet_activity_horizontal_margin_new
            } else {
                R.dimen.zero_dimension
            }
        }

        // Render the components vertically and with appropriate margins.
        components[0].run {
            (getLayoutParams() as ConstraintLayout.LayoutParams).apply {
                startToStart = skeleton.id
                marginStart = this@Form.context.dimen(startEndMargin)
                endToEnd = skeleton.id
                marginEnd = this@Form.context.dimen(startEndMargin)
                topToTop = skeleton.id
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The chain style is read from the chain head, so it applies to the whole vertical
                // chain.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
            }
            components[0].requestLayout()
        }

        // For [A, B, C] this yields (A, B) and (B, C). Each upper view is bound to the top of the
        // next and each lower view to the bottom of the previous, which forms a two-way vertical
        // chain.
        components.zipWithNext().forEach { (topView, bottomView) ->
            topView.run {
                (getLayoutParams() as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = bottomView.id
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                topView.requestLayout()
            }
            bottomView.run {
                (getLayoutParams() as ConstraintLayout.LayoutParams).apply {
                    startToStart = skeleton.id
                    marginStart = this@Form.context.dimen(startEndMargin)
                    endToEnd = skeleton.id
                    marginEnd = this@Form.context.dimen(startEndMargin)
                    topToBottom = topView.id
                    topMargin = this@Form.context.dimen(R.dimen.fleet_activity_vertical_margin)
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                bottomView.requestLayout()
            }
        }

        // Inflated after the components but before the click wiring, because it may replace
        // continueButton.
        inflateFooter(applicationForm)

        val fields = components.flatMap { it.fields }

        // The hint goes below the input only when the whole form has exactly one field and that
        // field is a TextField.
        fields.singleOrNull()?.let {
            (it as? TextField)?.hintBehavior = TextField.HintBehavior.BELOW_INPUT
        }

        // Example: three text fields get NEXT, NEXT, GO, so the keyboard moves through them and
        // the last one submits.
        fields.filterIsInstance(TextField::class.java).map {
            it.imeOptions = EditorInfo.IME_ACTION_NEXT
            it
        }.lastOrNull()
        ?.also { it.imeOptions = EditorInfo.IME_ACTION_GO }

        // Report submit clicks coming from the fields.
        Observable.merge(fields.map { it.submitActionGoOrSelectEvents }).subscribe { submitClicksSubject.onNext(it) }

        // Merge submit actions into one observable that validates the form.
        Observable.merge(
                fields.map { it.submitEvents } +
                continueButton?.debouncedClicks()
                        ?.filter { !showProgressIndicator }
                        ?.doOnNext {
                            // Reached only when the click passes the progress filter, so ignored
                            // clicks are not reported.
                            submitClicksSubject.onNext(SubmitSource.BUTTON)
                        }
        )
        .map { validateForm(components) }
        .filter { it != null }
        .switchMap {
            // With no consent URL, a valid request goes straight through. Otherwise consent is
            // shown and the request is held; switchMap drops a held request when a newer valid
            // submit arrives.
            if (applicationForm.consentUrl.isNullOrEmpty()) {
                Observable.just(it)
            } else {
                showConsent(applicationForm.consentUrl)

                // first() takes a single acceptance, so each held request needs its own
                // acceptance.
                consentAcceptedObservable.first().map { _ -> it }
            }
        }
        .subscribe { submitRequests.onNext(it) }

        // Fills in the address fields when the address search field resolves an address.
        fields.filterIsInstance(AddressSearchField::class.java).map {
            // Only the first AddressSearchField's resolved addresses fill the address fields.
            it.geocoderAddress
        }.firstOrNull()?.asObservable()?.subscribe { address ->
            setAndDisplayAddressDetails(address)
        }
    }

    private fun inflateHeader(heading: String?, isMarketSelect: Boolean) {
        if (isMarketSelect) {
            // Because the layout is attached to this, inflate returns the form itself, and the
            // select_field lookup below searches the whole form.
            val view = inflate(context, R.layout.form_header_selector, this)
            val editText = findViewById<AppCompatEditText>(R.id.selector_edit_text).apply {
                hint = heading
            }
            // Typing filters the select list after a 100 ms pause. The debounced values are moved
            // to the main thread before the adapter is touched.
            editText.textChanges()
                    .debounce(SELECTOR_HEADER_DEBOUNCE_TIME_IN_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .errorlessSubscribe {
                        (view.findViewById<RecyclerView>(R.id.select_field)?.adapter as? SelectField.SelectFieldAdapter)
                                ?.filter(it.toString())
                    }
            // Kept so focusFirstFormField can focus it and show the keyboard.
            selectorEditText = editText
        } else {
            inflate(context, R.layout.form_header_empty, this)
        }
    }

    private fun inflateFooter(applicationForm: Signup.ApplicationForm) {
        // The else branch reads submitButtonFooter and covers the submit-button footer and any
        // other case.
        when (applicationForm.footerOneofCase) {
            Signup.ApplicationForm.FooterOneofCase.ONE_BUTTON_FOOTER -> {
                val button = inflate(context, R.layout.form_footer_one_button, this).findViewById<Button>(R.id.submit)
                button.text = applicationForm.oneButtonFooter.buttonTitle
                continueButton = button
            }
            Signup.ApplicationForm.FooterOneofCase.TWO_BUTTON_FOOTER -> {
                inflate(context, R.layout.form_footer_two_buttons, this)
                val positiveButton = findViewById<Button>(R.id.submit)
                positiveButton.text = applicationForm.twoButtonFooter.positiveButtonTitle
                val negativeButton = findViewById<Button>(R.id.cancel)
                negativeButton.text = applicationForm.twoButtonFooter.negativeButtonTitle
                continueButton = positiveButton
                backButton = negativeButton
            }
            Signup.ApplicationForm.FooterOneofCase.FOOTERONEOF_NOT_SET ->
                inflateFooterUsingLegacyHardcodedLogic()
            // Leaves continueButton as it was found in the content layout.
            Signup.ApplicationForm.FooterOneofCase.EMPTY_FOOTER ->
                inflate(context, R.layout.form_footer_empty, this)
            else -> {
                val view = inflate(context, R.layout.form_footer_default, this)
                view.findViewById<TextView>(R.id.extra_info_text).text = applicationForm.submitButtonFooter.additionalText
                continueButton = view.findViewById(R.id.submit)
            }
        }
    }

    /**
     * Chooses the footer from the form key when the proto sets no footer, then looks up the submit
     * and cancel views; either is null when the chosen layout lacks it.
     */
    private fun inflateFooterUsingLegacyHardcodedLogic() {
        // Forms keyed HIDE_FOOTER_FORM_KEY get an empty footer.
        if (key == HIDE_FOOTER_FORM_KEY) {
            inflate(context, R.layout.form_footer_empty, this)
            return
        }
        when (formKey) {
            null -> {
                inflate(context, R.layout.form_footer_default, this)
            }
            FormKey.BACKGROUND_CHECK_DISCLOSURE, FormKey.REGIONAL_DISCLOSURE ->
                inflate(context, R.layout.form_footer_one_button, this)
            FormKey.FLEET_AGREEMENT ->
                inflate(context, R.layout.form_footer_two_buttons, this)
            FormKey.MARKET_SELECT, FormKey.VEHICLE_SELECT, FormKey.SELFIE ->
                inflate(context, R.layout.form_footer_empty, this)
            else ->
                inflate(context, R.layout.form_footer_default, this)
        }

        continueButton = findViewById(R.id.submit)
        backButton = findViewById(R.id.cancel)
    }

    /**
     * Attaches a scroll listener to our [NestedScrollView] that toggles the top and bottom
     * scroll indicators.
     */
    private fun setOnScrollChangeListener() {
        // Keeps the indicators in sync while scrolling; onLayout covers changes in size.
        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            updateScrollIndication(v, scrollY)
        })
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Keep the scroll indicators in sync after every layout pass.
        findViewById<NestedScrollView>(R.id.scroll_view).let { updateScrollIndication(it, it.scrollY) }
    }

    /**
     * Example for the bottom indicator: content bottom 1200, viewport 800, y 300 gives 100, so it
     * is visible; at y 400 the result is 0, so it becomes invisible. The top indicator shows only
     * when y is above 0.
     */
    private fun updateScrollIndication(scrollView: NestedScrollView, y: Int) {
        val topScrollIndicator = findViewById<View>(R.id.top_scroll_indicator)
        if (topScrollIndicator.visibility != View.GONE) {
            topScrollIndicator.visibility = if (y <= 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

        val bottomScrollIndicator = findViewById<View>(R.id.bottom_scroll_indicator)
        if (bottomScrollIndicator.visibility != View.GONE) {
            // The last child of the scroll view is treated as its content.
            val scrollViewContent = scrollView.getChildAt(scrollView.childCount - 1)
            bottomScrollIndicator.visibility = if (scrollViewContent.bottom - scrollView.height - y > 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * Null when the footer has no cancel button. Each read builds a new observable.
     */
    open val footerBackClicks: Observable<Unit>?
        get() = backButton?.let { RxView.clicks(it).map(VoidToUnit) }

    private fun showConsent(consentUrl: String) {
        formShowConsentCallback?.invoke(consentUrl, this)
    }

    /**
     * Fills fields by key from a geocoded address and makes each of them visible; street_address_2
     * is only shown, never filled. Example: subThoroughfare "12" and no thoroughfare give "12 ".
     * An adminArea missing from stateMap leaves state empty.
     */
    fun setAndDisplayAddressDetails(details: Address) = components.flatMap {
        it.fields
    }.forEach {
        when (it.key) {
            "zip" -> {
                (it as? TextField)?.text = details.postalCode ?: ""
                it.visibility = View.VISIBLE
            }
            "street_address_2" -> it.visibility = View.VISIBLE
            "city" -> {
                (it as? TextField)?.text = details.locality ?: ""
                it.visibility = View.VISIBLE
            }
            "state" -> {
                (it as? DropdownField)?.text = AddressUtils.stateMap[details.adminArea] ?: ""
                it.visibility = View.VISIBLE
            }
            "street_address_1" -> {
                (it as? TextField)?.text = "${details.subThoroughfare ?: ""} ${details.thoroughfare ?: ""}"
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun validateForm(components: List<FormComponent>): Signup.ApplicationFormSubmitRequest? {

        // Only fields marked for submission count, and blank optional ones are neither validated
        // nor sent.
        val fieldsToValidate = components.flatMap {
            it.fields
        }.filter {
            it.shouldSubmit
        }
                .filter { it.isRequired || !it.value.isBlank() }

        // The first invalid field, in component order, gets focus, and null is returned, which
        // render filters out.
        fieldsToValidate.filterNot { it.isValid }.let {
            if (it.any()) {
                it.first().requestFocus()
                return null
            }
        }

        // The request carries the form key and one key/value entry per checked field, in field
        // order.
        return Signup.ApplicationFormSubmitRequest.newBuilder().apply {
            form = this@Form.key
            addAllData(fieldsToValidate.map {
                Signup.ApplicationFormField.newBuilder().apply {
                    key = it.key
                    value = it.value
                }.build()
            })
        }.build()
    }

    /**
     * Sets an error on a field with a given [key].
     */
    fun showErrorForField(key: String, error: String) {
        // An unknown key is ignored.
        field(key)?.let {
            it.error = error

            // Move focus to this field unless the focused field already shows an error.
            if (focusedFormField()?.error == null) {
                it.requestFocus()
            }
        }
    }

    /**
     * Gets the first [FormField] that has a focused child.
     */
    private fun focusedFormField(): FormField? {
        // Returns the first field, in component order, that has a focused child view.
        return components.flatMap {
            it.fields
        }
        .firstOrNull {
            it.focusedChild != null
        }
    }

    companion object {
        /**
         * Forms with this key get an empty footer and zero side margins when the legacy rules
         * apply.
         */
        const val HIDE_FOOTER_FORM_KEY = "hide_footer"
        /**
         * The pause in milliseconds before selector text filters the list.
         */
        private const val SELECTOR_HEADER_DEBOUNCE_TIME_IN_MS = 100L
    }
}
