/*
 * A form text input built from an inflated layout that holds a text-input layout, an inner
 * EditText and, where the layout has them, info and clear buttons. During init, styled attributes
 * set the hint, text, hint behavior, input type, IME options and filters. Afterwards, every change
 * to the hint, focus hint or error goes through renderHints, which places them according to the
 * hint behavior. Text changes reach callers through Rx observables built in init, and while
 * attached a subscription clears the error and toggles the buttons on each change. Focus changes
 * and editor actions are handled here first and then passed to listeners set by callers.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding.view.clicks
import com.jakewharton.rxbinding.view.touches
import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewBeforeTextChangeEvent
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent
import com.jalnolin.android.core.util.UIUtil
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getColorStateListOrThrow
import com.jalnolin.android.courier.waypoint.ext.getRelativeBottom
import com.jalnolin.android.courier.waypoint.ext.setTypefaceRegular
import java.util.Arrays
import kotlinx.android.synthetic.main.text_field.view.*
import org.jetbrains.anko.dimen
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * layoutId lets subclasses inflate another layout, but it must still contain inner_text and
 * text_input_layout, because init looks them up unconditionally.
 */
open class TextField @JvmOverloads constructor(
    context         : Context,
    attrs           : AttributeSet? = null,
    defStyleAttr    : Int = 0,
    defStyleRes     : Int = 0,
    private val layoutId : Int = R.layout.text_field
) :
    FormField(context,attrs,defStyleAttr),
    View.OnFocusChangeListener, TextView.OnEditorActionListener {


    /**
     * The ordinal order matters: the hintBehavior attribute is read as an int and used as an index
     * into values(), so 0 means BELOW_INPUT and 1 means FLOATING.
     */
    enum class HintBehavior {
        BELOW_INPUT,
        FLOATING
    }

    private var editorActionListener: TextView.OnEditorActionListener? = null
    /**
     * A null value means no error is shown; any change re-renders the hints at once.
     */
    override var error: String? = null
        set(value) {
            field = value
            renderHints()
        }
    private var focusChangeListener: View.OnFocusChangeListener? = null
    /**
     * Besides switching the hint and error modes, the setter swaps the top margin and height of
     * the text-input layout to the dimens for the mode. init always assigns this property, so that
     * layout is configured even when the default is kept.
     */
    var hintBehavior: HintBehavior = HintBehavior.FLOATING
        set(value) {
            field = value
            val marginTop: Int
            val heightDimen: Int
            when (value) {
                HintBehavior.FLOATING -> {
                    text_input_layout.isHintEnabled = true
                    text_input_layout.setOverrideErrorColor(errorColor.defaultColor)
                    marginTop = context.dimen(R.dimen.text_field_floating_hint_behavior_top_margin)
                    heightDimen =
                        context.dimen(R.dimen.text_field_floating_hint_behavior_height)
                }
                HintBehavior.BELOW_INPUT -> {
                    text_input_layout.apply {
                        isHintEnabled = false
                        isErrorEnabled = true
                        setPreventErrorLayout(false)
                    }
                    marginTop =
                        context.dimen(R.dimen.text_field_below_input_hint_behavior_top_margin)
                    heightDimen =
                        context.dimen(R.dimen.text_field_below_input_hint_behavior_height)
                }
            }
            (text_input_layout.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = marginTop
                height = heightDimen
            }.let { text_input_layout.layoutParams = it }
            renderHints()
        }
    private var textChangeSubscription: Subscription? = null
    protected var normalTextColor: ColorStateList? = null
    protected val errorColor: ColorStateList =
        context.getColorStateListOrThrow(R.color.pm_red_primary)
    var hint: String = ""
        set(value) {
            field = value
            renderHints()
        }
    /**
     * Stays true until the first onLayout positions the info and clear buttons.
     */
    private var fieldButtonsNeedsLayout: Boolean = true
    var focusHint: String? = null
        set(value) {
            field = value
            renderHints()
        }

    /**
     * Assigned in init from the inflated layout; text, inputType, imeOptions and the filters all
     * read and write through it.
     */
    protected val innerEditText: EditText
    /**
     * When true, onFocusChange masks the text as a password while the field is unfocused; only
     * subclasses can set it.
     */
    protected var isSensitive : Boolean = false

    /**
     * The setter moves the cursor to the end, so setting "abc" leaves the selection at 3; it also
     * fires the text-change observables.
     */
    open var text: String
        get() = innerEditText.text.toString()
        set(value) {
            with(innerEditText) {
                setText(value)
                setSelection(text.length)
            }
        }

    var inputType : Int
        get() = innerEditText.inputType
        set(value) {
            innerEditText.inputType = value
        }

    var imeOptions : Int
        get() = innerEditText.imeOptions
        set(value) {
            innerEditText.imeOptions = value
        }

    var infoButtonAction: (() -> Unit)? = null
        set(value) {
            field = value
            updateFieldButtonVisibility()
        }

    /**
     * These three are assigned only outside edit mode, so reading them in a layout preview throws;
     * onAttachedToWindow returns early there for that reason.
     */
    lateinit var beforeTextChangeEventObservable: Observable<TextViewBeforeTextChangeEvent>
        private set
    lateinit var textChangeEventObservable : Observable<TextViewTextChangeEvent>
        private set
    /**
     * Emits the full current text after each edit, skipping a value equal to the previous one.
     */
    lateinit var afterTextChangeObservable: Observable<String>
        private set

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, layoutId, this)
        innerEditText = findViewById(R.id.inner_text)

        // The typed array is recycled in finally even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TextField, defStyleAttr, defStyleRes).apply {
            try {
                getString(R.styleable.TextField_hint)?.let { hint = it }
                getString(R.styleable.TextField_text)?.let {txt -> text = txt }
                getString(R.styleable.TextField_emptyErrorStringRes)?.let { emptyError = it }
                focusHint = getString(R.styleable.TextField_focusHint)
                // A value outside 0..1 throws ArrayIndexOutOfBoundsException here.
                hintBehavior = HintBehavior.values()[getInt(R.styleable.TextField_hintBehavior, HintBehavior.FLOATING.ordinal)]

                if (getBoolean(R.styleable.TextField_isAllCaps, false)) setAllCaps()

                // Read after setAllCaps, with TYPE_CLASS_TEXT as the default when the attribute is
                // absent.
                inputType = getInt(R.styleable.TextField_inputType, InputType.TYPE_CLASS_TEXT)
                imeOptions = getInt(R.styleable.TextField_imeOption, EditorInfo.IME_ACTION_DONE)
                // The default of -1 means no length filter is added; any value of 0 or more
                // appends a LengthFilter after any AllCaps filter.
                getInt(R.styleable.TextField_maxLength, -1)
                    .takeIf { it >= 0 }
                    ?.let { setMaxLength(it) }

            } finally {
                recycle()
            }
        }
        // Captured once, after the attribute setters have rendered; renderHints restores it when
        // an error clears. Before this line it falls back to the edit text's hint colors.
        normalTextColor = text_input_layout.getDefaultTextColor()

        if (!isInEditMode) {
            // Touches on the layout are forwarded to the edit text while it has no focus
            text_input_layout.touches()
                .errorlessSubscribe {
                    if (!innerEditText.hasFocus()) {
                        // Only the y coordinate is moved onto the edit text, so the forwarded
                        // touch keeps its horizontal position.
                        it.setLocation(it.x, innerEditText.y)
                        innerEditText.dispatchTouchEvent(it)
                    }
                }

            innerEditText.onFocusChangeListener = this
            innerEditText.setOnEditorActionListener(this)
            update()

            // distinctUntilChanged drops an event equal to the one before it.
            beforeTextChangeEventObservable =
                RxTextView.beforeTextChangeEvents(innerEditText)
                    .distinctUntilChanged()
            textChangeEventObservable = RxTextView.textChangeEvents(innerEditText)
                    .distinctUntilChanged()
            afterTextChangeObservable = RxTextView.afterTextChangeEvents(innerEditText)
                    .map { it.view().text.toString() }
                    .distinctUntilChanged()

            // The buttons are nullable because a custom layoutId may leave them out.
            info_button?.clicks()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.errorlessSubscribe {
                    infoButtonAction?.invoke()
                }

            clear_button?.clicks()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.errorlessSubscribe {
                    onClearClicked()
                }
        }

    }

    /**
     * With FLOATING and an error, the floating label shows the error in the error color with
     * animation off, and the inner placeholder shows focusHint only while focused. Without an
     * error, the label is hint, and the placeholder shows focusHint while focused unless it equals
     * hint, so the same text never appears twice. With BELOW_INPUT and focus, hint "Code" and
     * focusHint "6 digits" put "Code" below the input and "6 digits" inside it. Unfocused, "Code"
     * goes inside and nothing shows below.
     */
    protected open fun renderHints() {
        when (hintBehavior) {
            HintBehavior.FLOATING -> {
                text_input_layout.error = error
                error?.let {
                    text_input_layout.isHintAnimationEnabled = false
                    text_input_layout.setDefaultTextColor(errorColor)
                    text_input_layout.setHintTextAppearance(R.style.TextAppearance_Error)
                    text_input_layout.hint = error
                    innerEditText.hint = if (hasFocus()) focusHint else ""
                } ?: run {
                    text_input_layout.isHintAnimationEnabled = true
                    text_input_layout.setDefaultTextColor(normalTextColor ?: innerEditText.hintTextColors)
                    text_input_layout.setHintTextAppearance(R.style.TextAppearance_Design_Hint)
                    text_input_layout.hint = hint
                    innerEditText.hint = if (hasFocus() && hint != focusHint) focusHint else ""
                }
            }
            HintBehavior.BELOW_INPUT -> {
                if (error != null) {
                    text_input_layout.setErrorTextAppearance(R.style.TextAppearance_Error)
                    text_input_layout.error = error
                } else {
                    text_input_layout.setErrorTextAppearance(R.style.TextAppearance_Design_Hint)
                    text_input_layout.error = if (hasFocus() && hint != focusHint) hint else null
                }
                innerEditText.hint = if (hasFocus() && hint != focusHint) focusHint else hint
            }
        }
    }

    /**
     * Only an inputType that is exactly the bare text or number class gets the password variation.
     * Unmasking only matches the exact class-plus-password combinations, so any other flags leave
     * inputType untouched. The regular typeface is reapplied because a password input type can
     * change it.
     */
    private fun maskText(enable: Boolean) {
        if (enable) {
            when (inputType) {
                InputType.TYPE_CLASS_TEXT -> {
                    inputType = inputType or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                InputType.TYPE_CLASS_NUMBER -> {
                    inputType = inputType or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                }
            }
        } else {
            when (inputType) {
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) -> {
                    inputType = inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD.inv()
                }
                (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) -> {
                    inputType = inputType and InputType.TYPE_NUMBER_VARIATION_PASSWORD.inv()
                }
            }
        }
        innerEditText.setTypefaceRegular()
    }


    override val value: String get() = text

    /**
     * Validation has a side effect: a failing check sets error, while a passing one leaves any
     * existing error in place. For example, with a min of 2 and a max of 5, "abcdef" (length 6)
     * fails, and the error is the resource string, then invalidErrorString, then hint.
     * Whitespace-only text counts as blank and uses emptyError or hint.
     */
    override val isValid: Boolean get() {

        return if (text.isNotBlank()) {
            text.length.let {
                (it >= minTextLength && it <= maxTextLength).also { isValid ->
                    if (!isValid) {
                        error = (invalidErrorStringResId?.let { style -> context.getString(style)} ?: invalidErrorString) ?: hint
                    }
                }
            }
        } else {
            error = emptyError ?: hint
            false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(isInEditMode) return
        // A new subscription is made on each attach and dropped on detach, so re-attaching does
        // not stack handlers. Programmatic text changes also clear the error here.
        textChangeSubscription = afterTextChangeObservable.doOnNext {
            clearError()
            updateFieldButtonVisibility(it.isNotEmpty() && hasFocus())
        }.subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textChangeSubscription?.unsubscribe()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super so the edit text already has its laid-out height when the buttons are
        // placed.
        layoutFieldButtons()
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return super.requestFocus(direction, previouslyFocusedRect).also {
            // The keyboard opens only when focus was actually granted.
            if (it) UIUtil.showKeyboard(innerEditText)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        innerEditText.isEnabled = enabled
    }

    fun setSelection(position: Int) {
        innerEditText.setSelection(position)
    }

    /**
     * Replaces any earlier listener; once one is set, its return value is used and the default
     * actions in defaultEditorAction never run.
     */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        editorActionListener = listener
    }

    /**
     * The info button is shown only when the clear button is hidden and an info action exists. The
     * default argument uses the current text and focus.
     */
    private fun updateFieldButtonVisibility(shouldShowClear: Boolean = text.isNotEmpty() && hasFocus()) {
        info_button?.visibility = when {
            shouldShowClear||
            (infoButtonAction == null) -> {
                INVISIBLE
            }
            else -> {
                VISIBLE
            }
        }
        clear_button?.visibility = when (shouldShowClear) {
            true -> VISIBLE
            else -> INVISIBLE
        }
    }

    // only layout the info/clear buttons once (requestLayout triggers a `onLayout` callback where it is called)
    private fun layoutFieldButtons() {
        if (!fieldButtonsNeedsLayout) return

        // Cleared before adjusting, so the relayout caused by assigning layoutParams does not
        // repeat the work.
        fieldButtonsNeedsLayout = false

        adjustFieldButtonLayoutParams(info_button)
        adjustFieldButtonLayoutParams(clear_button)
    }

    private fun adjustFieldButtonLayoutParams(fieldButton: View?) {
        fieldButton?.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            innerEditText.getRelativeBottom(this@TextField)?.let { relativeBottom ->
                layoutParams.bottomMargin = relativeBottom + ((innerEditText.height + innerEditText.paddingBottom / 2 - height) / 2)
            }
            this.layoutParams = layoutParams
        }
    }

    /**
     * Setting text to empty also emits a text change, but the direct clearError call clears the
     * error even while the subscription is not active.
     */
    private fun onClearClicked() {
        text = ""
        clearError()
    }

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return editorActionListener?.onEditorAction(textView, actionId, event)
            ?: defaultEditorAction(textView, actionId, event)
    }

    /**
     * GO submits and reports a keyboard submit source while keeping focus. DONE hides the
     * keyboard, clears focus and submits without that report. Both return true to consume the
     * action, and any other action returns false.
     */
    private fun defaultEditorAction(tv: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_GO -> {
                submitEvents.onNext(this)
                submitActionGoOrSelectEvents.onNext(SignUpAnalytics.SubmitSource.KEYBOARD)
                true
            }
            EditorInfo.IME_ACTION_DONE -> {
                UIUtil.hideKeyboard(tv)
                clearFocus()
                submitEvents.onNext(this)
                true
            }
            else -> {
                false
            }
        }
    }

    fun setAllCaps() {
        addFilter(InputFilter.AllCaps())
        innerEditText.isAllCaps = true
    }

    fun setMaxLength(maxLength: Int) {
        addFilter(InputFilter.LengthFilter(maxLength))
    }

    fun setNumericOnly() {
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * The existing filters are kept and the new one is appended last, so filters apply in the
     * order they were added.
     */
    fun addFilter(filter: InputFilter) {
        val filters = innerEditText.filters
        innerEditText.filters = Arrays.copyOf(filters, filters.size + 1).also {
            it[it.size - 1] = filter
        }
    }

    /**
     * Button visibility and masking follow the new focus state at once. Hint rendering is
     * deferred, 250 ms after gaining focus and on the next loop after losing it, so renderHints
     * reads hasFocus() at the time it runs. The external listener is called last.
     */
    override fun onFocusChange(tv: View, hasFocus: Boolean) {
        updateFieldButtonVisibility(!(tv as TextView).text.isEmpty() && hasFocus)
        if (isSensitive) {
            maskText(!hasFocus)
        }
        if (hasFocus) {
            postDelayed({ renderHints() }, 250)
        } else {
            post { renderHints() }
        }
        focusChangeListener?.onFocusChange(tv, hasFocus)
    }

    private fun update() {
        invalidate()
        requestLayout()
    }

    /**
     * Holds a single listener; calling this again replaces the previous one.
     */
    fun addFocusChangeListener(listener: View.OnFocusChangeListener) {
        this.focusChangeListener = listener
    }
}
