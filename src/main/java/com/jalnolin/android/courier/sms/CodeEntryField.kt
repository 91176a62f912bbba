/*
 * A code input built from separate one-character boxes. It reads a length and an input type from
 * XML attributes, creates that many EditTexts and chains them horizontally with a ConstraintSet.
 * The field acts as text, key and touch listener for its own boxes. Typing moves focus forward,
 * filling the last box emits the field on submitEvents, and a delete on key-up steps back and
 * clears the previous box. value and isValid read across all boxes, and setting error shows the
 * message, empties the boxes and tints them red.
 */
package com.jalnolin.android.courier.sms

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_SPREAD_INSIDE
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat

import com.jalnolin.android.core.util.UIUtil
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.FormField
import com.jalnolin.android.courier.waypoint.ext.dimenInt
import com.jalnolin.android.courier.waypoint.ext.dpToPixels

class CodeEntryField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FormField(context, attrs, defStyleAttr, defStyleRes), TextWatcher, View.OnKeyListener, View.OnTouchListener {

    private val editTexts: List<EditText>

    init {
        inflate(context, R.layout.code_entry_field, this)
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws. The defaults are 4 boxes with numeric input.
        val (length, inputType) = context.theme.obtainStyledAttributes(attrs, R.styleable.CodeEntryField, defStyleAttr, defStyleRes).run {
            try {
                getInt(R.styleable.CodeEntryField_length, DEFAULT_LENGTH) to getInt(R.styleable.CodeEntryField_android_inputType, DEFAULT_INPUT_TYPE)
            } finally {
                recycle()
            }
        }

        val editTextContainer = findViewById<ConstraintLayout>(R.id.edit_text_container)
        editTexts = (0 until length).map {
            val editText = EditText(ContextThemeWrapper(context, R.style.TextField))

            // A generated id is needed because the ConstraintSet below addresses each box by id.
            editText.id = View.generateViewId()
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, EDIT_TEXT_TEXT_SIZE_SP)
            editText.hint = PLACEHOLDER_CHARACTER
            editText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            editText.gravity = Gravity.CENTER
            editText.isCursorVisible = false
            // The filter is appended to any existing filters, so each box holds at most one
            // character.
            editText.filters += (InputFilter.LengthFilter(1))
            editText.inputType = inputType
            editText.addTextChangedListener(this)
            editText.setOnKeyListener(this)
            // onTouch returns true, which consumes touches on the boxes. Tapping a box therefore
            // does not move focus to it.
            editText.setOnTouchListener(this)

            editTextContainer.addView(editText)
            editText
        }

        (ConstraintSet()).run {
            clone(editTextContainer)

            // The first box is anchored to the container start. editTexts[0] requires a length of
            // at least 1.
            connect(editTexts[0].id, START, R.id.edit_text_container, START)
            connect(editTexts[0].id, TOP, R.id.edit_text_container, TOP)
            connect(editTexts[0].id, BOTTOM, R.id.edit_text_container, BOTTOM)
            constrainWidth(editTexts[0].id, MATCH_CONSTRAINT)
            constrainHeight(editTexts[0].id, context.dimenInt(R.dimen.text_field_inner_text_height))
            setVerticalChainStyle(editTexts[0].id, CHAIN_SPREAD_INSIDE)

            // For each adjacent pair, the previous box's end links to the current start with a
            // 12dp margin, and back again. With 4 boxes the pairs (0,1), (1,2) and (2,3) form one
            // chain of MATCH_CONSTRAINT widths.
            editTexts.zipWithNext().forEach { (prevEditText, currentEditText) ->
                connect(prevEditText.id, END, currentEditText.id, START, context.dpToPixels(EDIT_TEXT_HORIZONTAL_MARGIN_DP))
                connect(currentEditText.id, TOP, R.id.edit_text_container, TOP)
                connect(currentEditText.id, BOTTOM, R.id.edit_text_container, BOTTOM)
                connect(currentEditText.id, START, prevEditText.id, END)
                constrainWidth(currentEditText.id, MATCH_CONSTRAINT)
                constrainHeight(currentEditText.id, context.dimenInt(R.dimen.text_field_inner_text_height))
                setVerticalChainStyle(currentEditText.id, CHAIN_SPREAD_INSIDE)
            }

            // Closing the chain at the container end lets the box widths spread across the
            // container.
            connect(editTexts.last().id, END, R.id.edit_text_container, END)

            editTextContainer.setConstraintSet(this)
        }
    }

    override val value: String
        get() = editTexts.joinToString(separator = "") { it.text }

    override val isValid: Boolean
        get() = editTexts.all { it.text.isNotEmpty() }

    override var error: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.error_text).text = value
            // A non-empty error wipes the entered code and refocuses the first box. A null or
            // empty error only clears the message and the tint.
            if (value?.isNotEmpty() == true) {
                clear()
            }

            editTexts.forEach {
                if (value.isNullOrEmpty()) {
                    it.background.clearColorFilter()
                } else {
                    it.background.setColorFilter(ContextCompat.getColor(context, R.color.new_red), PorterDuff.Mode.SRC_ATOP)
                }
            }
        }

    fun clear() {
        editTexts.forEach {
            // setText(null) fires afterTextChanged with empty text, which returns early, so
            // clearing does not step focus forward.
            it.setText(null)
        }

        editTexts.first().requestFocus()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrBlank()) {
            return
        }

        // Position comes from the focused box, not from the Editable. With 4 boxes, a character in
        // index 1 moves focus to index 2, and a character in index 3 submits.
        editTexts.find { it.hasFocus() }?.let {
            if (it == editTexts.last()) {
                submitEvents.onNext(this)
            } else {
                val currentIndex = editTexts.indexOf(it)
                val nextEditText = editTexts[currentIndex + 1]
                nextEditText.requestFocus()
            }
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-up is handled. Key-down returns false, so the EditText's own handling of that
        // event is left in place.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
            editTexts.find { it.hasFocus() }?.let {
                // On the first box the event is still consumed, but nothing moves or clears.
                if (it != editTexts.first()) {
                    val currentIndex = editTexts.indexOf(it)
                    val previousEditText = editTexts[currentIndex - 1]
                    previousEditText.requestFocus()
                    previousEditText.setText(null)
                }

                return true
            }
        }

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        editTexts.find { it.hasFocus() }?.let {
            UIUtil.showKeyboard(it)
        }

        return super.onTouchEvent(event)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only the currently focused box gets the keyboard, and returning true consumes the touch.
        editTexts.find { it.hasFocus() }?.let {
            UIUtil.showKeyboard(it)
        }
        return true
    }

    companion object {
        private const val PLACEHOLDER_CHARACTER = "•"
        private const val EDIT_TEXT_TEXT_SIZE_SP = 18f
        private const val EDIT_TEXT_HORIZONTAL_MARGIN_DP = 12f
        private const val DEFAULT_INPUT_TYPE = InputType.TYPE_CLASS_NUMBER
        private const val DEFAULT_LENGTH = 4
    }
}
